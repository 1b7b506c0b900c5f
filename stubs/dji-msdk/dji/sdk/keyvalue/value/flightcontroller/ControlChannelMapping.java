// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.flightcontroller.ControlChannelMapping (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.flightcontroller;

public enum ControlChannelMapping {
    MANUAL(0),
    ATTITUDE(1),
    ATTITUDE_GENTLE(2),
    ATTITUDE_NORMAL(3),
    ATTITUDE_SPORT(4),
    GPS_ATTITUDE(5),
    GPS_GENTLE(6),
    GPS_NORMAL(7),
    GPS_SPORT(8),
    NAVIGATION(9),
    FPV(10),
    FARM(11),
    TRIPOD(12),
    UNKNOWN(65535);

    private final int value;

    ControlChannelMapping(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static ControlChannelMapping find(int value) {
        for (ControlChannelMapping item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
