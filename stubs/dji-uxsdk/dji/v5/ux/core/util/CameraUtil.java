// Stand-in for DJI UX SDK's CameraUtil (not served by any registry): camera helpers; getLensIndex maps a video stream source to its lens.
package dji.v5.ux.core.util;

import androidx.annotation.Nullable;

import dji.sdk.keyvalue.value.camera.CameraVideoStreamSourceType;
import dji.sdk.keyvalue.value.common.CameraLensType;

public final class CameraUtil {

    private CameraUtil() {
    }

    public static CameraLensType getLensIndex(@Nullable CameraVideoStreamSourceType source) {
        if (source == null) {
            return CameraLensType.CAMERA_LENS_DEFAULT;
        }
        switch (source) {
            case WIDE_CAMERA:
                return CameraLensType.CAMERA_LENS_WIDE;
            case ZOOM_CAMERA:
                return CameraLensType.CAMERA_LENS_ZOOM;
            case INFRARED_CAMERA:
                return CameraLensType.CAMERA_LENS_THERMAL;
            case NDVI_CAMERA:
                return CameraLensType.CAMERA_LENS_MS_NDVI;
            case MS_G_CAMERA:
                return CameraLensType.CAMERA_LENS_MS_G;
            case MS_R_CAMERA:
                return CameraLensType.CAMERA_LENS_MS_R;
            case MS_RE_CAMERA:
                return CameraLensType.CAMERA_LENS_MS_RE;
            case MS_NIR_CAMERA:
                return CameraLensType.CAMERA_LENS_MS_NIR;
            case RGB_CAMERA:
                return CameraLensType.CAMERA_LENS_RGB;
            case POINT_CLOUD_CAMERA:
                return CameraLensType.CAMERA_LENS_PCD;
            default:
                return CameraLensType.CAMERA_LENS_DEFAULT;
        }
    }
}
