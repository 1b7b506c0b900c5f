/*
 * Holds the target aircraftHeading and the turn direction for a rotate-yaw action, and writes both
 * under wpml-prefixed element names.
 */
package cn.nordaza.wpmz.common.action.param

import cn.nordaza.wpmz.common.enums.WaypointHeadingPathMode
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import javax.xml.bind.annotation.XmlElement

@JsonInclude(JsonInclude.Include.NON_NULL)
class RotateYawParam {
    @JacksonXmlProperty(localName = "wpml:aircraftHeading")
    @XmlElement(name = "aircraftHeading", namespace = "http://www.dji.com/wpmz/1.0.3")
    var aircraftHeading: Float = 0f

    /**
     * Defaults to WaypointHeadingPathMode.Clockwise, so an instance that never sets this property
     * still writes a direction.
     */
    @JacksonXmlProperty(localName = "wpml:aircraftPathMode")
    @XmlElement(name = "aircraftPathMode", namespace = "http://www.dji.com/wpmz/1.0.3")
    var aircraftPathMode: WaypointHeadingPathMode = WaypointHeadingPathMode.Clockwise
}
