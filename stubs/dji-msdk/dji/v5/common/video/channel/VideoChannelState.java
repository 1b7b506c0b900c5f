// Stand-in for DJI MSDK enum dji.v5.common.video.channel.VideoChannelState (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.common.video.channel;

public enum VideoChannelState {
    CLOSE(0),
    ON(1),
    SOCKET_ON(2);

    private final int value;

    VideoChannelState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VideoChannelState find(int value) {
        for (VideoChannelState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return CLOSE;
    }
}
