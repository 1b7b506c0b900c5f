// Stand-in for DJI MSDK enum dji.v5.common.video.stream.PhysicalDevicePosition (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.common.video.stream;

public enum PhysicalDevicePosition {
    PORTSIDE(0),
    STARBOARD(1),
    UPSIDE(2),
    NOSE(3),
    DEFAULT(65534),
    UNKNOWN(65535);

    private final int value;

    PhysicalDevicePosition(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PhysicalDevicePosition find(int value) {
        for (PhysicalDevicePosition item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return DEFAULT;
    }
}
