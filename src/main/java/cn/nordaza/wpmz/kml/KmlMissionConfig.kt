/*
 * Holds the wayline-wide mission settings as a plain mutable object with no serialization
 * annotations of its own, defaulting to FlyToWaylineMode.Safely, going home on finish, and
 * executing the lost action when the remote control is lost; droneInfo and payloadInfo are created
 * eagerly, so they are never null.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.common.AutoRerouteInfo
import cn.nordaza.wpmz.common.DroneInfo
import cn.nordaza.wpmz.common.PayloadInfo
import cn.nordaza.wpmz.common.enums.ExecuteRCLostAction
import cn.nordaza.wpmz.common.enums.ExitOnRCLost
import cn.nordaza.wpmz.common.enums.FinishAction
import cn.nordaza.wpmz.common.enums.FlyToWaylineMode

/**
 * 航线全局参数
 */
class KmlMissionConfig {
    /**
     * 航线重规划信息
     */
    var autoRerouteInfo: AutoRerouteInfo? = null
    /**
     * 一键起飞参考点
     */
    var takeOffRefPoint: String? = null
    /**
     * 飞向航线的方式
     */
    var flyToWaylineMode: FlyToWaylineMode = FlyToWaylineMode.Safely
    /**
     * 飞行结束后的动作
     */
    var finishAction: FinishAction = FinishAction.GoHome
    /**
     * 遥控器失联时的动作
     */
    var exitOnRCLost: ExitOnRCLost = ExitOnRCLost.ExecuteLostAction
    /**
     * 失控动作类型
     */
    var executeRCLostAction: ExecuteRCLostAction = ExecuteRCLostAction.GoBack
    /**
     * 起飞安全高度
     */
    var takeOffSecurityHeight: Float = 50.0f
    /**
     * 全局过渡速度
     */
    var globalTransitionalSpeed: Float = 8.0f
    /**
     * 全局返航高度
     */
    var globalRTHHeight: Float = 100.0f

    /**
     * Declared nullable yet defaulting to 0.0f, so it is null only when a caller assigns null
     * explicitly.
     */
    var takeOffRefPointAGLHeight: Float? = 0.0f

    // 无人机信息
    var droneInfo: DroneInfo = DroneInfo()

    // 载荷信息
    var payloadInfo: PayloadInfo = PayloadInfo()
}
