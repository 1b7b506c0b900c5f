/*
 * Drone models the app tells apart, with OTHER covering every remaining model.
 */
package com.galsatro.captain.data.enums

enum class DroneType {
    M300RTK,
    M30,
    M30T,
    OTHER
}
