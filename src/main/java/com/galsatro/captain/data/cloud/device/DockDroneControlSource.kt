package com.galsatro.captain.data.cloud.device

/**
 * Aircraft state message: who controls the aircraft and each payload, home point and battery
 * warning thresholds.
 */
class DockDroneControlSource {
    var controlSource: ControlSourceEnum? = null
    var homeLatitude: Float? = null
    var homeLongitude: Float? = null
    var lowBatteryWarningThreshold: Int? = null
    var seriousLowBatteryWarningThreshold: Int? = null
    var payloads: List<DockPayloadControlSource>? = null
}
