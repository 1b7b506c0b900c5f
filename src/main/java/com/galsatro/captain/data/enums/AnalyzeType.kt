/*
 * Analysis mode stored by ordinal; find returns the matching constant, or CH4_NORMAL for any
 * ordinal outside 0 to 2.
 */
package com.galsatro.captain.data.enums

enum class AnalyzeType {
    CH4_NORMAL,
    CH4_DETAIL,
    LIGHT_DETAIL;

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(ordinal: Int): AnalyzeType =
            values.find { it.ordinal == ordinal } ?: CH4_NORMAL
    }
}
