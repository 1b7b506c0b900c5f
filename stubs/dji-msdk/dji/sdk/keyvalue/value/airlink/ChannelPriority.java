// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.airlink.ChannelPriority (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.airlink;

public enum ChannelPriority {
    HIGH(0),
    MEDIUM(1),
    LOW(2),
    HIGHEST(3),
    UNKNOWN(65535);

    private final int value;

    ChannelPriority(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static ChannelPriority find(int value) {
        for (ChannelPriority item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
