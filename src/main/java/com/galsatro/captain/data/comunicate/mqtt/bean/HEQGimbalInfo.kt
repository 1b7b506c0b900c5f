/*
 * Mutable holder for one gimbal's component index, name, and yaw, pitch and roll angles,
 * defaulting to UNKNOWN, empty and zero.
 */
package com.galsatro.captain.data.comunicate.mqtt.bean

import dji.sdk.keyvalue.value.common.ComponentIndexType

class HEQGimbalInfo (
    var type: ComponentIndexType = ComponentIndexType.UNKNOWN,
    var name: String = ""
){
    var yaw: Float = 0f
    var pitch: Float = 0f
    var roll: Float = 0f
}
