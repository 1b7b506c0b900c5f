// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.DJIRemoteControllerKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

import dji.sdk.keyvalue.value.common.DeviceSecretResult;
import dji.sdk.keyvalue.value.common.EmptyMsg;
import dji.sdk.keyvalue.value.remotecontroller.BatteryInfo;
import dji.sdk.keyvalue.value.remotecontroller.PairingState;
import dji.sdk.keyvalue.value.remotecontroller.RcFirmwareInfo;
import dji.sdk.keyvalue.value.remotecontroller.RcFirmwareType;
import dji.sdk.keyvalue.value.remotecontroller.RemoteControllerType;

public class DJIRemoteControllerKey {
    public static final DJIKeyInfo<BatteryInfo> KeyBatteryInfo =
            new DJIKeyInfo<BatteryInfo>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "BatteryInfo").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Boolean> KeyCustomButton1Down =
            new DJIKeyInfo<Boolean>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "CustomButton1Down").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Boolean> KeyCustomButton2Down =
            new DJIKeyInfo<Boolean>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "CustomButton2Down").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<DeviceSecretResult> KeyDeviceSecret =
            new DJIKeyInfo<DeviceSecretResult>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "DeviceSecret").canGet(true).canSet(false).canListen(false).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeyFirmwareVersion =
            new DJIKeyInfo<String>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "FirmwareVersion").canGet(true).canSet(false).canListen(false).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyLeftDial =
            new DJIKeyInfo<Integer>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "LeftDial").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<PairingState> KeyPairingStatus =
            new DJIKeyInfo<PairingState>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "PairingStatus").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<RcFirmwareInfo> KeyRcFirmwareInfo =
            new DJIKeyInfo<RcFirmwareInfo>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "RcFirmwareInfo").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<RemoteControllerType> KeyRemoteControllerType =
            new DJIKeyInfo<RemoteControllerType>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "RemoteControllerType").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIActionKeyInfo<EmptyMsg, EmptyMsg> KeyRequestPairing =
            new DJIActionKeyInfo<EmptyMsg, EmptyMsg>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "RequestPairing").canGet(false).canSet(false).canListen(false).canPerformAction(true).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyRightDial =
            new DJIKeyInfo<Integer>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "RightDial").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeySerialNumber =
            new DJIKeyInfo<String>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "SerialNumber").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIActionKeyInfo<EmptyMsg, EmptyMsg> KeyStopPairing =
            new DJIActionKeyInfo<EmptyMsg, EmptyMsg>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "StopPairing").canGet(false).canSet(false).canListen(false).canPerformAction(true).setIsEvent(false);

    public static final DJIActionKeyInfo<RcFirmwareType, EmptyMsg> KeySwitchRcFirmware =
            new DJIActionKeyInfo<RcFirmwareType, EmptyMsg>(ComponentType.REMOTECONTROLLER.value(), SubComponentType.IGNORE.value(), "SwitchRcFirmware").canGet(false).canSet(false).canListen(false).canPerformAction(true).setIsEvent(false);
}
