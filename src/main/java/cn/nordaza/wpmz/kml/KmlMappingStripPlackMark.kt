/*
 * Describes one mapping-strip placemark as a mutable bean with no logic, extending
 * KmlBasePlaceMark, where each property is bound twice: a wpml-prefixed local name for Jackson
 * XML, and a bare element name in the wpmz 1.0.3 namespace for JAXB, so renaming a field means
 * updating both annotations. Boolean switches are read and written through
 * NumberToBooleanDeserializer and BooleanToNumberSerializer, with StringConverter as content
 * converter, instead of Jackson's default boolean handling. Three switches are nullable and start
 * as null, while the rest default to false. Numeric settings default to zero except the two
 * heights, and shootType, overlap and lineString start with non-null defaults.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.kml.enums.ShootType
import cn.nordaza.wpmz.serializers.BooleanToNumberSerializer
import cn.nordaza.wpmz.serializers.NumberToBooleanDeserializer
import cn.nordaza.wpmz.serializers.StringConverter

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

import javax.xml.bind.annotation.XmlElement

/**
 * 建图航线样条PlackMark
 */
class KmlMappingStripPlackMark : KmlBasePlaceMark() {
    /**
     * 边界优化是否打开
     */
    @JsonDeserialize(contentConverter = StringConverter::class, using = NumberToBooleanDeserializer::class)
    @JsonSerialize(contentConverter = StringConverter::class, using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:boundaryOptimEnable")
    @XmlElement(name = "boundaryOptimEnable", namespace = "http://www.dji.com/wpmz/1.0.3")
    var boundaryOptimEnable: Boolean = false

    /**
     * 是否开启飞行校准
     */
    @JsonDeserialize(contentConverter = StringConverter::class, using = NumberToBooleanDeserializer::class)
    @JsonSerialize(contentConverter = StringConverter::class, using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:caliFlightEnable")
    @XmlElement(name = "caliFlightEnable", namespace = "http://www.dji.com/wpmz/1.0.3")
    var caliFlightEnable: Boolean? = null

    /**
     * 切割距离
     */
    @JacksonXmlProperty(localName = "wpml:cuttingDistance")
    @XmlElement(name = "cuttingDistance", namespace = "http://www.dji.com/wpmz/1.0.3")
    var cuttingDistance: Float = 0f

    /**
     * 航线方向
     */
    @JacksonXmlProperty(localName = "wpml:direction")
    @XmlElement(name = "direction", namespace = "http://www.dji.com/wpmz/1.0.3")
    var direction: Int = 0

    /**
     * 高度优化开关
     */
    @JsonDeserialize(contentConverter = StringConverter::class, using = NumberToBooleanDeserializer::class)
    @JsonSerialize(contentConverter = StringConverter::class, using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:elevationOptimizeEnable")
    @XmlElement(name = "elevationOptimizeEnable", namespace = "http://www.dji.com/wpmz/1.0.3")
    var elevationOptimizeEnable: Boolean = false

    /**
     * 是否增加中心点
     */
    @JsonDeserialize(contentConverter = StringConverter::class, using = NumberToBooleanDeserializer::class)
    @JsonSerialize(contentConverter = StringConverter::class, using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:includeCenterEnable")
    @XmlElement(name = "includeCenterEnable", namespace = "http://www.dji.com/wpmz/1.0.3")
    var includeCenterEnable: Boolean = false

    /**
     * Plain Int with no custom converter, so Jackson reads and writes it as an ordinary number; it
     * starts at 0 like margin and rightExtend below. The Jackson localName carries the wpml prefix
     * while the JAXB name does not, because JAXB takes the namespace from its own attribute.
     */
    @JacksonXmlProperty(localName = "wpml:leftExtend")
    @XmlElement(name = "leftExtend", namespace = "http://www.dji.com/wpmz/1.0.3")
    var leftExtend: Int = 0
    /**
     * Defaults to 0 and has no converter or check, so any value the mapper accepts as an Int is
     * stored as is, including negatives.
     */
    @JacksonXmlProperty(localName = "wpml:margin")
    @XmlElement(name = "margin", namespace = "http://www.dji.com/wpmz/1.0.3")
    var margin: Int = 0
    /**
     * Counterpart of leftExtend, with the same type, default of 0 and mapping style, bound to its
     * own rightExtend element.
     */
    @JacksonXmlProperty(localName = "wpml:rightExtend")
    @XmlElement(name = "rightExtend", namespace = "http://www.dji.com/wpmz/1.0.3")
    var rightExtend: Int = 0

    /**
     * 是否单航线
     */
    @JsonDeserialize(contentConverter = StringConverter::class, using = NumberToBooleanDeserializer::class)
    @JsonSerialize(contentConverter = StringConverter::class, using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:singleLineEnable")
    @XmlElement(name = "singleLineEnable", namespace = "http://www.dji.com/wpmz/1.0.3")
    var singleLineEnable: Boolean? = null

    /**
     * 是否打开智能倾斜拍摄
     */
    @JsonDeserialize(contentConverter = StringConverter::class, using = NumberToBooleanDeserializer::class)
    @JsonSerialize(contentConverter = StringConverter::class, using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:smartObliqueEnable")
    @XmlElement(name = "smartObliqueEnable", namespace = "http://www.dji.com/wpmz/1.0.3")
    var smartObliqueEnable: Boolean? = null

    /**
     * 倾斜角度
     */
    @JacksonXmlProperty(localName = "wpml:smartObliqueGimbalPitch")
    @XmlElement(name = "smartObliqueGimbalPitch", namespace = "http://www.dji.com/wpmz/1.0.3")
    var smartObliqueGimbalPitch: Int = 0

    /**
     * 是否使用模板高度
     */
    @JsonDeserialize(contentConverter = StringConverter::class, using = NumberToBooleanDeserializer::class)
    @JsonSerialize(contentConverter = StringConverter::class, using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:stripUseTemplateAltitude")
    @XmlElement(name = "stripUseTemplateAltitude", namespace = "http://www.dji.com/wpmz/1.0.3")
    var stripUseTemplateAltitude: Boolean = false

    /**
     * 拍照模式
     */
    @JacksonXmlProperty(localName = "wpml:shootType")
    @XmlElement(name = "shootType", namespace = "http://www.dji.com/wpmz/1.0.3")
    var shootType: ShootType = ShootType.Time

    /**
     * 照片重叠率设置
     */
    @JacksonXmlProperty(localName = "wpml:overlap")
    @XmlElement(name = "overlap", namespace = "http://www.dji.com/wpmz/1.0.3")
    var overlap: Overlap = Overlap()

    /**
     * Starts at 50, the same default as height below and as the matching fields in
     * KmlWaypointPlackMark; the two are independent properties, so nothing here keeps them
     * consistent when one of them changes.
     */
    @JacksonXmlProperty(localName = "wpml:ellipsoidHeight")
    @XmlElement(name = "ellipsoidHeight", namespace = "http://www.dji.com/wpmz/1.0.3")
    var ellipsoidHeight: Float = 50.0f

    /**
     * Like ellipsoidHeight, a Float defaulting to 50 that is written without a custom serializer.
     */
    @JacksonXmlProperty(localName = "wpml:height")
    @XmlElement(name = "height", namespace = "http://www.dji.com/wpmz/1.0.3")
    var height: Float = 50.0f

    /**
     * Unlike the other properties, this element has no wpml prefix and an empty JAXB namespace, so
     * it is written as a plain LineString element. It starts as a new LineString whose coordinate
     * list is empty, and callers fill it through LineString.coordinateList.
     */
    @JacksonXmlProperty(localName = "LineString")
    @XmlElement(name = "LineString", namespace = "")
    var lineString: LineString = LineString()
}
