// Stand-in for DJI MSDK interface dji.v5.manager.aircraft.waypoint3.WaypointMissionExecuteStateListener (5.18.0), with no aircraft connected.
package dji.v5.manager.aircraft.waypoint3;

import dji.v5.manager.aircraft.waypoint3.model.WaypointMissionExecuteState;

public interface WaypointMissionExecuteStateListener {
    public void onMissionStateUpdate(WaypointMissionExecuteState waypointMissionExecuteState);
}
