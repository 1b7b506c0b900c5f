// Stand-in for DJI MSDK interface dji.v5.manager.aircraft.waypoint3.WaypointActionListener (5.18.0), with no aircraft connected.
package dji.v5.manager.aircraft.waypoint3;

import androidx.annotation.Nullable;
import dji.v5.common.error.IDJIError;

public interface WaypointActionListener {
    public void onExecutionStart(int actionId);

    public void onExecutionFinish(int actionId, @Nullable IDJIError error);

    public void onExecutionStart(int actionGroup, int actionId);

    public void onExecutionFinish(int actionGroup, int actionId, @Nullable IDJIError error);
}
