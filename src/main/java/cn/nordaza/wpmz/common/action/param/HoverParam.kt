/*
 * Carries the single hoverTime Float of a hover action, which defaults to zero; no unit or range
 * check is applied before it is written.
 */
package cn.nordaza.wpmz.common.action.param

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import javax.xml.bind.annotation.XmlElement

@JsonInclude(JsonInclude.Include.NON_NULL)
class HoverParam {
    @JacksonXmlProperty(localName = "wpml:hoverTime")
    @XmlElement(name = "hoverTime", namespace = "http://www.dji.com/wpmz/1.0.3")
    var hoverTime: Float = 0f
}
