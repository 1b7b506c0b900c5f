/*
 * Holds the settings of a photo-taking action and maps them to XML in two ways. JAXB uses the bare
 * element name with a namespace, and Jackson XML uses the same name with a wpml: prefix. The
 * class-level NON_NULL rule can only drop fileSuffix when it is unset, because every other
 * property is non-nullable and starts with a value.
 */
package cn.nordaza.wpmz.common.action.param

import cn.nordaza.wpmz.common.ActionActuatorFuncParam
import cn.nordaza.wpmz.common.enums.ImageFormat
import cn.nordaza.wpmz.serializers.BooleanToNumberSerializer
import cn.nordaza.wpmz.serializers.NumberToBooleanDeserializer

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

import java.util.ArrayList

import javax.xml.bind.annotation.XmlElement

@JsonInclude(JsonInclude.Include.NON_NULL)
class TakePhotoParam : ActionActuatorFuncParam() {
    @XmlElement(name = "fileSuffix", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:fileSuffix")
    var fileSuffix: String? = null

    @XmlElement(name = "payloadPositionIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:payloadPositionIndex")
    var payloadPositionIndex: Int = 0

    @XmlElement(name = "useGlobalPayloadLensIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:useGlobalPayloadLensIndex")
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    var useGlobalPayloadLensIndex: Boolean = false

    @XmlElement(name = "payloadLensIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    @JacksonXmlProperty(localName = "wpml:payloadLensIndex")
    var payloadLensIndex: ArrayList<ImageFormat> = arrayListOf(ImageFormat.Visable)
}
