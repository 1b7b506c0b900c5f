// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.CameraType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum CameraType {
    ZENMUSE_XT(8),
    ZENMUSE_X4S(14),
    ZENMUSE_X5S(15),
    ZENMUSE_X7(16),
    MAVIC(18),
    SPARK(19),
    ZENMUSE_X30(20),
    P4A(21),
    MAVIC_AIR(23),
    OSMO_MINI(24),
    MAVIC_2_ZOOM(25),
    ZENMUSE_XT2(26),
    P4P_V2_CAMERA(28),
    MAVIC_2_PRO(29),
    PAYLOAD(31),
    P4M(37),
    MAVIC_2_ENTERPRISE(38),
    M200_V2_CAMERA(39),
    MAVIC_2_ENTERPRISE_DUAL(40),
    ZENMUSE_XTS(41),
    ZENMUSE_H20(42),
    ZENMUSE_H20T(43),
    MAVIC_MINI(44),
    MAVIC_AIR_2(45),
    OSMO_POCKET_2(47),
    MAVIC_MINI_2(49),
    MAVIC_AIR_2S(51),
    M30(52),
    M30T(53),
    MAVIC_3(54),
    MAVIC_MINI_SE(56),
    DJI_MINI_3_PRO(60),
    OSMO_ACTION_2(62),
    ZENMUSE_H20N(61),
    M3E(66),
    M3T(67),
    M3M(68),
    HG212(70),
    DJI_MINI_3(76),
    ZENMUSE_H30(82),
    ZENMUSE_H30T(83),
    ZENMUSE_L2(84),
    DJI_MINI_4_PRO(87),
    M4E(88),
    M4T(89),
    M4D(98),
    M4TD(99),
    ZENMUSE_L3(117),
    M3TA(129),
    NOT_SUPPORTED(65535),
    ZENMUSE_P1(50),
    ZENMUSE_L1(100000);

    private final int value;

    CameraType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static CameraType find(int value) {
        for (CameraType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NOT_SUPPORTED;
    }
}
