// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.gimbal.GimbalResetType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.gimbal;

public enum GimbalResetType {
    RECENTER(1),
    SELFIE(2),
    PITCH_YAW(3),
    ONLY_PITCH(4),
    ONLY_ROLL(5),
    ONLY_YAW(6),
    TOGGLE_PITCH(7),
    YAW_FAN_RECENTER(8),
    YAW_FAN_SWITCH(9),
    PITCH_UP_OR_DOWN_WITH_YAW_CENTER(11),
    PITCH_UP_OR_DOWN(12),
    PITCH_ONLY_UP(13),
    UNKNOWN(65535);

    private final int value;

    GimbalResetType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static GimbalResetType find(int value) {
        for (GimbalResetType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
