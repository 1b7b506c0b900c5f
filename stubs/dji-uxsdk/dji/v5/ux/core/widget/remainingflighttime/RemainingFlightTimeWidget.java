// Stand-in for DJI UX SDK's RemainingFlightTimeWidget (not served by any registry): the remaining flight time bar, fed by the aircraft; with no aircraft it shows its empty state.
package dji.v5.ux.core.widget.remainingflighttime;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.v5.ux.core.base.widget.EmptyStateWidget;

public class RemainingFlightTimeWidget extends EmptyStateWidget {

    public RemainingFlightTimeWidget(@NonNull Context context) {
        this(context, null);
    }

    public RemainingFlightTimeWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemainingFlightTimeWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
