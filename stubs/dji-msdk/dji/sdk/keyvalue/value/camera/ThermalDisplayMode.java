// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.ThermalDisplayMode (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum ThermalDisplayMode {
    VISUAL_ONLY(0),
    THERMAL_ONLY(1),
    PIP(2),
    MSX(3),
    UNKNOWN(65535);

    private final int value;

    ThermalDisplayMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static ThermalDisplayMode find(int value) {
        for (ThermalDisplayMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
