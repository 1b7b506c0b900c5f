// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.remotecontroller.ControlMode (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.remotecontroller;

public enum ControlMode {
    JP(1),
    USA(2),
    CH(3),
    CUSTOM(4),
    UNKNOWN(65535);

    private final int value;

    ControlMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static ControlMode find(int value) {
        for (ControlMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
