/*
 * Holds a point's coordinates as raw text, written as a coordinates element.
 */
package com.galsatro.captain.data.bean.kml.dji

class Point {
    var coordinates: String? = null
}
