package com.galsatro.captain.data.event

/**
 * 前视检测可见性事件
 *
 * @property visibility 可见性状态，默认为 false
 */
@Suppress("unused")
class FrontSightEvent(
    var visibility: Boolean =false
)
