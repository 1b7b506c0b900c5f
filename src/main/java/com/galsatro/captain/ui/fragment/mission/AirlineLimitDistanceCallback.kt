/*
 * Checks each edited waypoint against the distance limit the SDK reports, measured from the given
 * location, and pushes one true or false into the RxJava emitter before completing it. A failed
 * query emits false. A null limit emits nothing and leaves the stream open.
 */
package com.galsatro.captain.ui.fragment.mission

import com.galsatro.captain.data.utils.CoordinateUtil

import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError

import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * 获取限制航点飞行最大距离回调
 */
class AirlineLimitDistanceCallback(private val fragment: AirlineFragment,
                                   private val emitter: ObservableEmitter<Boolean>,
                                   private val location: LocationCoordinate2D):
    CommonCallbacks.CompletionCallbackWithParam<Int> {
    override fun onSuccess(p0: Int?) {
        p0?.let { distanceLimit ->
            //判断所有航点是否有超出最大距离
            fragment.viewModel.waypointEdits.forEach {
                // For example, with a limit of 500, a waypoint whose computed distance is 620
                // emits false at once, and the remaining waypoints are not checked.
                if(CoordinateUtil.calculateLineDistance(it.coordinate, location) > distanceLimit) {
                    //有航点超出最大距离
                    emitter.onNext(false)
                    emitter.onComplete()
                    // Because forEach is inline, this return exits onSuccess itself, so true is
                    // not emitted afterwards.
                    return
                }
            }
            // Reached only when no waypoint exceeds the limit, which includes an empty list; a
            // distance exactly equal to the limit passes.
            emitter.onNext(true)
            emitter.onComplete()
        }
    }

    override fun onFailure(p0: IDJIError) {
        emitter.onNext(false)
        emitter.onComplete()
    }

}
