// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.flightcontroller.FlightMode (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.flightcontroller;

public enum FlightMode {
    MANUAL(0),
    ATTI(1),
    GPS_NORMAL(2),
    POI(3),
    TAKE_OFF_READY(4),
    AUTO_TAKE_OFF(5),
    AUTO_LANDING(6),
    WAYPOINT(7),
    GO_HOME(8),
    VIRTUAL_STICK(9),
    SMART_FLIGHT(10),
    PANO(11),
    GPS_SPORT(12),
    GPS_TRIPOD(13),
    AUTO_AVOIDANCE(14),
    SMART_FLY(15),
    FORCE_LANDING(16),
    ATTI_LANDING(17),
    CLICK_GO(18),
    CINEMATIC(19),
    DRAW(20),
    FOLLOW_ME(21),
    GPS_NOVICE(22),
    QUICK_MOVIE(23),
    TAP_FLY(24),
    MASTER_SHOT(26),
    APAS(27),
    TIME_LAPSE(28),
    MOTOR_START(29),
    UNKNOWN(65535);

    private final int value;

    FlightMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static FlightMode find(int value) {
        for (FlightMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
