package com.galsatro.captain.data.cloud.device

/**
 * Distance limit of the aircraft: state 1 when set, with the limit in metres.
 */
class RcDistanceLimitStatus {
    var state: Int? = null
    var distanceLimit: Int? = null
}
