package com.galsatro.captain.data.cloud.livestream

/**
 * Streams available in total and how many may run at once, per device.
 */
class RcLiveCapacity {
    var availableVideoNumber: Int? = null
    var coexistVideoNumberMax: Int? = null
    var deviceList: List<RcLiveCapacityDevice>? = null
}
