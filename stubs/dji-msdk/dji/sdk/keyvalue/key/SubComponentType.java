// Stand-in for DJI MSDK enum dji.sdk.keyvalue.key.SubComponentType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.key;

public enum SubComponentType {
    UNKNOWN(0),
    SPOTLIGHT(1),
    BEACON(2),
    SPEAKER(3),
    MOBILENETWORKLINKRC(1),
    BATTERYBOXBIGBATTERY(4),
    IGNORE(65534);

    private final int value;

    SubComponentType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static SubComponentType find(int value) {
        for (SubComponentType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
