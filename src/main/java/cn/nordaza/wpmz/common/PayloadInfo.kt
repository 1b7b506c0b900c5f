/*
 * Holds the metadata of one mounted payload as a serializable bean that three XML binders map at
 * once. Jackson XML and XStream use the prefixed wpml element name literally, while JAXB takes the
 * bare local name plus a namespace. Jackson drops nullable fields left null, but the three
 * non-null Int fields default to 0 and are always written.
 */
package cn.nordaza.wpmz.common

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias

import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

/**
 * NON_NULL is a Jackson annotation, so it removes null fields from Jackson output only and has no
 * effect on XStream or JAXB.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class PayloadInfo : Serializable {
  /**
   * When renaming an element, change all three annotations together, or the binders will read and
   * write different element names.
   */
  @JacksonXmlProperty(localName = "wpml:customPayloadName")
  @XStreamAlias(value = "wpml:customPayloadName")
  @XmlElement(name = "customPayloadName", namespace = "http://www.dji.com/wpmz/1.0.3")
  var customPayloadName: String? = null

  @JacksonXmlProperty(localName = "wpml:focalLength")
  @XStreamAlias(value = "wpml:focalLength")
  @XmlElement(name = "focalLength", namespace = "http://www.dji.com/wpmz/1.0.3")
  var focalLength: Int? = null

  @JacksonXmlProperty(localName = "wpml:imageH")
  @XStreamAlias(value = "wpml:imageH")
  @XmlElement(name = "imageH", namespace = "http://www.dji.com/wpmz/1.0.3")
  var imageH: Int? = null

  @JacksonXmlProperty(localName = "wpml:imageW")
  @XStreamAlias(value = "wpml:imageW")
  @XmlElement(name = "imageW", namespace = "http://www.dji.com/wpmz/1.0.3")
  var imageW: Int? = null

  @JacksonXmlProperty(localName = "wpml:minShootInterval")
  @XStreamAlias(value = "wpml:minShootInterval")
  @XmlElement(name = "minShootInterval", namespace = "http://www.dji.com/wpmz/1.0.3")
  var minShootInterval: Float? = null

  /**
   * This field is non-null with a default of 0, so an unset value is written as 0 and cannot be
   * told apart from an explicit 0.
   */
  @JacksonXmlProperty(localName = "wpml:payloadEnumValue")
  @XStreamAlias(value = "wpml:payloadEnumValue")
  @XmlElement(name = "payloadEnumValue", namespace = "http://www.dji.com/wpmz/1.0.3")
  var payloadEnumValue: Int = 0

  @JacksonXmlProperty(localName = "wpml:payloadPositionIndex")
  @XStreamAlias(value = "wpml:payloadPositionIndex")
  @XmlElement(name = "payloadPositionIndex", namespace = "http://www.dji.com/wpmz/1.0.3")
  var payloadPositionIndex: Int = 0

  @JacksonXmlProperty(localName = "wpml:payloadSubEnumValue")
  @XStreamAlias(value = "wpml:payloadSubEnumValue")
  @XmlElement(name = "payloadSubEnumValue", namespace = "http://www.dji.com/wpmz/1.0.3")
  var payloadSubEnumValue: Int = 0

  @JacksonXmlProperty(localName = "wpml:sensorH")
  @XStreamAlias(value = "wpml:sensorH")
  @XmlElement(name = "sensorH", namespace = "http://www.dji.com/wpmz/1.0.3")
  var sensorH: Int? = null

  @JacksonXmlProperty(localName = "wpml:sensorW")
  @XStreamAlias(value = "wpml:sensorW")
  @XmlElement(name = "sensorW", namespace = "http://www.dji.com/wpmz/1.0.3")
  var sensorW: Int? = null
}
