// Stand-in for DJI MSDK enum dji.v5.manager.datacenter.livestream.LiveVideoBitrateMode (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.manager.datacenter.livestream;

public enum LiveVideoBitrateMode {
    AUTO(0),
    MANUAL(1),
    UNKNOWN(255);

    private final int value;

    LiveVideoBitrateMode(int value) {
        this.value = value;
    }

    public static LiveVideoBitrateMode find(int value) {
        for (LiveVideoBitrateMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
