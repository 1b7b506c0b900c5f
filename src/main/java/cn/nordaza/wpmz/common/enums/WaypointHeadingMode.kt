package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import kotlin.jvm.JvmStatic

/**
 * Waypoint Heading Mode enumeration in KMZ file
 */
enum class WaypointHeadingMode(@get:JsonValue val kmzString: String) {

    /**
     * Heading is Aircraft's flight direction. No additional parameter is needed
     */
    FollowWayline("followWayline"),

    /**
     * Aircraft's Heading controlled by the pilot. No additional parameter is needed
     */
    Manually("manually"),

    /**
     * Aircraft will be fixed heading to Waypoint Heading param's angle value.
     * waypointHeadingAngle parameter needs to be set.
     */
    Fixed("fixed"),

    /**
     * Aircraft will smoothly transition between heading value set from waypointHeadingAngle
     * parameter of the previous waypoint & waypointHeadingAngle parameter of the next waypoint.
     * waypointHeadingAngle parameter needs to be set.
     */
    SmoothTransition("smoothTransition"),

    /* Every item need to write ABOVE this line - their ordinal value is important too. */
    ;

    /**
     * Null, unknown strings and unmatched ordinals all resolve to FollowWayline; no lookup throws.
     */
    companion object {
        /**
         * Cached once because values() builds a new array on every call.
         */
        @JvmStatic val values = values()
        @JsonCreator @JvmStatic fun find(kmzString: String?) = values.find { it.kmzString == kmzString } ?: FollowWayline
        /**
         * Ordinals follow declaration order, so reordering entries changes which mode a stored
         * number means.
         */
        @JvmStatic fun find(ordinal: Int?) = values.find { it.ordinal == ordinal } ?: FollowWayline
    }
}
