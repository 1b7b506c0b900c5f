// Stand-in for DJI UX SDK's HorizontalSituationIndicatorWidget (not served by any registry): the horizontal situation indicator, fed by the aircraft; with no aircraft it shows its empty state.
package dji.v5.ux.core.widget.hsi;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.sdk.keyvalue.value.common.CameraLensType;
import dji.sdk.keyvalue.value.common.ComponentIndexType;
import dji.v5.ux.core.base.widget.EmptyStateWidget;

public class HorizontalSituationIndicatorWidget extends EmptyStateWidget {

    private ComponentIndexType cameraIndex;
    private CameraLensType lensType;

    private boolean simpleMode;

    public HorizontalSituationIndicatorWidget(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalSituationIndicatorWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSituationIndicatorWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Follows the camera and lens whose data the widget shows. */
    public void updateCameraSource(@NonNull ComponentIndexType cameraIndex, @NonNull CameraLensType lensType) {
        this.cameraIndex = cameraIndex;
        this.lensType = lensType;
    }

    /** The simple mode leaves out the gimbal and obstacle parts. */
    public void setSimpleModeEnable(boolean enable) {
        simpleMode = enable;
    }
}
