// Stand-in for DJI MSDK enum dji.v5.manager.aircraft.payload.PayloadIndexType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.v5.manager.aircraft.payload;

public enum PayloadIndexType {
    LEFT_OR_MAIN(0),
    RIGHT(1),
    UP(2),
    EXTERNAL(3),
    EXTERNAL_PORT(6),
    PORT_1(dji.sdk.keyvalue.value.common.ComponentIndexType.PORT_1.value()),
    PORT_2(dji.sdk.keyvalue.value.common.ComponentIndexType.PORT_2.value()),
    PORT_3(dji.sdk.keyvalue.value.common.ComponentIndexType.PORT_3.value()),
    PORT_4(dji.sdk.keyvalue.value.common.ComponentIndexType.PORT_4.value()),
    PORT_5(dji.sdk.keyvalue.value.common.ComponentIndexType.PORT_5.value()),
    PORT_6(dji.sdk.keyvalue.value.common.ComponentIndexType.PORT_6.value()),
    PORT_7(dji.sdk.keyvalue.value.common.ComponentIndexType.PORT_7.value()),
    UNKNOWN(65535);

    private final int value;

    PayloadIndexType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PayloadIndexType find(int value) {
        for (PayloadIndexType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
