// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.ThermalGainMode (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum ThermalGainMode {
    AUTO(0),
    LOW(1),
    HIGH(2),
    SUPER_CLEAR(3),
    UNKNOWN(65535);

    private final int value;

    ThermalGainMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static ThermalGainMode find(int value) {
        for (ThermalGainMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
