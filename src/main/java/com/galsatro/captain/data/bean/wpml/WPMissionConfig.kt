/*
 * Maps wpml:missionConfig, the mission-wide settings: approach mode, finish and RC-lost behaviour,
 * safety and return heights, transition speed, limit-area mode, take-off reference point, drone
 * info and payloads. Several fields start with defaults, so a new config is written with them
 * unless changed.
 */
package com.galsatro.captain.data.bean.wpml

import com.galsatro.captain.data.bean.kml.dji.DroneInfo
import com.galsatro.captain.data.bean.kml.dji.PayloadInfo
import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

@XStreamAlias("wpml:missionConfig")
class WPMissionConfig {
    @field:XStreamAlias("wpml:flyToWaylineMode")
    var flyToWaylineMode: String? = "safety"

    @field:XStreamAlias("wpml:finishAction")
    var finishAction: String? = null

    @field:XStreamAlias("wpml:exitOnRCLost")
    var exitOnRCLost: String? = "executeLostAction"

    @field:XStreamAlias("wpml:executeRCLostAction")
    var executeRCLostAction: String? = "goBack"

    /**
     * 航线全局起飞安全高度
     */
    @field:XStreamAlias("wpml:takeOffSecurityHeight")
    var takeOffSecurityHeight: Float? = 20f

    /**
     * 航线任务全局过渡速度（飞向航线第一个航点的速度）
     */
    @field:XStreamAlias("wpml:globalTransitionalSpeed")
    var globalTransitionalSpeed: Float? = 5f

    /**
     * 航线全局返航高度
     */
    @field:XStreamAlias("wpml:globalRTHHeight")
    var globalRTHHeight: String? = null

    /**
     * 开启或关闭航线限远或限高功能
     */
    @field:XStreamAlias("wpml:waylineAvoidLimitAreaMode")
    var waylineAvoidLimitAreaMode: Int? = 0

    /**
     * Both reference point fields are plain strings, so their formatting is left to the caller.
     */
    @field:XStreamAlias("wpml:takeOffRefPoint")
    var takeOffRefPoint: String? = null

    @field:XStreamAlias("wpml:takeOffRefPointAGLHeight")
    var takeOffRefPointAGLHeight: String? = null

    /**
     * Typed with the kml.dji DroneInfo class, not WPDroneInfo, so that class's annotations decide
     * the nested element names.
     */
    @field:XStreamAlias("wpml:droneInfo")
    var droneInfo: DroneInfo? = null

    /**
     * Implicit list: each entry becomes its own wpml:payloadInfo element right inside
     * missionConfig.
     */
    @XStreamImplicit(itemFieldName = "wpml:payloadInfo")
    var payloadInfoList: List<PayloadInfo?>? = null
}
