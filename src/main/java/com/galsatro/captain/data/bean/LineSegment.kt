/*
 * Groups a track polyline with a warning flag and a ppm value.
 */
package com.galsatro.captain.data.bean

import dji.v5.ux.mapkit.core.models.DJILatLng

class LineSegment {

    //速度
    var ppm: Long = 0

    var isWarn = false

    var trackList: MutableList<DJILatLng> = mutableListOf()
}
