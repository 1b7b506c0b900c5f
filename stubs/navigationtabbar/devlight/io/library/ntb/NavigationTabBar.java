// Stand-in for NavigationTabBar (not served by any registry here): a row of tabs, each a model's icon over its title; touching a tab selects it and tells the listener.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Selecting a tab in this stub switches at once, with no animation, and calls onStartTabSelected
 * and onEndTabSelected back to back inside setModelIndex. The NavigationTabBar library instead
 * slides its pointer to the new tab, calling onStartTabSelected when that animation starts and
 * onEndTabSelected when it ends.
 */
public class NavigationTabBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Model> models = new ArrayList<>();
    private int modelIndex = -1;
    private boolean isTinted = true;
    private OnTabBarSelectedIndexListener listener;

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Whether icons are drawn in their model's color (true) or in their own colors. */
    public void setIsTinted(boolean isTinted) {
        this.isTinted = isTinted;
        invalidate();
    }

    public List<Model> getModels() {
        return models;
    }

    /** The tabs, left to right; the first one is selected. */
    public void setModels(List<Model> models) {
        this.models = models;
        modelIndex = models.isEmpty() ? -1 : 0;
        requestLayout();
        invalidate();
    }

    public int getModelIndex() {
        return modelIndex;
    }

    /** Selects the tab at {@code index} (ignored when there is no such tab) and tells the listener. */
    public void setModelIndex(int index) {
        if (index < 0 || index >= models.size()) {
            return;
        }
        Model model = models.get(index);
        if (listener != null) {
            listener.onStartTabSelected(model, index);
        }
        modelIndex = index;
        invalidate();
        if (listener != null) {
            listener.onEndTabSelected(model, index);
        }
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (models.isEmpty() || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() * models.size() / Math.max(1, getWidth()));
            setModelIndex(Math.min(models.size() - 1, Math.max(0, index)));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = models.size();
        if (count == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / count;
        float height = getHeight();
        float textSize = height * 0.22f;
        paint.setTextSize(textSize);
        int iconSize = (int) Math.min(height - textSize * 2f, tabWidth * 0.5f);
        for (int i = 0; i < count; i++) {
            Model model = models.get(i);
            float left = i * tabWidth;
            boolean selected = i == modelIndex;
            if (selected) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(model.color);
                paint.setAlpha(80);
                canvas.drawRect(left, 0, left + tabWidth, height, paint);
            }
            if (model.icon != null && iconSize > 0) {
                Drawable icon = model.icon.mutate();
                int x = (int) (left + (tabWidth - iconSize) / 2f);
                int y = (int) ((height - textSize * 1.5f - iconSize) / 2f);
                icon.setBounds(x, y, x + iconSize, y + iconSize);
                icon.setColorFilter(isTinted ? new PorterDuffColorFilter(model.color, PorterDuff.Mode.SRC_IN) : null);
                icon.setAlpha(selected ? 255 : 150);
                icon.draw(canvas);
            }
            if (model.title != null) {
                paint.setColor(selected ? model.color : Color.WHITE);
                canvas.drawText(model.title, left + tabWidth / 2f, height - textSize * 0.5f, paint);
            }
        }
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    public static class Model {
        private final Drawable icon;
        private final int color;
        private final String title;

        private Model(Builder builder) {
            icon = builder.icon;
            color = builder.color;
            title = builder.title;
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private String title;

            /** A tab drawn with {@code icon}, in {@code color} when selected. */
            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
