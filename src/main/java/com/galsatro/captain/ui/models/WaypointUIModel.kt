/*
 * Holds the editable state of a waypoint route as LiveData, so views can observe route-wide
 * defaults such as speed 8 and height 50, the finish and lost-control actions, and the waypoint
 * being edited. Nothing in the class links the fields, so callers read and write each one
 * directly. safelyTakeoffHeight, airlineNameTemp and waypointEdits are plain properties, so
 * changes to them notify no observer.
 */
package com.galsatro.captain.ui.models

import androidx.lifecycle.MutableLiveData
import com.galsatro.captain.data.bean.WaypointEdit
import com.galsatro.captain.data.enums.PayloadType

/**
 * 航点UI模型
 */
class WaypointUIModel {
    var globalSpeed: MutableLiveData<Float> = MutableLiveData(8f)

    var globalHeight: MutableLiveData<Float> = MutableLiveData(50f)

    /**
     * 航点类型
     */
    var globalWaypointType: MutableLiveData<Int> =
        MutableLiveData(1)

    /**
     * 航向角度
     */
    var globalDroneYawType: MutableLiveData<Int> =
        MutableLiveData(0)

    /**
     * 云台控制
     */
    var globalGimbalControlType: MutableLiveData<Int> =
        MutableLiveData(1)

    /**
     * 飞机类型
     */
    var droneType: MutableLiveData<Int> = MutableLiveData(0)

    var gotoFirstPointSafety: MutableLiveData<Boolean> =
        MutableLiveData(true)    //是否安全飞往第一个航点，默认为true

    var safelyTakeoffHeight: Float =
        20f        //安全起飞高度，默认20米

    var heightMode: MutableLiveData<Int> =
        MutableLiveData(0)     //航线高度参考模式，默认为0

    /**
     * 航线结束动作
     */
    var finishAction: MutableLiveData<Int> =
        MutableLiveData(1)

    /**
     * 航线丢失控制连接后动作
     */
    var lostControlAction: MutableLiveData<Int> =
        MutableLiveData(0)

    /**
     * Starts with no value, so observers get nothing until a name is set.
     */
    var airlineName: MutableLiveData<String> = MutableLiveData()

    var airlineNameTemp = ""

    /**
     * 当前航点设置
     */
    var currentWaypoint: MutableLiveData<WaypointEdit> = MutableLiveData()

    var waypointEdits: List<WaypointEdit> = ArrayList()

    var payloadMap: MutableLiveData<Map<Int, PayloadType>> = MutableLiveData()

}
