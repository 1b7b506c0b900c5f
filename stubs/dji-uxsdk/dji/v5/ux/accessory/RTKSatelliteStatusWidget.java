// Stand-in for DJI UX SDK's RTKSatelliteStatusWidget (not served by any registry): the RTK satellite status panel, fed by the aircraft's RTK module; with no aircraft it shows its empty state.
package dji.v5.ux.accessory;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.v5.ux.core.base.widget.EmptyStateWidget;

public class RTKSatelliteStatusWidget extends EmptyStateWidget {

    public RTKSatelliteStatusWidget(@NonNull Context context) {
        this(context, null);
    }

    public RTKSatelliteStatusWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTKSatelliteStatusWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
