/*
 * Five elevation levels, each paired with an ARGB colour parsed from a hex string when the enum
 * loads; UNKNOWN uses a transparent colour.
 */
package com.galsatro.captain.data.enums

import android.graphics.Color

enum class ElevationLevel(val color: Int) {
    LEVEL_1(Color.parseColor("#FF00FF")),
    LEVEL_2(Color.parseColor("#0000CD")),
    LEVEL_3(Color.parseColor("#FFD700")),
    LEVEL_4(Color.parseColor("#FF8C00")),
    LEVEL_5(Color.parseColor("#FF0000")),
    UNKNOWN(Color.TRANSPARENT),
}
