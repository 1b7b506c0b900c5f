package com.galsatro.captain.data.cloud.livestream

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Live video quality, sent as its number. A number without a constant here (auto, smooth) reads
 * as null.
 */
enum class VideoQualityEnum(@get:JsonValue val quality: Int) {
    STANDARD_DEFINITION(2),
    HIGH_DEFINITION(3),
    ULTRA_HD(4)
}
