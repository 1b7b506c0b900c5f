/*
 * Contract for waypoint mission screens: report their mission type, take a map widget, receive a
 * route entity plus its edit mode, and handle back navigation.
 */
package com.galsatro.captain.ui.fragment.mission

import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.data.enums.MissionType
import com.galsatro.captain.data.enums.WaypointMissionEditType

import dji.v5.ux.map.MapWidget

interface IBaseWaypoint {

    fun getMissionType(): MissionType

    /**
     * 绑定地图
     */
    fun bindMapView(mapWidget: MapWidget)

    /**
     * 设置航点信息
     * @param entry 飞行航线实体对象
     * @param editType 编辑方式(默认只允许地图编辑)
     */
    fun setAirlineEntity(entry: AirlineEntity?,
                         editType: WaypointMissionEditType = WaypointMissionEditType.MAP_EDIT)

    /**
     * 返回取消
     */
    fun onBackPress()
}
