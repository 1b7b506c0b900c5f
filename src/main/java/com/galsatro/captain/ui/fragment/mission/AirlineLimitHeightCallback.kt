/*
 * Compares the highest waypoint altitude with the height limit the SDK reports. If the limit is
 * exceeded, it shows a toast and emits false; otherwise it emits true. Every emitted outcome is
 * followed by completion, a failure emits false, and a null limit emits nothing.
 */
package com.galsatro.captain.ui.fragment.mission

import com.galsatro.captain.R
import com.rui.mvvmlazy.utils.common.ToastUtils

import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError

import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * 获取限制航点飞行最大高度回调
 */
class AirlineLimitHeightCallback(private val fragment: AirlineFragment,
                                 private val emitter: ObservableEmitter<Boolean>
):
    CommonCallbacks.CompletionCallbackWithParam<Int> {
    override fun onSuccess(p0: Int?) {
        p0?.let { heightLimit ->
            //计算所有航点中的最大高度并判断是否超过限制
            val max = with(fragment.viewModel) {
                // maxOf throws on an empty waypoint list, so at least one waypoint must exist.
                waypointEdits.maxOf { it.altitude }
            }
            // For example, with a limit of 120, a highest altitude of 130 fails, while exactly 120
            // passes.
            if(heightLimit < max) {
                //最大高度超过了限制值
                ToastUtils.showShort(fragment.getString(R.string.app_mission_over_height_limit_tips))
                emitter.onNext(false)
                emitter.onComplete()
                return
            }
            emitter.onNext(true)
            emitter.onComplete()
        }
    }

    override fun onFailure(p0: IDJIError) {
        emitter.onNext(false)
        emitter.onComplete()
    }

}
