// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.product.ProductType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.product;

public enum ProductType {
    UNRECOGNIZED(0),
    OSMO(5),
    P4(7),
    MAVIC_PRO(13),
    OSMO_PRO(18),
    OSMO_RAW(19),
    OSMO_PLUS(20),
    P4P(24),
    P4A(28),
    P4R(35),
    OSMO_MOBILE1(22),
    MAVIC_AIR(38),
    OSMO_ACTION(40),
    OSMO_POCKET(41),
    MAVIC_2(42),
    P4P_V2(44),
    OSMO_MOBILE2(45),
    MAVIC_2_ENTERPRISE(58),
    MAVIC_MINI(59),
    M200_V2_SERIES(60),
    M200_V2_PRO(61),
    M200_V2_RTK(62),
    MG_T16(63),
    DRTK_2(64),
    OSMO_MOBILE3(65),
    MAVIC_AIR_2(67),
    M300_RTK(70),
    M350_RTK(170),
    FPV_SERIAL_2(73),
    DJI_AIR_2S(75),
    MAVIC_MINI_2(76),
    DJI_MINI_3_PRO(103),
    OSMO_MOBILE5(142),
    OSMO_ACTION_2(143),
    OSMO_ACTION_2_HASSELBLAD(141),
    AC202(231),
    HG212(145),
    MG_T20(83),
    NOT_SUPPORTED_1(84),
    NOT_SUPPORTED_2(85),
    NOT_SUPPORTED_3(100),
    NOT_SUPPORTED_4(101),
    DJI_MINI_3(112),
    DJI_MINI_4_PRO(126),
    OSMO_POCKET2(229),
    OSMO_MOBILE4(228),
    OSMO_MOBILE6(227),
    OSMO_MOBILE5_SE(226),
    DJI_MAVIC_3(77),
    NOT_SUPPORTED_5(105),
    MAVIC_MINI_SE(96),
    M30_SERIES(116),
    NOT_SUPPORTED_6(117),
    DJI_MAVIC_3_ENTERPRISE_SERIES(118),
    NOT_SUPPORTED_7(128),
    NOT_SUPPORTED_8(129),
    NOT_SUPPORTED_9(130),
    NOT_SUPPORTED_10(131),
    DJI_MATRICE_4_SERIES(150),
    WA525(152),
    NOT_SUPPORTED_11(177),
    DJI_MATRICE_4D_SERIES(178),
    DJI_MATRICE_400(181),
    NOT_SUPPORTED_14(600),
    UNKNOWN(65535);

    private final int value;

    ProductType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static ProductType find(int value) {
        for (ProductType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
