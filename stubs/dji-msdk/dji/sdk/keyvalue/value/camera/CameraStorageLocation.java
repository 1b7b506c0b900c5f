// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.CameraStorageLocation (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum CameraStorageLocation {
    SDCARD(0),
    INTERNAL(1),
    INTERNAL_SSD(2),
    UNKNOWN(65535);

    private final int value;

    CameraStorageLocation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static CameraStorageLocation find(int value) {
        for (CameraStorageLocation item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
