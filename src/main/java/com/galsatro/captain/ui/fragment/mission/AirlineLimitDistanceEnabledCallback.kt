/*
 * Relays the SDK's answer on whether the distance limit is enabled into an RxJava emitter as one
 * value followed by completion. A failed query counts as disabled.
 */
package com.galsatro.captain.ui.fragment.mission

import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError

import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * 获取是否启用距离限制的回调
 */
class AirlineLimitDistanceEnabledCallback(private val emitter: ObservableEmitter<Boolean>):
    CommonCallbacks.CompletionCallbackWithParam<Boolean> {
    override fun onSuccess(enabled: Boolean?) {
        // A null result emits nothing and never completes the emitter.
        enabled?.let {
            emitter.onNext(it)
            emitter.onComplete()
        }
    }

    override fun onFailure(p0: IDJIError) {
        emitter.onNext(false)
        emitter.onComplete()
    }
}
