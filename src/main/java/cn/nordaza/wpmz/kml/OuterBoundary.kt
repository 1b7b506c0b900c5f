/*
 * Wraps the single LinearRing that forms a polygon's outer boundary; all three mappers name the
 * element LinearRing, and a new instance starts with an empty ring.
 */
package cn.nordaza.wpmz.kml

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias
import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

public class OuterBoundary : Serializable {

    /**
     * 面状区域外边界的线环。
     */
    @XmlElement(name = "LinearRing", namespace = "")
    @JacksonXmlProperty(localName = "LinearRing")
    @XStreamAlias(value = "LinearRing")
    var linearRing: LinearRing = LinearRing()
}
