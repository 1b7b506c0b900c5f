/*
 * Holds one altitude band of a route: its level, its min and max altitude, its 3D points, and
 * start and stop switch points that may be null.
 */
package com.galsatro.captain.data.bean

import com.galsatro.captain.data.enums.ElevationLevel

import dji.sdk.keyvalue.value.common.LocationCoordinate3D

class ElevationGroup {

    //海拔高度
    var level: ElevationLevel = ElevationLevel.UNKNOWN

    //当前海拔高度范围内的最小高度
    var minAltitude = 0f

    //当前海拔高度范围内的最大高度
    var maxAltitude = 0f

    //当前海拔高度路线
    var line: MutableList<LocationCoordinate3D> = arrayListOf()

    //当前海拔高度开始切换点
    var startPoint: LocationCoordinate3D? = null

    //当前海拔高度中止切换点
    var stopPoint: LocationCoordinate3D? = null

}
