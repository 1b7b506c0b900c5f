/*
 * Declares the coordinate modes, and WGS84 is its only constant.
 */
package cn.nordaza.wpmz.kml.enums

enum class CoordinateMode {
    WGS84,
}
