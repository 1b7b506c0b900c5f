/*
 * Lists the coordinate datums a parsed KML result can be tagged with.
 */
package com.galsatro.captain.data.bean.kml.common

enum class CoordinateSystem {
    WGS84,
    GCJ02,
    CGCS2000,
    BD09
}
