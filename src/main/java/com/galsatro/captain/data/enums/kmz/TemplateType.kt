/*
 * Maps KMZ template-type tokens to constants; the lookup is exact and case-sensitive, and any
 * other token yields Waypoint.
 */
package com.galsatro.captain.data.enums.kmz

enum class TemplateType(val kmzString: String) {
    Waypoint("waypoint"),
    Mapping2d("mapping2d"),
    Mapping3d("mapping3d"),
    MappingStrip("mappingStrip");

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(kmzString: String) =
            values.find { it.kmzString == kmzString } ?: Waypoint
    }
}
