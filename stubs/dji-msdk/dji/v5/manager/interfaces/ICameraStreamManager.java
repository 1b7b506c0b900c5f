// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.ICameraStreamManager (5.18.0), with no aircraft connected: the members of the camera stream manager the app calls.
package dji.v5.manager.interfaces;

import android.view.Surface;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import dji.sdk.keyvalue.value.airlink.ChannelPriority;
import dji.sdk.keyvalue.value.common.ComponentIndexType;

public interface ICameraStreamManager {
    void putCameraStreamSurface(@NonNull ComponentIndexType componentIndexType, @NonNull Surface surface, int width, int height, @NonNull ScaleType scaleType);

    void removeCameraStreamSurface(@NonNull Surface surface);

    void addAvailableCameraUpdatedListener(@NonNull AvailableCameraUpdatedListener listener);

    void removeAvailableCameraUpdatedListener(@NonNull AvailableCameraUpdatedListener listener);

    void setStreamPriority(ComponentIndexType componentIndexType, ChannelPriority priority);

    enum ScaleType {
        FIX_XY(0),
        CENTER_CROP(1),
        CENTER_INSIDE(2);

        public final int value;

        ScaleType(int value) {
            this.value = value;
        }
    }

    interface AvailableCameraUpdatedListener {
        void onAvailableCameraUpdated(List<ComponentIndexType> availableCameraList);

        default void onCameraStreamEnableUpdate(Map<ComponentIndexType, Boolean> cameraStreamEnableMap) {
        }
    }
}
