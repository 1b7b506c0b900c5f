package com.galsatro.captain.data.cloud.mqtt.services

import com.galsatro.captain.data.cloud.mqtt.CommonTopicRequest

/**
 * Reply to a service call (services_reply), with the call's tid, bid and method and a MqttReply
 * as data.
 */
class TopicServicesResponse<T> : CommonTopicRequest<T>() {
    var method: String? = null
}
