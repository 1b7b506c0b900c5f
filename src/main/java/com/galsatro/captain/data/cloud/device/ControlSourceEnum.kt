package com.galsatro.captain.data.cloud.device

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Controller that holds the aircraft or a payload, by its channel letter (A or B).
 */
enum class ControlSourceEnum(@get:JsonValue val controlSource: String) {
    A("A"),
    B("B")
}
