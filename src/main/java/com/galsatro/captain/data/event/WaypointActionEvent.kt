/*
 * Mutable event holding an id, an integer type and an index, all defaulting to zero.
 */
package com.galsatro.captain.data.event

class WaypointActionEvent(
    var eventId: Int = 0,
    var type: Int = 0,
    var index: Int =0
)
