// Stand-in for DJI MSDK interface dji.v5.manager.aircraft.perception.IVisualManager (5.18.0), with no aircraft connected.
package dji.v5.manager.aircraft.perception;

import androidx.annotation.NonNull;
import dji.v5.common.callback.CommonCallbacks;
import dji.v5.manager.aircraft.perception.data.PerceptionDirection;

public interface IVisualManager {
    public void setObstacleAvoidanceEnabled(boolean enabled, @NonNull PerceptionDirection perceptionDirection, CommonCallbacks.CompletionCallback completionCallback);

    public void getObstacleAvoidanceEnabled(@NonNull PerceptionDirection perceptionDirection, @NonNull CommonCallbacks.CompletionCallbackWithParam<Boolean> completionCallbackWithParam);

    public void setVisionPositioningEnabled(boolean enabled, @NonNull CommonCallbacks.CompletionCallback completionCallback);

    public void getVisionPositioningEnabled(@NonNull CommonCallbacks.CompletionCallbackWithParam<Boolean> completionCallbackWithParam);

    public void setPrecisionLandingEnabled(boolean enabled, @NonNull CommonCallbacks.CompletionCallback completionCallback);

    public void getPrecisionLandingEnabled(@NonNull CommonCallbacks.CompletionCallbackWithParam<Boolean> completionCallbackWithParam);
}
