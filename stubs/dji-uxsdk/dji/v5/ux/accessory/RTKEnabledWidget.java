// Stand-in for DJI UX SDK's RTKEnabledWidget (not served by any registry): the RTK on/off row, fed by the aircraft's RTK module; with no aircraft it shows its empty state.
package dji.v5.ux.accessory;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.v5.ux.core.base.widget.EmptyStateWidget;

public class RTKEnabledWidget extends EmptyStateWidget {

    public RTKEnabledWidget(@NonNull Context context) {
        this(context, null);
    }

    public RTKEnabledWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTKEnabledWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
