/*
 * Holds the editable settings of one waypoint: position, speed, altitude, heading, gimbal pitch,
 * turn and heading modes, and its list of actions, which starts empty.
 */
package com.galsatro.captain.data.bean

import com.galsatro.captain.data.enums.kmz.DroneHeadingMode
import com.galsatro.captain.data.enums.kmz.WaypointHeadingPathMode
import dji.sdk.keyvalue.value.common.LocationCoordinate2D

class WaypointEdit(coordinate: LocationCoordinate2D) {
    /**
     * Holds the same coordinate object the caller passed in, and no copy is made.
     */
    var coordinate: LocationCoordinate2D = coordinate
    var speed: Float = 8.0f
    var distance: Float = 0f
    var duration: Int = 0
    var altitude: Float = 50.0f
    var heading: Float = 0.0f
    var gimbalPitch: Float = 0.0f
    var headingMode: DroneHeadingMode = DroneHeadingMode.FollowWayline
    /**
     * The five Follow flags all default to true.
     */
    var heightFollow: Boolean = true
    var speedFollow: Boolean = true

    //飞机转向
    var droneYawFollow: Boolean = true

    //拐点模式
    var waypointTypeFollow: Boolean = true

    //飞行器朝向方式
    var headingPathModeFollow: Boolean = true
    var waypointType: Int = 1
    var actions: MutableList<WaypointActionEdit> = mutableListOf()
    var headingPathMode: WaypointHeadingPathMode = WaypointHeadingPathMode.Clockwise
}
