/*
 * Holds route-wide settings, which WaypointBean keeps in routeConfig, with defaults for takeoff,
 * speed, height, yaw, gimbal, turn and finish behaviour.
 */
package com.galsatro.captain.data.bean.ui

import cn.nordaza.wpmz.common.enums.FinishAction
import cn.nordaza.wpmz.common.enums.GimbalPitchMode
import cn.nordaza.wpmz.common.enums.WaypointHeadingMode
import cn.nordaza.wpmz.common.enums.WaypointTurnMode

class RouteConfig {
    var climbToStartPoint = false //是否爬升至起点坐标高度(跟随航线)
    var safetyTakeoffAltitude = 20.0f //安全起飞高度(起飞高度)

    var globalSpeed = 8.0f // m/s

    /**
     * This default of 8 differs from WaypointUI.height, which starts at 50, so the two do not
     * match out of the box.
     */
    var globalHeight = 8.0f // m

    var droneYawMode = WaypointHeadingMode.FollowWayline //飞行器偏航模式(航向模式)

    var gimbalPitchMode = GimbalPitchMode.Manual
    var turnMode = WaypointTurnMode.ToPointAndPassWithContinuityCurvature //飞行器航线模式
    var finishAction = FinishAction.GoHome
}
