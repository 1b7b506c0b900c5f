/*
 * Describes the coordinate frame and height basis of a wayline: coordinate system, height
 * reference, positioning type, shooting and surface-relative heights, the surface-following
 * switches and a list of DSM files. Each field is mapped for Jackson, XStream and JAXB under one
 * wpml name. The two boolean switches and dsmFile go through custom Jackson serializer pairs, so
 * their Jackson form comes from those classes rather than default handling, while XStream and JAXB
 * rely only on their own annotations for them.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.common.enums.HeightMode
import cn.nordaza.wpmz.kml.enums.CoordinateMode
import cn.nordaza.wpmz.kml.enums.PositioningType
import cn.nordaza.wpmz.serializers.BooleanToNumberSerializer
import cn.nordaza.wpmz.serializers.DSMArrayDeSerializer
import cn.nordaza.wpmz.serializers.DSMArraySerializer
import cn.nordaza.wpmz.serializers.NumberToBooleanDeserializer
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias
import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

/**
 * NON_NULL only affects dsmFile, the one nullable field: while it is null, Jackson writes no
 * dsmFile element. All other fields always appear, by default WGS84, RelativeToStartPoint, GPS,
 * 100.0 for both heights and false for both switches, which the field comments describe in their 1
 * and 0 form.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WaylineCoordinateSysParam : Serializable {

    /**
     * 坐标系类型。
     */
    @JacksonXmlProperty(localName = "wpml:coordinateMode")
    @XStreamAlias("wpml:coordinateMode")
    @XmlElement(name = "coordinateMode", namespace = "http://www.dji.com/wpmz/1.0.3")
    var coordinateMode: CoordinateMode = CoordinateMode.WGS84


    /**
     * 高度参考面，默认为RelativeToStartPoint。
     */
    @JacksonXmlProperty(localName = "wpml:heightMode")
    @XStreamAlias("wpml:heightMode")
    @XmlElement(name = "heightMode", namespace = "http://www.dji.com/wpmz/1.0.3")
    var heightMode: HeightMode = HeightMode.RelativeToStartPoint

    /**
     * 定位类型。
     */
    @JacksonXmlProperty(localName = "wpml:positioningType")
    @XStreamAlias("wpml:positioningType")
    @XmlElement(name = "positioningType", namespace = "http://www.dji.com/wpmz/1.0.3")
    var positioningType: PositioningType = PositioningType.GPS

    /**
     * 全局拍摄高度。
     */
    @JacksonXmlProperty(localName = "wpml:globalShootHeight")
    @XStreamAlias("wpml:globalShootHeight")
    @XmlElement(name = "globalShootHeight", namespace = "http://www.dji.com/wpmz/1.0.3")
    var globalShootHeight = 100.0f

    /**
     * 仿地相对高度。
     */
    @JacksonXmlProperty(localName = "wpml:surfaceRelativeHeight")
    @XStreamAlias("wpml:surfaceRelativeHeight")
    @XmlElement(name = "surfaceRelativeHeight", namespace = "http://www.dji.com/wpmz/1.0.3")
    var surfaceRelativeHeight = 100.0f

    /**
     * 是否使能仿地模式，1：使能，0：失能。
     */
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:surfaceFollowModeEnable")
    @XStreamAlias("wpml:surfaceFollowModeEnable")
    @XmlElement(name = "surfaceFollowModeEnable", namespace = "http://www.dji.com/wpmz/1.0.3")
    var surfaceFollowModeEnable = false

    /**
     * 是否实时仿地，1：使能，0：失能。
     */
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:isRealtimeSurfaceFollow")
    @XStreamAlias("wpml:isRealtimeSurfaceFollow")
    @XmlElement(name = "isRealtimeSurfaceFollow", namespace = "http://www.dji.com/wpmz/1.0.3")
    var isRealtimeSurfaceFollow = false

    /**
     * dsm 文件地址列表。
     */
    @JsonDeserialize(using = DSMArrayDeSerializer::class)
    @JsonSerialize(contentAs = String::class, using = DSMArraySerializer::class)
    @JacksonXmlProperty(localName = "wpml:dsmFile")
    @XStreamAlias("wpml:dsmFile")
    @XmlElement(name = "dsmFile", namespace = "http://www.dji.com/wpmz/1.0.3")
    var dsmFile: ArrayList<String>? = null
}
