// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.CameraKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

import dji.sdk.keyvalue.value.camera.CameraStorageInfos;
import dji.sdk.keyvalue.value.camera.CameraType;
import dji.sdk.keyvalue.value.camera.CameraVideoStreamSourceType;

public class CameraKey extends DJICameraKey {
    public static final DJIKeyInfo<CameraStorageInfos> KeyCameraStorageInfos =
            new DJIKeyInfo<CameraStorageInfos>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "CameraStorageInfos").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<CameraType> KeyCameraType =
            new DJIKeyInfo<CameraType>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "CameraType").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<CameraVideoStreamSourceType> KeyCameraVideoStreamSource =
            new DJIKeyInfo<CameraVideoStreamSourceType>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "CameraVideoStreamSource").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Double> KeyThermalZoomRatios =
            new DJIKeyInfo<Double>(ComponentType.CAMERA.value(), SubComponentType.IGNORE.value(), "ThermalZoomRatios").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);
}
