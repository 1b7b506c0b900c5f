package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

/**
 * Mission-wide settings of a route template. Every field is nullable, so XStream leaves out
 * whatever was not set, and a file that omits an element reads back as null.
 */
@XStreamAlias("wpml:missionConfig")
class MissionConfig {
    // 飞向首航点模式 safely / pointToPoint
    @XStreamAlias("wpml:flyToWaylineMode")
    var flyToWaylineMode: String? = null

    // 航线结束动作
    @XStreamAlias("wpml:finishAction")
    var finishAction: String? = null

    // 失控动作
    @XStreamAlias("wpml:executeRCLostAction")
    var executeRCLostAction: String? = null

    // 安全起飞高度
    @XStreamAlias("wpml:takeOffSecurityHeight")
    var takeOffSecurityHeight: Float? = null

    // 全局过渡速度
    @XStreamAlias("wpml:globalTransitionalSpeed")
    var globalTransitionalSpeed: Float? = null

    @XStreamAlias("wpml:droneInfo")
    var droneInfo: DroneInfo? = null

    /**
     * Each item is written as its own sibling wpml:payloadInfo element with no wrapper; a null
     * list writes none.
     */
    @XStreamImplicit(itemFieldName = "wpml:payloadInfo")
    var payloadInfoList: List<PayloadInfo>? = null
}
