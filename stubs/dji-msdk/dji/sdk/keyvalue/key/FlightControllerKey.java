// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.FlightControllerKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

import dji.sdk.keyvalue.value.flightcontroller.FlightMode;
import dji.sdk.keyvalue.value.flightcontroller.RemoteControllerFlightMode;

public class FlightControllerKey extends DJIFlightControllerKey {
    public static final DJIKeyInfo<FlightMode> KeyFlightMode =
            new DJIKeyInfo<FlightMode>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "FlightMode").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<RemoteControllerFlightMode> KeyRemoteControllerFlightMode =
            new DJIKeyInfo<RemoteControllerFlightMode>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "RemoteControllerFlightMode").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);
}
