/*
 * Reads a waypoint mission archive at a file path into a WaypointBean for the UI. The archive is
 * unzipped once. Route settings come from the template folder and mission config, while the
 * waypoints themselves come from the folder of the wpml document. Any template other than Waypoint
 * returns the bean with its defaults.
 */
package com.galsatro.captain.ui.models

import cn.nordaza.wpmz.WPMZManager
import cn.nordaza.wpmz.common.enums.FlyToWaylineMode
import cn.nordaza.wpmz.common.enums.HeightMode
import cn.nordaza.wpmz.common.enums.TemplateType
import cn.nordaza.wpmz.common.enums.WaypointHeadingMode
import cn.nordaza.wpmz.kml.WaypointFolder
import com.galsatro.captain.data.bean.ui.WaypointBean
import com.galsatro.captain.data.bean.ui.WaypointUI
import com.galsatro.captain.data.utils.DJIProductUtils
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import java.io.FileInputStream

class WaypointModel {

    fun parseForWaypointBean(path: String): WaypointBean {

        val res = WaypointBean()

        val wpmz = WPMZManager.getInstance().unzip(FileInputStream(path))
        val folder = wpmz.kml.document.folder
        val config = wpmz.wpml.document.missionConfig

        // This check is also what makes the WaypointFolder cast below hold.
        if (folder.templateType != TemplateType.Waypoint) {
            // Todo: 不是航线类型
            return  res
        }

        res.also {
            // Without coordinate parameters, heights are taken as relative to the start point.
            it.heightMode = (folder as WaypointFolder).waylineCoordinateSysParam?.heightMode ?: HeightMode.RelativeToStartPoint
            it.productType = DJIProductUtils.findProductTypeByEnums(config.droneInfo.droneEnumValue, config.droneInfo.droneSubEnumValue )
            it.routeConfig.also {route->
                route.climbToStartPoint = config.flyToWaylineMode == FlyToWaylineMode.Safely
                // A missing global heading parameter falls back to manual yaw.
                route.droneYawMode = folder.globalWaypointHeadingParam?.waypointHeadingMode ?: WaypointHeadingMode.Manually
                route.finishAction = config.finishAction
                route.safetyTakeoffAltitude = config.takeOffSecurityHeight
                route.turnMode = folder.globalWaypointTurnMode
                route.globalHeight = folder.globalHeight
                route.globalSpeed = folder.autoFlightSpeed
            }
            // Placemarks are appended in document order, each copying its own coordinate, height,
            // speed, heading settings and turn mode.
            for (wp in wpmz.wpml.document.folder.placeMark) {
                val wpUI = WaypointUI(coordinate = LocationCoordinate2D(wp.point.coordinates.latitude, wp.point.coordinates.longitude)).also { wpUI ->
                    wpUI.height = wp.executeHeight // Todo: 判断高度不同的相对信息，成绝对高度等
                    wpUI.speed = wp.waypointSpeed
                    wpUI.headingMode = wp.waypointHeadingParam.waypointHeadingMode
                    wpUI.heading = wp.waypointHeadingParam.waypointHeadingAngle
                    wpUI.headingPathMode = wp.waypointHeadingParam.waypointHeadingPathMode
                    wpUI.turnMode = wp.waypointTurnParam.waypointTurnMode
                }

                it.waypointUIList += wpUI
            }
        }

        return res
    }


}
