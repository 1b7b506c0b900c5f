// Stand-in for DJI's WPMZ SDK enum dji.sdk.wpmz.value.mission.WaylineExecuteAltitudeMode (com.dji:wpmzsdk is not served by any registry): the height reference of a wayline, wpml:executeHeightMode in waylines.wpml.
package dji.sdk.wpmz.value.mission;

public enum WaylineExecuteAltitudeMode {
    WGS84("WGS84"),
    RELATIVE_TO_START_POINT("relativeToStartPoint"),
    REAL_TIME_FOLLOW_SURFACE("realTimeFollowSurface"),
    UNKNOWN("");

    private final String wpmlValue;

    WaylineExecuteAltitudeMode(String wpmlValue) {
        this.wpmlValue = wpmlValue;
    }

    /** The text written in wpml:executeHeightMode. */
    public String wpmlValue() {
        return wpmlValue;
    }

    /** The mode for a wpml:executeHeightMode text; UNKNOWN when none matches. */
    public static WaylineExecuteAltitudeMode find(String wpmlValue) {
        for (WaylineExecuteAltitudeMode mode : values()) {
            if (mode != UNKNOWN && mode.wpmlValue.equals(wpmlValue)) {
                return mode;
            }
        }
        return UNKNOWN;
    }
}
