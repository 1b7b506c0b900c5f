// Stand-in for DJI's WPMZ SDK drone information (dji.sdk.wpmz.value.mission) (com.dji:wpmzsdk is not served by any registry): a mission's wpml:droneInfo.
package dji.sdk.wpmz.value.mission;

public class WaylineDroneInfo {
    private WaylineDroneType droneType = WaylineDroneType.find(0);
    private int droneSubType;

    public WaylineDroneType getDroneType() {
        return droneType;
    }

    public void setDroneType(WaylineDroneType droneType) {
        this.droneType = droneType;
    }

    /** The wpml:droneSubEnumValue. */
    public int getDroneSubType() {
        return droneSubType;
    }

    public void setDroneSubType(int droneSubType) {
        this.droneSubType = droneSubType;
    }
}
