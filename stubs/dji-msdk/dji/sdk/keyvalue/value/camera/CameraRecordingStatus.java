// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.CameraRecordingStatus (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum CameraRecordingStatus {
    IDEL(0),
    STARTING(1),
    RECORDING(2),
    STOPPING(3),
    UNKNOWN(65535);

    private final int value;

    CameraRecordingStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static CameraRecordingStatus find(int value) {
        for (CameraRecordingStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
