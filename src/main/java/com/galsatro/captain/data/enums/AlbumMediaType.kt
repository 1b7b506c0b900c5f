/*
 * Album media filter; find turns an ordinal back into its constant, and an unmatched ordinal such
 * as 5 gives ALL.
 */
package com.galsatro.captain.data.enums

enum class AlbumMediaType {
    IMAGE,
    VIDEO,
    ALL;

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(ordinal: Int): AlbumMediaType =
            values.find { it.ordinal == ordinal } ?: ALL
    }
}
