/*
 * Maps the waypoint heading path modes used in KMZ files to their text form and back; both find
 * overloads scan the entries in declaration order and fall back to Clockwise when nothing matches.
 */
package com.galsatro.captain.data.enums.kmz

import kotlin.jvm.JvmStatic

enum class WaypointHeadingPathMode(val kmzString: String) {
    Clockwise("clockwise"),
    CounterClockwise("counterClockwise"),
    FollowBadArc("followBadArc");

    companion object {
        @JvmStatic
        val values: Array<WaypointHeadingPathMode> = WaypointHeadingPathMode.values()

        @JvmStatic
        fun find(kmzString: String): WaypointHeadingPathMode {
            for (mode in WaypointHeadingPathMode.values()) {
                if (mode.kmzString == kmzString) {
                    return mode
                }
            }

            return WaypointHeadingPathMode.Clockwise // Return some default value
        }

        @JvmStatic
        fun find(ordinal: Int?): WaypointHeadingPathMode {
            for (mode in WaypointHeadingPathMode.values()) {
                if (ordinal != null && mode.ordinal == ordinal) {
                    return mode
                }
            }

            return WaypointHeadingPathMode.Clockwise // Return some default value
        }
    }
}
