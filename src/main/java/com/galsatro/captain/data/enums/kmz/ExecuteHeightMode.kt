/*
 * Maps KMZ execute-height tokens to constants, defaulting to RelativeToStartPoint when a token or
 * ordinal matches nothing.
 */
package com.galsatro.captain.data.enums.kmz

enum class ExecuteHeightMode(val kmzString: String) {
    RelativeToStartPoint("relativeToStartPoint"),
    WGS84("WGS84"),
    RealTimeFollowSurface("realTimeFollowSurface");

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(kmzString: String?) = values.find { it.kmzString == kmzString } ?: RelativeToStartPoint

        @JvmStatic
        fun find(ordinal: Int?) = values.find { it.ordinal == ordinal }
            ?: RelativeToStartPoint
    }
}
