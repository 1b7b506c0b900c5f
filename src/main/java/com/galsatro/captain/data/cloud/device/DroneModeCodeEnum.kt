package com.galsatro.captain.data.cloud.device

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Aircraft flight state reported as mode_code in the aircraft OSD.
 */
enum class DroneModeCodeEnum(@get:JsonValue val code: Int) {
    TAKEOFF_PREPARE(1),
    TAKEOFF_FINISHED(2),
    MANUAL(3),
    TAKEOFF_AUTO(4),
    WAYLINE(5),
    PANORAMIC_SHOT(6),
    ADS_B_AVOIDANCE(8),
    RETURN_AUTO(9),
    LANDING_AUTO(10),
    LANDING_FORCED(11),
    VIRTUAL_JOYSTICK(16)
}
