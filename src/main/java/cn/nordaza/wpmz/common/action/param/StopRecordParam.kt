/*
 * Holds the payload position and lens list for a stop-record action, matching the start-record
 * fields but without the file suffix or the global-lens flag.
 */
package cn.nordaza.wpmz.common.action.param

import cn.nordaza.wpmz.common.enums.ImageFormat
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import javax.xml.bind.annotation.XmlElement

@JsonInclude(JsonInclude.Include.NON_NULL)
class StopRecordParam {
    @JacksonXmlProperty(localName = "wpml:payloadPositionIndex")
    @XmlElement(name = "payloadPositionIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    var payloadPositionIndex: Int = 0

    /**
     * Starts as a new list for each instance, holding one ImageFormat.Visable entry.
     */
    @JacksonXmlProperty(localName = "wpml:payloadLensIndex")
    @XmlElement(name = "payloadLensIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    var payloadLensIndex: ArrayList<ImageFormat> = arrayListOf(ImageFormat.Visable)
}
