// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.flightcontroller.GPSSignalLevel (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.flightcontroller;

public enum GPSSignalLevel {
    LEVEL_0(0),
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3),
    LEVEL_4(4),
    LEVEL_5(5),
    LEVEL_10(10),
    LEVEL_NONE(65534),
    UNKNOWN(65535);

    private final int value;

    GPSSignalLevel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static GPSSignalLevel find(int value) {
        for (GPSSignalLevel item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
