// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.DJIFlightControllerKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

import dji.sdk.keyvalue.value.common.Attitude;
import dji.sdk.keyvalue.value.common.DeviceSecretResult;
import dji.sdk.keyvalue.value.common.EmptyMsg;
import dji.sdk.keyvalue.value.common.LocationCoordinate2D;
import dji.sdk.keyvalue.value.common.LocationCoordinate3D;
import dji.sdk.keyvalue.value.common.Velocity3D;
import dji.sdk.keyvalue.value.flightcontroller.ControlChannelMapping;
import dji.sdk.keyvalue.value.flightcontroller.FailsafeAction;
import dji.sdk.keyvalue.value.flightcontroller.GPSSignalLevel;
import dji.sdk.keyvalue.value.flightcontroller.MultiGimbalSyncControlInfo;
import dji.sdk.keyvalue.value.flightcontroller.MultiGimbalSyncStatus;

public class DJIFlightControllerKey {
    public static final DJIKeyInfo<Attitude> KeyAircraftAttitude =
            new DJIKeyInfo<Attitude>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "AircraftAttitude").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<LocationCoordinate2D> KeyAircraftLocation =
            new DJIKeyInfo<LocationCoordinate2D>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "AircraftLocation").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<LocationCoordinate3D> KeyAircraftLocation3D =
            new DJIKeyInfo<LocationCoordinate3D>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "AircraftLocation3D").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Double> KeyAircraftTotalFlightDistance =
            new DJIKeyInfo<Double>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "AircraftTotalFlightDistance").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyAircraftTotalFlightTimes =
            new DJIKeyInfo<Integer>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "AircraftTotalFlightTimes").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Velocity3D> KeyAircraftVelocity =
            new DJIKeyInfo<Velocity3D>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "AircraftVelocity").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Double> KeyAltitude =
            new DJIKeyInfo<Double>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "Altitude").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Boolean> KeyAreMotorsOn =
            new DJIKeyInfo<Boolean>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "AreMotorsOn").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIActionKeyInfo<EmptyMsg, EmptyMsg> KeyConfirmLanding =
            new DJIActionKeyInfo<EmptyMsg, EmptyMsg>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "ConfirmLanding").canGet(false).canSet(false).canListen(false).canPerformAction(true).setIsEvent(false);

    public static final DJIKeyInfo<Boolean> KeyConnection =
            new DJIKeyInfo<Boolean>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "Connection").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<ControlChannelMapping> KeyCustomFunctionMode =
            new DJIKeyInfo<ControlChannelMapping>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "CustomFunctionMode").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<DeviceSecretResult> KeyDeviceSecret =
            new DJIKeyInfo<DeviceSecretResult>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "DeviceSecret").canGet(true).canSet(false).canListen(false).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyDistanceLimit =
            new DJIKeyInfo<Integer>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "DistanceLimit").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Boolean> KeyDistanceLimitEnabled =
            new DJIKeyInfo<Boolean>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "DistanceLimitEnabled").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<FailsafeAction> KeyFailsafeAction =
            new DJIKeyInfo<FailsafeAction>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "FailsafeAction").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeyFirmwareVersion =
            new DJIKeyInfo<String>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "FirmwareVersion").canGet(true).canSet(false).canListen(false).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyGPSSatelliteCount =
            new DJIKeyInfo<Integer>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "GPSSatelliteCount").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<GPSSignalLevel> KeyGPSSignalLevel =
            new DJIKeyInfo<GPSSignalLevel>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "GPSSignalLevel").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyGoHomeHeight =
            new DJIKeyInfo<Integer>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "GoHomeHeight").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyHeightLimit =
            new DJIKeyInfo<Integer>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "HeightLimit").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<LocationCoordinate2D> KeyHomeLocation =
            new DJIKeyInfo<LocationCoordinate2D>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "HomeLocation").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Boolean> KeyIsLandingConfirmationNeeded =
            new DJIKeyInfo<Boolean>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "IsLandingConfirmationNeeded").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Boolean> KeyIsNearHeightLimit =
            new DJIKeyInfo<Boolean>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "IsNearHeightLimit").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyLimitMaxFlightHeightInMeter =
            new DJIKeyInfo<Integer>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "LimitMaxFlightHeightInMeter").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Boolean> KeyLowBatteryRTHEnabled =
            new DJIKeyInfo<Boolean>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "LowBatteryRTHEnabled").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyLowBatteryWarningThreshold =
            new DJIKeyInfo<Integer>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "LowBatteryWarningThreshold").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<MultiGimbalSyncStatus> KeyMultiGimbalSyncStatus =
            new DJIKeyInfo<MultiGimbalSyncStatus>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "MultiGimbalSyncStatus").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeySerialNumber =
            new DJIKeyInfo<String>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "SerialNumber").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeySeriousLowBatteryWarningThreshold =
            new DJIKeyInfo<Integer>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "SeriousLowBatteryWarningThreshold").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIActionKeyInfo<MultiGimbalSyncControlInfo, EmptyMsg> KeyStartMultiGimbalSyncControl =
            new DJIActionKeyInfo<MultiGimbalSyncControlInfo, EmptyMsg>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "StartMultiGimbalSyncControl").canGet(false).canSet(false).canListen(false).canPerformAction(true).setIsEvent(false);

    public static final DJIActionKeyInfo<EmptyMsg, EmptyMsg> KeyStopMultiGimbalSyncControl =
            new DJIActionKeyInfo<EmptyMsg, EmptyMsg>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "StopMultiGimbalSyncControl").canGet(false).canSet(false).canListen(false).canPerformAction(true).setIsEvent(false);

    public static final DJIKeyInfo<Double> KeyTakeoffLocationAltitude =
            new DJIKeyInfo<Double>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "TakeoffLocationAltitude").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyWindSpeed =
            new DJIKeyInfo<Integer>(ComponentType.FLIGHTCONTROLLER.value(), SubComponentType.IGNORE.value(), "WindSpeed").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);
}
