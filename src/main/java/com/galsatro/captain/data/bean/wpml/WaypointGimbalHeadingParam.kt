/*
 * Gimbal pitch and yaw angles for a waypoint; pitch may be null, yaw defaults to 0.
 */
package com.galsatro.captain.data.bean.wpml

import com.thoughtworks.xstream.annotations.XStreamAlias

class WaypointGimbalHeadingParam {
    @XStreamAlias("wpml:waypointGimbalPitchAngle")
    var waypointGimbalPitchAngle: Int? = null

    @XStreamAlias("wpml:waypointGimbalYawAngle")
    var waypointGimbalYawAngle: Int = 0
}
