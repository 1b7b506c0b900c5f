/*
 * Maps wpml:actionActuatorFuncParam, one set of optional settings shared by photo, hover, heading
 * rotation and gimbal pose actions. Fields left null are skipped when XStream writes XML, so one
 * class can serve every function.
 */
package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("wpml:actionActuatorFuncParam")
class ActionActuatorFuncParam {
    //拍照
    @XStreamAlias("wpml:fileSuffix")
    var fileSuffix: String? = null
    /**
     * Stored as Int rather than Boolean, so it is written as a number.
     */
    @XStreamAlias("wpml:useGlobalPayloadLensIndex")
    var useGlobalPayloadLensIndex: Int? = null

    @XStreamAlias("wpml:payloadPositionIndex")
    var payloadPositionIndex: Int? = null
    /**
     * Kept as text, unlike the Int position index, so the value is written as given.
     */
    @XStreamAlias("wpml:payloadLensIndex")
    var payloadLensIndex: String? = null

    //悬停
    @XStreamAlias("wpml:hoverTime")
    var hoverTime: Float? = null

    //旋转机头
    @XStreamAlias("wpml:aircraftPathMode")//rotate
    var aircraftPathMode: String? = null
    @XStreamAlias("wpml:aircraftHeading")//rotate
    var aircraftHeading: Float? = null

    //云台姿态
    @XStreamAlias("wpml:gimbalHeadingYawBase")
    var gimbalHeadingYawBase: String? = null
    @XStreamAlias("wpml:gimbalRotateMode")
    var gimbalRotateMode: String? = null
    /**
     * Each gimbal axis pairs an Int enable flag with a Float angle.
     */
    @XStreamAlias("wpml:gimbalPitchRotateEnable")
    var gimbalPitchRotateEnable: Int? = null
    @XStreamAlias("wpml:gimbalPitchRotateAngle")
    var gimbalPitchRotateAngle: Float? = null
    @XStreamAlias("wpml:gimbalRollRotateEnable")
    var gimbalRollRotateEnable: Int? = null
    @XStreamAlias("wpml:gimbalRollRotateAngle")
    var gimbalRollRotateAngle: Float? = null
    @XStreamAlias("wpml:gimbalYawRotateEnable")
    var gimbalYawRotateEnable: Int? = null
    @XStreamAlias("wpml:gimbalYawRotateAngle")
    var gimbalYawRotateAngle: Float? = null
    @XStreamAlias("wpml:gimbalRotateTimeEnable")
    var gimbalRotateTimeEnable: Int? = null
    @XStreamAlias("wpml:gimbalRotateTime")
    var gimbalRotateTime: Int? = null

}
