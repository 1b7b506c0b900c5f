package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * Outer boundary of a survey polygon. Never null, so a LinearRing element is always written.
 */
@XStreamAlias("outerBoundaryIs")
class OuterBoundaryIs {
    @XStreamAlias("LinearRing")
    var linearRing: LinearRing = LinearRing()
}
