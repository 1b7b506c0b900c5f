package com.galsatro.captain.data.cloud.device

/**
 * Battery part of the aircraft OSD: overall charge plus one entry per battery.
 */
class DroneBattery {
    var capacityPercent: Int? = null
    var batteries: List<Battery>? = null
}
