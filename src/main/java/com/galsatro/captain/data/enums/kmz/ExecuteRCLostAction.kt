/*
 * Maps KMZ lost-action tokens to constants; any token without an exact, case-sensitive match
 * yields GoBack.
 */
package com.galsatro.captain.data.enums.kmz

enum class ExecuteRCLostAction(val kmzString: String) {
    GoBack("goBack"),
    Landing("landing"),
    Hover("hover");

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(kmzString: String) = values.find { it.kmzString == kmzString } ?: GoBack
    }
}
