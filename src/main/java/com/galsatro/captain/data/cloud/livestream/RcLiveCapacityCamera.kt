package com.galsatro.captain.data.cloud.livestream

import com.galsatro.captain.data.cloud.device.PayloadIndex

/**
 * Streams of one camera, named by its payload index.
 */
class RcLiveCapacityCamera {
    var cameraIndex: PayloadIndex? = null
    var availableVideoNumber: Int? = null
    var coexistVideoNumberMax: Int? = null
    var videoList: List<RcLiveCapacityVideo>? = null
}
