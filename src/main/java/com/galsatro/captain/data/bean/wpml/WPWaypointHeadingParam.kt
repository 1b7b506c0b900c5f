/*
 * Maps wpml:waypointHeadingParam: heading mode, angle, POI point and index, angle-enable flag and
 * path mode. Only the enable flag is a non-null Int, defaulting to 0; the rest are left out while
 * null.
 */
package com.galsatro.captain.data.bean.wpml

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("wpml:waypointHeadingParam")
class WPWaypointHeadingParam {
    @XStreamAlias("wpml:waypointHeadingMode")
    var waypointHeadingMode: String? = null

    @XStreamAlias("wpml:waypointHeadingAngle")
    var waypointHeadingAngle: Float? = null

    @XStreamAlias("wpml:waypointPoiPoint")
    var waypointPoiPoint: String? = null

    @XStreamAlias("wpml:waypointHeadingAngleEnable")
    var waypointHeadingAngleEnable: Int = 0

    @XStreamAlias("wpml:waypointHeadingPathMode")
    var waypointHeadingPathMode: String? = null

    @XStreamAlias("wpml:waypointHeadingPoiIndex")
    var waypointHeadingPoiIndex: Int? = null
}
