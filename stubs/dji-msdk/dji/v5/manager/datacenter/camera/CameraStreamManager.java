// Stand-in for DJI MSDK dji.v5.manager.datacenter.camera.CameraStreamManager (5.18.0), with no aircraft connected: no camera streams, so surfaces stay blank and the camera list listeners are kept but never fed.
package dji.v5.manager.datacenter.camera;

import android.view.Surface;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import dji.sdk.keyvalue.value.airlink.ChannelPriority;
import dji.sdk.keyvalue.value.common.ComponentIndexType;
import dji.v5.manager.interfaces.ICameraStreamManager;

public class CameraStreamManager implements ICameraStreamManager {

    private static final CameraStreamManager INSTANCE = new CameraStreamManager();

    /** The surfaces the app asked to render each camera on. */
    private final Map<Surface, ComponentIndexType> surfaces = new HashMap<>();
    private final Map<ComponentIndexType, ChannelPriority> priorities = new HashMap<>();
    private final List<AvailableCameraUpdatedListener> availableCameraUpdatedListeners = new CopyOnWriteArrayList<>();

    private CameraStreamManager() {
    }

    public static CameraStreamManager getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void putCameraStreamSurface(@NonNull ComponentIndexType componentIndexType, @NonNull Surface surface,
                                                    int width, int height, @NonNull ScaleType scaleType) {
        // Only the surface-to-camera mapping is kept. Width, height and scaleType are ignored and
        // nothing is drawn, whereas the SDK decodes the chosen camera's stream onto the surface at
        // that size and scale.
        surfaces.put(surface, componentIndexType);
    }

    @Override
    public synchronized void removeCameraStreamSurface(@NonNull Surface surface) {
        surfaces.remove(surface);
    }

    @Override
    public void addAvailableCameraUpdatedListener(@NonNull AvailableCameraUpdatedListener listener) {
        if (!availableCameraUpdatedListeners.contains(listener)) {
            availableCameraUpdatedListeners.add(listener);
        }
    }

    @Override
    public void removeAvailableCameraUpdatedListener(@NonNull AvailableCameraUpdatedListener listener) {
        availableCameraUpdatedListeners.remove(listener);
    }

    @Override
    public synchronized void setStreamPriority(ComponentIndexType componentIndexType, ChannelPriority priority) {
        priorities.put(componentIndexType, priority);
    }
}
