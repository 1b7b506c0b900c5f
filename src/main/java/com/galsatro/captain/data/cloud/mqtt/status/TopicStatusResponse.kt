package com.galsatro.captain.data.cloud.mqtt.status

import com.galsatro.captain.data.cloud.mqtt.CommonTopicRequest

/**
 * The cloud's reply to a status message (status_reply), with a MqttReply as data.
 */
class TopicStatusResponse<T> : CommonTopicRequest<T>() {
    var method: String? = null
}
