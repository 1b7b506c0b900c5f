/*
 * Tracks which gimbal is attached and reads and writes its pitch and yaw max speed and smoothing
 * factor through the DJI KeyManager, and also starts and stops control-parameter auto-tuning. The
 * subscription to the component flowable keeps a list of gimbals and picks one index. Every key is
 * built with getComponentIndexType(), so each call targets the most recently chosen gimbal.
 * Getters hand back 0 on null or failure, and the max-speed setters copy the value into
 * DJIAPI.instance only after success. Auto-tuning registers a listener with this view model as
 * holder, and onDestroy cancels it and disposes the subscription.
 */
package com.galsatro.captain.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.bean.DJIComponentInfo
import com.galsatro.captain.data.utils.Util
import com.rui.mvvmlazy.base.BaseViewModel

import dji.sdk.keyvalue.key.GimbalKey
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.common.EmptyMsg
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class GimbalFragmentViewModel : BaseViewModel() {

    /**
     * Null until the subscription posts an index. Because postValue is asynchronous, value can
     * still be null just after a post, and in that case getComponentIndexType() falls back to a
     * default.
     */
    var gimbalComponentIndexType = MutableLiveData<ComponentIndexType>()

    val gimbalComponents = MutableLiveData<List<DJIComponentInfo>>()

    /**
     * Starts as soon as the view model is built. It emits on the main thread, so the postValue
     * calls below are queued rather than set directly.
     */
    private var disposable = ComponentManager.getInstance().djiComponentInfoFlowable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe {
            val ret = it.filter { component -> component.isGimbal }
            gimbalComponents.postValue(ret)

            // An empty list posts nothing and keeps the previously chosen index. Example: [RIGHT,
            // PORT_1] picks PORT_1 because the first search wins. [RIGHT] alone picks RIGHT. A
            // list with none of these three types posts nothing.
            if (ret.isNotEmpty()){
                // Prefer the main / port 1 gimbal, otherwise fall back to the right one
                ret.firstOrNull { comp ->
                    comp.componentIndexType == ComponentIndexType.LEFT_OR_MAIN || comp.componentIndexType == ComponentIndexType.PORT_1
                }?.componentIndexType?.let { componentIndexType ->
                    gimbalComponentIndexType.postValue(
                        componentIndexType
                    )
                } ?: ret.firstOrNull { comp ->
                    comp.componentIndexType == ComponentIndexType.RIGHT
                }?.let {
                    gimbalComponentIndexType.postValue(
                        ComponentIndexType.RIGHT
                    )
                }
            }
        }

    /**
     * 获取云台的ComponentIndexType
     */
    private fun getComponentIndexType(): ComponentIndexType {
        // Used only when no index has been posted yet. The fallback is PORT_1 when Util.isM400()
        // is true and LEFT_OR_MAIN otherwise.
        return gimbalComponentIndexType.value ?: if (!Util.isM400()) ComponentIndexType.LEFT_OR_MAIN else ComponentIndexType.PORT_1
    }

    /**
     * Set the gimbal pitch maximum control speed
     */
    fun setGimbalPitchMaxSpeed(maxSpeed: Int) {
        // The key is created on each call, so a later change of gimbal index affects later writes.
        KeyManager.getInstance().setValue(
            GimbalKey.KeyPitchControlMaxSpeed.create(
                getComponentIndexType()
            ), maxSpeed, object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    // The cached value changes only after the device confirms the write. A failed
                    // write leaves the old cache in place and tells the caller nothing.
                    DJIAPI.instance.pitchMaxSpeed = maxSpeed
                }

                override fun onFailure(error: IDJIError) {
                }
            }
        )
    }

    /**
     * Setting the maximum speed of the gimbal yaw control
     */
    fun setGimbalYawMaxSpeed(maxSpeed: Int) {
        KeyManager.getInstance().setValue(
            GimbalKey.KeyYawControlMaxSpeed.create(
                getComponentIndexType()
            ), maxSpeed, object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    DJIAPI.instance.yawMaxSpeed = maxSpeed
                }

                override fun onFailure(error: IDJIError) {
                }
            }
        )
    }

    /**
     * Set Gimbal Pitch Smoothing Factor
     */
    fun setGimbalPitchSmoothingFactor(smoothFactor: Int) {
        // Both outcomes are ignored, so the caller gets no confirmation that the factor was
        // applied.
        KeyManager.getInstance().setValue(
            GimbalKey.KeyPitchSmoothingFactor.create(
                getComponentIndexType()
            ), smoothFactor, object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {}
                override fun onFailure(error: IDJIError) {}
            })
    }

    /**
     * Setting the gimbal yaw-smoothing factor
     */
    fun setGimbalYawSmoothingFactor(smoothFactor: Int) {
        KeyManager.getInstance().setValue(
            GimbalKey.KeyYawSmoothingFactor.create(
                getComponentIndexType()
            ), smoothFactor, object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {}
                override fun onFailure(error: IDJIError) {}
            })
    }

    /**
     * Get the gimbal pitch maximum control speed
     *
     */
    fun getGimbalPitchMaxSpeed(result: ((Int) -> Unit)) {
        // The result arrives later through the callback. Null and failure both give 0, so a caller
        // cannot tell a real 0 from an error.
        KeyManager.getInstance().getValue(
            GimbalKey.KeyPitchControlMaxSpeed.create(
                getComponentIndexType()
            ), object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                override fun onSuccess(t: Int?) {
                    result(t ?: 0)
                }

                override fun onFailure(error: IDJIError) {
                    result(0)
                }
            }
        )
    }

    /**
     * Get the gimbal yaw maximum control speed
     *
     */
    fun getGimbalYawMaxSpeed(result: ((Int) -> Unit)) {
        // Same pattern as the pitch getter: 0 is reported for a null value or a failed read.
        KeyManager.getInstance().getValue(
            GimbalKey.KeyYawControlMaxSpeed.create(
                getComponentIndexType()
            ), object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                override fun onSuccess(t: Int?) {
                    result(t ?: 0)
                }

                override fun onFailure(error: IDJIError) {
                    result(0)
                }
            }
        )
    }

    /**
     * Get Gimbal Pitch Smoothing Factor
     *
     */
    fun getGimbalPitchSmoothingFactor(result: ((Int) -> Unit)) {
        KeyManager.getInstance().getValue(
            GimbalKey.KeyPitchSmoothingFactor.create(
                getComponentIndexType()
            ), object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                override fun onSuccess(t: Int?) {
                    result(t ?: 0)
                }

                override fun onFailure(error: IDJIError) {
                    result(0)
                }
            }
        )
    }

    /**
     * Get the gimbal yaw-smoothing factor
     *
     */
    fun getGimbalYawSmoothingFactor(result: ((Int) -> Unit)) {
        KeyManager.getInstance().getValue(
            GimbalKey.KeyYawSmoothingFactor.create(
                getComponentIndexType()
            ), object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                override fun onSuccess(t: Int?) {
                    result(t ?: 0)
                }

                override fun onFailure(error: IDJIError) {
                    result(0)
                }
            }
        )
    }

    /**
     * Start the gimbal control parameters auto-tuning and report its progress
     *
     */
    fun startControlParametersAutoTuning(result: ((IDJIError?, Int) -> Unit)) {
        // Clears every listener registered under this holder first, so repeated starts do not
        // stack progress callbacks.
        KeyManager.getInstance().cancelListen(this)
        KeyManager.getInstance().performAction(
            GimbalKey.KeyStartControlParametersAutoTuning.create(
                getComponentIndexType()
            ),
            EmptyMsg(),
            object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                // Success says nothing here. Progress reaches the caller only through the listener
                // registered below.
                override fun onSuccess(msg: EmptyMsg) {
                }

                override fun onFailure(error: IDJIError) {
                    result(error, 0)
                }
            }
        )

        // This is registered right away without waiting for the action to succeed, so the caller
        // may get an error from onFailure and progress updates from this listener.
        KeyManager.getInstance().listen(
            GimbalKey.KeyStiffnessSelfTuningResult.create(
                getComponentIndexType()
            ),
            this
        ) { _, newValue ->
            val process = newValue?.process ?: 0
            // The error is always null here. A null tuning result reports progress 0.
            result(null, process)
        }
    }


    /**
     * Stop the gimbal control parameters auto-tuning
     *
     */
    fun stopControlParametersAutoTuning(result: ((IDJIError) -> Unit)) {
        // The caller hears only about failures. The progress listener stays registered until the
        // next start or onDestroy.
        KeyManager.getInstance().setValue(
            GimbalKey.KeyStopControlParametersAutoTuning.create(
                getComponentIndexType()
            ),
            EmptyMsg(),
            object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                }

                override fun onFailure(error: IDJIError) {
                    result(error)
                }

            },
        )
    }

    /**
     * Disposing the subscription stops further gimbal list updates. cancelListen removes the
     * auto-tuning listener so it no longer calls into a destroyed view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        KeyManager.getInstance().cancelListen(this)
    }
}
