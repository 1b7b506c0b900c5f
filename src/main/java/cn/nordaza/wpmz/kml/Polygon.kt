package cn.nordaza.wpmz.kml

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * Only the XStream alias is declared. Jackson and JAXB fall back to the property name, which is
 * the same outerBoundaryIs.
 */
public class Polygon {
    /**
     * 面状区域的外边界
     */
    @XStreamAlias(value = "outerBoundaryIs")
    var outerBoundaryIs: OuterBoundary = OuterBoundary()
}
