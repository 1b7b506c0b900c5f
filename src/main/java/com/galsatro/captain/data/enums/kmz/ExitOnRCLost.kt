/*
 * Maps KMZ RC-lost tokens to constants; any token without an exact, case-sensitive match falls
 * back to ExecuteLostAction.
 */
package com.galsatro.captain.data.enums.kmz

enum class ExitOnRCLost(val kmzString: String) {
    GoContinue("goContinue"),
    ExecuteLostAction("executeLostAction");

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(kmzString: String) = values.find { it.kmzString == kmzString } ?: ExecuteLostAction
    }
}
