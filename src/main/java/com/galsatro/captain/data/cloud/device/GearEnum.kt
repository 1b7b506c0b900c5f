package com.galsatro.captain.data.cloud.device

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Flight mode switch position (gear) in the aircraft OSD.
 */
enum class GearEnum(@get:JsonValue val gear: Int) {
    A(0),
    P(1),
    S(5),
    F(6),
    M(7),
    G(8),
    T(9)
}
