/*
 * Maps KMZ gimbal-pitch tokens to constants; unmatched tokens and ordinals default to
 * UsePointSetting rather than Manual.
 */
package com.galsatro.captain.data.enums.kmz

enum class GimbalPitchMode(val kmzString: String) {
    Manual("manual"),
    UsePointSetting("usePointSetting");

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(kmzString: String) = values.find { it.kmzString == kmzString } ?: UsePointSetting

        @JvmStatic
        fun find(ordinal: Int?) = values.find { it.ordinal == ordinal } ?: UsePointSetting
    }
}
