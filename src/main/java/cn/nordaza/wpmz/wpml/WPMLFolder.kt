/*
 * Describes one wayline folder: template and wayline ids, flight speed, height mode, the list of
 * placemarks, estimated distance and duration, and an optional start action group. Each scalar
 * field carries three mappings, a prefixed name for Jackson and XStream and a bare name with the
 * wpml namespace for JAXB, so all three produce matching element names. Placemarks have no wpml
 * prefix and use the Placemark tag. Every field except startActionGroup has a non-null default, so
 * a fresh folder already serializes complete values.
 */
package cn.nordaza.wpmz.wpml

import cn.nordaza.wpmz.common.ActionGroup
import cn.nordaza.wpmz.common.enums.ExecuteHeightMode

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

import java.util.ArrayList

import javax.xml.bind.annotation.XmlElement

/**
 * With NON_NULL, Jackson skips the startActionGroup element while it stays null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class WPMLFolder {
    /**
     * Both ids default to 0 until a caller assigns them.
     */
    @JacksonXmlProperty(localName = "wpml:templateId")
    @XStreamAlias("wpml:templateId")
    @XmlElement(name = "templateId", namespace = "http://www.dji.com/wpmz/1.0.3")
    var templateId: Int = 0

    @JacksonXmlProperty(localName = "wpml:waylineId")
    @XStreamAlias("wpml:waylineId")
    @XmlElement(name = "waylineId", namespace = "http://www.dji.com/wpmz/1.0.3")
    var waylineId: Int = 0

    @JacksonXmlProperty(localName = "wpml:autoFlightSpeed")
    @XStreamAlias("wpml:autoFlightSpeed")
    @XmlElement(name = "autoFlightSpeed", namespace = "http://www.dji.com/wpmz/1.0.3")
    var autoFlightSpeed: Float = 8.0f

    @JacksonXmlProperty(localName = "wpml:executeHeightMode")
    @XStreamAlias("wpml:executeHeightMode")
    @XmlElement(name = "executeHeightMode", namespace = "http://www.dji.com/wpmz/1.0.3")
    var executeHeightMode: ExecuteHeightMode = ExecuteHeightMode.RelativeToStartPoint

    @JacksonXmlProperty(localName = "Placemark")
    @XStreamImplicit(itemFieldName = "Placemark")
    var placeMark: ArrayList<WPMLPlaceMark> = ArrayList<WPMLPlaceMark>()

    //estimated length
    @JacksonXmlProperty(localName = "wpml:distance")
    @XStreamAlias("wpml:distance")
    @XmlElement(name = "distance", namespace = "http://www.dji.com/wpmz/1.0.3")
    var distance: Float = 500.0f

    //estimated duration
    @JacksonXmlProperty(localName = "wpml:duration")
    @XStreamAlias("wpml:duration")
    @XmlElement(name = "duration", namespace = "http://www.dji.com/wpmz/1.0.3")
    var duration: Float = 50.0f

    /**
     * Null by default, so a folder has no start actions unless one is set.
     */
    @JacksonXmlProperty(localName = "wpml:startActionGroup")
    @XStreamAlias("wpml:startActionGroup")
    @XmlElement(name = "startActionGroup", namespace = "http://www.dji.com/wpmz/1.0.3")
    var startActionGroup: ActionGroup? = null
}
