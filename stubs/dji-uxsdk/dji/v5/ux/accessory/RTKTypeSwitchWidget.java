// Stand-in for DJI UX SDK's RTKTypeSwitchWidget (not served by any registry): the RTK service type row, fed by the aircraft's RTK module; with no aircraft it shows its empty state.
package dji.v5.ux.accessory;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.v5.ux.core.base.widget.EmptyStateWidget;

public class RTKTypeSwitchWidget extends EmptyStateWidget {

    public RTKTypeSwitchWidget(@NonNull Context context) {
        this(context, null);
    }

    public RTKTypeSwitchWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTKTypeSwitchWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
