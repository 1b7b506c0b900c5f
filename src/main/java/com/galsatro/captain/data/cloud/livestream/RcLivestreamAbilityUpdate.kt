package com.galsatro.captain.data.cloud.livestream

/**
 * State message announcing what the remote controller can stream.
 */
class RcLivestreamAbilityUpdate {
    var liveCapacity: RcLiveCapacity? = null
}
