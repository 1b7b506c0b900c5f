/*
 * Describes a wayline's coordinate system and height reference as an XStream bean. coordinateMode
 * and positioningType are non-null with defaults, so they are always written. The surface-follow
 * fields start at 0 or 100f and are written unless set to null.
 */
package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * 这个类是用来描述航线的坐标系信息的。
 */
@XStreamAlias("wpml:waylineCoordinateSysParam")
class WaylineCoordinateSysParam {
    @XStreamAlias("wpml:coordinateMode")
    var coordinateMode: String =  "WGS84" //默认是WGS84

    // 航线飞行高度是从地形(terrain)还是海拔位置飞行
    @XStreamAlias("wpml:heightMode")
    var heightMode: String? = null

    // 定位类型,默认是GPS
    @XStreamAlias("wpml:positioningType")
    var positioningType: String = "GPS"

    @XStreamAlias("wpml:globalShootHeight")
    var globalShootHeight: Float? = null

    @XStreamAlias("wpml:surfaceFollowModeEnable")
    var surfaceFollowModeEnable: Int? = 0

    @XStreamAlias("wpml:isRealtimeSurfaceFollow")
    var isRealtimeSurfaceFollow: Int? = 0

    @XStreamAlias("wpml:surfaceRelativeHeight")
    var surfaceRelativeHeight: Float? = 100f

    @XStreamAlias("wpml:dsmFile")
    var dsmFile: String? = null
}
