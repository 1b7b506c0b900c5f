// Stand-in for DJI MSDK enum dji.v5.common.video.decoder.DecoderOutputMode (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.common.video.decoder;

public enum DecoderOutputMode {
    YUV_MODE(0),
    SURFACE_MODE(1);

    private final int value;

    DecoderOutputMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static DecoderOutputMode find(int value) {
        for (DecoderOutputMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return YUV_MODE;
    }
}
