/*
 * Mutable event holding an integer map action code from the companion constants, which default to
 * None (0).
 */
package com.galsatro.captain.data.event

class MapActionEvent(
    var action: Int = None
) {
    companion object{
        const val None = 0
        const val Zoom = 1
        const val North = 2
        const val StyleStreet = 3
        const val StyleSatellite = 4
        const val Clear = 5
    }
}
