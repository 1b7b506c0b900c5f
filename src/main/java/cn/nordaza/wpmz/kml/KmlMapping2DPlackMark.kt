/*
 * Placemark describing a 2D mapping area. Jackson reads and writes it with wpml: element names and
 * a plain Polygon child. The boolean flags pass through the BooleanToNumberSerializer and
 * NumberToBooleanDeserializer pair on both sides. Null fields are dropped from output.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.kml.enums.ShootType
import cn.nordaza.wpmz.serializers.BooleanToNumberSerializer
import cn.nordaza.wpmz.serializers.NumberToBooleanDeserializer
import cn.nordaza.wpmz.serializers.StringConverter

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

@JsonInclude(JsonInclude.Include.NON_NULL)
class KmlMapping2DPlackMark : Serializable {
    /**
     * Non-null and false by default, so it is always written. Beyond the number pair it also names
     * StringConverter as a content converter when reading and writing.
     */
    @JacksonXmlProperty(localName = "wpml:caliFlightEnable")
    @JsonSerialize(contentConverter = StringConverter::class, using = BooleanToNumberSerializer::class)
    @JsonDeserialize(contentConverter = StringConverter::class, using = NumberToBooleanDeserializer::class)
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "caliFlightEnable")
    var caliFlightEnable: Boolean = false

    @JacksonXmlProperty(localName = "wpml:direction")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "direction")
    var direction = 0

    /**
     * Non-null with a false default, so it is always written through the number serializer pair.
     */
    @JacksonXmlProperty(localName = "wpml:elevationOptimizeEnable")
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "elevationOptimizeEnable")
    var elevationOptimizeEnable = false

    /**
     * Null by default and omitted from output until a caller sets it.
     */
    @JacksonXmlProperty(localName = "wpml:mappingHeadingParam")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "mappingHeadingParam")
    var mappingHeadingParam: MappingHeadingParam? = null

    @JacksonXmlProperty(localName = "wpml:margin")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "margin")
    var margin: Int = 0;

    /**
     * Nullable, unlike the other flags, so NON_NULL leaves it out until a value is set. Once set,
     * it goes through the same number serializer pair.
     */
    @JacksonXmlProperty(localName = "wpml:smartObliqueEnable")
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "smartObliqueEnable")
    var smartObliqueEnable: Boolean? = null

    @JacksonXmlProperty(localName = "wpml:smartObliqueGimbalPitch")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "smartObliqueGimbalPitch")
    var smartObliqueGimbalPitch: Int = 0

    /**
     * Falls back to ShootType.Time when not set or absent from input.
     */
    @JacksonXmlProperty(localName = "wpml:shootType")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "shootType")
    var shootType: ShootType = ShootType.Time

    /**
     * Always present, because a fresh Overlap is built for each placemark.
     */
    @JacksonXmlProperty(localName = "wpml:overlap")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "overlap")
    var overlap: Overlap = Overlap();

    /**
     * Both heights start at 50. They are separate fields, and nothing here keeps them in step.
     */
    @JacksonXmlProperty(localName = "wpml:ellipsoidHeight")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "ellipsoidHeight")
    var ellipsoidHeight: Float = 50.0f

    @JacksonXmlProperty(localName = "wpml:height")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "height")
    var height: Float = 50.0f

    /**
     * Written without the wpml prefix, as a plain Polygon element.
     */
    @JacksonXmlProperty(localName = "Polygon")
    @XmlElement(namespace = "", name = "Polygon")
    var polygon: Polygon = Polygon()
}
