// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.flightcontroller.FailsafeAction (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.flightcontroller;

public enum FailsafeAction {
    HOVER(0),
    LANDING(1),
    GOHOME(2),
    UNKNOWN(65535);

    private final int value;

    FailsafeAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static FailsafeAction find(int value) {
        for (FailsafeAction item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
