/*
 * Pairs a payload position index with a directory name for a custom-directory action; neither
 * property is nullable, so NON_NULL never drops either element, and each one is mapped for both
 * Jackson XML and JAXB.
 */
package cn.nordaza.wpmz.common.action.param

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import javax.xml.bind.annotation.XmlElement

@JsonInclude(JsonInclude.Include.NON_NULL)
class CustomDirNameParam {
    @JacksonXmlProperty(localName = "wpml:payloadPositionIndex")
    @XmlElement(name = "payloadPositionIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    var payloadPositionIndex: Int = 0

    @JacksonXmlProperty(localName = "wpml:directoryName")
    @XmlElement(name = "directoryName", namespace = "http://www.dji.com/wpmz/1.0.3")
    var directoryName: String = ""
}
