// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.DJICameraKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

import dji.sdk.keyvalue.value.camera.CameraContinuousOpticalZoomParam;
import dji.sdk.keyvalue.value.camera.CameraRecordingStatus;
import dji.sdk.keyvalue.value.camera.CameraThermalPalette;
import dji.sdk.keyvalue.value.camera.LaserMeasureInformation;
import dji.sdk.keyvalue.value.camera.ThermalAreaMetersureTemperature;
import dji.sdk.keyvalue.value.camera.ThermalDisplayMode;
import dji.sdk.keyvalue.value.camera.ThermalGainMode;
import dji.sdk.keyvalue.value.camera.ThermalGainModeTemperatureRange;
import dji.sdk.keyvalue.value.camera.ThermalPIPPosition;
import dji.sdk.keyvalue.value.camera.ThermalTemperatureMeasureMode;
import dji.sdk.keyvalue.value.common.DoublePoint2D;
import dji.sdk.keyvalue.value.common.DoubleRect;
import dji.sdk.keyvalue.value.common.EmptyMsg;

public class DJICameraKey {
    public static final DJIKeyInfo<CameraRecordingStatus> KeyCameraRecordingStatus =
            new DJIKeyInfo<CameraRecordingStatus>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "CameraRecordingStatus").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIActionKeyInfo<CameraContinuousOpticalZoomParam, EmptyMsg> KeyCameraStartContinuousOpticalZoom =
            new DJIActionKeyInfo<CameraContinuousOpticalZoomParam, EmptyMsg>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "CameraStartContinuousOpticalZoom").canGet(false).canSet(false).canListen(false).canPerformAction(true).setIsEvent(false);

    public static final DJIActionKeyInfo<EmptyMsg, EmptyMsg> KeyCameraStopContinuousOpticalZoom =
            new DJIActionKeyInfo<EmptyMsg, EmptyMsg>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "CameraStopContinuousOpticalZoom").canGet(false).canSet(false).canListen(false).canPerformAction(true).setIsEvent(false);

    public static final DJIKeyInfo<Boolean> KeyConnection =
            new DJIKeyInfo<Boolean>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "Connection").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeyDisplayName =
            new DJIKeyInfo<String>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "DisplayName").canGet(true).canSet(false).canListen(false).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeyFirmwareVersion =
            new DJIKeyInfo<String>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "FirmwareVersion").canGet(true).canSet(false).canListen(false).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Boolean> KeyIsShootingPhoto =
            new DJIKeyInfo<Boolean>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "IsShootingPhoto").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Boolean> KeyLaserMeasureEnabled =
            new DJIKeyInfo<Boolean>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "LaserMeasureEnabled").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<LaserMeasureInformation> KeyLaserMeasureInformation =
            new DJIKeyInfo<LaserMeasureInformation>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "LaserMeasureInformation").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Double> KeyOpticalZoomFactor =
            new DJIKeyInfo<Double>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "OpticalZoomFactor").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<String> KeySerialNumber =
            new DJIKeyInfo<String>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "SerialNumber").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<ThermalDisplayMode> KeyThermalDisplayMode =
            new DJIKeyInfo<ThermalDisplayMode>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "ThermalDisplayMode").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<ThermalGainMode> KeyThermalGainMode =
            new DJIKeyInfo<ThermalGainMode>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "ThermalGainMode").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<ThermalGainModeTemperatureRange> KeyThermalGainModeTemperatureRange =
            new DJIKeyInfo<ThermalGainModeTemperatureRange>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "ThermalGainModeTemperatureRange").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<ThermalPIPPosition> KeyThermalPIPPosition =
            new DJIKeyInfo<ThermalPIPPosition>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "ThermalPIPPosition").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<CameraThermalPalette> KeyThermalPalette =
            new DJIKeyInfo<CameraThermalPalette>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "ThermalPalette").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<DoubleRect> KeyThermalRegionMetersureArea =
            new DJIKeyInfo<DoubleRect>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "ThermalRegionMetersureArea").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<ThermalAreaMetersureTemperature> KeyThermalRegionMetersureTemperature =
            new DJIKeyInfo<ThermalAreaMetersureTemperature>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "ThermalRegionMetersureTemperature").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<DoublePoint2D> KeyThermalSpotMetersurePoint =
            new DJIKeyInfo<DoublePoint2D>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "ThermalSpotMetersurePoint").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Double> KeyThermalSpotMetersureTemperature =
            new DJIKeyInfo<Double>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "ThermalSpotMetersureTemperature").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<ThermalTemperatureMeasureMode> KeyThermalTemperatureMeasureMode =
            new DJIKeyInfo<ThermalTemperatureMeasureMode>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "ThermalTemperatureMeasureMode").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);
}
