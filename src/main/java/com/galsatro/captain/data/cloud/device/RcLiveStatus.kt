package com.galsatro.captain.data.cloud.device

/**
 * Live stream state message of the remote controller.
 */
class RcLiveStatus {
    var liveStatus: List<RcLiveStatusData>? = null
}
