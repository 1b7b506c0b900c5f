// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.ThermalTemperatureMeasureMode (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum ThermalTemperatureMeasureMode {
    DISABLED(0),
    SPOT(1),
    REGION(2),
    CENTRAL_POINT_METERING(3),
    UNKNOWN(65535);

    private final int value;

    ThermalTemperatureMeasureMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static ThermalTemperatureMeasureMode find(int value) {
        for (ThermalTemperatureMeasureMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
