/*
 * Maps KMZ fly-to-wayline tokens to constants, with Safely as the fallback for any unmatched token
 * or ordinal.
 */
package com.galsatro.captain.data.enums.kmz

enum class FlyToWaylineMode(val kmzString: String) {
    Safely("safely"),
    PointToPoint("pointToPoint");

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(kmzString: String) = values.find { it.kmzString == kmzString } ?: Safely

        @JvmStatic
        fun find(ordinal: Int?) = values.find { it.ordinal == ordinal } ?: Safely
    }
}
