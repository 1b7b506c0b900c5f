package com.galsatro.captain.data.cloud.livestream

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Lens of a live video, sent as its name; this app streams only the normal view.
 */
enum class VideoTypeEnum(@get:JsonValue val type: String) {
    NORMAL("normal");

    companion object {
        /**
         * Used when a video id string is parsed; null for a lens this app does not know.
         */
        fun find(type: String): VideoTypeEnum? = values().firstOrNull { it.type == type }
    }
}
