// Stand-in for DJI UX SDK's DividerConstraintLayout (not served by any registry): a ConstraintLayout with a thin divider along its bottom edge.
package dji.v5.ux.core.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class DividerConstraintLayout extends ConstraintLayout {

    private final Paint dividerPaint = new Paint();

    public DividerConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public DividerConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dividerPaint.setColor(Color.argb(0x33, 0xff, 0xff, 0xff));
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float y = getHeight() - 1f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, dividerPaint);
    }
}
