/*
 * Lists the waypoint action kinds shown in the UI, with UNKNOWN as the catch-all; find turns a
 * stored ordinal back into its entry.
 */
package com.galsatro.captain.data.enums.ui

import kotlin.jvm.JvmStatic

enum class WaypointActionUIType {
    TAKE_PHOTO,

    START_RECORD,

    STOP_RECORD,

    FOCUS,

    ZOOM,

    CUSTOM_DIRNAME,

    GIMBAL_YAW_ROTATE,

    GIMBAL_PITCH_ROTATE,

    ROTATE_YAW,

    HOVER,

    ACCURATE_SHOOT,

    ORIENTED_SHOOT,

    PANO_SHOT,

    RECORD_POINT_CLOUD,

    MEGAPHONE,

    SEARCHLIGHT,

    UNKNOWN;

    companion object {
        @JvmStatic
        val values: Array<WaypointActionUIType> = WaypointActionUIType.values()

        @JvmStatic
        fun find(ordinal: Int?): WaypointActionUIType {
            for (actionUIType in WaypointActionUIType.values()) {
                if (ordinal != null && actionUIType.ordinal == ordinal) {
                    return actionUIType
                }
            }

            // A null ordinal, or one outside 0 to 16 such as -1 or 17, ends here; ordinal 16 also
            // gives UNKNOWN, since it is the last of the 17 entries.
            return WaypointActionUIType.UNKNOWN // Return some default value
        }
    }
}
