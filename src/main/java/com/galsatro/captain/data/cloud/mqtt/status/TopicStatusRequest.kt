package com.galsatro.captain.data.cloud.mqtt.status

import com.galsatro.captain.data.cloud.mqtt.CommonTopicRequest

/**
 * A device status message (sys/product/<gateway>/status), e.g. method update_topo.
 */
class TopicStatusRequest<T> : CommonTopicRequest<T>() {
    var method: String? = null
}
