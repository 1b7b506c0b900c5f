// Stand-in for DJI MSDK enum dji.sdk.keyvalue.value.flightcontroller.RemoteControllerFlightMode (5.18.0), with no aircraft connected: the constants and codes of the SDK.
package dji.sdk.keyvalue.value.flightcontroller;

public enum RemoteControllerFlightMode {
    F(0),
    A(1),
    P(2),
    S(3),
    G(4),
    M(5),
    T(6),
    UNKNOWN(65535);

    private final int value;

    RemoteControllerFlightMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public boolean equals(int b) {
        return value == b;
    }

    public static RemoteControllerFlightMode find(int value) {
        for (RemoteControllerFlightMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
