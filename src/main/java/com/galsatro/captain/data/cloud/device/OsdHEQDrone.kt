package com.galsatro.captain.data.cloud.device

import com.galsatro.captain.data.CH4Payload

/**
 * Aircraft OSD, pushed every two seconds, with the latest methane reading attached. Angles in
 * degrees, speeds in m/s, heights and distances in metres; a value that could not be read stays
 * null.
 */
class OsdHEQDrone {
    var modeCode: DroneModeCodeEnum? = null
    var gear: GearEnum? = null
    var firmwareVersion: String? = null
    var latitude: Float? = null
    var longitude: Float? = null
    var height: Float? = null
    var elevation: Float? = null
    var homeDistance: Float? = null
    var horizontalSpeed: Float? = null
    var verticalSpeed: Float? = null
    var windSpeed: Float? = null
    var attitudeHead: Float? = null
    var attitudePitch: Double? = null
    var attitudeRoll: Double? = null
    var heightLimit: Int? = null
    var distanceLimitStatus: RcDistanceLimitStatus? = null
    var battery: DroneBattery? = null
    var positionState: DronePositionState? = null
    var storage: Storage? = null
    var totalFlightDistance: Double? = null
    var totalFlightTime: Float? = null
    var trackId: String? = null
    var ch4Data: CH4Payload.CH4Data? = null
}
