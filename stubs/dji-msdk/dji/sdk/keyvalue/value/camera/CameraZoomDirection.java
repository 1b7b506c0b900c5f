// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.CameraZoomDirection (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum CameraZoomDirection {
    ZOOM_IN(1),
    ZOOM_OUT(2),
    UNKNOWN(65535);

    private final int value;

    CameraZoomDirection(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static CameraZoomDirection find(int value) {
        for (CameraZoomDirection item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
