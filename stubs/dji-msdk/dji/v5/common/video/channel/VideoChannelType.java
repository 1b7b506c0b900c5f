// Stand-in for DJI MSDK enum dji.v5.common.video.channel.VideoChannelType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.common.video.channel;

public enum VideoChannelType {
    PRIMARY_STREAM_CHANNEL(0),
    SECONDARY_STREAM_CHANNEL(1),
    EXTENDED_STREAM_CHANNEL(2);

    private final int value;

    VideoChannelType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static VideoChannelType find(int value) {
        for (VideoChannelType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return PRIMARY_STREAM_CHANNEL;
    }
}
