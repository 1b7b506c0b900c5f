package com.galsatro.captain.data.enums.kmz

/**
 * Enum class representing different height modes.
 */
enum class HeightMode(val kmzString: String) {
    RelativeToStartPoint("relativeToStartPoint"),
    EGM96("EGM96"),
    AboveGroundLevel("aboveGroundLevel"),
    RealTimeFollowSurface("RealTimeFollowSurface");

    companion object {
        @JvmStatic
        val values = values()

        /**
         * Case-sensitive: "realTimeFollowSurface" would not match and falls back to
         * RelativeToStartPoint.
         */
        @JvmStatic
        fun find(kmzString: String?) = values.find { it.kmzString == kmzString } ?: RelativeToStartPoint

        @JvmStatic
        fun find(ordinal: Int?) = values.find { it.ordinal == ordinal } ?: RelativeToStartPoint
    }
}
