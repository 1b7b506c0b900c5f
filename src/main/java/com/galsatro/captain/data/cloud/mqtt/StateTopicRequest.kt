/*
 * Adds a gateway string to the common topic request; it stays empty until set.
 */
package com.galsatro.captain.data.cloud.mqtt

class StateTopicRequest<T> : CommonTopicRequest<T>() {
    var gateway: String = ""
}
