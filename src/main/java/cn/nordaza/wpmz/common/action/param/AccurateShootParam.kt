/*
 * Holds the parameters of one accurate-shoot action as mutable properties that both Jackson's XML
 * mapper and JAXB can read and write. Each property has two annotations for the same element: the
 * Jackson one puts the wpml prefix into the local name, and the JAXB one gives the bare name plus
 * a namespace. Every property starts with a non-null default, so an object built with the
 * no-argument constructor can be written at once. Reading fills in only the elements that are
 * present.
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

/**
 * NON_NULL drops only null values, and no property in this class is nullable, so Jackson writes
 * every element, including zeros and empty strings.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class AccurateShootParam {
    /**
     * When renaming an element, change both annotations together; editing only one makes Jackson
     * and JAXB write different names for the same value.
     */
    @JacksonXmlProperty(localName = "wpml:AFPos")
    @XmlElement(name = "AFPos", namespace = "http://www.dji.com/wpmz/1.0.3")
    var AFPos: Int = 0

    @JacksonXmlProperty(localName = "wpml:accurateCameraApertue")
    @XmlElement(name = "accurateCameraApertue", namespace = "http://www.dji.com/wpmz/1.0.3")
    var accurateCameraApertue: Int = 0

    @JacksonXmlProperty(localName = "wpml:accurateCameraISO")
    @XmlElement(name = "accurateCameraISO", namespace = "http://www.dji.com/wpmz/1.0.3")
    var accurateCameraISO: Int = 0

    @JacksonXmlProperty(localName = "wpml:accurateCameraLuminance")
    @XmlElement(name = "accurateCameraLuminance", namespace = "http://www.dji.com/wpmz/1.0.3")
    var accurateCameraLuminance: Int = 0

    @JacksonXmlProperty(localName = "wpml:accurateCameraShutterTime")
    @XmlElement(name = "accurateCameraShutterTime", namespace = "http://www.dji.com/wpmz/1.0.3")
    var accurateCameraShutterTime: Int = 0

    @JacksonXmlProperty(localName = "wpml:accurateCameraType")
    @XmlElement(name = "accurateCameraType", namespace = "http://www.dji.com/wpmz/1.0.3")
    var accurateCameraType: Int = 0

    /**
     * Stored as an Int, so the largest size it can hold is Int.MAX_VALUE.
     */
    @JacksonXmlProperty(localName = "wpml:accurateFileSize")
    @XmlElement(name = "accurateFileSize", namespace = "http://www.dji.com/wpmz/1.0.3")
    var accurateFileSize: Int = 0

    /**
     * Only this flag goes through BooleanToNumberSerializer and NumberToBooleanDeserializer
     * instead of Jackson's default Boolean handling; keep the two matched so that a written value
     * reads back the same. JAXB ignores both annotations and uses its own Boolean mapping.
     */
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JacksonXmlProperty(localName = "wpml:accurateFrameValid")
    @XmlElement(name = "accurateFrameValid", namespace = "http://www.dji.com/wpmz/1.0.3")
    var accurateFrameValid: Boolean = false

    @JacksonXmlProperty(localName = "wpml:aircraftHeading")
    @XmlElement(name = "aircraftHeading", namespace = "http://www.dji.com/wpmz/1.0.3")
    var aircraftHeading: Float = 0f

    /**
     * focusX, focusY, focusRegionWidth and focusRegionHeight are independent Floats; nothing here
     * checks their range or that the region lies within imageWidth and imageHeight.
     */
    @JacksonXmlProperty(localName = "wpml:focusRegionHeight")
    @XmlElement(name = "focusRegionHeight", namespace = "http://www.dji.com/wpmz/1.0.3")
    var focusRegionHeight: Float = 0f

    @JacksonXmlProperty(localName = "wpml:focusRegionWidth")
    @XmlElement(name = "focusRegionWidth", namespace = "http://www.dji.com/wpmz/1.0.3")
    var focusRegionWidth: Float = 0f

    @JacksonXmlProperty(localName = "wpml:focusX")
    @XmlElement(name = "focusX", namespace = "http://www.dji.com/wpmz/1.0.3")
    var focusX: Float = 0f

    @JacksonXmlProperty(localName = "wpml:focusY")
    @XmlElement(name = "focusY", namespace = "http://www.dji.com/wpmz/1.0.3")
    var focusY: Float = 0f

    /**
     * Gimbal angles are written as given; no wrapping or clamping is applied here.
     */
    @JacksonXmlProperty(localName = "wpml:gimbalPitchRotateAngle")
    @XmlElement(name = "gimbalPitchRotateAngle", namespace = "http://www.dji.com/wpmz/1.0.3")
    var gimbalPitchRotateAngle: Float = 0f

    @JacksonXmlProperty(localName = "wpml:gimbalPort")
    @XmlElement(name = "gimbalPort", namespace = "http://www.dji.com/wpmz/1.0.3")
    var gimbalPort: Int = 0

    @JacksonXmlProperty(localName = "wpml:gimbalYawRotateAngle")
    @XmlElement(name = "gimbalYawRotateAngle", namespace = "http://www.dji.com/wpmz/1.0.3")
    var gimbalYawRotateAngle: Float = 0f

    @JacksonXmlProperty(localName = "wpml:imageHeight")
    @XmlElement(name = "imageHeight", namespace = "http://www.dji.com/wpmz/1.0.3")
    var imageHeight: Float = 0f

    @JacksonXmlProperty(localName = "wpml:imageWidth")
    @XmlElement(name = "imageWidth", namespace = "http://www.dji.com/wpmz/1.0.3")
    var imageWidth: Float = 0f

    @JacksonXmlProperty(localName = "wpml:payloadPositionIndex")
    @XmlElement(name = "payloadPositionIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    var payloadPositionIndex: Int = 0

    @JacksonXmlProperty(localName = "wpml:targetAngle")
    @XmlElement(name = "targetAngle", namespace = "http://www.dji.com/wpmz/1.0.3")
    var targetAngle: Float = 0f

    /**
     * The initializer runs once per construction, so each instance owns a separate list holding
     * one ImageFormat.Visable entry, and a change to one object's list never reaches another's;
     * the type also allows an empty list.
     */
    @JacksonXmlProperty(localName = "wpml:payloadLensIndex")
    @XmlElement(name = "payloadLensIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
    var payloadLensIndex: ArrayList<ImageFormat> = arrayListOf(ImageFormat.Visable)

    /**
     * accurateFilePath, accurateFileMD5 and accurateFileSuffix are plain Strings with no format
     * check, so whatever the caller sets is written unchanged.
     */
    @JacksonXmlProperty(localName = "wpml:accurateFilePath")
    @XmlElement(name = "accurateFilePath", namespace = "http://www.dji.com/wpmz/1.0.3")
    var accurateFilePath: String = ""

    @JacksonXmlProperty(localName = "wpml:accurateFileMD5")
    @XmlElement(name = "accurateFileMD5", namespace = "http://www.dji.com/wpmz/1.0.3")
    var accurateFileMD5: String = ""

    @JacksonXmlProperty(localName = "wpml:accurateFileSuffix")
    @XmlElement(name = "accurateFileSuffix", namespace = "http://www.dji.com/wpmz/1.0.3")
    var accurateFileSuffix: String = ""
}
