/*
 * Album source kind; find turns an ordinal back into its constant, and an unmatched ordinal such
 * as 2 gives LOCAL.
 */
package com.galsatro.captain.data.enums

enum class AlbumSourceType {
    PAYLOAD,
    LOCAL;

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(ordinal: Int): AlbumSourceType =
            values.find { it.ordinal == ordinal } ?: LOCAL
    }
}
