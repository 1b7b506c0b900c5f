// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.common.ComponentIndexType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.common;

public enum ComponentIndexType {
    LEFT_OR_MAIN(0),
    RIGHT(1),
    UP(2),
    INDEX_3(3),
    UP_TYPE_C(4),
    UP_TYPE_C_EXT_ONE(5),
    INDEX_6(6),
    FPV(7),
    INDEX_8(8),
    INDEX_9(9),
    INDEX_10(10),
    INDEX_11(11),
    INDEX_12(12),
    AGGREGATION(65534),
    VISION_ASSIST(10000),
    PORT_1(20001),
    PORT_2(20002),
    PORT_3(20003),
    PORT_4(20004),
    PORT_5(20005),
    PORT_6(20006),
    PORT_7(20007),
    PORT_8(20008),
    UNKNOWN(65535);

    private final int value;

    ComponentIndexType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static ComponentIndexType find(int value) {
        for (ComponentIndexType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
