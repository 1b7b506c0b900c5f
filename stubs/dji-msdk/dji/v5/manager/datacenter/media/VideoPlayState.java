// Stand-in for DJI MSDK enum dji.v5.manager.datacenter.media.VideoPlayState (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.manager.datacenter.media;

public enum VideoPlayState {
    IDLE(0),
    PLAYING(1),
    PAUSED(2),
    ENDED(3),
    STOPPED(4),
    BUFFERING(5),
    UNKNOWN(65535);

    private final int value;

    VideoPlayState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VideoPlayState find(int value) {
        for (VideoPlayState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
