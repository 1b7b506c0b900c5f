/*
 * Maps wpml:waypointTurnParam: turn mode and damping distance, both omitted from output while
 * null.
 */
package com.galsatro.captain.data.bean.wpml

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("wpml:waypointTurnParam")
class WPWaypointTurnParam {
    @XStreamAlias("wpml:waypointTurnMode")
    var waypointTurnMode: String? = null

    @XStreamAlias("wpml:waypointTurnDampingDist")
    var waypointTurnDampingDist: Float? = null
}
