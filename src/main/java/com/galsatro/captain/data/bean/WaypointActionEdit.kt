/*
 * Holds the editable settings of one waypoint action: payload index, gimbal and drone angles,
 * action and payload types, and a hover time defaulting to 10.
 */
package com.galsatro.captain.data.bean

import com.galsatro.captain.data.enums.MissionActionType
import com.galsatro.captain.data.enums.PayloadType

class WaypointActionEdit() {
    var payloadIndex: Int = 0
    var yawAngle: Float = 0f
    var pitchAngle: Float = 0f
    var droneYawAngle: Float = 0f
    var type: Int = 99
    var payloadType: PayloadType = PayloadType.UNKNOWN
    var actionType: MissionActionType = MissionActionType.UNKNOWN
    var hoverTime: Float = 10f  //悬停时间
}
