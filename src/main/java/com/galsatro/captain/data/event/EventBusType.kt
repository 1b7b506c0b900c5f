/*
 * Enum of event-bus kinds, with a single constant.
 */
package com.galsatro.captain.data.event

enum class EventBusType{
    /*改变可变扫射的角度*/
    SCAN_ANGLE_CHANGE,
}
