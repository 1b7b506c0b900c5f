package com.galsatro.captain.data.cloud.device

import com.galsatro.captain.data.cloud.livestream.VideoQualityEnum

/**
 * State of one live stream: which video, its quality, and whether it is streaming.
 */
class RcLiveStatusData {
    var videoId: VideoId? = null
    var videoQuality: VideoQualityEnum? = null
    var status: Boolean? = null
}
