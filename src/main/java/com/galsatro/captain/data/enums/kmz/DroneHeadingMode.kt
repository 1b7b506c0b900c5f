/*
 * Maps KMZ heading-mode tokens to constants; both lookups fall back to FollowWayline when nothing
 * matches.
 */
package com.galsatro.captain.data.enums.kmz

enum class DroneHeadingMode(val kmzString: String) {
    FollowWayline("followWayline"),
    Manually("manually"),
    Fixed("fixed"),
    SmoothTransition("smoothTransition");

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(kmzString: String) =
            values.find { it.kmzString == kmzString } ?: FollowWayline

        @JvmStatic
        fun find(ordinal: Int?) =
            values.find { it.ordinal == ordinal } ?: FollowWayline
    }
}
