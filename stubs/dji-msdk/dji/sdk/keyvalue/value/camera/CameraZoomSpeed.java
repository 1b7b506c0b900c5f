// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.CameraZoomSpeed (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum CameraZoomSpeed {
    SLOWEST(0),
    SLOW(1),
    MODERATELY_SLOW(2),
    NORMAL(3),
    MODERATELY_FAST(4),
    FAST(5),
    FASTEST(6),
    UNKNOWN(65535);

    private final int value;

    CameraZoomSpeed(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static CameraZoomSpeed find(int value) {
        for (CameraZoomSpeed item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
