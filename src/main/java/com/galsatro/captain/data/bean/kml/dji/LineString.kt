package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * Centre line of a corridor (mappingStrip) route: "longitude,latitude,height" tuples, one per
 * line.
 */
@XStreamAlias("LineString")
class LineString {
    @XStreamAlias("coordinates")
    var coordinates: String? = null
}
