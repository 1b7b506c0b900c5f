package com.galsatro.captain.data.cloud.device

/**
 * Camera storage of the aircraft: total and used, in the unit the camera reports.
 */
class Storage {
    var total: Long = 0
    var used: Long = 0
}
