// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.common.MultiControlChannel (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.common;

public enum MultiControlChannel {
    CHANNEL_A(1),
    CHANNEL_B(2),
    UNKNOWN(65535);

    private final int value;

    MultiControlChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static MultiControlChannel find(int value) {
        for (MultiControlChannel item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
