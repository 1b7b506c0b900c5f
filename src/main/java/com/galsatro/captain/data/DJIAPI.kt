/*
 * Wraps the DJI MSDK KeyManager key/value interface in one method per setting, for the flight
 * controller, remote controller, gimbals, batteries, cameras and payloads, all reached through one
 * shared instance. Reads come in three shapes. Synchronous getValue calls fall back to a default.
 * Callback reads turn failure into a fallback value. RxJava Observables subscribe on the io
 * scheduler and deliver on the Android main thread. Writes report only a Boolean and drop the
 * IDJIError detail. Pairing chains async steps: controller type, then firmware type, an optional
 * firmware switch, and a pairing-state check before the request.
 */
package com.galsatro.captain.data

import android.util.Log

import dji.sdk.keyvalue.key.BatteryKey
import dji.sdk.keyvalue.key.CameraKey
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.GimbalKey
import dji.sdk.keyvalue.key.PayloadKey
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.sdk.keyvalue.value.camera.CameraRecordingStatus
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.common.EmptyMsg
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.sdk.keyvalue.value.flightcontroller.FailsafeAction
import dji.sdk.keyvalue.value.flightcontroller.MultiGimbalSyncControlInfo
import dji.sdk.keyvalue.value.gimbal.GimbalComponentType
import dji.sdk.keyvalue.value.gimbal.GimbalResetType
import dji.sdk.keyvalue.value.remotecontroller.ControlMode
import dji.sdk.keyvalue.value.remotecontroller.PairingState
import dji.sdk.keyvalue.value.remotecontroller.RcFirmwareInfo
import dji.sdk.keyvalue.value.remotecontroller.RcFirmwareType
import dji.sdk.keyvalue.value.remotecontroller.RemoteControllerType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.datacenter.livestream.LiveStreamManager
import dji.v5.manager.interfaces.ILiveStreamManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers

class DJIAPI {
    /**
     * Used as the Log tag by the pairing code, which logs firmware-switch and firmware-read
     * failures.
     */
    val TAG = DJIAPI::class.simpleName

    //默认控制的云台为左边或主云台
    var currentControlIndexType: ComponentIndexType = ComponentIndexType.LEFT_OR_MAIN
    var pitchMaxSpeed = 30;
    var yawMaxSpeed = 30;

    companion object {
        /**
         * One shared instance, so currentControlIndexType and liveCameraIndex are global to every
         * caller. Reached both as DJIAPI.instance and DJIAPI.getInstance().
         */
        @JvmField
        val instance = DJIAPI()

        fun getInstance() = instance
    }

    /**
     * Stays null until setLiveCameraIndex is called. The class only stores and returns it and
     * never reads it itself.
     */
    private var liveCameraIndex: ComponentIndexType? = null

    /**
     * Reads the cached connection value with a default of false, so a missing value counts as
     * disconnected. aircraftIsConnected reads the same key and gives the same result by a
     * different route.
     */
    fun flightIsConnect(): Boolean {
        return KeyManager.getInstance().getValue(FlightControllerKey.KeyConnection.create(), false)
    }

    /**
     * if dual gimbal return list , else return empty list
     */
    private fun getConnectGimbal(): List<ComponentIndexType> {

        // Keeps only components that are both gimbals and connected, in the order ComponentManager
        // lists them.
        val list =
            ComponentManager.getInstance().djiComponentInfoList.filter { djiComponentInfo -> djiComponentInfo.isGimbal && djiComponentInfo.isConnected }

        // With fewer than two connected gimbals the result is empty. For example, one gimbal gives
        // an empty list, while three give all three index types in list order.
        return if (list.size < 2) {
            emptyList()
        } else {
            list.map {
                it.componentIndexType
            }
        }
    }

    /**
     * Sends the indices from getConnectGimbal. With a single gimbal this sends an empty list. Both
     * callbacks are empty, so the caller gets no outcome.
     */
    fun startMultiGimbalSyncControl() {
        KeyManager.getInstance().performAction(FlightControllerKey.KeyStartMultiGimbalSyncControl.create(),
            MultiGimbalSyncControlInfo(getConnectGimbal()),
            object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                override fun onSuccess(t: EmptyMsg?) {
                }

                override fun onFailure(error: IDJIError) {
                }
            })
    }

    /**
     * Stops the sync started by startMultiGimbalSyncControl. The result is discarded, as it is on
     * start.
     */
    fun stopMultiGimbalSyncControl() {
        KeyManager.getInstance().performAction(
            FlightControllerKey.KeyStopMultiGimbalSyncControl.create(),
            EmptyMsg(),
            object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                override fun onSuccess(t: EmptyMsg?) {}

                override fun onFailure(error: IDJIError) {}
            })
    }

    /**
     * Cancels the two custom-button listeners one key at a time. Both must use
     * rcCustomButtonHolder, the same holder passed to listen in initControlGimbal.
     */
    fun removeControlGimbal() {
        KeyManager.getInstance().cancelListen(RemoteControllerKey.KeyCustomButton1Down.create(), rcCustomButtonHolder)
        KeyManager.getInstance().cancelListen(RemoteControllerKey.KeyCustomButton2Down.create(), rcCustomButtonHolder)
    }

    /**
     * Identity token for the custom-button listeners. removeControlGimbal and
     * unregisterControlGimbal can cancel them only because both listen calls pass this exact
     * object.
     */
    private val rcCustomButtonHolder = Any()
    /**
     * Maps remote controller custom button 1 to a pitch reset with yaw centred, and button 2 to a
     * pitch-and-yaw reset. currentControlIndexType is read at each press, so changing it redirects
     * later presses without registering again.
     */
    fun initControlGimbal() {
        KeyManager.getInstance()
            .listen(
                RemoteControllerKey.KeyCustomButton1Down.create(),
                rcCustomButtonHolder
            ) { _, aBoolean ->
                if (aBoolean == true) {
                    // Runs only when the button value is true, so false and null updates do
                    // nothing. The reset result is ignored.
                    KeyManager.getInstance().performAction(
                        GimbalKey.KeyGimbalReset.create(currentControlIndexType),
                        GimbalResetType.PITCH_UP_OR_DOWN_WITH_YAW_CENTER,
                        object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                            override fun onSuccess(t: EmptyMsg?) {}

                            override fun onFailure(error: IDJIError) {}
                        }
                    )

                }
            }
        KeyManager.getInstance()
            .listen(
                RemoteControllerKey.KeyCustomButton2Down.create(),
                rcCustomButtonHolder
            ) { _, aBoolean ->
                if (aBoolean == true) {
                    // Same flow as button 1, but with GimbalResetType.PITCH_YAW, so both axes are
                    // reset.
                    KeyManager.getInstance().performAction(
                        GimbalKey.KeyGimbalReset.create(currentControlIndexType),
                        GimbalResetType.PITCH_YAW,
                        object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                            override fun onSuccess(t: EmptyMsg?) {}

                            override fun onFailure(error: IDJIError) {}
                        }
                    )
                }

            }

    }

    /**
     * Cancels every listener registered under rcCustomButtonHolder in one call, rather than key by
     * key as removeControlGimbal does.
     */
    fun unregisterControlGimbal() {
        KeyManager.getInstance().cancelListen(rcCustomButtonHolder)
    }

    /**
     * getValue without a default returns a nullable result. A null, meaning no cached value,
     * becomes false.
     */
    fun aircraftIsConnected(): Boolean {
        val key = FlightControllerKey.KeyConnection.create()
        val value = KeyManager.getInstance().getValue(key) as Boolean?
        return value ?: false
    }

    /**
     * 设置遥控器地图样式
     */
    fun setRCMapStyle(style: ControlMode, result: (Boolean) -> Unit) {
        // Writes RemoteControllerKey.KeyControlMode and turns the async outcome into true on
        // success or false on any failure.
        KeyManager.getInstance().setValue(RemoteControllerKey.KeyControlMode.create(), style, object : CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
                result(true)
            }

            override fun onFailure(error: IDJIError) {
                result(false)
            }
        })
    }

    /**
     * Both a null value and a failure yield ControlMode.UNKNOWN, so the caller cannot tell
     * "unknown mode" apart from "read failed".
     */
    fun getRCMapStyle(result: (ControlMode) -> Unit) {
        KeyManager.getInstance().getValue(
            RemoteControllerKey.KeyControlMode.create(),
            object : CommonCallbacks.CompletionCallbackWithParam<ControlMode> {
                override fun onSuccess(t: ControlMode?) {
                    result(t ?: ControlMode.UNKNOWN)
                }

                override fun onFailure(error: IDJIError) {
                    result(ControlMode.UNKNOWN)
                }
            })
    }


    /**
     * 设置失联行为
     */
    fun setConnectionFailSafeBehavior(behavior: FailsafeAction , result: (Boolean) -> Unit) {
        // Writes FlightControllerKey.KeyFailsafeAction and reports only success or failure as a
        // Boolean.
        KeyManager.getInstance().setValue(FlightControllerKey.KeyFailsafeAction.create(), behavior, object : CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
                result(true)
            }

            override fun onFailure(error: IDJIError) {
                result(false)
            }
        })
    }

    /**
     * As in getRCMapStyle, a null value and a failure both collapse to FailsafeAction.UNKNOWN.
     */
    fun getConnectionFailSafeBehavior(result: (FailsafeAction) -> Unit) {
        KeyManager.getInstance().getValue(
            FlightControllerKey.KeyFailsafeAction.create(),
            object : CommonCallbacks.CompletionCallbackWithParam<FailsafeAction> {
                override fun onSuccess(t: FailsafeAction?) {
                    result(t ?: FailsafeAction.UNKNOWN)
                }

                override fun onFailure(error: IDJIError) {
                    result(FailsafeAction.UNKNOWN)
                }
            })
    }

    /**
     * The height is passed to KeyGoHomeHeight unchanged, with no range check here. A value the
     * aircraft rejects arrives as result(false).
     */
    fun setGoHomeHeightInMeters(height: Int, result: (Boolean) -> Unit) {
        KeyManager.getInstance().setValue(FlightControllerKey.KeyGoHomeHeight.create(), height, object : CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
                result(true)
            }

            override fun onFailure(error: IDJIError) {
                result(false)
            }
        })
    }

    /**
     * Cold Observable: no key read happens until subscription. A value emits once and completes. A
     * null value gives an error with the message "value is null", and an SDK failure gives an
     * error carrying the IDJIError description.
     */
    fun getLowBatteryRTHEnabled(): Observable<Boolean> {

        return Observable.create<Boolean> { emitter: ObservableEmitter<Boolean> ->
            KeyManager.getInstance().getValue(
                FlightControllerKey.KeyLowBatteryRTHEnabled.create(),
                object : CommonCallbacks.CompletionCallbackWithParam<Boolean> {
                    override fun onSuccess(t: Boolean?) {
                        if (t == null) {
                            emitter.onError(Throwable("value is null"))
                            emitter.onComplete()
                        } else {
                            emitter.onNext(t)
                            emitter.onComplete()
                        }

                    }

                    override fun onFailure(error: IDJIError) {
                        emitter.onError(Throwable(error.description()))
                        emitter.onComplete()
                    }
                })
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())


    }

    /**
     * Unlike the getter, failure is emitted as onNext(false) and never as onError, so subscribers
     * always get exactly one Boolean.
     */
    fun setLowBatteryRTHEnabled(enable: Boolean): Observable<Boolean> {
        return Observable.create<Boolean> { emitter: ObservableEmitter<Boolean> ->
            KeyManager.getInstance()
                .setValue(FlightControllerKey.KeyLowBatteryRTHEnabled.create(), enable, object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        emitter.onNext(true)
                        emitter.onComplete()
                    }

                    override fun onFailure(error: IDJIError) {
                        emitter.onNext(false)
                        emitter.onComplete()

                    }
                })
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    }


    /**
     * The index picks which battery to query. The emitted value is the key value minus 1. For
     * example, a key value of 10 emits 9, and 1 emits 0. Null and failure become errors, as in
     * getLowBatteryRTHEnabled.
     */
    fun getBatterySelfDischargeInDays(componentIndex: Int): Observable<Int> {

        return Observable.create<Int> { emitter: ObservableEmitter<Int> ->
            KeyManager.getInstance().getValue(
                BatteryKey.KeyBatterySelfDischargeInDays.create(componentIndex),
                object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                    override fun onSuccess(t: Int?) {
                        if (t == null) {
                            emitter.onError(Throwable("value is null"))
                            emitter.onComplete()
                        } else {
                            emitter.onNext(t - 1)//应用层从0开始计算
                            emitter.onComplete()
                        }

                    }

                    override fun onFailure(error: IDJIError) {
                        emitter.onError(Throwable(error.description()))
                        emitter.onComplete()
                    }
                })
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * [days] 传入存储天数 + 1
     */
    fun setBatterySelfDischargeInDays(days: Int, componentIndex: Int): Observable<Boolean> {

        // The value is written as given, with no +1 added here. To make
        // getBatterySelfDischargeInDays emit 9, pass 10. Failure emits false rather than an error.
        return Observable.create<Boolean> { emitter: ObservableEmitter<Boolean> ->
            KeyManager.getInstance().setValue(
                BatteryKey.KeyBatterySelfDischargeInDays.create(componentIndex),
                days,
                object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        emitter.onNext(true)
                        emitter.onComplete()
                    }

                    override fun onFailure(error: IDJIError) {
                        emitter.onNext(false)
                        emitter.onComplete()
                    }
                })
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Null and failure both give 0, so a result of 0 cannot be told apart from a failed read.
     */
    fun getGoHomeHeightInMeters(result: (Int) -> Unit) {
        KeyManager.getInstance().getValue(FlightControllerKey.KeyGoHomeHeight.create(),
            object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                override fun onSuccess(t: Int?) {
                    result(t ?: 0)
                }

                override fun onFailure(error: IDJIError) {
                    result(0)
                }
            })
    }

    /**
     * Writes FlightControllerKey.KeyHeightLimit, the same key getMaxFlightHeight reads, unchanged.
     */
    fun setMaxFlightHeight(height: Int, result: (Boolean) -> Unit) {
        KeyManager.getInstance().setValue(FlightControllerKey.KeyHeightLimit.create(), height, object : CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
                result(true)
            }

            override fun onFailure(error: IDJIError) {
                result(false)
            }
        })
    }

    fun getMaxFlightHeight(result: (Int) -> Unit) {
        // This reads the KeyHeightLimit key that setMaxFlightHeight writes. Failure and null
        // both give 0.
        KeyManager.getInstance().getValue(FlightControllerKey.KeyHeightLimit.create(),
            object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                override fun onSuccess(t: Int?) {
                    result(t ?: 0)
                }

                override fun onFailure(error: IDJIError) {
                    result(0)
                }
            })
    }

    /**
     * Reads the controller type first. A DJI_RC_PLUS goes on to a firmware check, and any other
     * non-null type pairs directly. result is called only once startPair has run.
     */
    fun startPairing(result: (Boolean) -> Unit) {
        KeyManager.getInstance().getValue(RemoteControllerKey.KeyRemoteControllerType.create(),
            object : CommonCallbacks.CompletionCallbackWithParam<RemoteControllerType> {
                override fun onSuccess(t: RemoteControllerType?) {
                    if (t == null) {
                    } else if (t == RemoteControllerType.DJI_RC_PLUS) {
                        // For a DJI_RC_PLUS, pairing needs the firmware type to be M350_RTK. If it
                        // is already M350_RTK, pairing starts at once.
                        KeyManager.getInstance().getValue(RemoteControllerKey.KeyRcFirmwareInfo.create(),
                            object : CommonCallbacks.CompletionCallbackWithParam<RcFirmwareInfo> {
                                override fun onSuccess(t: RcFirmwareInfo?) {
                                    if (t == null) {
                                    } else if (t.curFirmwareType != RcFirmwareType.M350_RTK) {
                                        // Pairing starts from this success callback, so the
                                        // request is sent only after the firmware switch has
                                        // completed.
                                        KeyManager.getInstance()
                                            .performAction(RemoteControllerKey.KeySwitchRcFirmware.create(),
                                                RcFirmwareType.M350_RTK,
                                                object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                                                    override fun onSuccess(emptyMsg: EmptyMsg) {
                                                        Log.e(TAG, "onSuccess: KeySwitchRcFirmware")
                                                        startPair(result)
                                                    }

                                                    override fun onFailure(error: IDJIError) {
                                                        Log.e(TAG, "onFailure: $error")
                                                    }
                                                })
                                    } else {
                                        startPair(result)
                                    }
                                }

                                override fun onFailure(error: IDJIError) {
                                    Log.e(TAG, "onFailure: $error")
                                }
                            })
                    } else {
                        startPair(result)
                    }
                }

                override fun onFailure(error: IDJIError) {
                }
            })
    }

    /**
     * Checks the pairing state first. If the controller is already PAIRING, no new request is
     * sent. Otherwise a KeyRequestPairing action is performed.
     */
    private fun startPair(result: (Boolean) -> Unit) {
        getPairingState {
            if (it == PairingState.PAIRING) {
                return@getPairingState
            } else {
                // The action outcome maps straight to result(true) or result(false).
                KeyManager.getInstance()
                    .performAction(RemoteControllerKey.KeyRequestPairing.create(), EmptyMsg(),
                        object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                            override fun onSuccess(emptyMsg: EmptyMsg) {
                                result(true)
                            }

                            override fun onFailure(error: IDJIError) {
                                result(false)
                            }
                        })
            }
        }
    }

    /**
     * Sends KeyStopPairing only while the state is PAIRING. In any other state no action is
     * performed.
     */
    fun stopPairing(result: (Boolean) -> Unit) {
        getPairingState {
            if (it == PairingState.PAIRING) {
                KeyManager.getInstance()
                    .performAction(RemoteControllerKey.KeyStopPairing.create(), EmptyMsg(),
                        object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                            override fun onSuccess(emptyMsg: EmptyMsg) {
                                result(true)
                            }

                            override fun onFailure(error: IDJIError) {
                                result(false)
                            }
                        })
            } else {
            }
        }
    }

    /**
     * A synchronous cached read with PairingState.UNKNOWN as the default. The callback therefore
     * runs before this method returns, on the caller's thread, and startPair and stopPairing act
     * on that immediate value.
     */
    fun getPairingState(result: (PairingState) -> Unit) {
        result(KeyManager.getInstance().getValue(RemoteControllerKey.KeyPairingStatus.create(), PairingState.UNKNOWN))
    }

    /**
     * A synchronous cached read. When no value is cached the callback receives the string
     * "UNKNOWN" rather than null.
     */
    fun getRCSerialNumber(result: (String?) -> Unit) {
        result(KeyManager.getInstance().getValue(RemoteControllerKey.KeySerialNumber.create(), "UNKNOWN"))
    }

    /**
     * Same pattern as getRCSerialNumber: the firmware version, or "UNKNOWN" when none is cached.
     */
    fun getRCVersion(result: (String?) -> Unit) {
        result(KeyManager.getInstance().getValue(RemoteControllerKey.KeyFirmwareVersion.create(), "UNKNOWN"))
    }

    /**
     * An async read. Failure gives null, unlike the remote controller reads, which fall back to
     * the string "UNKNOWN".
     */
    fun getAircraftSerialNumber(result: (String?) -> Unit) {
        KeyManager.getInstance().getValue(FlightControllerKey.KeySerialNumber.create(),
            object : CommonCallbacks.CompletionCallbackWithParam<String> {
                override fun onSuccess(t: String?) {
                    result(t)
                }

                override fun onFailure(error: IDJIError) {
                    result(null)
                }
            })
    }

    /**
     * Same async pattern for the aircraft firmware version, with null on failure.
     */
    fun getAircraftVersion(result: (String?) -> Unit) {
        KeyManager.getInstance().getValue(FlightControllerKey.KeyFirmwareVersion.create(),
            object : CommonCallbacks.CompletionCallbackWithParam<String> {
                override fun onSuccess(t: String?) {
                    result(t)
                }

                override fun onFailure(error: IDJIError) {
                    result(null)
                }
            })
    }

    /**
     * PAYLOAD and DJI_X_PORT gimbal types are read through PayloadKey. Every other gimbal type is
     * treated as a camera and delegated to getCameraSerialNumber with the same index.
     */
    fun getPayloadSerialNumber(
        gimbalComponentType: GimbalComponentType, componentIndexType: ComponentIndexType, result: (String?) -> Unit
    ) {
        if (gimbalComponentType == GimbalComponentType.PAYLOAD || gimbalComponentType == GimbalComponentType.DJI_X_PORT) {
            KeyManager.getInstance().getValue(PayloadKey.KeySerialNumber.create(componentIndexType),
                object : CommonCallbacks.CompletionCallbackWithParam<String> {
                    override fun onSuccess(t: String?) {
                        result(t)
                    }

                    override fun onFailure(error: IDJIError) {
                        result(null)
                    }
                })
        } else {
            getCameraSerialNumber(componentIndexType, result)
        }
    }

    /**
     * Same routing as getPayloadSerialNumber, but for firmware version: PayloadKey for PAYLOAD and
     * DJI_X_PORT, CameraKey for the rest.
     */
    fun getPayloadVersion(
        gimbalComponentType: GimbalComponentType, componentIndexType: ComponentIndexType, result: (String?) -> Unit
    ) {
        if (gimbalComponentType == GimbalComponentType.PAYLOAD || gimbalComponentType == GimbalComponentType.DJI_X_PORT) {
            KeyManager.getInstance()
                .getValue(PayloadKey.KeyPayloadFirmwareVersion.create(componentIndexType),
                    object : CommonCallbacks.CompletionCallbackWithParam<String> {
                        override fun onSuccess(t: String?) {
                            result(t)
                        }

                        override fun onFailure(error: IDJIError) {
                            result(null)
                        }
                    })
        } else {
            getCameraVersion(componentIndexType, result)
        }
    }

    /**
     * Reads the camera serial number at the given index. Failure gives null.
     */
    fun getCameraSerialNumber(componentIndexType: ComponentIndexType, result: (String?) -> Unit) {
        KeyManager.getInstance().getValue(CameraKey.KeySerialNumber.create(componentIndexType),
            object : CommonCallbacks.CompletionCallbackWithParam<String> {
                override fun onSuccess(t: String?) {
                    result(t)
                }

                override fun onFailure(error: IDJIError) {
                    result(null)
                }
            })
    }

    /**
     * Reads the camera firmware version at the given index. Failure gives null.
     */
    fun getCameraVersion(componentIndexType: ComponentIndexType, result: (String?) -> (Unit)) {
        KeyManager.getInstance().getValue(CameraKey.KeyFirmwareVersion.create(componentIndexType),
            object : CommonCallbacks.CompletionCallbackWithParam<String> {
                override fun onSuccess(t: String?) {
                    result(t)
                }

                override fun onFailure(error: IDJIError) {
                    result(null)
                }
            })
    }

    /**
     * Cancels a KeyFlightMode listener held under this DJIAPI instance. Only a listener registered
     * with this same instance as holder is affected.
     */
    fun removeAircraftStateListener() {
        KeyManager.getInstance().cancelListen(FlightControllerKey.KeyFlightMode.create(), this)
    }

    /**
     * Returns the cached aircraft location, or null when none is cached.
     */
    fun getAircraftPosition(): LocationCoordinate2D? {
        return KeyManager.getInstance().getValue(FlightControllerKey.KeyAircraftLocation.create()) as LocationCoordinate2D?
    }

    fun getLiveCameraIndex(): ComponentIndexType? {
        return liveCameraIndex
    }

    fun setLiveCameraIndex(liveCameraIndex: ComponentIndexType?) {
        this.liveCameraIndex = liveCameraIndex
    }

    /**
     * Returns the SDK's LiveStreamManager singleton.
     */
    fun getLiveStreamManager(): ILiveStreamManager {
        return LiveStreamManager.getInstance()
    }


    /**
     * Reads the cached recording status of the LEFT_OR_MAIN and RIGHT cameras. The as? cast turns
     * a missing value, or one of another type, into UNKNOWN.
     */
    fun cameraIsRecording(): Boolean {
        val isRecordingA =
            (KeyManager.getInstance()
                .getValue(
                    CameraKey.KeyCameraRecordingStatus.create(
                        ComponentIndexType.LEFT_OR_MAIN
                    )
                ) as? CameraRecordingStatus
                ?: CameraRecordingStatus.UNKNOWN)
        val isRecordingB =
            (KeyManager.getInstance()
                .getValue(CameraKey.KeyCameraRecordingStatus.create(ComponentIndexType.RIGHT)) as? CameraRecordingStatus
                ?: CameraRecordingStatus.UNKNOWN)

        // A camera counts as recording when its status is neither IDEL nor UNKNOWN. For example,
        // left IDEL with right missing gives false. Left IDEL with right in any other status gives
        // true.
        return (isRecordingA != CameraRecordingStatus.IDEL && isRecordingA != CameraRecordingStatus.UNKNOWN) ||
                (isRecordingB != CameraRecordingStatus.IDEL && isRecordingB != CameraRecordingStatus.UNKNOWN)

    }
}
