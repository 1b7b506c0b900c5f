package com.galsatro.captain.data.cloud.device

/**
 * Gimbal attitude of one payload, in degrees, sent under its payload index in the aircraft OSD.
 */
class RcDronePayload {
    var payloadIndex: PayloadIndex? = null
    var gimbalPitch: Float? = null
    var gimbalRoll: Float? = null
    var gimbalYaw: Float? = null
}
