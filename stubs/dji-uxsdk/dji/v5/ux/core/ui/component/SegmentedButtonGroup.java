// Stand-in for DJI UX SDK's SegmentedButtonGroup (not served by any registry): a row of segment buttons.
package dji.v5.ux.core.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SegmentedButtonGroup extends LinearLayout {

    public SegmentedButtonGroup(@NonNull Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedButtonGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** Checks the segment with this id and unchecks the others. */
    public void check(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(child.getId() == id);
            } else {
                child.setSelected(child.getId() == id);
            }
        }
    }
}
