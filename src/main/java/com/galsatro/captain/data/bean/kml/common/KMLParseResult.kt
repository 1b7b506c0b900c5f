/*
 * Holds parsed KML geometry: loose points, one line, and polygons as coordinate lists. It also
 * carries channel, datum and altitude-mode tags, which default to Standard, WGS84 and absolute.
 */
package com.galsatro.captain.data.bean.kml.common

import dji.sdk.keyvalue.value.common.LocationCoordinate3D

class KMLParseResult {
    var points: MutableList<LocationCoordinate3D> = ArrayList()
    var line: MutableList<LocationCoordinate3D> = ArrayList()
    var polygon: MutableList<List<LocationCoordinate3D>> = ArrayList()
    var channel = KMLChannel.Standard
    var coordinateSystem = CoordinateSystem.WGS84
    var altitudeMode = "absolute"//相对地面高度还是ASML高度
}
