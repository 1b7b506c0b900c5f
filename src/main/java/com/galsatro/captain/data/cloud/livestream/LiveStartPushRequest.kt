package com.galsatro.captain.data.cloud.livestream

import com.galsatro.captain.data.cloud.device.VideoId

/**
 * live_start_push parameters: the stream address (for Agora "channel=..&token=..&uid=..") and
 * the video to send.
 */
class LiveStartPushRequest {
    var url: String? = null
    var videoId: VideoId? = null
}
