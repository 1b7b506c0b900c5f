/*
 * Specializes the common topic request to carry a live start push payload.
 */
package com.galsatro.captain.data.cloud.mqtt

import com.galsatro.captain.data.cloud.livestream.LiveStartPushRequest

class ServiceTopicRequest: CommonTopicRequest<LiveStartPushRequest>() {
    /**
     * Same string as CloudMethodEnum.LIVE_START_PUSH.methodName, written here as a literal.
     */
    var method: String = "live_start_push"
}
