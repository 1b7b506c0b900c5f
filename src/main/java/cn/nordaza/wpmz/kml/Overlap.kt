/*
 * Overlap rates for ortho and inclined capture, split by camera and lidar and by the H and W
 * directions. Each field is mapped for Jackson, XStream and JAXB under the same wpml name: Jackson
 * and XStream use the prefixed name, JAXB the bare name plus the namespace URI. The ortho rates
 * are plain Ints defaulting to 70, while the inclined rates are nullable and start unset.
 */
package cn.nordaza.wpmz.kml

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias
import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

/**
 * Under NON_NULL, unset inclined rates are left out of Jackson output, whereas the four ortho
 * rates are always written, as 70 unless changed. Reading input that lacks an inclined element
 * leaves that field null, so an object written and read back keeps the same unset fields.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Overlap() : Serializable {

    constructor(json: String) : this() {
        println(json)
    }

    /**
     * 正射相机航向重叠率，默认70。
     */
    @JacksonXmlProperty(localName = "wpml:orthoCameraOverlapH")
    @XStreamAlias("wpml:orthoCameraOverlapH")
    @XmlElement(name = "orthoCameraOverlapH", namespace = "http://www.dji.com/wpmz/1.0.3")
    var orthoCameraOverlapH = 70

    /**
     * 正射相机旁向重叠率，默认70。
     */
    @JacksonXmlProperty(localName = "wpml:orthoCameraOverlapW")
    @XStreamAlias("wpml:orthoCameraOverlapW")
    @XmlElement(name = "orthoCameraOverlapW", namespace = "http://www.dji.com/wpmz/1.0.3")
    var orthoCameraOverlapW = 70

    /**
     * 正射激光航向重叠率，默认70。
     */
    @JacksonXmlProperty(localName = "wpml:orthoLidarOverlapH")
    @XStreamAlias("wpml:orthoLidarOverlapH")
    @XmlElement(name = "orthoLidarOverlapH", namespace = "http://www.dji.com/wpmz/1.0.3")
    var orthoLidarOverlapH = 70

    /**
     * 正射激光旁向重叠率，默认70。
     */
    @JacksonXmlProperty(localName = "wpml:orthoLidarOverlapW")
    @XStreamAlias("wpml:orthoLidarOverlapW")
    @XmlElement(name = "orthoLidarOverlapW", namespace = "http://www.dji.com/wpmz/1.0.3")
    var orthoLidarOverlapW = 70

    /**
     * 倾斜相机航向重叠率，可选。
     */
    @JacksonXmlProperty(localName = "wpml:inclinedCameraOverlapH")
    @XStreamAlias("wpml:inclinedCameraOverlapH")
    @XmlElement(name = "inclinedCameraOverlapH", namespace = "http://www.dji.com/wpmz/1.0.3")
    var inclinedCameraOverlapH: Int? = null

    /**
     * 倾斜相机旁向重叠率，可选。
     */
    @JacksonXmlProperty(localName = "wpml:inclinedCameraOverlapW")
    @XStreamAlias("wpml:inclinedCameraOverlapW")
    @XmlElement(name = "inclinedCameraOverlapW", namespace = "http://www.dji.com/wpmz/1.0.3")
    var inclinedCameraOverlapW: Int? = null

    /**
     * 倾斜激光航向重叠率，可选。
     */
    @JacksonXmlProperty(localName = "wpml:inclinedLidarOverlapH")
    @XStreamAlias("wpml:inclinedLidarOverlapH")
    @XmlElement(name = "inclinedLidarOverlapH", namespace = "http://www.dji.com/wpmz/1.0.3")
    var inclinedLidarOverlapH: Int? = null

    /**
     * 倾斜激光旁向重叠率，可选。
     */
    @JacksonXmlProperty(localName = "wpml:inclinedLidarOverlapW")
    @XStreamAlias("wpml:inclinedLidarOverlapW")
    @XmlElement(name = "inclinedLidarOverlapW", namespace = "http://www.dji.com/wpmz/1.0.3")
    var inclinedLidarOverlapW: Int? = null

}
