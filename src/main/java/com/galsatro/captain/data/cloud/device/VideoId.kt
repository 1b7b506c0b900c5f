package com.galsatro.captain.data.cloud.device

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.galsatro.captain.data.cloud.livestream.VideoTypeEnum

/**
 * One video stream as "droneSn/payloadIndex/videoType-0", e.g. "1ZNBJ7R0010078/43-0-0/normal-0".
 * In JSON it is that string; without a payload index it is written as "".
 */
class VideoId() {
    var droneSn: String? = null
    var payloadIndex: PayloadIndex? = null
    var videoType: VideoTypeEnum? = VideoTypeEnum.NORMAL

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    constructor(videoId: String) : this() {
        val parts = videoId.split("/")
        if (parts.size != 3) return
        droneSn = parts[0]
        payloadIndex = PayloadIndex(parts[1])
        videoType = VideoTypeEnum.find(parts[2].substringBefore("-"))
    }

    @JsonValue
    override fun toString(): String {
        val index = payloadIndex ?: return ""
        return "$droneSn/$index/${videoType?.type}-0"
    }
}
