package com.galsatro.captain.data.enums.kmz

/**
 * Enum class representing different height modes.
 */
enum class HeightMode(val kmzString: String) {
    RelativeToStartPoint("relativeToStartPoint"),
    EGM96("EGM96"),
    AboveGroundLevel("aboveGroundLevel"),
    RealTimeFollowSurface("realTimeFollowSurface");

    companion object {
        @JvmStatic
        val values = values()

        /**
         * Case-insensitive: a token that matches no mode falls back to
         * RelativeToStartPoint.
         */
        @JvmStatic
        fun find(kmzString: String?) = values.find { it.kmzString.equals(kmzString, ignoreCase = true) } ?: RelativeToStartPoint

        @JvmStatic
        fun find(ordinal: Int?) = values.find { it.ordinal == ordinal } ?: RelativeToStartPoint
    }
}
