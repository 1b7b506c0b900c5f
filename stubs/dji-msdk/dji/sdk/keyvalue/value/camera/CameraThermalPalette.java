// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.camera.CameraThermalPalette (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.camera;

public enum CameraThermalPalette {
    WHITE_HOT(0),
    BLACK_HOT(1),
    RED_HOT(2),
    GREEN_HOT(3),
    FUSION(4),
    RAINBOW(5),
    IRONBOW1(6),
    IRONBOW2(7),
    ICE_FIRE(8),
    SEPIA(9),
    GLOWBOW(10),
    COLOR1(11),
    COLOR2(12),
    RAIN(13),
    HOT_SPOT(14),
    RAINBOW2(15),
    GRAY(16),
    METAL(17),
    COLD_SPOT(18),
    UNKNOWN(65535);

    private final int value;

    CameraThermalPalette(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static CameraThermalPalette find(int value) {
        for (CameraThermalPalette item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
