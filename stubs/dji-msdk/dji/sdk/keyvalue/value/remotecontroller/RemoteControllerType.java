// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.remotecontroller.RemoteControllerType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.remotecontroller;

public enum RemoteControllerType {
    NONE(0),
    INSPIRE(1),
    PHANTOM3_XOR3S(2),
    PHANTOM3_C(3),
    LIGHT_BRIDGE(4),
    PHANTOM3_XW(5),
    SDR(6),
    IN2(7),
    TOMATOPRO(8),
    SPARK_RC(9),
    DATALINK3(10),
    GL300I(11),
    PHANTOM3_SE(12),
    IN2_PROFESSIONAL(13),
    NOT_SUPPORTED_0(14),
    GL300L(15),
    MAVIC_2_SERIES_RC(16),
    MAVIC_2_ENTERPRISE_SERIES_RC(17),
    T16(18),
    T20(19),
    MAVIC_MINI_RC(20),
    DJI_RC_N1_P(21),
    DJI_RC_N1_S(22),
    M300_RTK_RC(23),
    SMART_CONTROLLER(24),
    NOT_SUPPORTED_1(25),
    NOT_SUPPORTED_2(26),
    MG(27),
    DJI_FPV_SS(28),
    DJI_FPV_JS(29),
    DJI_MINI_2_RC(30),
    DJI_RC_PRO(31),
    DJI_RC_N1_M(32),
    NOT_SUPPORTED_4(34),
    NOT_SUPPORTED_5(35),
    NOT_SUPPORTED_6(36),
    DJI_RC_N2(38),
    RC331(39),
    RC221(40),
    RC171(41),
    RCN1C(42),
    DJI_RC_N3(43),
    DJI_RC_PLUS(119),
    DJI_RC_PLUS_2(120),
    EA220(130),
    EA230(177),
    EA600(600),
    UNKNOWN(65535);

    private final int value;

    RemoteControllerType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static RemoteControllerType find(int value) {
        for (RemoteControllerType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
