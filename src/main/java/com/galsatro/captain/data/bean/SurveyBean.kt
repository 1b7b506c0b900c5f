/*
 * Holds the settings of an area survey route: boundary vertices, line spacing, speed, height, turn
 * and signal-loss behaviour, overlap, terrain-following data and the generated waypoints. Its
 * clone gives a copy whose lists can be grown or shrunk without touching the original bean.
 */
package com.galsatro.captain.data.bean

import cn.nordaza.wpmz.common.enums.ExecuteRCLostAction
import cn.nordaza.wpmz.common.enums.ExitOnRCLost
import cn.nordaza.wpmz.common.enums.FinishAction
import cn.nordaza.wpmz.common.enums.WaypointTurnMode
import cn.nordaza.wpmz.kml.Overlap
import cn.nordaza.wpmz.sql.DEMFileEntity
import dji.sdk.keyvalue.value.common.LocationCoordinate2D

class SurveyBean : Cloneable {
    var name: String = ""
    var lineSpace: Float = 25f  //航线间距
    var turnDistance: Double = 25.0
    var speed: Float = 8f  //航线速度
    var height: Float = 50f  //航线高度
    var waypointType: WaypointTurnMode =
        WaypointTurnMode.ToPointAndStopWithDiscontinuityCurvature  //航点类型
    var executeRCLostAction: ExecuteRCLostAction = ExecuteRCLostAction.GoBack  //失联后执行的动作
    var exitOnRCLost: ExitOnRCLost = ExitOnRCLost.ExecuteLostAction  //是否在失联后退出航线
    var finishAction: FinishAction = FinishAction.GoHome    //结束时执行的动作
    var vertex: MutableList<LocationCoordinate2D> = mutableListOf() //区域顶点
    var safelyTakeOffHeight: Float = 20f  //安全飞行高度
    var surfaceRelativeHeight: Float = 150f  //仿地飞行高度
    var angle: Int = 0
    var lineSpaceType: Int = 0  //两种航线间距方式0、重叠率；1、密度
    var overlap: Overlap = Overlap()  //重叠率
    var waypointList: MutableList<LocationCoordinate2D> = mutableListOf()
    var isFollowSurface: Boolean = false //是否开启仿地飞行
    var demFileEntity: MutableList<DEMFileEntity> = mutableListOf()  //下载的dem数据
    var scanAngle: Int = 10 //两侧留白区域的角度，默认10度

    /**
     * super.clone copies every field shallowly, so the three lists get fresh lists here to keep an
     * add or remove on the clone from reaching the original; the list elements and the Overlap
     * object are still shared, so changing a field inside one of them shows in both beans.
     */
    public override fun clone(): SurveyBean {
        val bean = super.clone() as SurveyBean
        bean.waypointType = waypointType
        bean.executeRCLostAction = executeRCLostAction
        bean.exitOnRCLost = exitOnRCLost
        bean.finishAction = finishAction
        bean.vertex = mutableListOf()
        bean.vertex.addAll(vertex)
        bean.overlap = overlap
        bean.waypointList = mutableListOf()
        bean.waypointList.addAll(waypointList)
        bean.demFileEntity = mutableListOf()
        bean.demFileEntity.addAll(demFileEntity)
        return bean
    }
}
