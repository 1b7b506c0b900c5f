/*
 * Maps one waypoint placemark: index, execute height, speed, Point, heading and turn parameters,
 * straight-line flag and action groups. Nullable fields are dropped while null; useStraightLine is
 * a non-null Int defaulting to 1, so it is always written.
 */
package com.galsatro.captain.data.bean.wpml

import com.galsatro.captain.data.bean.kml.dji.ActionGroup
import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

class WPPlacemark {

    /**
     * 航点索引
     */
    @field:XStreamAlias("wpml:index")
    var index: Int? = null

    /**
     * 执行高度，含义取决于executeHeightMode
     */
    @field:XStreamAlias("wpml:executeHeight")
    var executeHeight: Int? = null

    /**
     * 航点速度
     */
    @field:XStreamAlias("wpml:waypointSpeed")
    var waypointSpeed: Int? = null

    @field:XStreamAlias("Point")
    var point: WPPoint? = null

    /**
     * 航点航向参数
     */
    @field:XStreamAlias("wpml:waypointHeadingParam")
    var waypointHeadingParam: WPWaypointHeadingParam? = null

    /**
     * 航点转弯参数
     */
    @field:XStreamAlias("wpml:waypointTurnParam")
    var waypointTurnParam: WPWaypointTurnParam? = null

    /**
     * 是否使用直线飞行
     */
    @field:XStreamAlias("wpml:useStraightLine")
    var useStraightLine: Int = 1

    /**
     * Implicit list: each ActionGroup is written as a wpml:actionGroup element directly inside the
     * placemark.
     */
    @XStreamImplicit(itemFieldName = "wpml:actionGroup")
    var actionGroupList: List<ActionGroup?>? = null
}
