/*
 * register subscribes to ComponentManager's component-info stream. The consumer ignores each
 * emitted list, and the returned Disposable is not stored.
 */
package com.galsatro.captain.data

import com.galsatro.captain.data.bean.DJIComponentInfo

import io.reactivex.rxjava3.functions.Consumer

class HEQPayloadCenter {
    fun register() {
        ComponentManager.getInstance().djiComponentInfoFlowable.subscribe(object : Consumer<List<DJIComponentInfo>> {
            override fun accept(components: List<DJIComponentInfo>) {

            }

        })


    }

}
