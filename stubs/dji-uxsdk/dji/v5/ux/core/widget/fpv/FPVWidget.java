// Stand-in for DJI UX SDK's FPVWidget (not served by any registry): the live video view with its camera name and side labels, fed by the aircraft; with no aircraft it stays black and shows its empty state.
package dji.v5.ux.core.widget.fpv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.v5.ux.core.base.widget.ConstraintLayoutWidget;
import dji.v5.ux.core.base.widget.EmptyStateWidget;

public class FPVWidget extends ConstraintLayoutWidget<Object> {

    private TextView cameraSourceName;
    private TextView cameraSourceSide;

    public FPVWidget(@NonNull Context context) {
        this(context, null);
    }

    public FPVWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FPVWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        setBackgroundColor(Color.BLACK);
        cameraSourceName = label(context, EmptyStateWidget.EMPTY_TEXT);
        LayoutParams nameLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameLp.topToTop = LayoutParams.PARENT_ID;
        nameLp.startToStart = LayoutParams.PARENT_ID;
        nameLp.endToEnd = LayoutParams.PARENT_ID;
        addView(cameraSourceName, nameLp);
        cameraSourceSide = label(context, "");
        LayoutParams sideLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sideLp.bottomToBottom = LayoutParams.PARENT_ID;
        sideLp.startToStart = LayoutParams.PARENT_ID;
        sideLp.endToEnd = LayoutParams.PARENT_ID;
        addView(cameraSourceSide, sideLp);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    @Override
    protected void reactToModelChanges() {
        // No video source to react to.
    }

    public void setCameraSourceNameVisible(boolean visible) {
        cameraSourceName.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCameraSourceSideVisible(boolean visible) {
        cameraSourceSide.setVisibility(visible ? VISIBLE : GONE);
    }
}
