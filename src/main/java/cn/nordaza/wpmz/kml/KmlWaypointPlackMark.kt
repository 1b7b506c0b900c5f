package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.common.Point
import cn.nordaza.wpmz.common.WaypointHeadingParam
import cn.nordaza.wpmz.common.WaypointTurnParam
import cn.nordaza.wpmz.serializers.BooleanToNumberSerializer
import cn.nordaza.wpmz.serializers.NumberToBooleanDeserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias

import javax.xml.bind.annotation.XmlElement

/**
 * 航点PlackMark
 */
class KmlWaypointPlackMark : KmlBasePlaceMark() {
    /**
     * 航点云台俯仰角
     */
    @XStreamAlias(("wpml:gimbalPitchAngle"))
    @JacksonXmlProperty(localName = "wpml:gimbalPitchAngle")
    @XmlElement(name = "gimbalPitchAngle", namespace = "http://www.dji.com/wpmz/1.0.3")
    var gimbalPitchAngle: Float = 0f

    /**
     * 航点索引
     */
    @JacksonXmlProperty(localName = "wpml:index")
    @XmlElement(name = "index", namespace = "http://www.dji.com/wpmz/1.0.3")
    var index: Int = 0

    /**
     * 航点是否有风险
     */
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:isRisky")
    @XmlElement(name = "isRisky", namespace = "http://www.dji.com/wpmz/1.0.3")
    var isRisky: Boolean? = null

    /**
     * 航点航向参数全局开关
     */
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:useGlobalHeadingParam")
    @XmlElement(name = "useGlobalHeadingParam", namespace = "http://www.dji.com/wpmz/1.0.3")
    var useGlobalHeadingParam: Boolean = false

    /**
     * 航点高度全局开关
     */
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:useGlobalHeight")
    @XmlElement(name = "useGlobalHeight", namespace = "http://www.dji.com/wpmz/1.0.3")
    var useGlobalHeight: Boolean = false

    /**
     * 飞行速度是否开启全局的标志
     */
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:useGlobalSpeed")
    @XmlElement(name = "useGlobalSpeed", namespace = "http://www.dji.com/wpmz/1.0.3")
    var useGlobalSpeed: Boolean = false

    /**
     * 是否开启全局航点转弯参数
     */
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:useGlobalTurnParam")
    @XmlElement(name = "useGlobalTurnParam", namespace = "http://www.dji.com/wpmz/1.0.3")
    var useGlobalTurnParam: Boolean = false

    /**
     * 两航点直线飞行开关
     */
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:useStraightLine")
    @XmlElement(name = "useStraightLine", namespace = "http://www.dji.com/wpmz/1.0.3")
    var useStraightLine: Boolean = false

    /**
     * 航点坐标
     */
    @JacksonXmlProperty(localName = "Point")
    @XmlElement(name = "Point", namespace = "")
    var point: Point = Point()

    /**
     * 航点椭球高
     */
    @JacksonXmlProperty(localName = "wpml:ellipsoidHeight")
    @XmlElement(name = "ellipsoidHeight", namespace = "http://www.dji.com/wpmz/1.0.3")
    var ellipsoidHeight: Float = 50.0f

    /**
     * 航点高度
     */
    @JacksonXmlProperty(localName = "wpml:height")
    @XmlElement(name = "height", namespace = "http://www.dji.com/wpmz/1.0.3")
    var height: Float = 50.0f

    /**
     * 飞行速度
     */
    @JacksonXmlProperty(localName = "wpml:waypointSpeed")
    @XmlElement(name = "waypointSpeed", namespace = "http://www.dji.com/wpmz/1.0.3")
    var waypointSpeed: Float = 8.0f

    /**
     * 航点偏航参数
     */
    @JacksonXmlProperty(localName = "wpml:waypointHeadingParam")
    @XmlElement(name = "waypointHeadingParam", namespace = "http://www.dji.com/wpmz/1.0.3")
    var waypointHeadingParam: WaypointHeadingParam = WaypointHeadingParam()

    /**
     * 航点拐弯参数
     */
    @JacksonXmlProperty(localName = "wpml:waypointTurnParam")
    @XmlElement(name = "waypointTurnParam", namespace = "http://www.dji.com/wpmz/1.0.3")
    var waypointTurnParam: WaypointTurnParam = WaypointTurnParam()


}
