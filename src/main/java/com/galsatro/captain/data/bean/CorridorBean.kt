package com.galsatro.captain.data.bean

import cn.nordaza.wpmz.common.enums.ExecuteRCLostAction
import cn.nordaza.wpmz.common.enums.ExitOnRCLost
import cn.nordaza.wpmz.common.enums.FinishAction
import cn.nordaza.wpmz.common.enums.WaypointTurnMode
import cn.nordaza.wpmz.kml.Overlap
import cn.nordaza.wpmz.sql.DEMFileEntity
import com.galsatro.captain.data.mmkv.MMKVClient

import dji.sdk.keyvalue.value.common.LocationCoordinate2D

/**
 * Corridor route settings; use clone() to copy it so the lists are not shared with the source.
 */
class CorridorBean : Cloneable{

    //转弯处理方式
    var waypointType = WaypointTurnMode.ToPointAndStopWithDiscontinuityCurvature

    //失控动作
    var executeRCLostAction = ExecuteRCLostAction.GoBack

    //退出失控策略
    var exitOnRCLost = ExitOnRCLost.ExecuteLostAction

    //任务结束后动作
    var finishAction = FinishAction.GoHome

    //走廊名称
    var name : String = ""

    //航点间距
    var lineSpace = 25f
    var lineSpaceType = 0

    //转弯距离
    var turnDistance = 25.0

    //宽度: a new corridor starts from the width last set, as the map and the settings panel do
    var width = MMKVClient.decodeDouble("CorridorWidth", 50.0).toFloat()

    //速度 m/s
    var speed = 8f

    //高度
    var height = 50f

    //点位数据
    var nodes : MutableList<LocationCoordinate2D> = arrayListOf()

    //安全起飞高度
    var safelyTakeOffHeight = 20f

    //绝对高度还是相对地面高度
    var isFollowSurface = false

    //相对地面高度
    var surfaceRelativeHeight = 100f

    //重叠率
    var overlap : Overlap = Overlap()

    //航点列表
    var waypointList : MutableList<LocationCoordinate2D> = arrayListOf()

    //DEM文件列表
    var demFileEntity : MutableList<DEMFileEntity> = arrayListOf()

    //扫描角度
    var scanAngle = 10

    /**
     * super.clone() copies fields shallowly, so each list is rebuilt below into a new ArrayList.
     * Adding or removing items in the copy leaves the source's lists unchanged. The coordinate and
     * DEM entries themselves are still shared.
     */
    public override fun clone() : CorridorBean{
        val clone = super.clone() as CorridorBean
        clone.waypointType = waypointType
        clone.executeRCLostAction = executeRCLostAction
        clone.exitOnRCLost = exitOnRCLost
        clone.finishAction = finishAction

        val cloneNodes: MutableList<LocationCoordinate2D> = arrayListOf()
        cloneNodes.addAll(nodes)
        clone.nodes = cloneNodes

        // The copy shares the source's Overlap object, so its overlap values are kept.
        clone.overlap = overlap

        val cloneWaypointList: MutableList<LocationCoordinate2D> = arrayListOf()
        cloneWaypointList.addAll(waypointList)
        clone.waypointList = cloneWaypointList

        val cloneDEMFileEntity: MutableList<DEMFileEntity> = arrayListOf()
        cloneDEMFileEntity.addAll(demFileEntity)
        clone.demFileEntity = cloneDEMFileEntity

        return clone
    }


}
