/*
 * Folder for waypoint routes: it adds route-wide defaults for straight-line flight, heading
 * parameters, turn mode, gimbal pitch mode and height to what KmlBaseFolder carries, then lists
 * the waypoint placemarks. Global settings use wpml-prefixed names, with the namespace URI for
 * JAXB, while the placemarks stay unnamespaced.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.common.WaypointHeadingParam
import cn.nordaza.wpmz.common.enums.GimbalPitchMode
import cn.nordaza.wpmz.common.enums.WaypointTurnMode
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit
import javax.xml.bind.annotation.XmlElement

/**
 * A new folder starts with straight lines off, no heading parameters,
 * ToPointAndStopWithDiscontinuityCurvature turning, Manual pitch and a height of 50.0.
 */
public class WaypointFolder : KmlBaseFolder() {
    /**
     * 全局航段是否沿直线飞行
     */
    @JacksonXmlProperty(localName = "wpml:globalUseStraightLine")
    @XStreamAlias("wpml:globalUseStraightLine")
    @XmlElement(name = "globalUseStraightLine", namespace = "http://www.dji.com/wpmz/1.0.3")
    var globalUseStraightLine = false

    /**
     *全局偏航角参数
     */
    @JacksonXmlProperty(localName = "wpml:globalWaypointHeadingParam")
    @XStreamAlias("wpml:globalWaypointHeadingParam")
    @XmlElement(name = "globalWaypointHeadingParam", namespace = "http://www.dji.com/wpmz/1.0.3")
    var globalWaypointHeadingParam: WaypointHeadingParam? = null

    /**
     * 全局航点转弯模式
     */
    @JacksonXmlProperty(localName = "wpml:globalWaypointTurnMode")
    @XStreamAlias("wpml:globalWaypointTurnMode")
    @XmlElement(name = "globalWaypointTurnMode", namespace = "http://www.dji.com/wpmz/1.0.3")
    var globalWaypointTurnMode = WaypointTurnMode.ToPointAndStopWithDiscontinuityCurvature


    /**
     * 云台俯仰角控制模式。
     */
    @JacksonXmlProperty(localName = "wpml:gimbalPitchMode")
    @XStreamAlias("wpml:gimbalPitchMode")
    @XmlElement(name = "gimbalPitchMode", namespace = "http://www.dji.com/wpmz/1.0.3")
    var gimbalPitchMode = GimbalPitchMode.Manual

    /**
     * 全局航线高度。
     */
    @JacksonXmlProperty(localName = "wpml:globalHeight")
    @XStreamAlias("wpml:globalHeight")
    @XmlElement(name = "globalHeight", namespace = "http://www.dji.com/wpmz/1.0.3")
    var globalHeight = 50.0f

    /**
     * XStreamImplicit makes XStream write each item as its own Placemark child of the folder, with
     * no element wrapping the list.
     */
    @JacksonXmlProperty(localName = "Placemark")
    @XStreamImplicit(itemFieldName = "Placemark")
    @XmlElement(name = "Placemark", namespace = "")
    var placeMark: List<KmlWaypointPlackMark> = ArrayList()
}
