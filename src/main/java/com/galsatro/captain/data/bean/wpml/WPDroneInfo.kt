/*
 * Maps wpml:droneInfo to a drone enum value and a sub value, which defaults to 0 and is never
 * null.
 */
package com.galsatro.captain.data.bean.wpml

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("wpml:droneInfo")
class WPDroneInfo {
    @XStreamAlias("wpml:droneEnumValue")
    var droneEnumValue: Int? = null // 飞机ID

    @XStreamAlias("wpml:droneSubEnumValue")
    var droneSubEnumValue: Int = 0
}
