// Stand-in for DJI MSDK enum dji.sdk.keyvalue.key.ComponentType (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.key;

public enum ComponentType {
    CAMERA(1),
    REMOTECONTROLLER(3),
    FLIGHTCONTROLLER(4),
    GIMBAL(5),
    BATTERY(6),
    WIFI(7),
    AIRLINK(8),
    FLIGHTASSISTANT(11),
    BLE(18),
    NETWORK(24),
    ACCESSORY(25),
    RTKMOBILESTATION(26),
    RTKBASESTATION(27),
    OCUSYNC(28),
    RADAR(29),
    PAYLOAD(30),
    MOBILENETWORK(31),
    BATTERYBOX(32),
    ONBOARD(33),
    LIDAR(34),
    HMS(35),
    GLASS(36),
    CHARGER(37),
    CRANE(38),
    RELAY(39),
    AIBOX(40),
    MISSION(237),
    APP(238),
    PRODUCT(65534);

    private final int value;

    ComponentType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static ComponentType find(int value) {
        for (ComponentType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
