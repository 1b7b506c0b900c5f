package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import kotlin.jvm.JvmStatic

/**
 * Aircraft Path Mode in KMZ file
 */
enum class WaypointHeadingPathMode(@get:JsonValue val kmzString: String) {

    /**
     * Clockwise rotation
     */
    Clockwise("clockwise"),

    /**
     * Counter-clockwise rotation
     */
    CounterClockwise("counterClockwise"),

    /**
     * Aircraft will select the shorter turning arc based on the heading from the previous point to the
     * current point & the heading from the current point to the next point to fly
     */
    FollowBadArc("followBadArc"),

    /* Every item need to write ABOVE this line - their ordinal value is important too. */
    ;

    /**
     * Null, unknown strings and unmatched ordinals all resolve to Clockwise; nothing throws.
     */
    companion object {
        @JvmStatic val values = values()
        @JsonCreator @JvmStatic fun find(kmzString: String?) = values.find { it.kmzString == kmzString } ?: Clockwise
        /**
         * Ordinals follow declaration order, so inserting an entry above another remaps stored
         * values.
         */
        @JvmStatic fun find(ordinal: Int?) = values.find { it.ordinal == ordinal } ?: Clockwise
    }
}
