/*
 * Base model for a mission folder. When Jackson reads JSON, the templateType value picks the
 * concrete folder subclass. In XML the fields are written as wpml: elements. Null fields are left
 * out, and templateType is ordered first.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.common.PayloadParam
import cn.nordaza.wpmz.common.enums.TemplateType
import cn.nordaza.wpmz.serializers.TemplateTypeDeserializer

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

/**
 * EXISTING_PROPERTY makes the templateType field itself the type id, with no extra property added.
 * The id mapping2d selects Mapping2DFolder, mappingStrip selects MappingStripFolder and waypoint
 * selects WaypointFolder.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "templateType")
@JsonSubTypes(
    JsonSubTypes.Type(value = Mapping2DFolder::class, name = "mapping2d"),
    JsonSubTypes.Type(
        value = MappingStripFolder::class,
        name = "mappingStrip"
    ),
    JsonSubTypes.Type(
        value = WaypointFolder::class,
        name = "waypoint"
    )
)
@JsonPropertyOrder("templateType")
@JsonInclude(value = JsonInclude.Include.NON_NULL)
open class KmlBaseFolder : Serializable {
    /**
     * Null by default, so NON_NULL drops it from output until a caller sets it.
     */
    @JacksonXmlProperty(localName = "wpml:payloadParam")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "payloadParam")
    var payloadParam: PayloadParam?= null

    @JacksonXmlProperty(localName = "wpml:templateId")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "templateId")
    var templateId: Int= 0

    /**
     * TemplateTypeDeserializer turns the incoming value into the enum. Waypoint applies when the
     * element is absent, so keep this default in line with the subtype mapping above.
     */
    @JacksonXmlProperty(localName = "wpml:templateType")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "templateType")
    @JsonProperty(index = 1)
    @JsonDeserialize(using = TemplateTypeDeserializer::class)
    var templateType: TemplateType = TemplateType.Waypoint

    /**
     * Defaults to 8 when input gives no value.
     */
    @JacksonXmlProperty(localName = "wpml:autoFlightSpeed")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "autoFlightSpeed")
    var autoFlightSpeed: Float = 8f

    /**
     * Non-null by default, so it is always written unless a caller sets it to null.
     */
    @JacksonXmlProperty(localName = "wpml:waylineCoordinateSysParam")
    @XmlElement(namespace = "http://www.dji.com/wpmz/1.0.3", name = "waylineCoordinateSysParam")
    var waylineCoordinateSysParam: WaylineCoordinateSysParam? = WaylineCoordinateSysParam()
}
