package cn.nordaza.wpmz.wpml

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias

import javax.xml.bind.annotation.XmlElement

/**
 * 航点云台偏航参数。Same fields as com.galsatro.captain.data.bean.wpml.WaypointGimbalHeadingParam,
 * which carries only XStream names. Yaw is always written, as 0 by default; pitch only once set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class WaypointGimbalHeadingParam {
    @JacksonXmlProperty(localName = "wpml:waypointGimbalPitchAngle")
    @XStreamAlias("wpml:waypointGimbalPitchAngle")
    @XmlElement(name = "waypointGimbalPitchAngle", namespace = "http://www.dji.com/wpmz/1.0.3")
    var waypointGimbalPitchAngle: Int? = null

    @JacksonXmlProperty(localName = "wpml:waypointGimbalYawAngle")
    @XStreamAlias("wpml:waypointGimbalYawAngle")
    @XmlElement(name = "waypointGimbalYawAngle", namespace = "http://www.dji.com/wpmz/1.0.3")
    var waypointGimbalYawAngle: Int = 0
}
