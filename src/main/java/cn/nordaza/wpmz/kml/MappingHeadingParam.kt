/*
 * Heading settings for mapping photos, written as two wpml-prefixed elements. Both fields are
 * non-null with defaults, so the NON_NULL rule never drops them, and an untouched instance writes
 * angle 0 and mode FollowWayline.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.common.enums.WaypointHeadingMode
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

@JsonInclude(JsonInclude.Include.NON_NULL)
public class MappingHeadingParam : Serializable {
    /**
     * 航片朝向角
     */
    @JacksonXmlProperty(localName = "wpml:mappingHeadingAngle")
    @XmlElement(name = "mappingHeadingAngle", namespace = "http://www.dji.com/wpmz/1.0.3")
    var mappingHeadingAngle = 0

    /**
     * 航向角模式
     */
    @JacksonXmlProperty(localName = "wpml:mappingHeadingMode")
    @XmlElement(name = "mappingHeadingMode", namespace = "http://www.dji.com/wpmz/1.0.3")
    var mappingHeadingMode = WaypointHeadingMode.FollowWayline
}
