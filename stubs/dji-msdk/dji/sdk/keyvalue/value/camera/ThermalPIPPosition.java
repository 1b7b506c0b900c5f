// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.ThermalPIPPosition (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum ThermalPIPPosition {
    CENTER(0),
    RIGHT_BOTTOM(1),
    RIGHT_CENTER(2),
    RIGHT_TOP(3),
    CENTER_BOTTOM(4),
    CENTER_TOP(5),
    LEFT_BOTTOM(6),
    LEFT_CENTER(7),
    LEFT_TOP(8),
    SIDE_BY_SIDE(9),
    LINK_UP(10),
    UNKNOWN(65535);

    private final int value;

    ThermalPIPPosition(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static ThermalPIPPosition find(int value) {
        for (ThermalPIPPosition item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
