package cn.nordaza.wpmz.kml

import com.thoughtworks.xstream.annotations.XStreamAlias
import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

/**
 * Jackson falls back to the property name, which is the same outerBoundaryIs. JAXB is given the
 * name with an empty namespace, matching plain KML geometry.
 */
public class Polygon : Serializable {
    /**
     * 面状区域的外边界
     */
    @XmlElement(name = "outerBoundaryIs", namespace = "")
    @XStreamAlias(value = "outerBoundaryIs")
    var outerBoundaryIs: OuterBoundary = OuterBoundary()
}
