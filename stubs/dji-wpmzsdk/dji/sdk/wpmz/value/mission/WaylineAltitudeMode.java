// Stand-in for DJI's WPMZ SDK template height reference (dji.sdk.wpmz.value.mission) (com.dji:wpmzsdk is not served by any registry): wpml:heightMode of a template's wpml:waylineCoordinateSysParam.
package dji.sdk.wpmz.value.mission;

public enum WaylineAltitudeMode {
    EGM96("EGM96"),
    RELATIVE_TO_START_POINT("relativeToStartPoint"),
    ABOVE_GROUND_LEVEL("aboveGroundLevel"),
    REAL_TIME_FOLLOW_SURFACE("realTimeFollowSurface"),
    UNKNOWN("");

    private final String wpmlValue;

    WaylineAltitudeMode(String wpmlValue) {
        this.wpmlValue = wpmlValue;
    }

    /** The text written in wpml:heightMode. */
    public String wpmlValue() {
        return wpmlValue;
    }

    /** The mode for a wpml:heightMode text; UNKNOWN when none matches. */
    public static WaylineAltitudeMode find(String wpmlValue) {
        for (WaylineAltitudeMode mode : values()) {
            if (mode != UNKNOWN && mode.wpmlValue.equals(wpmlValue)) {
                return mode;
            }
        }
        return UNKNOWN;
    }
}
