/*
 * Ties each shooting mode to a lowercase string, which Jackson reads and writes through the
 * JsonValue getter.
 */
package cn.nordaza.wpmz.kml.enums

import com.fasterxml.jackson.annotation.JsonValue

enum class ShootType(@get:JsonValue val value: String) {
    Time("time"),
    Distance("distance")
}
