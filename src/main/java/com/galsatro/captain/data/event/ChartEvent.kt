/*
 * Mutable event holding an integer kind code, which defaults to Visibility, and values for
 * visibility, threshold, air, alarm, sample count and real-time rendering.
 */
package com.galsatro.captain.data.event

class ChartEvent(
    /*type*/
    var type: Int = Visibility,
    /*可见性改变*/
    var visibility: Boolean = false,
    /*阈值改变后的值*/
    var threshold: Int = 100,
    /*空气密度改变后的值*/
    var air: Int = 0,
    /*声音警报发生改变后的值*/
    var alarm: Boolean = true,
    /*采样频率改变后的值*/
    var count: Int = 100,
    /*是否实时渲染*/
    var realTimeRender: Boolean = false
) {
    /**
     * The kind codes run from 0 to 5, and type takes one of them.
     */
    companion object {
        const val Visibility = 0
        const val Threshold = 1
        const val Air = 2
        const val Alarm = 3
        const val SampleCount = 4
        const val RealTimeRender = 5
    }
}
