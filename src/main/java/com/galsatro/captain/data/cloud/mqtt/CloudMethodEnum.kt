/*
 * Pairs each cloud method constant with the exact string that a request's method field carries.
 */
package com.galsatro.captain.data.cloud.mqtt

/**
 * UpdateTopoComponent reads UPDATE_TOPO.methodName when it builds a topology message.
 */
enum class CloudMethodEnum(val methodName: String) {
    LIVE_START_PUSH("live_start_push"),
    LIVE_STOP_PUSH("live_stop_push"),
    LIVE_SET_QUALITY("live_set_quality"),
    LIVE_LENS_CHANGE("live_lens_change"),
    UPDATE_TOPO("update_topo"),
}
