/*
 * Per-waypoint settings: a coordinate, heading, gimbal pitch, speed, height and altitude, the yaw,
 * heading-path and turn modes, use-global flags and an ordered action list.
 */
package com.galsatro.captain.data.bean.ui

import cn.nordaza.wpmz.common.enums.WaypointHeadingMode
import cn.nordaza.wpmz.common.enums.WaypointHeadingPathMode
import cn.nordaza.wpmz.common.enums.WaypointTurnMode

import dji.sdk.keyvalue.value.common.LocationCoordinate2D

class WaypointUI(
    var coordinate: LocationCoordinate2D,
) {
    var heading: Float = 0f //航点偏航角(偏航角)
    var gimbalPitch: Float = 0f // 云台俯仰角，负数为下

    //全局设置标志位
    var useGlobalSpeed = true
    var useGlobalHeight = true
    var useGlobalDroneYaw = true
    var useGlobalWaypointType = true
    var useGlobalHeadingPathMode = true

    // 航点速度，单位 m/s(航点速度)
    var speed = 8f

    // 航点高度，单位 m(航点高度)
    var height = 50f

    // 绝对海拔高度，单位 m(航点绝对高度)
    var altitude = 50.0f

    /**
     * The default matches RouteConfig.droneYawMode, which is also FollowWayline.
     */
    var headingMode = WaypointHeadingMode.FollowWayline //飞行器偏航模式(航向模式)

    var headingPathMode = WaypointHeadingPathMode.Clockwise //航向旋转方向

    /**
     * Defaults to a stop-at-point mode, unlike RouteConfig.turnMode, which defaults to passing
     * through with continuous curvature.
     */
    var turnMode = WaypointTurnMode.ToPointAndStopWithDiscontinuityCurvature //飞行器航线模式(过点模式)

    //航点动作列表
    var actions = mutableListOf<BaseWaypointActionUI>()
}
