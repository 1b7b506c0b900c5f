/*
 * Converts waypoint-editing models and integer setting codes into the mission beans and keyword
 * strings of a KMZ/WPML route. The small mappers turn payload, drone, finish-action and
 * signal-lost codes into enum numbers or keywords. genKMZPlaceMarkList is the main entry: it walks
 * the waypoints in order and builds each Placemark from genPlaceMarkParam, getHeadingParam and
 * getTurnParam, then attaches action groups built with getKMLAction. The class keeps no state; its
 * counters live inside one genKMZPlaceMarkList call, and gimbal groups are written back onto the
 * previous Placemark, so waypoints must be handled in list order.
 */
package com.galsatro.captain.ui.models

import android.util.Log
import com.galsatro.captain.data.bean.WaypointActionEdit
import com.galsatro.captain.data.bean.WaypointEdit
import com.galsatro.captain.data.bean.kml.dji.Action
import com.galsatro.captain.data.bean.kml.dji.ActionActuatorFuncParam
import com.galsatro.captain.data.bean.kml.dji.ActionGroup
import com.galsatro.captain.data.bean.kml.dji.ActionTrigger
import com.galsatro.captain.data.bean.kml.dji.DroneInfo
import com.galsatro.captain.data.bean.kml.dji.PayloadInfo
import com.galsatro.captain.data.bean.kml.dji.Placemark
import com.galsatro.captain.data.bean.kml.dji.Point
import com.galsatro.captain.data.bean.wpml.WPWaypointHeadingParam
import com.galsatro.captain.data.bean.wpml.WPWaypointTurnParam
import com.galsatro.captain.data.enums.MissionActionType
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.data.enums.kmz.DroneHeadingMode

class AirlineMode {

    /**
     * Returns null for a null or empty map. Otherwise it makes one PayloadInfo for each entry
     * whose type is mapped below, using the map key as the mount position. Unmapped types are
     * skipped, so the list can be shorter than the map, or empty. For example, {0: ZenmuseH20, 1:
     * an unmapped type} gives one PayloadInfo with position 0 and value 42.
     */
    fun getKMZPayloadInfoList(mutableMap: Map<Int, PayloadType>?): List<PayloadInfo>? {
        if (mutableMap.isNullOrEmpty()) {
            return null
        }
        val result = mutableListOf<PayloadInfo>()
        mutableMap?.forEach{
            val payloadInfo = PayloadInfo()
            payloadInfo.payloadPositionIndex = it.key
            when (it.value){
                PayloadType.ZenmuseZ30 -> payloadInfo.payloadEnumValue = 20;
                // CH4 is the only type that also sets a custom payload name next to its enum
                // value.
                PayloadType.CH4 -> {payloadInfo.payloadEnumValue = 65534;payloadInfo.customPayloadName = "CH4";}
                PayloadType.ZenmuseH20 -> payloadInfo.payloadEnumValue = 42;
                PayloadType.ZenmuseH20T -> payloadInfo.payloadEnumValue = 43;
                PayloadType.ZenmuseH30 -> payloadInfo.payloadEnumValue = 82;
                PayloadType.ZenmuseH30T -> payloadInfo.payloadEnumValue = 83;
                PayloadType.ZenmuseH20N -> payloadInfo.payloadEnumValue = 61;
                PayloadType.ZenmuseXT2 -> payloadInfo.payloadEnumValue = 26;
                PayloadType.ZenmuseXTS -> payloadInfo.payloadEnumValue = 41;
                PayloadType.ZenmuseP1 -> payloadInfo.payloadEnumValue = 50;
                PayloadType.ZenmuseL1 -> payloadInfo.payloadEnumValue = 90742;
                PayloadType.M30Owner -> payloadInfo.payloadEnumValue = 52;
                PayloadType.M30TOwner -> payloadInfo.payloadEnumValue = 53;
                else -> return@forEach
            }
            // Reached only for mapped types, because the else branch returns from the lambda
            // before the add.
            result.add(payloadInfo)
        }
        return result;
    }

    /**
     * A null code gives null. Codes 1 and 2 share one enum value and differ only in the sub value.
     * Any other code returns a DroneInfo with its fields left at their defaults.
     */
    fun getKMZDroneInfo(droneType: Int?): DroneInfo? {
        if (droneType == null) {
            return null
        }
        val droneInfo = DroneInfo()
        when (droneType) {
            0 -> {
                droneInfo.droneEnumValue = 60;
                droneInfo.droneSubEnumValue = 0;
            }

            1 -> {
                droneInfo.droneEnumValue = 67;
                droneInfo.droneSubEnumValue = 1;
            }

            2 -> {
                droneInfo.droneEnumValue = 67;
                droneInfo.droneSubEnumValue = 2;
            }
        }
        return droneInfo;
    }

    /**
     * Null or any code outside 0..3 falls back to goHome, the same as code 1.
     */
    fun getKMZFinishAction(finishAction: Int?): String {
        return when (finishAction) {
            0 -> "noAction"
            1 -> "goHome"
            2 -> "autoLand"
            3 -> "gotoFirstWaypoint"
            else -> "goHome"
        }
    }

    /**
     * Null or an unknown code falls back to goBack, the same as code 0.
     */
    fun getExecuteRCLostActionAction(executeRCLostAction: Int?): String {
        return when (executeRCLostAction) {
            0 -> "goBack"
            1 -> "landing"
            2 -> "hover"
            else -> "goBack"
        }
    }

    /**
     * 生成航点动作
     */
    fun getKMLAction(id: Int,act: WaypointActionEdit, turnMode: Int): Action {
        // The id and the mount position are copied in first. Each branch then sets the function
        // keyword and only the parameters that function needs.
        val action = Action();
        action.actionId = id;
        val actionActuatorFuncParam = ActionActuatorFuncParam();
        actionActuatorFuncParam.payloadPositionIndex = act.payloadIndex;
        when (act.actionType){
            MissionActionType.PHOTO->{
                action.actionActuatorFunc = "takePhoto";
                // Photos always use the wide lens.
                actionActuatorFuncParam.payloadLensIndex = "wide";
            }
            MissionActionType.RecordStart->{
                action.actionActuatorFunc = "startRecord";
            }
            MissionActionType.RecordStop->{
                action.actionActuatorFunc = "stopRecord";
            }
            MissionActionType.Tilt->{
                action.actionActuatorFunc = "gimbalRotate";
                //设定参数
                actionActuatorFuncParam.gimbalRotateMode = "absoluteAngle";
                // Tilt turns on only the pitch axis, at the edit's absolute angle. Roll, yaw and
                // timed rotation are turned off and zeroed.
                actionActuatorFuncParam.gimbalPitchRotateEnable = 1;
                actionActuatorFuncParam.gimbalPitchRotateAngle = act.pitchAngle;
                actionActuatorFuncParam.gimbalRollRotateEnable = 0;
                actionActuatorFuncParam.gimbalRollRotateAngle = 0f;
                actionActuatorFuncParam.gimbalYawRotateEnable = 0;
                actionActuatorFuncParam.gimbalYawRotateAngle = 0f;
                actionActuatorFuncParam.gimbalRotateTimeEnable = 0;
                actionActuatorFuncParam.gimbalRotateTime = 0;
            }
            MissionActionType.Pan->{
                action.actionActuatorFunc = "gimbalRotate";
                //设定参数
                actionActuatorFuncParam.gimbalRotateMode = "absoluteAngle";
                // Pan works like Tilt but turns on only the yaw axis, at the edit's yaw angle.
                actionActuatorFuncParam.gimbalPitchRotateEnable = 0;
                actionActuatorFuncParam.gimbalPitchRotateAngle = 0f;
                actionActuatorFuncParam.gimbalRollRotateEnable = 0;
                actionActuatorFuncParam.gimbalRollRotateAngle = 0f;
                actionActuatorFuncParam.gimbalYawRotateEnable = 1;
                actionActuatorFuncParam.gimbalYawRotateAngle = act.yawAngle;
                actionActuatorFuncParam.gimbalRotateTimeEnable = 0;
                actionActuatorFuncParam.gimbalRotateTime = 0;
            }
            MissionActionType.HOVER->{
                action.actionActuatorFunc = "hover";
                actionActuatorFuncParam.hoverTime = act.hoverTime;
                // Hover is not tied to a mount, so the copied mount position is cleared.
                actionActuatorFuncParam.payloadPositionIndex = null;
            }
            MissionActionType.DronePan->{
                action.actionActuatorFunc = "rotateYaw";
                actionActuatorFuncParam.aircraftHeading = act.droneYawAngle;
                //不需要挂载位置
                actionActuatorFuncParam.payloadPositionIndex = null;

                // turnMode is the heading path mode ordinal that the caller passes in. 0 gives
                // clockwise, 1 and 2 both give counterClockwise, and any other value leaves the
                // path mode unset.
                when(turnMode){
                    0 ->{
                        actionActuatorFuncParam.aircraftPathMode = "clockwise";
                    }
                    1,
                    2 ->{
                        actionActuatorFuncParam.aircraftPathMode = "counterClockwise";
                    }
                }
            }
            else -> {
                // Unhandled types are only logged. The action is still returned, with no function
                // keyword and only the mount position set.
                Log.e("TAG", "saveWPml: " + act.actionType);
            }
        }
        action.actionActuatorFuncParam = actionActuatorFuncParam;
        return action;
    }

    /**
     * Both height fields take the global height, or 100 when it is null. executeHeight holds the
     * waypoint's own altitude. Each follow flag becomes 1 or 0 in the matching useGlobal field.
     */
    private fun genPlaceMarkParam(index:Int, waypointEdit: WaypointEdit,globalHeight: Float?,globalSpeed: Float?): Placemark {
        val placemark = Placemark();
        placemark.index = index;

        val point = Point();
        // Longitude comes first, which is the longitude,latitude order that KML coordinates use.
        point.coordinates =  waypointEdit.coordinate.longitude.toString()+","+waypointEdit.coordinate.latitude.toString()
        placemark.point = point;

        placemark.height = globalHeight ?: 100f
        placemark.ellipsoidHeight = globalHeight ?: 100f

        placemark.useGlobalHeight = if(waypointEdit.heightFollow) 1 else 0;
        placemark.useGlobalSpeed = if(waypointEdit.speedFollow) 1 else 0
        placemark.useGlobalHeadingParam = if(waypointEdit.droneYawFollow) 1 else 0
        placemark.useGlobalTurnParam = if(waypointEdit.waypointTypeFollow) 1 else 0
        placemark.gimbalPitchAngle = waypointEdit.gimbalPitch;
        placemark.executeHeight = waypointEdit.altitude;
        placemark.waypointSpeed = waypointEdit.speed;
        return placemark;
    }

    /**
     * Only SmoothTransition turns on and sets a fixed heading angle; other modes leave those
     * fields at their defaults. The point of interest is always written as zeros.
     */
    private fun getHeadingParam(waypointEdit: WaypointEdit): WPWaypointHeadingParam {
        val result = WPWaypointHeadingParam();
        //设置飞机偏航模式
        result.waypointHeadingMode = waypointEdit.headingMode.kmzString
        if(waypointEdit.headingMode == DroneHeadingMode.SmoothTransition){
            result.waypointHeadingAngleEnable = 1
            result.waypointHeadingAngle = waypointEdit.heading
        }
        result.waypointPoiPoint = "0.000000,0.000000,0.000000";
        result.waypointHeadingPathMode = waypointEdit.headingPathMode.kmzString
        return result;
    }

    /**
     * The damping distance is fixed at 5. Codes 0 to 3 choose the turn mode keyword, and any other
     * code leaves the mode unset.
     */
    fun getTurnParam(waypointType: Int): WPWaypointTurnParam {
        val result = WPWaypointTurnParam();
        result.waypointTurnDampingDist = 5f;
        when(waypointType){
            0 ->  result.waypointTurnMode = "coordinateTurn";
            1 -> result.waypointTurnMode =  "toPointAndStopWithDiscontinuityCurvature";
            2 -> result.waypointTurnMode =  "toPointAndStopWithContinuityCurvature";
            3 ->  result.waypointTurnMode =   "toPointAndPassWithContinuityCurvature";
        }
        return result;
    }

    /**
     * index is the waypoint's position and equals placemarks.size at the start of each pass, so
     * Placemark indexes run 0, 1, 2 with no gaps. actionGroupId starts at 0 for each call and goes
     * up for every group created.
     */
    fun genKMZPlaceMarkList(waypointEdits:List<WaypointEdit>,globalHeight: Float?, globalSpeed: Float?):List<Placemark>{
        val placemarks = mutableListOf<Placemark>();
        var index = 0;
        var actionGroupId = 0;
        for (waypointEdit in waypointEdits){
            val placemark = genPlaceMarkParam(placemarks.size, waypointEdit, globalHeight, globalSpeed)
            placemark.waypointHeadingParam = getHeadingParam(waypointEdit)
            placemark.waypointTurnParam = getTurnParam(waypointEdit.waypointType)
            // 保证首点和终点是DISCONTINUITY
            if (index == 0 || index == waypointEdits.size - 1) {
                // This replaces whatever getTurnParam chose, so the type set on the first and last
                // waypoints never changes their turn mode. With a single waypoint, both conditions
                // match the same point.
                placemark.waypointTurnParam?.waypointTurnMode =
                    "toPointAndStopWithDiscontinuityCurvature"
            }
            placemark.actionGroupList = mutableListOf<ActionGroup>();
            // --创建航点动作组
            // --创建航点触发器
            // 此动作在相邻航点之间执行, 所以trigger是betweenAdjacentPoints, 平均旋转pitch
            if (waypointEdit.gimbalPitch != 0f && waypointEdits.size > 1) {
                val actionGroup = ActionGroup();
                actionGroup.actionGroupId = actionGroupId++;
                val trigger = ActionTrigger();
                trigger.actionTriggerType = "betweenAdjacentPoints";
                actionGroup.actionTrigger = trigger;
                val actions = mutableListOf<Action>();
                val action = Action();
                action.actionActuatorFunc = "gimbalEvenlyRotate";
                val actionActuatorFuncParam = ActionActuatorFuncParam()
                actionActuatorFuncParam.gimbalPitchRotateAngle = waypointEdit.gimbalPitch;
                // The even-rotate action always targets mount position 0. It has action id 0
                // because it is the only action in its group.
                actionActuatorFuncParam.payloadPositionIndex = 0;
                action.actionActuatorFuncParam = actionActuatorFuncParam;
                action.actionId = 0;
                actions.add(action)
                actionGroup.actionList = actions;
                // The first waypoint's group covers segment 0→1 and is stored on itself. Each
                // later waypoint's group covers the segment leading into it, from index-1 to
                // index.
                if (index == 0) {
                    actionGroup.actionGroupStartIndex = index;
                    actionGroup.actionGroupEndIndex = (index + 1);
                    placemark.actionGroupList?.add(actionGroup)
                } else {
                    actionGroup.actionGroupStartIndex = (index - 1);
                    actionGroup.actionGroupEndIndex = index;
                    // Any between-points group already on the previous Placemark is removed first,
                    // so each segment keeps only one. For example, if waypoints 0 and 1 both have
                    // non-zero pitch, waypoint 1 replaces waypoint 0's 0→1 group, so the later
                    // pitch wins. The removed group's id stays used.
                    placemarks[index -1].actionGroupList?.removeIf { it.actionTrigger.actionTriggerType == "betweenAdjacentPoints"}
                    placemarks[index -1].actionGroupList?.add(actionGroup)
                }
             }

            //动作在当前航点执行
            val actionGroup = ActionGroup();
            // An id is used up here even when the group is dropped for having no actions, so ids
            // can skip numbers.
            actionGroup.actionGroupId = actionGroupId++;
            actionGroup.actionGroupStartIndex = index;
            actionGroup.actionGroupEndIndex = index;
            val actions = mutableListOf<Action>();
            for (i in 0 until waypointEdit.actions.size){
                // Action ids restart at 0 in each group. The heading path mode ordinal is passed
                // as the turnMode that sets the rotateYaw direction.
                actions.add(getKMLAction(i, waypointEdit.actions[i],waypointEdit.headingPathMode.ordinal))
            }
            // A waypoint with no actions gets no at-point group.
            if(actions.size > 0){
                actionGroup.actionList = actions
                placemark.actionGroupList?.add(actionGroup)
            }

            // Added only after its groups are attached, so the next pass can reach it as
            // placemarks[index - 1].
            placemarks.add(placemark)
            index++
        }
        return placemarks;
    }

}
