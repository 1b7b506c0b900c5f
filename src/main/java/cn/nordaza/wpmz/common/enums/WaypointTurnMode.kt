package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import kotlin.jvm.JvmStatic

/**
 * Waypoint Turn Mode enumeration in KMZ file
 */
enum class WaypointTurnMode(@get:JsonValue val kmzString: String) {

    CoordinateTurn("coordinateTurn"),

    ToPointAndStopWithDiscontinuityCurvature("toPointAndStopWithDiscontinuityCurvature"),

    ToPointAndStopWithContinuityCurvature("toPointAndStopWithContinuityCurvature"),

    ToPointAndPassWithContinuityCurvature("toPointAndPassWithContinuityCurvature"),

    /* Every item need to write ABOVE this line - their ordinal value is important too. */
    ;

    /**
     * Any unmatched string or ordinal, including null, resolves to
     * ToPointAndStopWithDiscontinuityCurvature instead of failing.
     */
    companion object {
        @JvmStatic val values = values()
        @JsonCreator @JvmStatic fun find(kmzString: String?) = values.find { it.kmzString == kmzString } ?: ToPointAndStopWithDiscontinuityCurvature
        /**
         * Ordinals follow declaration order; only appending entries keeps stored values meaning
         * the same.
         */
        @JvmStatic fun find(ordinal: Int?) = values.find { it.ordinal == ordinal } ?: ToPointAndStopWithDiscontinuityCurvature
    }
}
