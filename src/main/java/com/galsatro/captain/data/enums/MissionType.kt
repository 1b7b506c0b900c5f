/*
 * The three mission kinds: waypoint, survey and corridor.
 */
package com.galsatro.captain.data.enums

enum class MissionType {
    Waypoint,
    Survey,
    Corridor
}
