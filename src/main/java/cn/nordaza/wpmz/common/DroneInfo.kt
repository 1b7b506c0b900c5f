package cn.nordaza.wpmz.common

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias

import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

/**
 * 飞行器机型信息。Both values default to 0 and are always written.
 */
class DroneInfo : Serializable {
    // 飞行器机型主类型
    @JacksonXmlProperty(localName = "wpml:droneEnumValue")
    @XStreamAlias(value = "wpml:droneEnumValue")
    @XmlElement(name = "droneEnumValue", namespace = "http://www.dji.com/wpmz/1.0.3")
    var droneEnumValue: Int = 0

    // 飞行器机型子类型
    @JacksonXmlProperty(localName = "wpml:droneSubEnumValue")
    @XStreamAlias(value = "wpml:droneSubEnumValue")
    @XmlElement(name = "droneSubEnumValue", namespace = "http://www.dji.com/wpmz/1.0.3")
    var droneSubEnumValue: Int = 0
}
