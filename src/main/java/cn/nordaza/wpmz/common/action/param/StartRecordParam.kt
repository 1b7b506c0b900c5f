/*
 * Holds the settings of a start-record action: an optional file suffix, the payload position,
 * whether the global lens setting applies, and a per-action lens list.
 */
package cn.nordaza.wpmz.common.action.param

import cn.nordaza.wpmz.common.enums.ImageFormat
import cn.nordaza.wpmz.serializers.BooleanToNumberSerializer
import cn.nordaza.wpmz.serializers.NumberToBooleanDeserializer
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import javax.xml.bind.annotation.XmlElement

@JsonInclude(JsonInclude.Include.NON_NULL)
class StartRecordParam {

    /**
     * fileSuffix is the only nullable property in these classes, so under NON_NULL its element is
     * left out entirely until a value is set.
     */
    @JacksonXmlProperty(localName = "wpml:fileSuffix")
    @XmlElement(name = "fileSuffix", namespace = "http://www.dji.com/wpmz/1.0.3")
    var fileSuffix: String? = null

    @JacksonXmlProperty(localName = "wpml:payloadPositionIndex")
    @XmlElement(name = "payloadPositionIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    var payloadPositionIndex: Int = 0

    /**
     * Written and read through the custom serializer and deserializer pair instead of Jackson's
     * Boolean default; JAXB ignores these two annotations.
     */
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JacksonXmlProperty(localName = "wpml:useGlobalPayloadLensIndex")
    @XmlElement(name = "useGlobalPayloadLensIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    var useGlobalPayloadLensIndex: Boolean = false

    /**
     * This list is kept and written even when useGlobalPayloadLensIndex is true, since nothing
     * here clears it; each instance starts with its own list holding one ImageFormat.Visable
     * entry.
     */
    @JacksonXmlProperty(localName = "wpml:payloadLensIndex")
    @XmlElement(name = "payloadLensIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    var payloadLensIndex: ArrayList<ImageFormat> = arrayListOf(ImageFormat.Visable)
}
