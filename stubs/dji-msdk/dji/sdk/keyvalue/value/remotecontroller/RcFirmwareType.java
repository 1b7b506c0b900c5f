// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.remotecontroller.RcFirmwareType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.remotecontroller;

public enum RcFirmwareType {
    M300_RTK(4096),
    M350_RTK(4136),
    T40(6656),
    MAVIC_3(7680),
    DJI_AIR_2S(8192),
    M30_SERIES(9732),
    NOT_SUPPORTED_0(11264),
    DJI_MINI_3_PRO(11776),
    NOT_SUPPORTED_1(12800),
    NOT_SUPPORTED_2(16896),
    NOT_SUPPORTED_3(18432),
    MAVIC_AIR_2_AND_DJI_MINI_2(57697),
    DJI_MINI_3(57699),
    UNKNOWN(65535);

    private final int value;

    RcFirmwareType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static RcFirmwareType find(int value) {
        for (RcFirmwareType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
