/*
 * Maps the waypoint turn modes used in KMZ files to their text form and back; each find overload
 * returns ToPointAndStopWithDiscontinuityCurvature for any string, ordinal or null that matches no
 * entry.
 */
package com.galsatro.captain.data.enums.kmz

import kotlin.jvm.JvmStatic

enum class WaypointTurnMode(val kmzString: String) {
    CoordinateTurn("coordinateTurn"),
    ToPointAndStopWithDiscontinuityCurvature("toPointAndStopWithDiscontinuityCurvature"),
    ToPointAndStopWithContinuityCurvature("toPointAndStopWithContinuityCurvature"),
    ToPointAndPassWithContinuityCurvature("toPointAndPassWithContinuityCurvature");

    companion object {
        @JvmStatic
        val values: Array<WaypointTurnMode> = WaypointTurnMode.values()

        @JvmStatic
        fun find(kmzString: String): WaypointTurnMode {
            for (mode in WaypointTurnMode.values()) {
                if (mode.kmzString == kmzString) {
                    return mode
                }
            }

            return WaypointTurnMode.ToPointAndStopWithDiscontinuityCurvature // Return some default value
        }

        @JvmStatic
        fun find(ordinal: Int?): WaypointTurnMode {
            // Ordinals follow declaration order, so 0 gives CoordinateTurn and 3 gives
            // ToPointAndPassWithContinuityCurvature; reordering the entries changes what stored
            // ordinals decode to.
            for (mode in WaypointTurnMode.values()) {
                if (ordinal != null && mode.ordinal == ordinal) {
                    return mode
                }
            }

            return WaypointTurnMode.ToPointAndStopWithDiscontinuityCurvature // Return some default value
        }
    }
}
