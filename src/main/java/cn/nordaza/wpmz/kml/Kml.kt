/*
 * Root of the XML mission file: Jackson writes a kml element that carries two namespace
 * declarations as attributes and wraps one Document child built from KmlDocument.
 */
package cn.nordaza.wpmz.kml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.thoughtworks.xstream.annotations.XStreamAlias

import java.io.Serializable

@JacksonXmlRootElement(localName = "kml")
open class Kml : Serializable {
    @JacksonXmlProperty(isAttribute = true, localName = "xmlns")
    var xmlns: String = "http://www.opengis.net/kml/2.2"

    /**
     * Jackson writes this local name as it stands, so the output declares the wpml prefix that
     * every wpml: element below relies on.
     */
    @JacksonXmlProperty(isAttribute = true, localName = "xmlns:wpml")
    var wpml: String = "http://www.dji.com/wpmz/1.0.3"

    @JacksonXmlProperty(localName = "Document")
    @XStreamAlias("Document")
    var document: KmlDocument = KmlDocument()
}
