package com.galsatro.captain.data.cloud.device

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Satellite counts, GNSS quality level and RTK fix state of the aircraft.
 */
class DronePositionState {
    var gpsNumber: Int? = null
    var rtkNumber: Int? = null
    var quality: Int? = null

    /**
     * Named explicitly: a Kotlin "is" property that is not a Boolean has no getter Jackson finds.
     */
    @field:JsonProperty("is_fixed")
    var isFixed: PositionFixedEnum? = null
}
