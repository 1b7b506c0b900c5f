package com.galsatro.captain.data.cloud.device

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Gimbal mount of a payload, the last part of a payload index.
 */
enum class PayloadPositionEnum(@get:JsonValue val position: Int) {
    FRONT_LEFT(0),
    FRONT_RIGHT(1),
    TOP(2),
    FPV(7);

    companion object {
        /**
         * Used when a payload index string is parsed; null for a value this app does not know.
         */
        fun find(position: Int): PayloadPositionEnum? = values().firstOrNull { it.position == position }
    }
}
