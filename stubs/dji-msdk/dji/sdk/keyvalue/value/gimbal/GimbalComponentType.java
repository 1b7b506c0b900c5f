// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.gimbal.GimbalComponentType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.gimbal;

public enum GimbalComponentType {
    COMMON(0),
    HAND_HELD(1),
    OSMO(2),
    P4P_V2(3),
    MAVIC_2_SERIES(4),
    MAVIC_MINI(5),
    MAVIC_AIR_2(6),
    ZENMUSE_H20_SERIES(7),
    OSMO_MOBILE_3(8),
    DJI_X_PORT(9),
    OSMO_POCKET(10),
    XT2(11),
    XTS(12),
    Z30(13),
    ZENMUSE_P1(14),
    ZENMUSE_L1(15),
    PAYLOAD(16),
    M30_DUAL_LIGHT(17),
    INSPIRE_3_PAYLOAD(18),
    INSPIRE_3_FPV(19),
    WA345_E(20),
    WA345_T(21),
    EA230_E(22),
    EA230_T(23),
    EP400_SEARCHLIGHT(24),
    EP400_SPEAKER(25),
    EP300(100),
    MULTI_GIMBAL(254),
    UNKNOWN(255);

    private final int value;

    GimbalComponentType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static GimbalComponentType find(int value) {
        for (GimbalComponentType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
