/*
 * Holds mission-wide flight settings: how to fly to the wayline, what to do when finished or when
 * the remote control link is lost, safety and return heights, transition speed, take-off reference
 * point, rerouting, payload and drone info. Unlike the wpml classes it carries no XML annotations.
 */
package cn.nordaza.wpmz.wpml

import cn.nordaza.wpmz.common.AutoRerouteInfo
import cn.nordaza.wpmz.common.DroneInfo
import cn.nordaza.wpmz.common.PayloadInfo
import cn.nordaza.wpmz.common.enums.ExecuteRCLostAction
import cn.nordaza.wpmz.common.enums.ExitOnRCLost
import cn.nordaza.wpmz.common.enums.FinishAction
import cn.nordaza.wpmz.common.enums.FlyToWaylineMode

class WPMLMissionConfig {
    var flyToWaylineMode: FlyToWaylineMode = FlyToWaylineMode.Safely
    var finishAction: FinishAction = FinishAction.GoHome
    var exitOnRCLost: ExitOnRCLost = ExitOnRCLost.ExecuteLostAction
    var executeRCLostAction: ExecuteRCLostAction = ExecuteRCLostAction.GoBack
    var takeOffSecurityHeight: Float = 50.0f

    //m/s
    var globalTransitionalSpeed: Float = 8.0f
    var globalRTHHeight: Float = 100.0f
    /**
     * Null until a take-off reference point is set.
     */
    var takeOffRefPoint: String? = null
    //takeOff relative to ALT(AGL)
    var takeOffRefPointAGLHeight: Float? = 0.0f
    /**
     * Null by default, so no reroute settings exist until assigned.
     */
    var autoRerouteInfo: AutoRerouteInfo? = null
    var payloadInfo: PayloadInfo = PayloadInfo()
    var droneInfo: DroneInfo = DroneInfo()
}
