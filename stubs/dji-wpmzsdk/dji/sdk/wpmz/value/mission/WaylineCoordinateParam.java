// Stand-in for DJI's WPMZ SDK template coordinate parameters (dji.sdk.wpmz.value.mission) (com.dji:wpmzsdk is not served by any registry): the template's wpml:waylineCoordinateSysParam.
package dji.sdk.wpmz.value.mission;

public class WaylineCoordinateParam {
    private WaylineAltitudeMode altitudeMode = WaylineAltitudeMode.RELATIVE_TO_START_POINT;

    public WaylineAltitudeMode getAltitudeMode() {
        return altitudeMode;
    }

    public void setAltitudeMode(WaylineAltitudeMode altitudeMode) {
        this.altitudeMode = altitudeMode;
    }
}
