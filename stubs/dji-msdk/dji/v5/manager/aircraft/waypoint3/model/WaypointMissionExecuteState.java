// Stand-in for DJI MSDK enum dji.v5.manager.aircraft.waypoint3.model.WaypointMissionExecuteState (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.manager.aircraft.waypoint3.model;

public enum WaypointMissionExecuteState {
    DISCONNECTED(-1),
    IDLE(0),
    NOT_SUPPORTED(1),
    READY(2),
    UPLOADING(3),
    PREPARING(4),
    ENTER_WAYLINE(5),
    EXECUTING(6),
    INTERRUPTED(7),
    RECOVERING(8),
    FINISHED(9),
    RETURN_TO_START_POINT(10),
    UNKNOWN(256);

    private final int value;

    WaypointMissionExecuteState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static WaypointMissionExecuteState find(int value) {
        for (WaypointMissionExecuteState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
