package com.galsatro.captain.data.cloud.mqtt

/**
 * Envelope of every cloud MQTT message: transaction id (tid), business id (bid), send time in
 * milliseconds, and the payload in data.
 */
open class CommonTopicRequest<T> {
    var tid: String? = null
    var bid: String? = null
    var timestamp: Long? = null
    var data: T? = null
}
