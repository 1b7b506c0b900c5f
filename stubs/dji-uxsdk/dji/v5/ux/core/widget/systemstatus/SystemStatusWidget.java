// Stand-in for DJI UX SDK's SystemStatusWidget (not served by any registry): the aircraft system status text, fed by the aircraft; with no aircraft it shows its empty state.
package dji.v5.ux.core.widget.systemstatus;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.v5.ux.core.base.widget.EmptyStateWidget;

public class SystemStatusWidget extends EmptyStateWidget {

    public SystemStatusWidget(@NonNull Context context) {
        this(context, null);
    }

    public SystemStatusWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemStatusWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
