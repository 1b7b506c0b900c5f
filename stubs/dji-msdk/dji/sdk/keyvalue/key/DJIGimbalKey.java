// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.DJIGimbalKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

import dji.sdk.keyvalue.value.common.Attitude;
import dji.sdk.keyvalue.value.common.EmptyMsg;
import dji.sdk.keyvalue.value.gimbal.GimbalComponentType;
import dji.sdk.keyvalue.value.gimbal.GimbalControlParametersAutoTuningState;
import dji.sdk.keyvalue.value.gimbal.GimbalResetType;
import dji.sdk.keyvalue.value.gimbal.GimbalSpeedRotation;

public class DJIGimbalKey {
    public static final DJIKeyInfo<Boolean> KeyConnection =
            new DJIKeyInfo<Boolean>(ComponentType.GIMBAL.value(), SubComponentType.IGNORE.value(), "Connection").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Attitude> KeyGimbalAttitude =
            new DJIKeyInfo<Attitude>(ComponentType.GIMBAL.value(), SubComponentType.IGNORE.value(), "GimbalAttitude").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<GimbalComponentType> KeyGimbalComponentType =
            new DJIKeyInfo<GimbalComponentType>(ComponentType.GIMBAL.value(), SubComponentType.IGNORE.value(), "GimbalComponentType").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIActionKeyInfo<GimbalResetType, EmptyMsg> KeyGimbalReset =
            new DJIActionKeyInfo<GimbalResetType, EmptyMsg>(ComponentType.GIMBAL.value(), SubComponentType.IGNORE.value(), "GimbalReset").canGet(false).canSet(false).canListen(false).canPerformAction(true).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyPitchControlMaxSpeed =
            new DJIKeyInfo<Integer>(ComponentType.GIMBAL.value(), SubComponentType.IGNORE.value(), "PitchControlMaxSpeed").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyPitchSmoothingFactor =
            new DJIKeyInfo<Integer>(ComponentType.GIMBAL.value(), SubComponentType.IGNORE.value(), "PitchSmoothingFactor").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIActionKeyInfo<GimbalSpeedRotation, EmptyMsg> KeyRotateBySpeed =
            new DJIActionKeyInfo<GimbalSpeedRotation, EmptyMsg>(ComponentType.GIMBAL.value(), SubComponentType.IGNORE.value(), "RotateBySpeed").canGet(false).canSet(false).canListen(false).canPerformAction(true).setIsEvent(false);

    public static final DJIActionKeyInfo<EmptyMsg, EmptyMsg> KeyStartControlParametersAutoTuning =
            new DJIActionKeyInfo<EmptyMsg, EmptyMsg>(ComponentType.GIMBAL.value(), SubComponentType.IGNORE.value(), "StartControlParametersAutoTuning").canGet(false).canSet(false).canListen(false).canPerformAction(true).setIsEvent(false);

    public static final DJIKeyInfo<GimbalControlParametersAutoTuningState> KeyStiffnessSelfTuningResult =
            new DJIKeyInfo<GimbalControlParametersAutoTuningState>(ComponentType.GIMBAL.value(), SubComponentType.IGNORE.value(), "StiffnessSelfTuningResult").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIActionKeyInfo<EmptyMsg, EmptyMsg> KeyStopControlParametersAutoTuning =
            new DJIActionKeyInfo<EmptyMsg, EmptyMsg>(ComponentType.GIMBAL.value(), SubComponentType.IGNORE.value(), "StopControlParametersAutoTuning").canGet(false).canSet(false).canListen(false).canPerformAction(true).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyYawControlMaxSpeed =
            new DJIKeyInfo<Integer>(ComponentType.GIMBAL.value(), SubComponentType.IGNORE.value(), "YawControlMaxSpeed").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);

    public static final DJIKeyInfo<Integer> KeyYawSmoothingFactor =
            new DJIKeyInfo<Integer>(ComponentType.GIMBAL.value(), SubComponentType.IGNORE.value(), "YawSmoothingFactor").canGet(true).canSet(true).canListen(true).canPerformAction(false).setIsEvent(false);
}
