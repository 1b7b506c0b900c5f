/*
 * Holds the state of a waypoint route editor: fixed lists of localized option labels for the
 * pickers, LiveData fields carrying the current route settings with their defaults, and the
 * route's name, file path and database record. setKmzPath or setAirlineEntity sets the mission
 * file path and publishes a route name. saveAirline later writes the route to the database,
 * inserting a new record the first time and updating that same record afterwards. LiveData updates
 * made from background coroutines or from init go through postValue, so observers receive them on
 * the main thread.
 */
package com.galsatro.captain.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.nordaza.wpmz.common.enums.FinishAction
import cn.nordaza.wpmz.common.enums.HeightMode
import cn.nordaza.wpmz.common.enums.WaypointHeadingMode
import cn.nordaza.wpmz.common.enums.WaypointTurnMode

import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.ActionInfo
import com.galsatro.captain.data.bean.PayloadInfo
import com.galsatro.captain.data.bean.ui.WaypointBean
import com.galsatro.captain.data.bean.ui.WaypointUI
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.ui.models.DeviceInfoModel
import com.galsatro.captain.ui.models.WaypointModel

import dji.sdk.wpmz.value.mission.WaylineExitOnRCLostAction

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WaypointViewModel : BaseMissionViewModel() {
    /**
     * Constants naming the screen states, plus device information held once in the companion
     * object and therefore shared by every instance of this class.
     */
    companion object {
        const val NONE = 0

        //航线编辑
        const val AirlineEdit = 1

        //执行态
        const val AirlineExecute = 2

        //设备信息
        private val deviceInfoModel = DeviceInfoModel()
        /**
         * Returns the action list of the shared device model, which is the same for every
         * instance.
         */
        fun getActionInfo(): List<ActionInfo> = deviceInfoModel.actionInfo
        fun getPayloadInfo(): List<PayloadInfo> = deviceInfoModel.payloadInfo
    }

    // 设备型号
    val droneTypeSection = mutableListOf("Matrice 300 RTK")

    // 高度模式
    val heightModeSection =
        mutableListOf(getString(R.string.app_height_mode_relatively), getString(R.string.app_height_mode_absolute))

    // 飞行器偏航角控制
    val droneYawSection = mutableListOf(
        getString(R.string.app_airline_follow_line_angle), getString(R.string.app_airline_manual),
        getString(R.string.app_airline_fix_yaw)
    )

    // 航点飞行器偏航角控制
    val waypointDroneYawSection = mutableListOf(
        getString(R.string.app_airline_follow_line_angle), getString(R.string.app_airline_manual),
        getString(R.string.app_airline_fix_yaw), getString(R.string.app_airline_customize)
    )

    // 航线结束动作
    val finishActionSection = mutableListOf(
        getString(R.string.app_action_type_hover), getString(R.string.app_finish_action_go_back), getString(R.string.app_finish_action_land),
        getString(R.string.app_finish_action_go_first)
    )

    // 航线失控动作
    val lostControlActionSection = mutableListOf(
        getString(R.string.app_finish_action_go_back), getString(R.string.app_finish_action_land),
        getString(R.string.app_action_type_hover)
    )

    // 相机手柄控制
    val gimbalSection = mutableListOf(getString(R.string.app_airline_manual), getString(R.string.app_airline_follow_point))

    // 航点转弯方式
    val waypointTypeSection = mutableListOf(
        getString(R.string.app_coordinated_turn_skip), getString(R.string.app_straight_route_stop),
        getString(R.string.app_curved_route_stop), getString(R.string.app_curved_route_continues)
    )

    // 航点飞机机头对准方式
    val droneTurnModeSection = mutableListOf(
        getString(R.string.app_aircraft_rotation_clockwise), getString(R.string.app_aircraft_rotation_counterclockwise),
        getString(R.string.app_aircraft_rotation_auto)
    )

    var speed = MutableLiveData(8.0f)   //航点巡航速度
    var height = MutableLiveData(50f)   //航点飞行高度
    var waypointType = MutableLiveData(WaypointTurnMode.ToPointAndPassWithContinuityCurvature) //航点类型
    var gotoFirstPointSafety = MutableLiveData(true)    //是否从起始点开始
    var safelyTakeoffHeight = 20f   //安全高度
    var heightMode = MutableLiveData(HeightMode.RelativeToStartPoint)   //航点高度模式
    var droneYawType = MutableLiveData(WaypointHeadingMode.FollowWayline)   //飞行器偏航角控制
    var gimbalControlType = MutableLiveData(1)  //相机手柄控制
    var finishAction = MutableLiveData(FinishAction.GoHome) //航线结束动作
    var lostControlAction = MutableLiveData(WaylineExitOnRCLostAction.GO_BACK)  //航线失控动作
    var airlineName = MutableLiveData("")   // 航线名称
    var airlineNameTemp = ""
    var currentWaypoint = MutableLiveData<WaypointUI>() // 当前选中的航点信息
    var waypointEdits = mutableListOf<WaypointUI>() //  航点编辑缓存
    var payloadMap = MutableLiveData<MutableMap<Int, PayloadType>>() // 云台信息
    var kmzWaypointParse = MutableLiveData<MutableList<WaypointUI>>(mutableListOf())   //本地KMZ文件解析出来的航点数据
    var loadMissionResult = MutableLiveData<Boolean>()

    private var startUploadAction = AtomicBoolean(false)
    private var waypointBean = WaypointBean()
    private var waypointModel = WaypointModel()

    private var airlineEntity: AirlineEntity? = null
    private var kmzPath: String? = null

    /**
     * Fills payload slots 0, 1 and 2 with UNKNOWN so observers get a complete map before real
     * payload data arrives.
     */
    init {
        val defaultPayloadInfo =
            mutableMapOf(
                0 to PayloadType.UNKNOWN,
                1 to PayloadType.UNKNOWN,
                2 to PayloadType.UNKNOWN
            )
        payloadMap.postValue(defaultPayloadInfo)
    }

    fun setKmzPath(path: String) {
        // Runs on the IO dispatcher, so the name is published with postValue rather than set
        // directly.
        viewModelScope.launch(Dispatchers.IO) {
            missionFilePath = path
            val file = File(path)
            val fileName = file.name
            // Strips the extension to form the displayed name, so "survey.kmz" becomes "survey".
            // Every occurrence of ".kmz" is removed, not only a trailing one.
            airlineName.postValue(fileName.replace(".kmz",""))
        }
    }

    /**
     * A non-null entity supplies both the file path and the name. Null means a new route, which
     * gets a default name built from a localized prefix and the current time in milliseconds.
     */
    fun setAirlineEntity(airlineEntity: AirlineEntity?) {
        this.airlineEntity = airlineEntity
        this.airlineEntity?.let {
            missionFilePath = it.kmzPath
            airlineName.postValue(it.name)
        } ?: run {
            airlineName.postValue(App.application.getString(R.string.app_create_survey_name) + System.currentTimeMillis())
            // Only this branch fills airlineNameTemp, so for an existing entity it keeps its
            // previous value.
            airlineNameTemp = App.application.getString(R.string.app_create_survey_name) + System.currentTimeMillis()
        }
    }

    /**
     * 保存航线
     *
     * @param kmzPath kmz文件
     * @param thumbPath 航线缩略图
     */
    private fun saveAirline(kmzPath: String, thumbPath: String, location: String) {
        // Database work runs on the IO dispatcher, and the caller returns before the record is
        // written.
        viewModelScope.launch(Dispatchers.IO) {
            // The first save creates and inserts a record and keeps it in airlineEntity. Every
            // later save from this instance then takes the update branch for that same record.
            if (null == airlineEntity) {
                airlineEntity = AirlineEntity()
                airlineEntity?.let {
                    // Falls back to "NULL" when the name LiveData holds no value. A name sent with
                    // postValue that has not yet been delivered on the main thread is not seen
                    // here.
                    it.name = airlineName.value ?: "NULL"
                    it.createTime = System.currentTimeMillis()
                    it.updateTime = System.currentTimeMillis()
                    it.location = location
                    it.thumbPath = thumbPath
                    it.kmzPath = kmzPath
                    AppDatabase.getDatabase().airlineDao().insert(it)
                }
            } else {
                // Unlike an insert, an update keeps the original createTime and changes only the
                // name, update time, location and file paths.
                airlineEntity?.let {
                    it.name = airlineName.value ?: "NULL"
                    it.updateTime = System.currentTimeMillis()
                    it.location = location
                    it.kmzPath = kmzPath
                    it.thumbPath = thumbPath
                    AppDatabase.getDatabase().airlineDao().update(it)
                }
            }
        }
    }
}
