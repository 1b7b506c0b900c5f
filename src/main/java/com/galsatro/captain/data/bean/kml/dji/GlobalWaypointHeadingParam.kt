package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * Aircraft heading used by every waypoint that follows the global setting. The angle is in whole
 * degrees; the POI point is "latitude,longitude,height".
 */
@XStreamAlias("wpml:globalWaypointHeadingParam")
class GlobalWaypointHeadingParam {
    @XStreamAlias("wpml:waypointHeadingMode")
    var waypointHeadingMode: String? = null

    @XStreamAlias("wpml:waypointHeadingAngle")
    var waypointHeadingAngle: Int? = null

    @XStreamAlias("wpml:waypointPoiPoint")
    var waypointPoiPoint: String? = null
}
