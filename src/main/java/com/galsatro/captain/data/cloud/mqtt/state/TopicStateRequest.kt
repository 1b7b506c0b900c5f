package com.galsatro.captain.data.cloud.mqtt.state

import com.galsatro.captain.data.cloud.mqtt.StateTopicRequest

/**
 * The state/OSD message envelope (with gateway) is StateTopicRequest; this is its name here.
 */
typealias TopicStateRequest<T> = StateTopicRequest<T>
