package com.galsatro.captain.data.cloud.device

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Which of the two aircraft batteries an entry describes; sent as its number.
 */
enum class BatteryIndexEnum(@get:JsonValue val index: Int) {
    LEFT(0),
    RIGHT(1)
}
