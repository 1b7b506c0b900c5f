package com.galsatro.captain.data.cloud.livestream

/**
 * live_set_quality parameters: the quality the running stream should switch to.
 */
class LiveSetQualityRequest {
    var videoQuality: VideoQualityEnum? = null
}
