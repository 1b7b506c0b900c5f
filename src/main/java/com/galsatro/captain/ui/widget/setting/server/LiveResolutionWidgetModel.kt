package com.galsatro.captain.ui.widget.setting.server

import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.value.flightcontroller.FailsafeAction
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.ux.core.base.DJISDKModel
import dji.v5.ux.core.communication.ObservableInMemoryKeyedStore

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor

/**
 * Model of the flight controller's lost (failsafe) action, held by the server setting widgets.
 * setup starts listening to the aircraft and cleanup stops it; the flowable repeats the last value
 * read.
 */
class LiveResolutionWidgetModel(
    private val djiSdkModel: DJISDKModel,
    private val keyedStore: ObservableInMemoryKeyedStore
) {
    private val lostActionProcessor = BehaviorProcessor.create<FailsafeAction>()

    fun setup() {
        KeyManager.getInstance().listen(FlightControllerKey.KeyFailsafeAction.create(), this, true) { _, newValue ->
            newValue?.let { lostActionProcessor.onNext(it) }
        }
    }

    fun cleanup() {
        KeyManager.getInstance().cancelListen(this)
    }

    fun getLostActionFlowable(): Flowable<FailsafeAction> = lostActionProcessor.onBackpressureLatest()

    /**
     * Completes once the aircraft accepted the action and fails with the SDK's description
     * otherwise.
     */
    fun setLostAction(action: FailsafeAction): Completable {
        return Completable.create { emitter ->
            KeyManager.getInstance().setValue(FlightControllerKey.KeyFailsafeAction.create(), action,
                object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        lostActionProcessor.onNext(action)
                        emitter.onComplete()
                    }

                    override fun onFailure(error: IDJIError) {
                        emitter.onError(Throwable(error.description()))
                    }
                })
        }
    }
}
