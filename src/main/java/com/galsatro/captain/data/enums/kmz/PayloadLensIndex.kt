/*
 * Maps KMZ lens tokens to constants by exact, case-sensitive match, defaulting to Visable when no
 * token matches.
 */
package com.galsatro.captain.data.enums.kmz

enum class PayloadLensIndex(val kmzString: String) {
    Zoom("zoom"),
    Wide("wide"),
    IR("ir"),
    NarrowBand("narrow_band"),
    Visable("visable");

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(kmzString: String) =
            values.find { it.kmzString == kmzString } ?: Visable
    }
}
