package com.galsatro.captain.data.cloud.device

import com.fasterxml.jackson.annotation.JsonValue

/**
 * RTK fix state of the aircraft position.
 */
enum class PositionFixedEnum(@get:JsonValue val fixed: Int) {
    NOT_START(0)
}
