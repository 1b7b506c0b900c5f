// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.RemoteControllerKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

import dji.sdk.keyvalue.value.common.ComponentIndexType;
import dji.sdk.keyvalue.value.common.MultiControlChannel;
import dji.sdk.keyvalue.value.remotecontroller.ControlMode;

public class RemoteControllerKey extends DJIRemoteControllerKey {
    public static final DJIKeyInfo<ControlMode> KeyControlMode =
            new DJIKeyInfo<ControlMode>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "ControlMode").canGet(true).canSet(true).canListen(false).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<ComponentIndexType> KeyControllingGimbal =
            new DJIKeyInfo<ComponentIndexType>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "ControllingGimbal").canGet(false).canSet(true).canListen(false).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<MultiControlChannel> KeyMultiControlChannel =
            new DJIKeyInfo<MultiControlChannel>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "MultiControlChannel").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);
}
