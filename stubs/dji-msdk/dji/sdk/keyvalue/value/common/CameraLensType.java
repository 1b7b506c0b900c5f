// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.common.CameraLensType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.common;

public enum CameraLensType {
    CAMERA_LENS_ZOOM(0),
    CAMERA_LENS_WIDE(1),
    CAMERA_LENS_THERMAL(2),
    CAMERA_LENS_MS_G(3),
    CAMERA_LENS_MS_R(4),
    CAMERA_LENS_MS_RE(5),
    CAMERA_LENS_MS_NIR(6),
    CAMERA_LENS_MS_NDVI(7),
    CAMERA_LENS_RGB(8),
    CAMERA_LENS_PCD(9),
    CAMERA_LENS_DEFAULT(65534),
    UNKNOWN(65535);

    private final int value;

    CameraLensType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static CameraLensType find(int value) {
        for (CameraLensType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
