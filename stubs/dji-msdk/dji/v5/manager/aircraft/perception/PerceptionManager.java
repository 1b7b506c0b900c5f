// Stand-in for DJI MSDK dji.v5.manager.aircraft.perception.PerceptionManager (5.18.0), with no aircraft connected: every obstacle-sensing setting lives on the aircraft, so reading or writing one fails as not connected.
package dji.v5.manager.aircraft.perception;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import dji.v5.common.callback.CommonCallbacks;
import dji.v5.common.error.DJICommonError;
import dji.v5.common.error.IDJIError;
import dji.v5.manager.aircraft.perception.data.ObstacleAvoidanceType;
import dji.v5.manager.aircraft.perception.data.PerceptionDirection;
import dji.v5.manager.interfaces.IPerceptionManager;

public class PerceptionManager implements IPerceptionManager {

    private static final PerceptionManager INSTANCE = new PerceptionManager();

    private final Handler callbackHandler = new Handler(Looper.getMainLooper());

    private PerceptionManager() {
    }

    public static IPerceptionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each setter's value and direction are ignored in this stub, so nothing set here is stored or
     * read back; the SDK applies them to the connected aircraft's sensing for that direction.
     */
    @Override
    public void setObstacleAvoidanceEnabled(boolean enabled, @NonNull PerceptionDirection direction, CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void getObstacleAvoidanceEnabled(@NonNull PerceptionDirection direction, @NonNull CommonCallbacks.CompletionCallbackWithParam<Boolean> callback) {
        fail(callback);
    }

    @Override
    public void setVisionPositioningEnabled(boolean enabled, @NonNull CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void getVisionPositioningEnabled(@NonNull CommonCallbacks.CompletionCallbackWithParam<Boolean> callback) {
        fail(callback);
    }

    @Override
    public void setPrecisionLandingEnabled(boolean enabled, @NonNull CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void getPrecisionLandingEnabled(@NonNull CommonCallbacks.CompletionCallbackWithParam<Boolean> callback) {
        fail(callback);
    }

    @Override
    public void setObstacleAvoidanceType(ObstacleAvoidanceType type, CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void getObstacleAvoidanceType(CommonCallbacks.CompletionCallbackWithParam<ObstacleAvoidanceType> callback) {
        fail(callback);
    }

    @Override
    public void setObstacleAvoidanceWarningDistance(double distance, @NonNull PerceptionDirection direction, CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void getObstacleAvoidanceWarningDistance(@NonNull PerceptionDirection direction, CommonCallbacks.CompletionCallbackWithParam<Double> callback) {
        fail(callback);
    }

    @Override
    public void setObstacleAvoidanceBrakingDistance(double distance, @NonNull PerceptionDirection direction, CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void getObstacleAvoidanceBrakingDistance(@NonNull PerceptionDirection direction, CommonCallbacks.CompletionCallbackWithParam<Double> callback) {
        fail(callback);
    }

    private void fail(CommonCallbacks.CompletionCallback callback) {
        if (callback != null) {
            IDJIError error = notConnected();
            callbackHandler.post(() -> callback.onFailure(error));
        }
    }

    private void fail(CommonCallbacks.CompletionCallbackWithParam<?> callback) {
        if (callback != null) {
            IDJIError error = notConnected();
            callbackHandler.post(() -> callback.onFailure(error));
        }
    }

    private static IDJIError notConnected() {
        return DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED);
    }
}
