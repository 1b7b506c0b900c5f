package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * Closed ring of a polygon boundary: "longitude,latitude,height" tuples, one per line.
 */
@XStreamAlias("LinearRing")
class LinearRing {
    @XStreamAlias("coordinates")
    var coordinates: String? = null
}
