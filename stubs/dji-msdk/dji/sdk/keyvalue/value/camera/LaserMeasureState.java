// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.LaserMeasureState (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum LaserMeasureState {
    NORMAL(0),
    TOO_CLOSE(1),
    TOO_FAR(2),
    NO_SIGNAL(3),
    OUT_OF_RANGE(4),
    UNKNOWN(65535);

    private final int value;

    LaserMeasureState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static LaserMeasureState find(int value) {
        for (LaserMeasureState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
