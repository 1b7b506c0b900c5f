package com.galsatro.captain.data.cloud.livestream

/**
 * One video of a camera, e.g. index "normal-0" of type normal.
 */
class RcLiveCapacityVideo {
    var videoIndex: String? = null
    var videoType: VideoTypeEnum? = null
}
