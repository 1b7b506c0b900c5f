/*
 * Maps KMZ finish-action tokens to constants; both lookups default to GoHome, not to the first
 * constant NoAction.
 */
package com.galsatro.captain.data.enums.kmz

enum class FinishAction(val kmzString: String) {
    NoAction("noAction"),
    GoHome("goHome"),
    AutoLand("autoLand"),
    GotoFirstWaypoint("gotoFirstWaypoint");

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(kmzString: String) = values.find { it.kmzString == kmzString } ?: GoHome

        @JvmStatic
        fun find(ordinal: Int?) = values.find { it.ordinal == ordinal } ?: GoHome
    }
}
