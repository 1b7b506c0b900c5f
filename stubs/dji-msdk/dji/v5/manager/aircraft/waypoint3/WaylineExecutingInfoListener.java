// Stand-in for DJI MSDK interface dji.v5.manager.aircraft.waypoint3.WaylineExecutingInfoListener (5.18.0), with no aircraft connected.
package dji.v5.manager.aircraft.waypoint3;

import dji.v5.common.error.IDJIError;
import dji.v5.manager.aircraft.waypoint3.model.WaylineExecutingInfo;

public interface WaylineExecutingInfoListener {
    public void onWaylineExecutingInfoUpdate(WaylineExecutingInfo waylineExecutingInfo);

    public default void onWaylineExecutingInterruptReasonUpdate(IDJIError error) {
    }
}
