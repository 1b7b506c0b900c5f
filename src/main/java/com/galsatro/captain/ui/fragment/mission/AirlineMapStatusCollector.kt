/*
 * Collects an integer map status and switches the fragment's map state on for 0 and off for any
 * other value.
 */
package com.galsatro.captain.ui.fragment.mission

import kotlinx.coroutines.flow.FlowCollector

/**
 * 地图状态收集器
 */
class AirlineMapStatusCollector(private val fragment: AirlineFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if(value == 0) {
            fragment.mapStatus(true)
        } else {
            fragment.mapStatus(false)
        }
    }

}
