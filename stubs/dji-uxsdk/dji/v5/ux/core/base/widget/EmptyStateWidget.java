// Helper of the stand-ins for DJI UX SDK's aircraft-fed widgets (not served by any registry): a widget that shows its no-aircraft state, "N/A".
package dji.v5.ux.core.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The aircraft feeds these widgets. With no aircraft connected nothing ever arrives, so the
 * widget only lays out and shows its empty state.
 */
public class EmptyStateWidget extends ConstraintLayoutWidget<Object> {

    public static final String EMPTY_TEXT = "N/A";

    private TextView emptyView;

    public EmptyStateWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        emptyView = new TextView(context);
        emptyView.setText(EMPTY_TEXT);
        emptyView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topToTop = LayoutParams.PARENT_ID;
        lp.bottomToBottom = LayoutParams.PARENT_ID;
        lp.startToStart = LayoutParams.PARENT_ID;
        lp.endToEnd = LayoutParams.PARENT_ID;
        addView(emptyView, lp);
    }

    @Override
    protected void reactToModelChanges() {
        // No aircraft model to react to.
    }

    protected TextView getEmptyView() {
        return emptyView;
    }
}
