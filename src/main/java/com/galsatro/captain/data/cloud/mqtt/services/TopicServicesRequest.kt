package com.galsatro.captain.data.cloud.mqtt.services

import com.galsatro.captain.data.cloud.mqtt.CommonTopicRequest

/**
 * A service call from the cloud (thing/product/<gateway>/services); method names the service,
 * e.g. live_start_push.
 */
class TopicServicesRequest<T> : CommonTopicRequest<T>() {
    var method: String? = null
}
