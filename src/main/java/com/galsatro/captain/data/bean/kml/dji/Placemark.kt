/*
 * Describes one wayline placemark as an XStream bean. Its geometry sits in the Point, Polygon or
 * LineString child, followed by per-waypoint height, speed, heading, turn and gimbal settings,
 * area-survey options and action groups. Nullable fields are skipped while null. The Int
 * use-global flags, gimbalPitchAngle and index are non-null, so they are always written.
 */
package com.galsatro.captain.data.bean.kml.dji

import com.galsatro.captain.data.bean.wpml.WPWaypointHeadingParam
import com.galsatro.captain.data.bean.wpml.WPWaypointTurnParam
import com.galsatro.captain.data.bean.wpml.WaypointGimbalHeadingParam
import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

class Placemark {
    @XStreamAlias("Point")
    var point: Point? = null

    @XStreamAlias("Polygon")
    var polygon: Polygon? = null

    @XStreamAlias("LineString")
    var lineString: LineString? = null

    @XStreamAlias("wpml:height")
    var height: Float? = null

    @XStreamAlias("wpml:ellipsoidHeight")
    var ellipsoidHeight: Float? = null

    /**
     * This is a non-null Int flag that defaults to 1, so it is always serialized even when the
     * nullable height fields above are left out.
     */
    @XStreamAlias("wpml:useGlobalHeight")
    var useGlobalHeight: Int = 1 // 是否使用全局高度

    @XStreamAlias("wpml:waypointSpeed")
    var waypointSpeed: Float? = null //航点飞行速度

    @XStreamAlias("wpml:useGlobalSpeed")
    var useGlobalSpeed: Int = 1 // 是否使用全局速度

    @XStreamAlias("wpml:useGlobalHeadingParam")
    var useGlobalHeadingParam: Int = 1 // 是否使用全局航向参数

    @XStreamAlias("wpml:waypointHeadingParam")
    var waypointHeadingParam: WPWaypointHeadingParam? = null

    @XStreamAlias("wpml:useGlobalTurnParam")
    var useGlobalTurnParam: Int = 1

    @XStreamAlias("wpml:waypointTurnParam")
    var waypointTurnParam: WPWaypointTurnParam? = null

    @XStreamAlias("wpml:elevationOptimizeEnable")
    var elevationOptimizeEnable: Boolean? = null

    @XStreamAlias("wpml:isRisky")
    var isRisky: Boolean? = null // 是否风险区域

    @XStreamAlias("wpml:isLookAtSceneSet")
    var isLookAtSceneSet: Boolean? = null // 是否包含兴趣点

    /**
     * The field is nullable but starts at 0, so it is written as 0 unless it is explicitly set to
     * null.
     */
    @XStreamAlias("wpml:waypointWorkType")
    var waypointWorkType: Int? = 0

    @XStreamAlias("wpml:direction")
    var direction: Int? = null

    @XStreamAlias("wpml:margin")
    var margin: Int? = null // 边界

    @XStreamAlias("wpml:overlap")
    var overlap: Overlap? = null // 重叠率

    @XStreamAlias("wpml:executeHeight")
    var executeHeight //航线高度
            : Float? = null

    @XStreamAlias("wpml:waypointGimbalHeadingParam")
    var waypointGimbalHeadingParam: WaypointGimbalHeadingParam? = null

    @XStreamAlias("wpml:smartObliqueEnable")
    var smartObliqueEnable // 智能斜摄点
            : Boolean? = null

    /**
     * The field is non-null with a default of 0f, so a gimbalPitchAngle element is emitted even
     * for placemarks that never set it.
     */
    @XStreamAlias("wpml:gimbalPitchAngle")
    var gimbalPitchAngle: Float = 0f // 云台角度

    /**
     * The index is always serialized and starts at 0 on every new instance, so any two placemarks
     * left unset share index 0.
     */
    @XStreamAlias("wpml:index")
    var index: Int = 0

    @XStreamAlias("wpml:includeCenterEnable")
    var includeCenterEnable // 是否包含中心区域
            : Boolean? = null

    @XStreamAlias("wpml:leftExtend")
    var leftExtend: Int? = null

    @XStreamAlias("wpml:rightExtend")
    var rightExtend: Int? = null

    @XStreamAlias("wpml:stripUseTemplateAltitude")
    var stripUseTemplateAltitude: Float? = null

    /**
     * The compact declarations below follow the same pattern. Each one aliases a wpml element, is
     * nullable, and is omitted while null.
     */
    @XStreamAlias("wpml:singleLineEnable") var singleLineEnable: Boolean? = null
    @XStreamAlias("wpml:facadeWaylineEnable") var facadeWaylineEnable: Boolean? = null
    @XStreamAlias("wpml:boundaryOptimEnable") var boundaryOptimEnable: Boolean? = null
    @XStreamAlias("wpml:cuttingDistance") var cuttingDistance: Int? = null
    @XStreamAlias("wpml:stripMergedRegions") var stripMergedRegions: Boolean? = null
    @XStreamAlias("wpml:useStraightLine") var useStraightLine: Int? = null
    @XStreamAlias("wpml:caliFlightEnable") var caliFlightEnable: Boolean? = null
    @XStreamAlias("wpml:smartObliqueGimbalPitch") var smartObliqueGimbalPitch: Int? = null

    @XStreamAlias("wpml:shootType")
    var shootType: String? = null

    /**
     * This is an implicit list, so each ActionGroup is written as its own wpml:actionGroup element
     * directly under the placemark. Because it is a MutableList, callers can append groups in
     * place once it has been assigned.
     */
    @XStreamImplicit(itemFieldName = "wpml:actionGroup")
    var actionGroupList: MutableList<ActionGroup>? = null
}
