// Stand-in for DJI UX SDK's LensControlWidget (not served by any registry): the lens switch buttons, fed by the aircraft; with no aircraft it shows its empty state.
package dji.v5.ux.cameracore.widget.cameracontrols.lenscontrol;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.sdk.keyvalue.value.common.CameraLensType;
import dji.sdk.keyvalue.value.common.ComponentIndexType;
import dji.v5.ux.core.base.widget.EmptyStateWidget;

public class LensControlWidget extends EmptyStateWidget {

    private ComponentIndexType cameraIndex;
    private CameraLensType lensType;

    public LensControlWidget(@NonNull Context context) {
        this(context, null);
    }

    public LensControlWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LensControlWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Follows the camera and lens whose data the widget shows. */
    public void updateCameraSource(@NonNull ComponentIndexType cameraIndex, @NonNull CameraLensType lensType) {
        this.cameraIndex = cameraIndex;
        this.lensType = lensType;
    }
}
