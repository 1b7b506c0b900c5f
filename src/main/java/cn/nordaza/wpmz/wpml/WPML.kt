/*
 * Models the root kml element of a waypoint file for Jackson's XML mapper. The two namespace
 * declarations are written as ordinary attributes holding fixed URIs, and the single child
 * Document carries the mission content.
 */
package cn.nordaza.wpmz.wpml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.thoughtworks.xstream.annotations.XStreamAlias

import java.io.Serializable

@JacksonXmlRootElement(localName = "kml")
class WPML : Serializable {
    //xmlns="http://www.opengis.net/kml/2.2" xmlns:wpml="http://www.dji.com/wpmz/1.0.3"
    @JacksonXmlProperty(isAttribute = true, localName = "xmlns")
    var xmlns: String = "http://www.opengis.net/kml/2.2"
    /**
     * The prefix sits in the attribute's local name, so the wpml namespace is written literally as
     * an attribute named xmlns:wpml.
     */
    @JacksonXmlProperty(isAttribute = true, localName = "xmlns:wpml")
    var wpml: String = "http://www.dji.com/wpmz/1.0.3"
    @JacksonXmlProperty(localName = "Document")
    @XStreamAlias("Document")
    var document:WPMLDocument = WPMLDocument()
}
