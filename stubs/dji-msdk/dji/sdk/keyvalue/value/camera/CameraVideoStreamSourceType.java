// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.CameraVideoStreamSourceType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum CameraVideoStreamSourceType {
    DEFAULT_CAMERA(0),
    WIDE_CAMERA(1),
    ZOOM_CAMERA(2),
    INFRARED_CAMERA(3),
    NDVI_CAMERA(4),
    VISION_CAMERA(7),
    MS_G_CAMERA(8),
    MS_R_CAMERA(9),
    MS_RE_CAMERA(10),
    MS_NIR_CAMERA(11),
    POINT_CLOUD_CAMERA(14),
    UNKNOWN(65535),
    RGB_CAMERA(100000);

    private final int value;

    CameraVideoStreamSourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static CameraVideoStreamSourceType find(int value) {
        for (CameraVideoStreamSourceType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
