// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.remotecontroller.PairingState (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.remotecontroller;

public enum PairingState {
    UNPAIRED(0),
    PAIRING(1),
    PAIRED(2),
    STOP_THEN_SWITCH(245),
    STOP_FW_TYPE_NOT_MATCHED(246),
    STOP_DEV_MISMATCH(247),
    STOP_SUB_RC_REJECT(248),
    STOP_TARGET_TYPE_MISMATCH(249),
    STOP_RELAY_NOT_SUPPORT_SUB_RC(250),
    UNKNOWN(65535);

    private final int value;

    PairingState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static PairingState find(int value) {
        for (PairingState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
