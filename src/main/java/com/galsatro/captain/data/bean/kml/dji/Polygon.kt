/*
 * Wraps a polygon's outer boundary, which is created eagerly so it is never null.
 */
package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("Polygon")
class Polygon {
    @XStreamAlias("outerBoundaryIs")
    var outerBoundaryIs: OuterBoundaryIs = OuterBoundaryIs()
}
