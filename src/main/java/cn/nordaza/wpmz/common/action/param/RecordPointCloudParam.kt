/*
 * Holds the payload position index and the recordPointCloudOperate text for a point-cloud
 * recording action; the operation is a free String rather than an enum, so any value the caller
 * sets is written unchanged.
 */
package cn.nordaza.wpmz.common.action.param

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import javax.xml.bind.annotation.XmlElement

@JsonInclude(JsonInclude.Include.NON_NULL)
class RecordPointCloudParam {
    @JacksonXmlProperty(localName = "wpml:payloadPositionIndex")
    @XmlElement(name = "payloadPositionIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    var payloadPositionIndex: Int = 0

    @JacksonXmlProperty(localName = "wpml:recordPointCloudOperate")
    @XmlElement(name = "recordPointCloudOperate", namespace = "http://www.dji.com/wpmz/1.0.3")
    var recordPointCloudOperate: String = ""
}
