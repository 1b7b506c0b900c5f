/*
 * Maps a component list to a single-item publisher holding the component named "CH4", or 0 when
 * none matches, and logs the lookup result in both cases.
 */
package com.galsatro.captain.ui.viewmodel

import android.util.Log

import com.galsatro.captain.data.bean.DJIComponentInfo

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.processors.PublishProcessor

import org.reactivestreams.Publisher

object RegisterComponentMapper : Function<List<DJIComponentInfo>, Publisher<out Any>> {

    // Emits the CH4 component if present, otherwise a placeholder 0.
    override fun apply(components: List<DJIComponentInfo>): Publisher<out Any> {
        // find returns the first match, so any later component also named CH4 is ignored.
        val component = components.find { componentInfo ->
            componentInfo.componentName == "CH4"
        }
        Log.e(
            "TAG", "register: ${component?.componentName} ${component?.isConnected}"
        )
        return if (component != null) {
            PublishProcessor.just(component)
        } else {
            PublishProcessor.just(0)
        }
    }
}
