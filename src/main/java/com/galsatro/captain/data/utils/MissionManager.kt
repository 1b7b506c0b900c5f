/*
 * Holds a single process-wide, mutable mission type that starts as Waypoint.
 */
package com.galsatro.captain.data.utils

import com.galsatro.captain.data.enums.MissionType

object MissionManager {

    var missionType: MissionType = MissionType.Waypoint
}
