/*
 * Waypoint mission edit source, map or flight record; find maps an ordinal back and defaults to
 * MAP_EDIT.
 */
package com.galsatro.captain.data.enums

enum class WaypointMissionEditType {
    MAP_EDIT,
    FLYING_RECORD;

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(ordinal: Int): WaypointMissionEditType =
            values.find { it.ordinal == ordinal } ?: MAP_EDIT
    }
}
