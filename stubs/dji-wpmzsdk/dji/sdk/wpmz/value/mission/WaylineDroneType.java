// Stand-in for DJI's WPMZ SDK drone model type (dji.sdk.wpmz.value.mission) (com.dji:wpmzsdk is not served by any registry): the wpml:droneEnumValue of a mission, kept as the number the file holds.
package dji.sdk.wpmz.value.mission;

public final class WaylineDroneType {
    private final int value;

    private WaylineDroneType(int value) {
        this.value = value;
    }

    /** The wpml:droneEnumValue, e.g. 89 for an M350 RTK. */
    public int value() {
        return value;
    }

    public static WaylineDroneType find(int value) {
        return new WaylineDroneType(value);
    }
}
