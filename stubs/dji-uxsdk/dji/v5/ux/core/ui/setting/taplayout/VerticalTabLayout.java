// Stand-in for DJI UX SDK's VerticalTabLayout (not served by any registry): the column of tabs of the settings panel.
package dji.v5.ux.core.ui.setting.taplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VerticalTabLayout extends LinearLayout {

    public VerticalTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public VerticalTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
