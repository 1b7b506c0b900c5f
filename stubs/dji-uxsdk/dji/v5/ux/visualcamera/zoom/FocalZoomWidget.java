// Stand-in for DJI UX SDK's FocalZoomWidget (not served by any registry): the camera zoom control, fed by the aircraft; with no aircraft it shows its empty state.
package dji.v5.ux.visualcamera.zoom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.sdk.keyvalue.value.common.CameraLensType;
import dji.sdk.keyvalue.value.common.ComponentIndexType;
import dji.v5.ux.core.base.widget.EmptyStateWidget;

public class FocalZoomWidget extends EmptyStateWidget {

    private ComponentIndexType cameraIndex;
    private CameraLensType lensType;

    public FocalZoomWidget(@NonNull Context context) {
        this(context, null);
    }

    public FocalZoomWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocalZoomWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Follows the camera and lens whose data the widget shows. */
    public void updateCameraSource(@NonNull ComponentIndexType cameraIndex, @NonNull CameraLensType lensType) {
        this.cameraIndex = cameraIndex;
        this.lensType = lensType;
    }
}
