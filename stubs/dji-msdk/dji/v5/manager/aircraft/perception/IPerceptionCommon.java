// Stand-in for DJI MSDK interface dji.v5.manager.aircraft.perception.IPerceptionCommon (5.18.0), with no aircraft connected.
package dji.v5.manager.aircraft.perception;

import androidx.annotation.NonNull;
import dji.v5.common.callback.CommonCallbacks;
import dji.v5.manager.aircraft.perception.data.ObstacleAvoidanceType;
import dji.v5.manager.aircraft.perception.data.PerceptionDirection;

public interface IPerceptionCommon {
    public void setObstacleAvoidanceType(ObstacleAvoidanceType obstacleAvoidanceType, CommonCallbacks.CompletionCallback completionCallback);

    public void getObstacleAvoidanceType(CommonCallbacks.CompletionCallbackWithParam<ObstacleAvoidanceType> completionCallbackWithParam);

    public void setObstacleAvoidanceWarningDistance(double value, @NonNull PerceptionDirection perceptionDirection, CommonCallbacks.CompletionCallback completionCallback);

    public void getObstacleAvoidanceWarningDistance(@NonNull PerceptionDirection perceptionDirection, CommonCallbacks.CompletionCallbackWithParam<Double> completionCallbackWithParam);

    public void setObstacleAvoidanceBrakingDistance(double value, @NonNull PerceptionDirection perceptionDirection, CommonCallbacks.CompletionCallback completionCallback);

    public void getObstacleAvoidanceBrakingDistance(@NonNull PerceptionDirection perceptionDirection, CommonCallbacks.CompletionCallbackWithParam<Double> completionCallbackWithParam);
}
