/*
 * Maps wpml:droneInfo, the drone's main and sub enum values, both null until set.
 */
package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("wpml:droneInfo")
class DroneInfo {
    @XStreamAlias("wpml:droneEnumValue")
    var droneEnumValue: Int?=null
    @XStreamAlias("wpml:droneSubEnumValue")
    var droneSubEnumValue: Int?=null
}
