/*
 * Mission-wide wayline settings in one Serializable bean: how the aircraft reaches the first
 * waypoint, what it does at the end and on remote-control loss, takeoff and return heights,
 * transit speed, aircraft and payload info, and survey line spacing. Each property carries three
 * parallel mappings: an XStream alias, a JAXB element in the wpml namespace, and a Jackson XML
 * local name with a literal wpml: prefix. Whichever serializer runs, it therefore writes the same
 * element names. AutoRerouteInfo, DroneInfo and PayloadInfo become child elements; autoRerouteInfo
 * starts null while the other two are created with each instance.
 */
package cn.nordaza.wpmz.common

import cn.nordaza.wpmz.common.enums.ExecuteRCLostAction
import cn.nordaza.wpmz.common.enums.ExitOnRCLost
import cn.nordaza.wpmz.common.enums.FinishAction
import cn.nordaza.wpmz.common.enums.FlyToWaylineMode

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias

import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

/**
 * NON_NULL makes Jackson skip autoRerouteInfo and takeOffRefPoint until they are set. It skips
 * takeOffRefPointAGLHeight, lineSpaceType, scanAngle and lineSpace only if they are explicitly
 * nulled, because they start at 0, 0, 10 and 25.0. Non-nullable fields are always written, so a
 * fresh instance emits finishAction GoHome, takeOffSecurityHeight 50, globalTransitionalSpeed 8
 * and globalRTHHeight 100. The class-level XStream alias names the element wpml:missionConfig only
 * when XStream has processed this class's annotations.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@XStreamAlias("wpml:missionConfig")
class MissionConfig : Serializable {
    // 航线自动重规划信息
    @XStreamAlias("wpml:autoRerouteInfo")
    @XmlElement(name = "autoRerouteInfo", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:autoRerouteInfo")
    var autoRerouteInfo: AutoRerouteInfo? = null

    // 起飞参考点位置坐标
    @XStreamAlias("wpml:takeOffRefPoint")
    @XmlElement(name = "takeOffRefPoint", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:takeOffRefPoint")
    var takeOffRefPoint: String? = null

    // 飞向首航点方式
    // 参数：
    // safely：上升到安全高度，默认
    // pointToPoint
    // 当前点向第一个航点飞
    @XStreamAlias("wpml:flyToWaylineMode")
    @XmlElement(name = "flyToWaylineMode", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:flyToWaylineMode")
    var flyToWaylineMode: FlyToWaylineMode = FlyToWaylineMode.Safely

    // 全部航线结束后动作，参数：
    // goHome：返航 -> 默认
    // noAction：无
    // autoLand：降落
    // gotoFirstWaypoint：到起始点
    // executeLostAction：执行失控行为
    @XStreamAlias("wpml:finishAction")
    @XmlElement(name = "finishAction", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:finishAction")
    var finishAction: FinishAction = FinishAction.GoHome

    // 失控后是否退出航线,参数：
    // executeLostAction：退出航线，执行失控动作 -> 默认
    // goContinue：继续执行航线
    @XStreamAlias("wpml:exitOnRCLost")
    @XmlElement(name = "exitOnRCLost", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:exitOnRCLost")
    var exitOnRCLost: ExitOnRCLost = ExitOnRCLost.ExecuteLostAction

    // 失控动作，参数：
    // goBack：返航 -> 默认
    // landing：降落
    // hover：悬停
    @XStreamAlias("wpml:executeRCLostAction")
    @XmlElement(name = "executeRCLostAction", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:executeRCLostAction")
    var executeRCLostAction: ExecuteRCLostAction = ExecuteRCLostAction.GoBack

    // 安全起飞高度（单位：m）
    @XStreamAlias("wpml:takeOffSecurityHeight")
    @XmlElement(name = "takeOffSecurityHeight", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:takeOffSecurityHeight")
    var takeOffSecurityHeight: Float = 50.0f

    // 全局过渡速度（单位：m/s）
    @XStreamAlias("wpml:globalTransitionalSpeed")
    @XmlElement(name = "globalTransitionalSpeed", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:globalTransitionalSpeed")
    var globalTransitionalSpeed: Float = 8.0f

    // 全局安全返航高度
    @XStreamAlias("wpml:globalRTHHeight")
    @XmlElement(name = "globalRTHHeight", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:globalRTHHeight")
    var globalRTHHeight: Float = 100.0f

    // 起飞参考点离地高度
    @XStreamAlias("wpml:takeOffRefPointAGLHeight")
    @XmlElement(name = "takeOffRefPointAGLHeight", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:takeOffRefPointAGLHeight")
    var takeOffRefPointAGLHeight: Float? = 0.0f

    // 无人机信息，无人机的飞行器关键信息。
    @XStreamAlias("wpml:droneInfo")
    @XmlElement(name = "droneInfo", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:droneInfo")
    var droneInfo: DroneInfo = DroneInfo()

    // 负载信息，无人机的负载关键信息。
    @XStreamAlias("wpml:payloadInfo")
    @XmlElement(name = "payloadInfo", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:payloadInfo")
    var payloadInfo: PayloadInfo = PayloadInfo()

    // 航线间距类型
    @XStreamAlias("wpml:lineSpaceType")
    @XmlElement(name = "lineSpaceType", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:lineSpaceType")
    var lineSpaceType: Int? = 0

    // 扫描角度
    @XStreamAlias("wpml:scanAngle")
    @XmlElement(name = "scanAngle", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:scanAngle")
    var scanAngle: Int? = 10

    // 航线间距
    @XStreamAlias("wpml:lineSpace")
    @XmlElement(name = "lineSpace", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:lineSpace")
    var lineSpace: Double? = 25.0
}
