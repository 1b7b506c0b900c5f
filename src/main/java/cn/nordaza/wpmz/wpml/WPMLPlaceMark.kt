/*
 * Models one waypoint placemark of a WPML mission as a mutable bean that three XML binding
 * libraries can read and write: Jackson XML, XStream and JAXB. Each field carries one annotation
 * per library, so renaming an element means changing all of its annotations together. The Jackson
 * and XStream names embed the "wpml:" prefix in the element name itself, while JAXB gets a bare
 * name plus a separate namespace. Nested structures such as point, heading and turn settings are
 * delegated to their own classes and start as fresh default instances.
 */
package cn.nordaza.wpmz.wpml

import cn.nordaza.wpmz.common.ActionGroup
import cn.nordaza.wpmz.common.Point
import cn.nordaza.wpmz.common.WaypointHeadingParam
import cn.nordaza.wpmz.common.WaypointTurnParam
import cn.nordaza.wpmz.serializers.BooleanToNumberSerializer
import cn.nordaza.wpmz.serializers.NumberToBooleanDeserializer

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias

import javax.xml.bind.annotation.XmlElement

/**
 * Jackson leaves out null properties on output. actionGroup is the only nullable field here, so it
 * is the only element that can be dropped; every other field is always written, using its default
 * if never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class WPMLPlaceMark {

    /**
     * Placemark action group
     */
    @JacksonXmlProperty(localName = "wpml:actionGroup")
    @XStreamAlias(value = "wpml:actionGroup")
    @XmlElement(name = "actionGroup", namespace = "http://www.dji.com/wpmz/1.0.3")
    var actionGroup: ActionGroup? = null

    /**
     * Defaults to 0. Nothing in this class checks that indices are unique, ordered or non-negative
     * across the placemarks of a folder.
     */
    @JacksonXmlProperty(localName = "wpml:index")
    @XStreamAlias(value = "wpml:index")
    @XmlElement(name = "index", namespace = "http://www.dji.com/wpmz/1.0.3")
    var index: Int = 0

    /**
     * Only Jackson goes through the custom serializer and deserializer pair instead of its plain
     * boolean handling. The XStream and JAXB annotations set only the element name, so those
     * libraries use their own default boolean form, and output may differ between libraries.
     */
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:isRisky")
    @XStreamAlias(value = "wpml:isRisky")
    @XmlElement(name = "isRisky", namespace = "http://www.dji.com/wpmz/1.0.3")
    var risky = false

    /**
     * Uses the same custom Jackson pairing as isRisky, so any change to the boolean wire format
     * must keep these two fields in step.
     */
    @JsonDeserialize(using = NumberToBooleanDeserializer::class)
    @JsonSerialize(using = BooleanToNumberSerializer::class)
    @JacksonXmlProperty(localName = "wpml:useStraightLine")
    @XStreamAlias(value = "wpml:useStraightLine")
    @XmlElement(name = "useStraightLine", namespace = "http://www.dji.com/wpmz/1.0.3")
    var useStraightLine = false

    /**
     * /Document/Folder/Placemark/Point
     */
    @JacksonXmlProperty(localName = "Point")
    @XStreamAlias(value = "Point")
    @XmlElement(name = "Point", namespace = "")
    var point: Point = Point()

    /**
     * Placemark execution height parameters
     */
    @JacksonXmlProperty(localName = "wpml:executeHeight")
    @XStreamAlias(value = "wpml:executeHeight")
    @XmlElement(name = "executeHeight", namespace = "http://www.dji.com/wpmz/1.0.3")
    var executeHeight = 50f

    /**
     * Waypoint flight speed parameters
     */
    @JacksonXmlProperty(localName = "wpml:waypointSpeed")
    @XStreamAlias(value = "wpml:waypointSpeed")
    @XmlElement(name = "waypointSpeed", namespace = "http://www.dji.com/wpmz/1.0.3")
    var waypointSpeed = 8f

    /**
     * Waypoint heading parameters
     */
    @JacksonXmlProperty(localName = "wpml:waypointHeadingParam")
    @XStreamAlias(value = "wpml:waypointHeadingParam")
    @XmlElement(name = "waypointHeadingParam", namespace = "http://www.dji.com/wpmz/1.0.3")
    var waypointHeadingParam: WaypointHeadingParam = WaypointHeadingParam()

    /**
     * Waypoint turn mode parameters
     */
    @JacksonXmlProperty(localName = "wpml:waypointTurnParam")
    @XStreamAlias(value = "wpml:waypointTurnParam")
    @XmlElement(name = "waypointTurnParam", namespace = "http://www.dji.com/wpmz/1.0.3")
    var waypointTurnParam: WaypointTurnParam = WaypointTurnParam()

    /**
     * Waypoint gimbal heading parameters
     */
    @JacksonXmlProperty(localName = "wpml:waypointGimbalHeadingParam")
    @XmlElement(name = "waypointGimbalHeadingParam", namespace = "http://www.dji.com/wpmz/1.0.3")
    var waypointGimbalHeadingParam: WaypointGimbalHeadingParam = WaypointGimbalHeadingParam()
}
