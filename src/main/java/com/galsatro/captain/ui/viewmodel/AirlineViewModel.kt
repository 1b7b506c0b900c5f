/*
 * Backs the screen for creating, opening and saving a waypoint route. Global settings live in
 * LiveData fields as positions in the option lists, and each waypoint's settings live in
 * waypointEdits. saveMission and saveTempMission turn these into template.kml and waylines.wpml
 * and zip them into a .kmz beside the folder; saveMission also stores the route in the airline
 * database. Opening runs the other way: setAirlineEntity hands the file to setKmzPath, which
 * unzips it, posts each setting back and publishes the parsed waypoints through kmzWaypointParse.
 * Payload slots 0 to 2 come from the opened file, or from connected components while
 * registerComponent's subscription is active.
 */
package com.galsatro.captain.ui.viewmodel

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dji.wpmzsdk.common.data.KMZInfo
import com.dji.wpmzsdk.common.data.Template
import com.dji.wpmzsdk.manager.WPMZManager
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.bean.ActionInfo
import com.galsatro.captain.data.bean.DJIComponentInfo
import com.galsatro.captain.data.bean.KMZBean
import com.galsatro.captain.data.bean.PayloadInfo
import com.galsatro.captain.data.bean.WaypointActionEdit
import com.galsatro.captain.data.bean.WaypointEdit
import com.galsatro.captain.data.bean.kml.dji.ActionActuatorFuncParam
import com.galsatro.captain.data.bean.kml.dji.Document
import com.galsatro.captain.data.bean.kml.dji.Folder
import com.galsatro.captain.data.bean.kml.dji.GlobalWaypointHeadingParam
import com.galsatro.captain.data.bean.kml.dji.Kml
import com.galsatro.captain.data.bean.kml.dji.MissionConfig
import com.galsatro.captain.data.bean.kml.dji.WaylineCoordinateSysParam
import com.galsatro.captain.data.bean.wpml.WPDocument
import com.galsatro.captain.data.bean.wpml.WPFolder
import com.galsatro.captain.data.bean.wpml.WPMissionConfig
import com.galsatro.captain.data.bean.wpml.WPml
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.data.enums.MissionActionType
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.data.enums.kmz.DroneHeadingMode
import com.galsatro.captain.data.enums.kmz.ExecuteHeightMode
import com.galsatro.captain.data.enums.kmz.ExecuteRCLostAction
import com.galsatro.captain.data.enums.kmz.FinishAction
import com.galsatro.captain.data.enums.kmz.FlyToWaylineMode
import com.galsatro.captain.data.enums.kmz.GimbalPitchMode
import com.galsatro.captain.data.enums.kmz.HeightMode
import com.galsatro.captain.data.enums.kmz.TemplateType
import com.galsatro.captain.data.enums.kmz.WaypointHeadingPathMode
import com.galsatro.captain.data.enums.kmz.WaypointTurnMode
import com.galsatro.captain.data.utils.kml.KMLUtil
import com.galsatro.captain.ui.models.AirlineMode
import com.galsatro.captain.ui.models.DeviceInfoModel
import dji.sdk.keyvalue.value.camera.CameraType
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.sdk.wpmz.value.mission.WaylineExecuteAltitudeMode
import dji.sdk.wpmz.value.mission.WaylineMission
import dji.sdk.wpmz.value.mission.WaylineMissionConfig
import dji.sdk.wpmz.value.mission.WaylinePayloadInfo
import dji.sdk.wpmz.value.mission.WaylinePayloadType
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one route's editing state. Settings are MutableLiveData written with postValue, so a new
 * value is not visible through .value until the main thread applies it. The save methods read
 * .value, so a save that starts right after a post can still see the older value.
 */
class AirlineViewModel : BaseMissionViewModel() {
    /**
     * A null value means the route has not been stored yet. saveAirline inserts a new row when it
     * is null and updates the row otherwise. saveMission skips the name-conflict lookup when this
     * entity exists and its name is unchanged.
     */
    private var airlineEntity: AirlineEntity? = null

    // 飞机类型选项
    val droneTypeSection: MutableList<String> = mutableListOf<String>().apply {
        // The option lists below hold display strings only. The matching LiveData field stores the
        // chosen position, and that integer is passed to an enum's find method when the files are
        // written.
        add("Matrice 300 RTK")
    }

    // 高度模式选项
    val heightModeSection: MutableList<String> = mutableListOf<String>().apply {
        // setKmzPath posts HeightMode ordinals into heightMode. A route only keeps its setting
        // through load and save if this list order lines up with that enum.
        add(getString(R.string.app_height_mode_relatively))
        add(getString(R.string.app_height_mode_absolute))
    }

    // 偏航角模式
    val droneYawSection: MutableList<String> = mutableListOf<String>().apply {
        // A position here goes into droneYawType. genKMLFolder writes it through
        // DroneHeadingMode.find, and setKmzPath posts the DroneHeadingMode ordinal back.
        add(getString(R.string.app_airline_follow_line_angle))
        add(getString(R.string.app_airline_manual))
        add(getString(R.string.app_airline_fix_yaw))
    }

    // 航点偏航角模式
    val waypointDroneYawSection: MutableList<String> = mutableListOf<String>().apply {
        // Holds the same first three entries as droneYawSection plus a customize entry, for
        // picking a single waypoint's heading.
        add(getString(R.string.app_airline_follow_line_angle))
        add(getString(R.string.app_airline_manual))
        add(getString(R.string.app_airline_fix_yaw))
        add(getString(R.string.app_airline_customize))
    }

    // 飞行结束动作
    val finishActionSection: MutableList<String> = mutableListOf<String>().apply {
        // A position here goes into finishAction and is written through FinishAction.find. On
        // load, setKmzPath posts the FinishAction ordinal.
        add(getString(R.string.app_action_type_hover))
        add(getString(R.string.app_finish_action_go_back))
        add(getString(R.string.app_finish_action_land))
        add(getString(R.string.app_finish_action_go_first))
    }

    // 失控动作
    val lostControlActionSection: MutableList<String> = mutableListOf<String>().apply {
        // The order here (go back, land, hover) differs from finishActionSection. The position is
        // passed to airlineModel.getExecuteRCLostActionAction, and on load it comes back as an
        // ExecuteRCLostAction ordinal.
        add(getString(R.string.app_finish_action_go_back))
        add(getString(R.string.app_finish_action_land))
        add(getString(R.string.app_action_type_hover))
    }

    // 云台俯仰模式
    val gimbalSection: MutableList<String> = mutableListOf<String>().apply {
        // A position here goes into gimbalControlType and is written through GimbalPitchMode.find
        // as the folder's gimbalPitchMode.
        add(getString(R.string.app_airline_manual))
        add(getString(R.string.app_airline_follow_point))
    }


    // 航点类型
    val waypointTypeSection: MutableList<String> = mutableListOf<String>().apply {
        // The chosen position is stored in waypointType globally and in WaypointEdit.waypointType
        // per point. Both are matched against WaypointTurnMode.
        add(getString(R.string.app_coordinated_turn_skip))    // 协调转弯，不过点且不停
        add(getString(R.string.app_straight_route_stop))    // 直线飞行，过点并停止
        add(getString(R.string.app_curved_route_stop))    // 曲线飞行，过点并停止
        add(getString(R.string.app_curved_route_continues))    // 曲线飞行，不停
    }

    // 航点旋转方向
    val droneTurnModeSection: MutableList<String> = mutableListOf<String>().apply {
        // These positions describe which way the aircraft rotates between headings. On load, each
        // point's headingPathMode is read from the file's waypointHeadingPathMode.
        add(getString(R.string.app_aircraft_rotation_clockwise))    // 顺时针转弯
        add(getString(R.string.app_aircraft_rotation_counterclockwise))    // 逆时针转弯
        add(getString(R.string.app_aircraft_rotation_auto))    // 自动
    }

    /**
     * Subscription made by registerComponent. It is disposed before each new subscribe, so at most
     * one component listener is active.
     */
    private var disposableComponent: Disposable? = null

    // 全局速度
    var speed = MutableLiveData<Float>(8.0f)

    // 全局高度
    var height = MutableLiveData<Float>(50.0f)

    // 航点类型
    var waypointType = MutableLiveData<Int>(1)

    // 无人机类型
    var droneType = MutableLiveData<Int>(0)

    // 是否安全飞行
    var gotoFirstPointSafety = MutableLiveData<Boolean>(true)

    // 无人机安全飞行高度
    var safelyTakeoffHeight = 20.0f

    // 高度模式
    var heightMode = MutableLiveData<Int>(0)

    // 偏航角模式
    var droneYawType = MutableLiveData<Int>(0)

    // 云台类型
    var gimbalControlType = MutableLiveData<Int>(1)

    // 飞行结束动作
    var finishAction = MutableLiveData<Int>(1)

    // 失控动作
    var lostControlAction = MutableLiveData<Int>(0)

    // 航线名称
    var airlineName = MutableLiveData<String>()
    /**
     * This is set when a route is created or opened, and it names the MissionCache subfolder used
     * by saveTempMission.
     */
    var airlineNameTemp = ""

    // 当前修改的航点
    var currentWaypoint = MutableLiveData<WaypointEdit>()

    // 航点参数集合
    var waypointEdits: MutableList<WaypointEdit> = mutableListOf()

    // 航线载荷映射
    var payloadMap = MutableLiveData<MutableMap<Int, PayloadType>>()

    // 航线解析结果->航点集合
    var kmzWaypointParse = MutableLiveData<MutableList<WaypointEdit>>(mutableListOf())

    // 加载航线结果
    var loadMissionResult = MutableLiveData<Boolean>()

    /**
     * Holds the last parsed kmz. If unzipping fails in setKmzPath, this keeps its earlier value,
     * and the settings are then read from that earlier value.
     */
    private var kmzBean: KMZBean = KMZBean()

    /**
     * Supplies the drone info, payload list, placemark list and RC-lost action string that saveKml
     * and saveWPml both write.
     */
    private var airlineModel = AirlineMode()

    // kmz 路径
    private var kmzPath: String? = null

    // 是否有断点续飞
    var hadBreakPoint = false

    // 当前航点，断点续点时使用
    private var currentWaypointIndex = -1

    /**
     * Mode constants for callers; this class does not branch on them itself.
     */
    companion object {
        // 无
        const val NONE = 0

        // 编辑航线
        const val AirlineEdit = 1

        // 执行航线
        const val AirlineExecute = 2

        /**
         * Lives in the companion, so every AirlineViewModel instance reads the same
         * DeviceInfoModel.
         */
        private val deviceInfoModel = DeviceInfoModel()

        /**
         * 获取支持的动作
         */
        val actionInfo: List<ActionInfo> get() {
            // This is a getter, so each access reads deviceInfoModel again instead of caching a
            // list.
            return deviceInfoModel.actionInfo
        }

        /**
         * 获取载荷信息
         */
        val payloadInfo: List<PayloadInfo> get() {
            return deviceInfoModel.payloadInfo
        }
    }

    /**
     * Seeds payload slots 0, 1 and 2 with UNKNOWN. The value is posted, so payloadMap.value stays
     * null until the main thread runs the post. registerComponent ignores updates until then.
     */
    init {
        val map = mutableMapOf<Int, PayloadType>()
        map[0] = PayloadType.UNKNOWN
        map[1] = PayloadType.UNKNOWN
        map[2] = PayloadType.UNKNOWN
        this.payloadMap.postValue(map)
    }

    /**
     * index is a position in finishActionSection, posted as AirlineSettingFragment posts it.
     */
    fun setAirlineFinishAction(index: Int) {
        // Posting lets this be called from any thread, but the new value only shows in
        // finishAction.value after the main thread applies it.
        finishAction.postValue(index)
    }

    /**
     * index is a position in lostControlActionSection.
     */
    fun setLostControlAction(index: Int) {
        // Uses postValue like setAirlineFinishAction, with the same delay before .value changes.
        lostControlAction.postValue(index)
    }

    /**
     * A non-null entity opens an existing route: its kmz path becomes the mission file and is
     * parsed in the background by setKmzPath. A null entity starts a new route named from the
     * create-route string plus "_" and the current milliseconds.
     */
    fun setAirlineEntity(airlineEntity: AirlineEntity?) {
        this.airlineEntity = airlineEntity
        if (this.airlineEntity != null) {
            missionFilePath = this.airlineEntity!!.kmzPath
            airlineName.postValue(airlineEntity?.name)
            // The temp folder name is the file name with every ".kmz" removed. For example,
            // "Survey.kmz" becomes "Survey".
            airlineNameTemp = File(this.airlineEntity!!.kmzPath).name.replace(".kmz", "")
            setKmzPath(this.airlineEntity!!.kmzPath)
        } else {
            // airlineNameTemp is only assigned when this coroutine runs. saveTempMission reads it
            // to name its folder, so it uses whatever value is there at that moment.
            viewModelScope.launch(Dispatchers.IO) {
                val name =
                    App.application.getString(R.string.app_create_route_name) + "_" + System.currentTimeMillis()
                airlineName.postValue(name)
                airlineNameTemp = name
            }
        }
    }

    /**
     * Writes a copy of the route into MissionCache/<airlineNameTemp> that starts at
     * breakPointIndex, for resuming a flight. With 10 waypoints and breakPointIndex 4, points 4 to
     * 9 are written (six placemarks). Any index of 0 or below writes every point.
     */
    fun saveTempMission(breakPointIndex: Int) {
        // Set before launching because saveKml and saveWPml read currentWaypointIndex on the IO
        // thread to choose the subset. An index greater than waypointEdits.size makes subList
        // throw.
        currentWaypointIndex = breakPointIndex
        viewModelScope.launch(Dispatchers.IO) {
            val dirPath =
                "${App.application.getExternalFilesDir("MissionCache")?.path}/${airlineNameTemp}"
            val dir = File(dirPath)
            if (!dir.exists()) {
                // mkdir creates only the last folder level. The MissionCache folder itself comes
                // from getExternalFilesDir.
                dir.mkdir()
            }
            val kmlPath = "$dirPath/template.kml"
            val wpmlPath = "$dirPath/waylines.wpml"
            // 保存kml
            saveKml(kmlPath)
            saveWPml(wpmlPath)
            // 压缩为KMZ
            zipKmz(dirPath)
            val file = File(dirPath)
            // Derives the same path that zipKmz writes. For example, ".../MissionCache/Route_1"
            // gives ".../MissionCache/Route_1.kmz".
            missionFilePath = "${file.parent}/${file.name}.kmz"

            // The breakpoint is also copied into startWaypointIndex, so execution starts from the
            // point the trimmed file begins with.
            startWaypointIndex = currentWaypointIndex
            if (missionFilePath != null) {
                // Posting true tells observers the cached kmz path in missionFilePath is ready.
                loadMissionResult.postValue(true)
            } else {
                loadMissionResult.postValue(false)
            }
        }
    }

    /**
     * 保存任务
     */
    fun saveMission(dir: String, thumbPath: String, location: String) {
        // Saves the route in folder dir, zipped to dir.kmz beside it, and records thumbPath and
        // location in the database. Failures post false to loadMissionResult after showing a
        // toast.
        viewModelScope.launch(Dispatchers.IO) {
            // Rejects a name that is null, empty or only whitespace before anything is written.
            if (airlineName.value.isNullOrEmpty() || airlineName.value.isNullOrBlank()) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        App.application,
                        getString(R.string.app_airline_name_error_tips),
                        Toast.LENGTH_LONG
                    ).show()
                    loadMissionResult.postValue(false)
                }
                return@launch
            }
            // The database lookup only runs for a new route or a renamed one. Saving an existing
            // route under its own name never conflicts with itself.
            if (airlineEntity == null || airlineEntity?.name != airlineName.value) {
                val oldEntity = AppDatabase.getDatabase().airlineDao().getByName(airlineName.value ?: "NULL")
                if (oldEntity != null) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            App.application,
                            getString(R.string.app_airline_name_conflict),
                            Toast.LENGTH_LONG
                        ).show()
                        loadMissionResult.postValue(false)
                    }
                    return@launch
                }
            }

            // Resets to 0 so a full save writes every waypoint, not the breakpoint subset that
            // saveTempMission may have left in currentWaypointIndex.
            currentWaypointIndex = 0
            val kmlPath = "$dir/template.kml"
            val wpmlPath = "$dir/waylines.wpml"
            // 保存kml
            saveKml(kmlPath)
            saveWPml(wpmlPath)
            // 压缩为KMZ
            zipKmz(dir)
            // 保存文件路径
            val file = File(dir)
            missionFilePath = "${file.parent}/${file.name}.kmz"

            startWaypointIndex = 0
            if (missionFilePath != null) {
                // saveAirline starts its own coroutine, so true is posted before the insert or
                // update has finished.
                saveAirline(missionFilePath!!, thumbPath, location)
                loadMissionResult.postValue(true)
            } else {
                loadMissionResult.postValue(false)
            }
        }
    }

    /**
     * Builds the template folder that carries the global settings. Waypoints use templateId 0,
     * speed falls back to 5 when unset, and the heading angle is fixed at 0 with a zero
     * point-of-interest string.
     */
    private fun genKMLFolder(): Folder {
        // 添加航点
        return Folder().apply {
            templateType = TemplateType.Waypoint.kmzString
            templateId = 0
            val waylineCoordinateSysParam = WaylineCoordinateSysParam()
            waylineCoordinateSysParam.heightMode =
                HeightMode.find(heightMode.value).kmzString
            this.waylineCoordinateSysParam = waylineCoordinateSysParam
            autoFlightSpeed = speed.value ?: 5.0f
            globalHeight = height.value
            gimbalPitchMode = GimbalPitchMode.find(gimbalControlType.value).kmzString
            val globalWaypointHeadingParam = GlobalWaypointHeadingParam()
            globalWaypointHeadingParam.waypointHeadingAngle = 0
            globalWaypointHeadingParam.waypointHeadingMode =
                DroneHeadingMode.find(droneYawType.value).kmzString
            globalWaypointHeadingParam.waypointPoiPoint = "0.000000,0.000000,0.000000"
            this.globalWaypointHeadingParam = globalWaypointHeadingParam
            // Per-waypoint turn modes are written by genKMZPlaceMarkList; this is only the global
            // default.
            globalWaypointTurnMode = WaypointTurnMode.find(waypointType.value).kmzString
        }
    }


    /**
     * Writes template.kml from the current settings and waypoints. Any existing file at kmlPath is
     * overwritten.
     */
    private fun saveKml(kmlPath: String) {
        val kml = Kml()
        kml.document = Document()
        val missionConfig = MissionConfig()
        // Only an explicit false selects point-to-point. A null value, like true, writes the safe
        // fly-to mode, and setKmzPath reads any mode other than "pointToPoint" back as true.
        if (gotoFirstPointSafety.value == false) {
            missionConfig.flyToWaylineMode = FlyToWaylineMode.PointToPoint.kmzString
        } else {
            missionConfig.flyToWaylineMode = FlyToWaylineMode.Safely.kmzString
        }
        // safelyTakeoffHeight is a plain field, so a value set by setKmzPath on the IO thread is
        // used directly, with no posting step.
        missionConfig.takeOffSecurityHeight = safelyTakeoffHeight

        missionConfig.droneInfo = airlineModel.getKMZDroneInfo(droneType.value)
        // The template always gets the payload list, even when every slot is UNKNOWN. saveWPml
        // only writes it when at least one slot is known.
        missionConfig.payloadInfoList = airlineModel.getKMZPayloadInfoList(payloadMap.value)
        missionConfig.globalTransitionalSpeed = speed.value ?: 5.0f
        missionConfig.finishAction = FinishAction.find(finishAction.value).kmzString
        missionConfig.executeRCLostAction =
            airlineModel.getExecuteRCLostActionAction(lostControlAction.value)
        kml.document?.folder = genKMLFolder()
        // subList returns a view from currentWaypointIndex to the end. With 5 waypoints and index
        // 2, that covers positions 2, 3 and 4.
        if (currentWaypointIndex > 0) {
            val list = waypointEdits.subList(
                currentWaypointIndex,
                waypointEdits.lastIndex + 1
            )
            kml.document?.folder?.placeMarkList = airlineModel.genKMZPlaceMarkList(
                list,
                height.value,
                speed.value
            )
        } else {
            kml.document?.folder?.placemarkList = airlineModel.genKMZPlaceMarkList(
                waypointEdits,
                height.value,
                speed.value
            )
        }
        kml.document?.missionConfig = missionConfig
        // Both timestamps are set to the current time on every save; the file keeps no earlier
        // creation time.
        kml.document?.createTime = System.currentTimeMillis()
        kml.document?.updateTime = System.currentTimeMillis()
        val kmlText = KMLUtil.kmlToXml(kml)
        FileWriter(kmlPath).apply {
            write(kmlText)
            close()
        }
    }


    /**
     * Writes waylines.wpml from the same settings as saveKml. It differs in three ways: height
     * mode goes through ExecuteHeightMode, the speed fallback is 0 instead of 5, and no timestamps
     * are written.
     */
    private fun saveWPml(wpmlPath: String) {
        val wpml = WPml()
        wpml.document = WPDocument()
        val missionConfig = WPMissionConfig()
        // 安全飞行
        if (gotoFirstPointSafety.value == false) {
            missionConfig.flyToWaylineMode = FlyToWaylineMode.PointToPoint.kmzString
        } else {
            missionConfig.flyToWaylineMode = FlyToWaylineMode.Safely.kmzString
        }
        // 无人机类型
        missionConfig.droneInfo = airlineModel.getKMZDroneInfo(droneType.value)
        // 载荷信息
        if ((payloadMap.value?.values?.filter { it != PayloadType.UNKNOWN }?.size ?: 0) > 0) {
            missionConfig.payloadInfoList = airlineModel.getKMZPayloadInfoList(payloadMap.value)
        }
        // 安全高度
        missionConfig.takeOffSecurityHeight = safelyTakeoffHeight
        // 结束动作
        missionConfig.finishAction = FinishAction.find(finishAction.value).kmzString
        // 失控动作
        missionConfig.executeRCLostAction =
            airlineModel.getExecuteRCLostActionAction(lostControlAction.value)
        // 全局转场速度
        missionConfig.globalTransitionalSpeed = speed.value ?: 5.0f

        val folder = WPFolder()
        folder.templateId = 0
        // The fallback here is 0, while the template folder uses 5 when speed.value is null.
        folder.autoFlightSpeed = speed.value ?: 0f
        folder.executeHeightMode = ExecuteHeightMode.find(heightMode.value).kmzString

        wpml.document?.folder = folder

        // Uses the same breakpoint subset rule as saveKml, so both files hold the same waypoints.
        if (currentWaypointIndex > 0) {
            val list = waypointEdits.subList(
                currentWaypointIndex,
                waypointEdits.lastIndex + 1
            )
            folder.placeMarkList = airlineModel.genKMZPlaceMarkList(
                list,
                height.value,
                speed.value
            )
        } else {
            folder.placeMarkList = airlineModel.genKMZPlaceMarkList(
                waypointEdits,
                height.value,
                speed.value
            )
        }
        wpml.document?.missionConfig = missionConfig
        val wpmlText = KMLUtil.wpmlToXml(wpml)
        FileWriter(wpmlPath).apply {
            write(wpmlText)
            close()
        }
    }

    /**
     * 压缩KMZ
     */
    private fun zipSDKKMZ() {
        val missionSDK = WaylineMission()
        val missionConfigSDK = WaylineMissionConfig()

        KMZInfo().waylineTemplatesParseInfo.templates.get(0).coordinateParam.altitudeMode

        val templateEditSDK = Template()

        templateEditSDK.useGlobalTransitionalSpeed

        WPMZManager.getInstance().generateKMZFile("", missionSDK, missionConfigSDK, templateEditSDK)
    }

    /**
     * zip 文件
     * @param filePath 文件夹
     */
    private fun zipKmz(filePath: String) {
        // Packs each file in filePath, except names ending in "png", as the entry "wpmz/<name>" in
        // <parent>/<folder name>.kmz. Any exception is printed and swallowed, so callers still go
        // on to post true.
        val folderFile = File(filePath)
        try {
            ZipOutputStream(FileOutputStream("${folderFile.parent}/${folderFile.name}.kmz")).use { zip ->
                val files = folderFile.listFiles() ?: return
                for (file in files) {
                    if (file.name.endsWith("png")) {
                        continue
                    }
                    zip.putNextEntry(ZipEntry("wpmz/${file.name}"))
                    // Each file is read as text and re-encoded with toByteArray. Binary content
                    // would not survive this round trip, which is why png files are skipped.
                    val buffer = FileReader(file).use { it.readText() }.toByteArray()
                    zip.write(buffer)
                    zip.closeEntry()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the SDK payload type through PayloadType.find. A CH4 result is only kept when
     * payloadName is exactly "CH4"; for example, CH4 with the name "X" becomes UNKNOWN.
     */
    private fun getPayloadType(wayline: WaylinePayloadInfo): PayloadType {
        var payloadType = PayloadType.UNKNOWN
        val payloadModel = PayloadType.find(wayline.payloadType.value());
        payloadType = payloadModel
        if (payloadModel == PayloadType.CH4 && wayline.payloadName != "CH4") {
            payloadType = PayloadType.UNKNOWN
        }
        return payloadType
    }

    /**
     * Loads a kmz through the DJI WPMZ SDK instead of KMLUtil's parser. It runs on the calling
     * thread and only fills drone type, payloads, height mode and speed; it does not build
     * waypoints.
     */
    fun setKmzPathSDK(path: String, inputStream: InputStream) {
        kmzPath = path
        missionFilePath = path
        val file = File(path)
        airlineName.postValue(file.name.replace(".kmz", ""))
        // kmzBean is filled from the stream as well, so later saves of the template can draw on it
        // just as they do after setKmzPath.
        kmzBean = KMLUtil.unzip(inputStream)

        val infoSDK = WPMZManager.getInstance().getKMZInfo(path)
        val configSdk = infoSDK.waylineMissionConfigParseInfo.config

        val configDroneInfo = configSdk.droneInfo
        val droneModel = configDroneInfo.droneType
        // Posts the SDK drone type value directly. setKmzPath, by contrast, converts the file's
        // values into 0, 1 or 2.
        droneType.postValue(droneModel.value())

        val map = mutableMapOf<Int, PayloadType>()
        map[0] = PayloadType.UNKNOWN
        map[1] = PayloadType.UNKNOWN
        map[2] = PayloadType.UNKNOWN

        val payloadInfoList = infoSDK.waylineMissionConfigParseInfo.config.payloadInfo
        var payloadType: PayloadType
        for (payloadInfo in payloadInfoList) {
            payloadType = getPayloadType(payloadInfo)
            // Keys come from each payload's own position index, so a position outside 0 to 2 adds
            // a new entry instead of replacing a seeded one.
            map[payloadInfo.payloadPositionIndex] = payloadType
        }
        payloadMap.postValue(map)

        // Only the first wayline is read for altitude mode and speed.
        val wayline = infoSDK.waylineWaylinesParseInfo.waylines.get(0)
        // WGS84 selects index 1 (absolute) and relative-to-start selects 0. Any other mode leaves
        // heightMode unchanged.
        when (wayline.mode) {
            WaylineExecuteAltitudeMode.WGS84 -> {
                heightMode.postValue(1)
            }

            WaylineExecuteAltitudeMode.RELATIVE_TO_START_POINT -> {
                heightMode.postValue(0)
            }

            else -> {

            }
        }

        // autoFlightSpeed is converted to Float before it goes into speed.
        val wayLine = wayline.autoFlightSpeed.toFloat()

        speed.postValue(wayLine)

        infoSDK.waylineMissionConfigParseInfo.config.payloadInfo[0].payloadType =
            WaylinePayloadType.PAYLOAD_CAMERA

        infoSDK.waylineWaylinesParseInfo.waylines.get(0).actionGroups
        infoSDK.waylineWaylinesParseInfo.waylines.get(0).waypoints[0]
    }

    /**
     * 设置KMZ路径
     * @param kmzFilePath KMZ路径
     */
    private fun setKmzPath(kmzFilePath: String) {
        // Parses the kmz on the IO dispatcher and posts every global setting, then the parsed
        // waypoint list. Observers of kmzWaypointParse therefore get waypoints after the settings
        // have been posted.
        viewModelScope.launch(Dispatchers.IO) {
            kmzPath = kmzFilePath
            missionFilePath = kmzFilePath
            val file = File(kmzFilePath)
            airlineName.postValue(file.name.replace(".kmz", ""))
            // 解析kmz文件
            try {
                // A failed unzip posts kmzParseError but does not stop here. The rest of this
                // block then reads whichever kmzBean was already held.
                kmzBean = KMLUtil.unzip(kmzFilePath)
            } catch (e: Exception) {
                kmzParseError.postValue(true)
                e.printStackTrace()
            }
            val missionConfig = kmzBean.kml?.document?.missionConfig
            val droneEnumValue = missionConfig?.droneInfo?.droneEnumValue
            val droneSubEnumValue = missionConfig?.droneInfo?.droneSubEnumValue
            // The file value 60 posts index 0. The value 67 posts 1 or 2 for sub values 0 or 1.
            // Any other value leaves droneType unchanged.
            when (droneEnumValue) {
                60 -> {
                    droneType.postValue(0)
                }
                67 -> {
                    if (droneSubEnumValue == 0){
                        droneType.postValue(1)
                    }else if (droneSubEnumValue == 1){
                        droneType.postValue(2)
                    }
                }
            }
            // A missing payload list behaves like an empty one, so all three slots stay UNKNOWN.
            val payloadList =
                missionConfig?.payloadInfoList ?: mutableListOf()
            val map = mutableMapOf<Int, PayloadType>()
            map[0] = PayloadType.UNKNOWN
            map[1] = PayloadType.UNKNOWN
            map[2] = PayloadType.UNKNOWN
            // 载荷
            var payloadType: PayloadType
            var payloadEnumValue: PayloadType
            for (payloadInfo in payloadList) {
                // A null enum value is treated as 0 before the lookup. As in getPayloadType, CH4
                // needs customPayloadName "CH4" or it becomes UNKNOWN.
                payloadEnumValue = PayloadType.find(payloadInfo.payloadEnumValue ?: 0)
                payloadType = PayloadType.UNKNOWN
                if (payloadEnumValue == PayloadType.CH4) {
                    if (payloadInfo.customPayloadName == "CH4") {
                        payloadType = payloadEnumValue
                    }
                } else {
                    payloadType = payloadEnumValue
                }
                // Entries with no position index are skipped.
                if (payloadType != null && payloadInfo.payloadPositionIndex != null) {
                    map[payloadInfo.payloadPositionIndex!!] = payloadType
                }
            }
            payloadMap.postValue(map)

            val folder = kmzBean.kml?.document?.folder
            val modeEnum = folder?.waylineCoordinateSysParam?.heightMode
            // When the folder or mission config is missing, the elvis defaults decide each
            // setting: speed 5, height 100, "followWayline", "usePointSetting", "coordinateTurn",
            // "goHome" and a takeoff height of 20.
            heightMode.postValue(HeightMode.find(modeEnum).ordinal)
            val heightSpeed = folder?.autoFlightSpeed ?: 5.0f
            speed.postValue(heightSpeed)
            val h = folder?.globalHeight ?: 100.0f
            height.postValue(h)
            val droneYaw = folder?.globalWaypointHeadingParam?.waypointHeadingMode ?: "followWayline"
            droneYawType.postValue(DroneHeadingMode.find(droneYaw).ordinal)
            val gimbalYaw = folder?.gimbalPitchMode ?: "usePointSetting"
            gimbalControlType.postValue(GimbalPitchMode.find(gimbalYaw).ordinal)
            val waypointType = folder?.globalWaypointTurnMode ?: "coordinateTurn"
            this@AirlineViewModel.waypointType.postValue(WaypointTurnMode.find(waypointType).ordinal)
            val finishAction = missionConfig?.finishAction ?: "goHome"
            this@AirlineViewModel.finishAction.postValue(FinishAction.find(finishAction).ordinal)
            // Assigned directly on the IO thread, unlike the posted settings around it.
            safelyTakeoffHeight = missionConfig?.takeOffSecurityHeight ?: 20.0f
            // Any value other than exactly "pointToPoint", including a missing one, turns safe
            // fly-to on. This matches what saveKml and saveWPml write.
            gotoFirstPointSafety.postValue(missionConfig?.flyToWaylineMode != "pointToPoint")
            val lostControlAction = missionConfig?.executeRCLostAction ?: "goHome"
            this@AirlineViewModel.lostControlAction.postValue(ExecuteRCLostAction.find(lostControlAction).ordinal)

            /**
             * 航点参数
             */
            val waypointEditParseList = mutableListOf<WaypointEdit>()
            // 航点除动作外参数
            val placemarkList = kmzBean.kml?.document?.folder?.placemarkList ?: mutableListOf()
            // 航点动作参数
            val actionPlaceList = kmzBean.wpml?.document?.folder?.placeMarkList ?: mutableListOf()
            // 解析航点
            for (index in actionPlaceList.indices){
                // Walks the wpml placemarks and pairs each one with the template placemark at the
                // same index for gimbal pitch and the follow flags. The template list must be at
                // least as long as the wpml list.
                val actionPlacemark = actionPlaceList[index]
                // 位置
                val coordinates = actionPlacemark.point?.coordinates?.split(",") ?: listOf()
                var longitude = 0.0
                var latitude = 0.0
                if (coordinates.size == 2){
                    try {
                        longitude = coordinates[0].toDouble()
                        latitude = coordinates[1].toDouble()
                    } catch (e: Exception) {
                    }
                }
                // LocationCoordinate2D takes latitude first, which is the reverse of the file's
                // order.
                val wayPoint = WaypointEdit(LocationCoordinate2D(latitude, longitude))
                // 高度
                wayPoint.altitude = actionPlacemark.executeHeight ?: 100.0f
                 // 速度
                wayPoint.speed = actionPlacemark.waypointSpeed?.toFloat() ?: 5.0f
                // 无人机偏航模式
                wayPoint.headingMode = DroneHeadingMode.find(actionPlacemark.waypointHeadingParam?.waypointHeadingMode ?: "followWayline")
                // 无人机偏航角
                wayPoint.heading = actionPlacemark.waypointHeadingParam?.waypointHeadingAngle ?: 0.0f
                // 航点类型
                val waypointType = actionPlacemark.waypointTurnParam?.waypointTurnMode ?: "toPointAndStopWithDiscontinuityCurvature"
                // The turn mode is stored as an ordinal, which indexes waypointTypeSection.
                wayPoint.waypointType = WaypointTurnMode.find(waypointType).ordinal

                val wayLineMode = actionPlacemark.waypointHeadingParam?.waypointHeadingPathMode ?: "clockwise"
                wayPoint.headingPathMode = WaypointHeadingPathMode.find(wayLineMode)

                // Template placemark at the same position, which supplies the gimbal and follow
                // settings.
                val gimbalPitch = placemarkList[index]
                // 云台角度
                wayPoint.gimbalPitch = gimbalPitch.gimbalPitchAngle
                // 速度是否跟随
                wayPoint.speedFollow = gimbalPitch.useGlobalSpeed == 1
                // 高度是否跟随
                wayPoint.heightFollow = gimbalPitch.useGlobalHeight == 1
                // 无人机偏航角是否跟随
                wayPoint.droneYawFollow = gimbalPitch.useGlobalHeadingParam == 1
                // 航点类型是否跟随
                wayPoint.waypointTypeFollow = gimbalPitch.useGlobalTurnParam == 1
                // 云台角度
                wayPoint.gimbalPitch = placemarkList[index].gimbalPitchAngle

                // 云台动作
                val actions = actionPlacemark.actionGroupList ?: listOf()
                // Each action in each group becomes a WaypointActionEdit added in file order.
                // Functions not matched below add nothing.
                actions.forEach { action ->
                    action.actionList?.forEach action@{ dAction ->
                        // 动作参数
                        val mAction = WaypointActionEdit()
                        // 动作枚举值
                        val actionFunc = dAction.actionActuatorFunc
                        // 参数
                        val actionParam: ActionActuatorFuncParam? = dAction.actionActuatorFuncParam
                        // Logs each action function together with its placemark index.
                        Log.e(TAG,"action: ${actionPlacemark.index} $actionFunc")
                        // 载荷
                        val localPayloadIndex: Int = actionParam?.payloadPositionIndex ?: 0
                        mAction.payloadIndex = localPayloadIndex
                        // 类型
                        val type: PayloadType = map[localPayloadIndex] ?: PayloadType.UNKNOWN
                        // 载荷类型
                        mAction.payloadType = type
                        // 拍照
                        when (actionFunc) {
                            "takePhoto" -> {
                                // Each case sets its own code in type: 0 photo, 1 start record, 2
                                // stop record, 3 gimbal pitch, 4 gimbal yaw, 5 hover and 6 drone
                                // yaw.
                                mAction.actionType = MissionActionType.Capture
                                mAction.type = 0
                                wayPoint.actions.add(mAction)
                            }
                            "startRecord" -> {
                                mAction.actionType = MissionActionType.StartVideoRecord
                                mAction.type = 1
                                wayPoint.actions.add(mAction)
                            }
                            "stopRecord" -> {
                                mAction.actionType = MissionActionType.StopVideoRecord
                                mAction.type = 2
                                wayPoint.actions.add(mAction)
                            }
                            // 云台仰角
                            "gimbalRotate" -> {
                                // Logs whether the pitch rotation flag is set for this action.
                                Log.e(TAG, "setKmzPath: ${actionParam?.gimbalPitchRotateEnable}")
                                // 云台仰角
                                if (actionParam?.gimbalPitchRotateEnable == 1) {
                                    mAction.actionType = MissionActionType.GimbalPitch
                                    mAction.pitchAngle = actionParam.gimbalPitchRotateAngle ?: 0.0f
                                    mAction.type = 3
                                } else if (actionParam?.gimbalYawRotateEnable == 1) {
                                    mAction.actionType = MissionActionType.GimbalYaw
                                    mAction.yawAngle = actionParam.gimbalYawRotateAngle ?: 0.0f
                                    mAction.type = 4
                                }
                                wayPoint.actions.add(mAction)
                            }
                            // 悬停
                            "hover" -> {
                                mAction.actionType = MissionActionType.Hover
                                // A missing hover time defaults to 10.
                                mAction.hoverTime = actionParam?.hoverTime ?: 10.0f
                                mAction.type = 5
                                wayPoint.actions.add(mAction)
                            }
                            // 无人机偏航角
                            "rotateYaw" -> {
                                mAction.actionType = MissionActionType.DroneYaw
                                // A missing heading defaults to 0.
                                mAction.droneYawAngle = actionParam?.aircraftHeading ?: 0.0f
                                mAction.type = 6
                                wayPoint.actions.add(mAction)
                            }
                            // 云台仰角控制
                            "gimbalEvenlyRotate" -> {
                                wayPoint.gimbalPitch
                            }
                        }
                    }
                }
                // Waypoints are appended in wpml order, which is the order a breakpoint index
                // counts in.
                waypointEditParseList.add(wayPoint)
            }

            // 返回结果
            kmzWaypointParse.postValue(waypointEditParseList)
        }
    }

    /**
     * Inserts a row for a new route or updates the existing one. The update sets createTime to now
     * as well as updateTime.
     */
    private fun saveAirline(airlineFilePath: String, thumbPath: String, location: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (airlineEntity == null) {
                airlineEntity = AirlineEntity().apply {
                    this.name = airlineName.value ?: "NULL"
                    this.createTime = System.currentTimeMillis()
                    this.updateTime = System.currentTimeMillis()
                    this.location = location
                    this.thumbPath = thumbPath
                    this.kmzPath = airlineFilePath
                    // The id is the insert's returned row id converted to Int. It is set before
                    // the entity is stored in airlineEntity, so later saves go through the update
                    // path.
                    this.airlineId = AppDatabase.getDatabase().airlineDao().insert(this).toInt()
                }
            } else {
                airlineEntity?.apply {
                    this.name = airlineName.value ?: "NULL"
                    this.createTime = System.currentTimeMillis()
                    this.updateTime = System.currentTimeMillis()
                    this.location = location
                    this.kmzPath = airlineFilePath
                    this.thumbPath = thumbPath
                    AppDatabase.getDatabase().airlineDao().update(this)
                }
            }
        }
    }

    /**
     * A component named "CH4" takes priority over the camera type. Otherwise ZENMUSE H20T, H20 and
     * H20N map to their payload types, and anything else is UNKNOWN.
     */
    private fun getPayloadType(djiComponentInfo: DJIComponentInfo): PayloadType {
        var payloadType = PayloadType.UNKNOWN
        if (djiComponentInfo.componentName == "CH4") {
            payloadType = PayloadType.CH4
        } else {
            when (djiComponentInfo.cameraType) {
                CameraType.ZENMUSE_H20T -> payloadType = PayloadType.ZenmuseH20T
                CameraType.ZENMUSE_H20 -> payloadType = PayloadType.ZenmuseH20
                CameraType.ZENMUSE_H20N -> payloadType = PayloadType.ZenmuseH20N
                else -> {}
            }
        }
        return payloadType
    }

    /**
     * 注册载荷挂载监听
     */
    fun registerComponent() {
        // Disposing first means calling this again replaces the listener instead of adding a
        // second one.
        disposableComponent?.dispose()
        // Errors are only printed through doOnError.
        disposableComponent = ComponentManager.getInstance().djiComponentInfoFlowable
            .doOnError {
                it.printStackTrace()
            }
            .subscribe { compoments ->
                if (payloadMap.value == null) return@subscribe
                // The component list is forced non-null; a null emission throws here.
                for (info in compoments!!) {
                    // Disconnected components are skipped, so a slot keeps its last type after its
                    // component disconnects.
                    if (info.isConnected) {
                        when (info.componentIndexType) {
                            // The map is changed in place without posting, so observers are not
                            // told. Saves still read the new types. Main or port 1 fill slot 0 and
                            // right or port 2 fill slot 1; slot 2 is never set here.
                            ComponentIndexType.LEFT_OR_MAIN, ComponentIndexType.PORT_1 -> payloadMap.value?.put(
                                0, getPayloadType(
                                    info
                                )
                            )
                            ComponentIndexType.RIGHT, ComponentIndexType.PORT_2 -> payloadMap.value?.put(
                                1, getPayloadType(
                                    info
                                )
                            )
                            else -> {
                                // ignore
                            }
                        }
                    }
                }

            }
    }

    /**
     * 删除载荷监听
     */
    fun unregisterComponent() {
        // Disposes the subscription. The field is not cleared, and disposing it again does
        // nothing.
        disposableComponent?.dispose()
    }
}
