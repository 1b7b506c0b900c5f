package com.galsatro.captain.data.cloud.livestream

/**
 * Streams of one device (the aircraft, by serial number), per camera.
 */
class RcLiveCapacityDevice {
    var sn: String? = null
    var availableVideoNumber: Int? = null
    var coexistVideoNumberMax: Int? = null
    var cameraList: List<RcLiveCapacityCamera>? = null
}
