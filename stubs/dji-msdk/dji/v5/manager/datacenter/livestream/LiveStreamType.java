// Stand-in for DJI MSDK enum dji.v5.manager.datacenter.livestream.LiveStreamType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.manager.datacenter.livestream;

public enum LiveStreamType {
    RTMP(0),
    RTSP(1),
    GB28181(2),
    AGORA(3),
    UNKNOWN(255);

    private final int value;

    LiveStreamType(int value) {
        this.value = value;
    }

    public static LiveStreamType find(int value) {
        for (LiveStreamType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
