// Stand-in for DJI MSDK enum dji.v5.manager.datacenter.livestream.StreamQuality (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.manager.datacenter.livestream;

public enum StreamQuality {
    SD(1),
    HD(2),
    FULL_HD(3),
    ORIGINAL(100),
    UNKNOWN(255);

    private final int value;

    StreamQuality(int value) {
        this.value = value;
    }

    public static StreamQuality find(int value) {
        for (StreamQuality item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
