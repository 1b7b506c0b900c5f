/*
 * Enumerates the channels a parsed KML result can be labelled with.
 */
package com.galsatro.captain.data.bean.kml.common

enum class KMLChannel{
    OVMap,
    QGC,
    Standard,
    HEQ
}
