// Stand-in for DJI UX SDK's PrimaryFlightDisplayWidget (not served by any registry): the attitude, speed and altitude display, fed by the aircraft; with no aircraft it shows its empty state.
package dji.v5.ux.core.widget.hsi;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.v5.ux.core.base.widget.EmptyStateWidget;

public class PrimaryFlightDisplayWidget extends EmptyStateWidget {

    public PrimaryFlightDisplayWidget(@NonNull Context context) {
        this(context, null);
    }

    public PrimaryFlightDisplayWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrimaryFlightDisplayWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
