// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.mop.TransmissionControlType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.mop;

public enum TransmissionControlType {
    STABLE(0),
    UNRELIABLE(1),
    UNKNOWN(65535);

    private final int value;

    TransmissionControlType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static TransmissionControlType find(int value) {
        for (TransmissionControlType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
