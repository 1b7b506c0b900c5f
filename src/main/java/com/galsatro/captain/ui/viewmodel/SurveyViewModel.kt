/*
 * Backs a survey-mission screen: it holds the survey settings as LiveData and plain fields, writes
 * them as a template KML and a waylines WPML into a directory, and zips both, plus an optional DEM
 * file, into a sibling .kmz. It then records that path in the airline database and drives the
 * aircraft SDK's WaypointMissionManager to upload, start, pause, resume and stop the mission,
 * naming the mission by its kmz file name. setKmzPath works the other way: it unzips an existing
 * kmz and posts its settings back into the same LiveData and a SurveyBean. missionFilePath ties
 * these together: setAirlineEntity, saveMission and setKmzPath set it, and uploadMission,
 * startMission and stopMission read it. File and database work runs on Dispatchers.IO inside
 * viewModelScope, so results reach observers through postValue.
 */
package com.galsatro.captain.ui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.nordaza.wpmz.common.enums.ExecuteRCLostAction
import cn.nordaza.wpmz.common.enums.FinishAction
import cn.nordaza.wpmz.common.enums.WaypointTurnMode
import cn.nordaza.wpmz.sql.DEMFileEntity
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.KMZBean
import com.galsatro.captain.data.bean.SurveyBean
import com.galsatro.captain.data.bean.WaypointEdit
import com.galsatro.captain.data.bean.kml.dji.Document
import com.galsatro.captain.data.bean.kml.dji.Folder
import com.galsatro.captain.data.bean.kml.dji.Kml
import com.galsatro.captain.data.bean.kml.dji.Overlap
import com.galsatro.captain.data.bean.kml.dji.PayloadInfo
import com.galsatro.captain.data.bean.kml.dji.PayloadParam
import com.galsatro.captain.data.bean.kml.dji.Placemark
import com.galsatro.captain.data.bean.kml.dji.Polygon
import com.galsatro.captain.data.bean.kml.dji.WaylineCoordinateSysParam
import com.galsatro.captain.data.bean.kml.dji.MissionConfig
import com.galsatro.captain.data.bean.wpml.WPDocument
import com.galsatro.captain.data.bean.wpml.WPFolder
import com.galsatro.captain.data.bean.wpml.WPMissionConfig
import com.galsatro.captain.data.bean.wpml.WPml
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.data.enums.kmz.ExecuteHeightMode
import com.galsatro.captain.data.enums.kmz.HeightMode
import com.galsatro.captain.data.utils.kml.KMLUtil
import com.galsatro.captain.ui.models.AirlineMode
import com.rui.mvvmlazy.base.BaseViewModel
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.manager.aircraft.waypoint3.WaylineExecutingInfoListener
import dji.v5.manager.aircraft.waypoint3.WaypointActionListener
import dji.v5.manager.aircraft.waypoint3.WaypointMissionExecuteStateListener
import dji.v5.manager.aircraft.waypoint3.WaypointMissionManager
import dji.v5.manager.aircraft.waypoint3.model.WaylineExecutingInfo
import dji.v5.manager.aircraft.waypoint3.model.WaypointMissionExecuteState
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.Buffer
import okio.Sink
import okio.Source
import okio.sink
import okio.source

class SurveyViewModel : BaseViewModel() {

    /**
     * Called from the field initializers below, so App.application must already be set when this
     * ViewModel is constructed.
     */
    private fun getString(res: Int): String {
        return App.application.getString(res)
    }

    /**
     * Values for airlineMode, which starts as AirlineExecute.
     */
    companion object {
        const val NONE = 0            //空状态
        const val AirlineEdit = 1     //编辑航线
        const val AirlineExecute = 2  //执行航线
    }

    /**
     * Null means a new airline: saveAirline then inserts a new entity and keeps it here, so any
     * later save updates that row instead of inserting again.
     */
    private var airlineEntity: AirlineEntity? = null
    private val TAG = "SurveyViewModel"

    //航线模式
    var airlineMode = MutableLiveData(AirlineExecute)

    //航线设置

    val heightModeSection = mutableListOf(
        getString(R.string.app_height_mode_relatively),
        getString(R.string.app_height_mode_absolute)
    )

    /**
     * List order matches the finishAction indices that setKmzPath posts: 0 noAction, 1 goHome, 2
     * autoLand, 3 gotoFirstWaypoint.
     */
    val finishActionSection = mutableListOf(
        getString(R.string.app_action_type_hover),
        getString(R.string.app_finish_action_go_back),
        getString(R.string.app_finish_action_land),
        getString(R.string.app_finish_action_go_first)
    )
    /**
     * List order matches the lostControlAction indices that setKmzPath posts: 0 goBack, 1 landing,
     * 2 hover.
     */
    val lostControlActionSection = mutableListOf(

        getString(R.string.app_finish_action_go_back),
        getString(R.string.app_finish_action_land),
        getString(R.string.app_action_type_hover)
    )

    var space = 0.0          //间隔
    var angle: Int = 0          //角度
    var speed = MutableLiveData(8.0f)   //设置路径速度
    var height = MutableLiveData(50f)      //设置飞行高度
    var waypointType = MutableLiveData(1)  //0 协调转弯 1 直线飞行 2 曲线飞行 3 曲线飞行
    var droneType = MutableLiveData(0)     //机型
    var gotoFirstPointSafety = MutableLiveData(true)       //开始后是否安全的飞到第一个点
    var followSurface = MutableLiveData(true)              //开启航点间仿地飞行
    var safelyTakeoffHeight = 20f                          //安全起飞高度
    var heightMode = MutableLiveData(0)    //高度模式 0 相对起飞点 1 绝对海拔
    /**
     * Index into finishActionSection; the default 1 is the goHome entry.
     */
    var finishAction = MutableLiveData(1)                  //完成后动作
    /**
     * Index into lostControlActionSection; the default 0 is the goBack entry.
     */
    var lostControlAction = MutableLiveData(0)             //失联后动作
    var airlineName = MutableLiveData("")                 //航线名称
    var airlineNameTemp = ""                 //新建航线名称，停止任务时使用
    var waypointEdits = mutableListOf<WaypointEdit>()      //具体航点参数
    /**
     * When set, saveKml points dsmFile at wpmz/res/dsm/<fileName> (only with followSurface on),
     * and zipKmz copies the file from filePath to that same entry path, so the two must use the
     * same name.
     */
    var demFileEntity: DEMFileEntity? = null
    var kmzParse = MutableLiveData<SurveyBean>()     //kmz的解析结果
    var loadMissionResult = MutableLiveData<Boolean>()           //载入/加载航线的结果
    var uploadMissionResult = MutableLiveData<Boolean>()  //上传结果
    /**
     * Survey polygon corners in drawing order; saveKml writes them as "longitude,latitude,0" lines
     * and setKmzPath reads that format back.
     */
    var vertex: MutableList<LocationCoordinate2D> = mutableListOf()
    /**
     * Written as the placemark margin after truncation to Int, so 25.9 is stored as 25.
     */
    var turnDistance = 25.0
    /**
     * Path of the .kmz the SDK calls use; only its file name is passed to startMission and
     * stopMission.
     */
    private var missionFilePath: String? = null
    private var kmzPath: String? = null                 //kmz路径

    private val startUploadAction = AtomicBoolean(false)

    /**
     * Set only by waypointMissionExecuteStateListener, with the 0–3 codes listed above it.
     */
    var missionExecuteState = MutableLiveData<Int>()

    /**
     * Replaced as a whole by each setKmzPath call with the result of KMLUtil.unzip.
     */
    private var kmzBean = KMZBean()
    private var airlineModel = AirlineMode()

    /**
     * Receives the SDK error's inner code as an Int; codes that are not numeric are dropped by the
     * catch blocks, so nothing is posted for them.
     */
    var missionError = MutableLiveData<Int>()

    //航线执行状态: 0 准备 1 执行中 2 中断 3 完成
    private val waypointMissionExecuteStateListener =
        WaypointMissionExecuteStateListener { state ->
            when (state) {
                // postValue is used because the SDK may call this listener off the main thread.
                // EXECUTING and ENTER_WAYLINE both map to 1, and any state not listed posts
                // nothing, so observers keep the last value.
                WaypointMissionExecuteState.EXECUTING -> {
                    missionExecuteState.postValue(1)  //航线执行中
                }

                WaypointMissionExecuteState.INTERRUPTED -> {
                    missionExecuteState.postValue(2)   //航线中断
                }

                WaypointMissionExecuteState.READY -> {
                    missionExecuteState.postValue(0)
                }

                WaypointMissionExecuteState.ENTER_WAYLINE -> {
                    missionExecuteState.postValue(1)      //进入航线
                }

                WaypointMissionExecuteState.FINISHED -> {
                    missionExecuteState.postValue(3)     //航线执行完毕
                }

                else -> {
                }
            }
        }
    /**
     * Registered and removed together with the state listener; every callback here has an empty
     * body.
     */
    private val waypointActionListener = object : WaypointActionListener {
        override fun onExecutionStart(actionId: Int) {}
        override fun onExecutionFinish(actionId: Int, error: IDJIError?) {}
        override fun onExecutionStart(actionGroup: Int, actionId: Int) {}

        override fun onExecutionFinish(actionGroup: Int, actionId: Int, error: IDJIError?) {

        }
    }
    private val waylineExecutingInfoListener = object : WaylineExecutingInfoListener {

        override fun onWaylineExecutingInfoUpdate(excutingWaylineInfo: WaylineExecutingInfo?) {

        }

        override fun onWaylineExecutingInterruptReasonUpdate(error: IDJIError?) {

        }

    }

    private val VERTICAL_DISTANCE = 30.0
    private val HORIZONTAL_DISTANCE = 30.0

    /**
     * Registers the three listener fields with the WaypointMissionManager singleton; until this
     * runs, missionExecuteState receives no updates.
     */
    fun setMissionEvent() {
        WaypointMissionManager.getInstance()
            .addWaypointMissionExecuteStateListener(waypointMissionExecuteStateListener)
        WaypointMissionManager.getInstance().addWaypointActionListener(waypointActionListener)
        WaypointMissionManager.getInstance()
            .addWaylineExecutingInfoListener(waylineExecutingInfoListener)
    }

    /**
     * Removes the same listener instances that setMissionEvent added; the SDK matches them by
     * reference, which is why they are held in fields.
     */
    fun removeMissionEvent() {
        WaypointMissionManager.getInstance()
            .removeWaypointMissionExecuteStateListener(waypointMissionExecuteStateListener)
        WaypointMissionManager.getInstance().removeWaypointActionListener(waypointActionListener)
        WaypointMissionManager.getInstance()
            .removeWaylineExecutingInfoListener(waylineExecutingInfoListener)
    }

    //自定义航点
    fun fillWaypoint(survey: List<LocationCoordinate2D>) {
        // Rebuilds the list from scratch, so each call replaces every earlier waypoint edit;
        // saveWPml turns whatever this produced last into placemarks.
        waypointEdits.clear()
        survey.forEach {
            val waypoint = WaypointEdit(it)
            // The fallbacks apply only when the LiveData hold null, since height, waypointType and
            // speed start at 50f, 1 and 8f.
            waypoint.altitude = height.value ?: 100f
            waypoint.waypointType = waypointType.value ?: 1
            waypoint.speed = speed.value ?: 8f
            waypointEdits.add(waypoint)
        }
    }

    //外部传入
    fun setAirlineEntity(airlineEntity: AirlineEntity?) {
        //编辑的航线
        this.airlineEntity = airlineEntity
        // Editing an existing airline: its stored kmz becomes the mission file, so startMission
        // and uploadMission work without saving first.
        if (airlineEntity != null) {
            airlineName.postValue(airlineEntity.name)
            missionFilePath = airlineEntity.kmzPath
        } else {
            //新建航线
            viewModelScope.launch(Dispatchers.IO) {
                val count = AppDatabase.getDatabase().airlineDao().getAll().size
                if (airlineEntity == null) {
                    // A new airline gets the localized name plus a millisecond timestamp, for
                    // example "<name>_1700000000000"; airlineNameTemp is what stopMission falls
                    // back to while no kmz path is set.
                    airlineName.postValue(App.application.getString(R.string.app_create_survey_name) + "_" + System.currentTimeMillis())
                    airlineNameTemp =
                        App.application.getString(R.string.app_create_survey_name) + "_" + System.currentTimeMillis()
                }
            }
        }
    }

    //开始执行
    fun startMission() {
        // Does nothing while missionFilePath is null. The SDK receives only the file name, so
        // "/data/m1.kmz" starts mission "m1.kmz", which presumes that file was pushed earlier by
        // uploadMission.
        missionFilePath?.let {
            val name = File(it).name
            WaypointMissionManager.getInstance()
                .startMission(name, object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {

                    }

                    // onSuccess is empty; progress after a start reaches the UI only through
                    // waypointMissionExecuteStateListener.
                    override fun onFailure(error: IDJIError) {
                        Log.e(TAG, "onFailure: " + error)
                        // innerCode() is parsed with toInt(); a NumberFormatException is swallowed
                        // so a non-numeric code leaves missionError unchanged.
                        try {
                            error.innerCode().toInt().let {
                                missionError.postValue(it)
                            }
                        } catch (e: Exception) {
                        }
                    }
                })
        }
    }

    //暂停
    fun pauseMission() {
        // Pauses whatever mission the SDK is currently running; no mission name is needed.
        WaypointMissionManager.getInstance()
            .pauseMission(object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {

                }

                override fun onFailure(error: IDJIError) {
                    Log.e(TAG, "onFailure: " + error)
                    try {
                        error.innerCode().toInt().let {
                            missionError.postValue(it)
                        }
                    } catch (e: Exception) {
                    }
                }

            })
    }

    //停止
    fun stopMission() {
        // The kmz file name used by startMission identifies the mission to stop.
        WaypointMissionManager.getInstance()
            .stopMission(missionFilePath?.let { File(it).name } ?: airlineNameTemp, object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {

                }

                // Same failure path as startMission: log, then post the numeric inner code if it
                // parses.
                override fun onFailure(error: IDJIError) {
                    Log.e(TAG, "onFailure: " + error)
                    try {
                        error.innerCode().toInt().let {
                            missionError.postValue(it)
                        }
                    } catch (e: Exception) {
                    }
                }

            })
    }

    //恢复
    fun recoverMission() {
        // Resumes the paused mission; failures are reported through missionError as in the other
        // controls.
        WaypointMissionManager.getInstance()
            .resumeMission(object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {

                }

                override fun onFailure(error: IDJIError) {
                    Log.e(TAG, "onFailure: " + error)
                    try {
                        error.innerCode().toInt().let {
                            missionError.postValue(it)
                        }
                    } catch (e: Exception) {
                    }
                }

            })
    }

    fun uploadMission() {
        startUploadAction.set(false)
        // Pushes the kmz at missionFilePath to the aircraft; the outcome goes to
        // uploadMissionResult as true or false, and progress updates are ignored.
        WaypointMissionManager.getInstance().pushKMZFileToAircraft(
            missionFilePath,
            object : CommonCallbacks.CompletionCallbackWithProgress<Double> {
                override fun onProgressUpdate(progress: Double) {

                }

                override fun onSuccess() {
                    uploadMissionResult.postValue(true)
                }

                override fun onFailure(error: IDJIError) {
                    uploadMissionResult.postValue(false)

                }

            }
        )

    }


    fun loadMission() {

    }


    fun saveMission(dir: String, thumbPath: String, location: String) {

        // Runs entirely on the IO dispatcher; the order matters, because zipKmz reads the two
        // files that saveKml and saveWPml have just written into dir.
        viewModelScope.launch(Dispatchers.IO) {
            //生成
            val kmlPath = "$dir/template.kml"
            val wpmlPath = "$dir/waylines.wpml"

            // saveKml builds the area template from vertex and the settings; saveWPml builds the
            // waylines from waypointEdits.
            saveKml(kmlPath)
            saveWPml(wpmlPath)

            //zip包装
            zipKmz(dir)

            //保存返回的路径
            val file = File(dir)
            // The kmz sits next to the directory with the directory's name, for example dir
            // "/a/b/m1" gives "/a/b/m1.kmz", the same path zipKmz writes.
            missionFilePath = "${file.parent}/${file.name}.kmz"

            //保存到数据库
            if (missionFilePath != null && File(missionFilePath.toString()).exists()) {
                //保存航线到数据库
                saveAirline(missionFilePath.toString(), thumbPath, location)
                // The existence check reflects zipKmz, which deletes the kmz when zipping throws;
                // the database write in saveAirline starts its own coroutine and is not awaited
                // before this post.
                loadMissionResult.postValue(true)
            } else {
                loadMissionResult.postValue(false)
            }
        }
    }

    /**
     * Builds the template folder as a "mapping2d" template with id 0, taking the height mode, turn
     * mode, speed and height from the current LiveData.
     */
    private fun genKMLFolder(): Folder {
        //folder
        val folder = Folder()
        folder.templateType = "mapping2d"
        folder.templateId = 0

        val waylineCoordinateSysParam = WaylineCoordinateSysParam()
        // Values other than 0 and 1 leave heightMode at the WaylineCoordinateSysParam default;
        // saveKml later overwrites this field in every case.
        when (heightMode.value) {
            0 -> {
                waylineCoordinateSysParam.heightMode = "relativeToStartPoint"
            }

            1 -> {
                waylineCoordinateSysParam.heightMode = "EGM96"
            }
        }

        // Turn mode codes: 0 coordinated turn, 1 straight with stop, 2 curve with stop, 3 curve
        // passing through; any other value leaves the folder default.
        when (waypointType.value) {
            0 -> {
                folder.globalWaypointTurnMode = "coordinateTurn"
            }

            1 -> {
                folder.globalWaypointTurnMode =
                    "toPointAndStopWithDiscontinuityCurvature"  //直线飞行

            }

            2 -> {
                folder.globalWaypointTurnMode =
                    "toPointAndStopWithContinuityCurvature"    //曲线飞行

            }

            3 -> {
                folder.globalWaypointTurnMode =
                    "toPointAndPassWithContinuityCurvature"    //曲线飞行

            }
        }

        folder.waylineCoordinateSysParam = waylineCoordinateSysParam
        // Falls back to 5 only when speed holds null; globalHeight is copied as is, null included.
        folder.autoFlightSpeed = speed.value ?: 5f
        folder.globalHeight = height.value

        return folder
    }

    /**
     * Assembles the template document (mission config, folder, payload parameters and the single
     * survey placemark) and writes it as XML to kmlPath, replacing any earlier file.
     */
    private fun saveKml(kmlPath: String) {
        //kml
        val kml = Kml()

        //document
        kml.document = Document()

        //Document MissionConfig
        val missionConfig = MissionConfig()
        // Only an explicit false selects "pointToPoint"; true and null both give "safely".
        if (gotoFirstPointSafety.value == false) {
            missionConfig.flyToWaylineMode = "pointToPoint" //不安全，直达
        } else {
            missionConfig.flyToWaylineMode = "safely" //安全飞行
        }
        missionConfig.takeOffSecurityHeight = safelyTakeoffHeight                   //安全起飞高度
        missionConfig.droneInfo = airlineModel.getKMZDroneInfo(droneType.value)      //机型
        // The payload description is fixed: payload type CH4 at position index 0, with the sensor
        // and image values given here, whatever the other settings are.
        val payload = 0
        missionConfig.payloadInfoList = mutableListOf<PayloadInfo>(PayloadInfo().apply {
            payloadEnumValue = PayloadType.CH4.kmzValue
            payloadSubEnumValue = payload
            payloadPositionIndex = payload
            customPayloadName = "CH4"
            focalLength = 24
            sensorH = 34
            sensorW = 34
            imageH = 3000
            imageW = 3000
            minShootInterval = 2.5
        })                                                                                      //负载信息
        // Finish and RC-lost actions are translated from the stored indices by AirlineMode.
        missionConfig.globalTransitionalSpeed = speed.value ?: 5f //默认
        missionConfig.finishAction =
            airlineModel.getKMZFinishAction(finishAction.value) //任务结束以后的行为
        missionConfig.executeRCLostAction =
            airlineModel.getExecuteRCLostActionAction(lostControlAction.value)         //失控动作

        //folder
        kml.document?.folder = genKMLFolder()

        //kmzPayloadParam

        kml.document?.folder?.payloadParam = mutableListOf<PayloadParam>(PayloadParam().also {
            it.dewarpingEnable = 0
            it.payloadPositionIndex = 0
            it.samplingRate = 240000
            it.scanningMode = "repetitive"
            it.modelColoringEnable = 0
        })

        //folder placemark
        kml.document?.folder?.placemarkList = genSurveyKMZPlaceMarkList()

        // Both branches overwrite the heightMode that genKMLFolder chose, so in the written
        // template the height mode follows followSurface: true gives the EGM96 string, false the
        // relative-to-start string. globalShootHeight is the same height value either way.
        if (followSurface.value == true) {
            kml.document?.folder?.waylineCoordinateSysParam?.heightMode =
                HeightMode.EGM96.kmzString                           //海拔模式
            kml.document?.folder?.waylineCoordinateSysParam?.globalShootHeight =
                height.value ?: 50f                                    //海拔高度模式下的航线高度
        } else {
            kml.document?.folder?.waylineCoordinateSysParam?.heightMode =
                HeightMode.RelativeToStartPoint.kmzString                  //相对起飞点模式
            kml.document?.folder?.waylineCoordinateSysParam?.globalShootHeight =
                height.value ?: 50f                                          //相对起飞点模式下的航线高度
        }

        // With surface following on, the template also carries the relative height and, if a DEM
        // is set, the path under which zipKmz stores it.
        if (followSurface.value == true) {
            kml.document?.folder?.waylineCoordinateSysParam?.surfaceFollowModeEnable =
                if (followSurface.value == true) 1 else 0
            kml.document?.folder?.waylineCoordinateSysParam?.surfaceRelativeHeight =
                height.value ?: 50f
            if (demFileEntity != null) kml.document?.folder?.waylineCoordinateSysParam?.dsmFile =
                "wpmz/res/dsm/${demFileEntity?.fileName}"
        }

        kml.document?.missionConfig = missionConfig
        kml.document?.createTime = System.currentTimeMillis()
        kml.document?.updateTime = System.currentTimeMillis()
        // The timestamps are set just before serializing, so each save refreshes both createTime
        // and updateTime.
        val kmlText = KMLUtil.kmlToXml(kml)


        //写文件
        val writer = FileWriter(kmlPath)
        // FileWriter uses the platform default charset; zipKmz reads the file back with
        // FileReader, which uses the same default.
        writer.write(kmlText)
        writer.close()
    }

    /**
     * Returns a one-element list: a single timed-shooting placemark that carries the heading,
     * margin, turn parameters and the survey polygon.
     */
    private fun genSurveyKMZPlaceMarkList(): MutableList<Placemark> {
        val placemarkList = mutableListOf<Placemark>()

        val placemark = Placemark()
        placemark.shootType = "time"
        placemark.direction = angle
        // angle is written as the placemark direction; setKmzPath reads direction back into angle.
        placemark.margin = turnDistance.toInt()
        placemark.waypointTurnParam = airlineModel.getTurnParam(waypointType.value ?: 1)

        val polygon = Polygon()
        // The string starts with a newline and ends each vertex with one; for a single corner at
        // latitude 30.1, longitude 120.2 the result is "\n120.2,30.1,0\n".
        val vertexString = StringBuilder("\n")

        vertex.forEach {
            //boundary/outerBoundaryIs/LinearRing/coordinates
            vertexString.append("${it.longitude},${it.latitude},0\n")
        }

        polygon?.outerBoundaryIs?.linearRing?.coordinates = vertexString.toString()
        placemark.polygon = polygon

        // All four overlap values are fixed at 70 whatever the other settings are.
        placemark.overlap = Overlap().let {
            it.orthoLidarOverlapH = 70
            it.orthoLidarOverlapW = 70
            it.orthoCameraOverlapH = 70
            it.orthoCameraOverlapW = 70
            it
        }

        placemarkList.add(placemark)

        return placemarkList

    }

    /**
     * Writes the executable waylines: the same mission-config values as saveKml except the RC-lost
     * action, plus a folder whose placemarks come from waypointEdits.
     */
    private fun saveWPml(wpmlPath: String) {
        //kml
        val wpml = WPml()

        //document
        wpml.document = WPDocument()

        //Document MissionConfig
        val missionConfig = WPMissionConfig()
        if (gotoFirstPointSafety.value == false) {
            missionConfig.flyToWaylineMode = "pointToPoint"
        } else {
            missionConfig.flyToWaylineMode = "safely"
        }

        missionConfig.takeOffSecurityHeight = safelyTakeoffHeight                   //安全起飞高度
        missionConfig.droneInfo = airlineModel.getKMZDroneInfo(droneType.value)      //机型
        val payload = 0
        missionConfig.payloadInfoList = mutableListOf<PayloadInfo>(PayloadInfo().apply {
            payloadEnumValue = PayloadType.CH4.kmzValue
            payloadSubEnumValue = payload
            payloadPositionIndex = payload
            customPayloadName = "CH4"
            focalLength = 24
            sensorH = 34
            sensorW = 34
            imageH = 3000
            imageW = 3000
            minShootInterval = 2.5
        })                                                                                      //负载信息
        missionConfig.finishAction =
            airlineModel.getKMZFinishAction(finishAction.value)         //任务结束以后的行为
        missionConfig.globalTransitionalSpeed = speed.value ?: 5f //默认


        //folder
        val folder = WPFolder()
        folder.templateId = 0
        // Unlike the template, a null speed falls back to 0 here, not 5.
        folder.autoFlightSpeed = speed.value ?: 0f //默认
        // distance and duration are fixed constants; they are not derived from waypointEdits.
        folder.distance = 22117.765625
        folder.duration = 4664.22998046875
        folder.executeHeightMode =
            ExecuteHeightMode.WGS84.kmzString //executeHeightMode字段
        wpml.document?.folder = folder
        // Height and speed are passed with the edits so AirlineMode can build per-waypoint
        // placemarks from them.
        folder.placeMarkList =
            airlineModel.genKMZPlaceMarkList(waypointEdits, height.value, speed.value) //使得具体的航线参数

        wpml.document?.missionConfig = missionConfig

        val wpmlText = KMLUtil.wpmlToXml(wpml)

        //写文件
        val writer = FileWriter(wpmlPath)
        writer.write(wpmlText)
        writer.close()
    }

    /**
     * Writes <parent>/<dirname>.kmz; every entry sits under "wpmz/", which is also the prefix
     * saveKml uses for dsmFile.
     */
    private fun zipKmz(dir: String) {
        val dirFile = File(dir)
        try {
            // use closes the zip stream even on the early return below, when listFiles() yields
            // null because dir is missing or unreadable.
            ZipOutputStream(FileOutputStream("${dirFile.parent}/${dirFile.name}.kmz")).use { zipOutput ->
                val childFiles = dirFile.listFiles() ?: return
                for (childFile in childFiles) {
                    // The suffix test has no dot, so any name ending in "kml" or "wpml" is packed;
                    // every other file in dir is skipped.
                    if (!childFile.name.endsWith("kml") && !childFile.name.endsWith("wpml")) {
                        continue
                    }
                    zipOutput.putNextEntry(ZipEntry("wpmz/${childFile.name}"))
                    // Each file is read whole as text and re-encoded with the default charset
                    // before writing the entry.
                    val text = FileReader(childFile).use { it.readText() }
                    zipOutput.write(text.toByteArray())
                    zipOutput.closeEntry()
                }
                if (demFileEntity != null) {
                    zipOutput.putNextEntry(ZipEntry("wpmz/res/dsm/${demFileEntity!!.fileName}"))
                    // The DEM is streamed in chunks of up to 8192 bytes through an okio Buffer
                    // into the open zip entry; source.use closes the file input, and sink is
                    // flushed after every chunk so the bytes reach zipOutput before closeEntry.
                    val source: Source = FileInputStream(demFileEntity!!.filePath).source()
                    source.use {
                        val sink: Sink = zipOutput.sink()
                        val buffer = Buffer()
                        var readCount: Long
                        while (source
                                .read(buffer, 8192)
                                .also { readCount = it } != -1L
                        ) {
                            sink.write(buffer, readCount)
                            sink.flush()
                        }
                    }
                    zipOutput.closeEntry()
                }
                zipOutput.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure deletes the partial kmz, so saveMission's existence check reports false
            // instead of an archive with missing entries.
            File("${dirFile.parent}/${dirFile.name}.kmz").delete()
        }
    }

    /**
     * Runs on the IO dispatcher: it makes path the mission file, parses the kmz from inputStream,
     * posts each setting back to the LiveData that saveKml reads, and posts a SurveyBean with the
     * parsed area and options.
     */
    fun setKmzPath(path: String, inputStream: InputStream) {
        viewModelScope.launch(Dispatchers.IO) {
            // Setting missionFilePath here lets uploadMission, startMission and stopMission act on
            // the opened file without saving it again.
            kmzPath = path
            missionFilePath = path

            //fileName
            val name = File(path)
            // Only the ".kmz" text is removed from the name, so "survey_1.kmz" becomes "survey_1".
            airlineName.postValue(name.name.replace(".kmz", ""))

            //解析kmz
            kmzBean = KMLUtil.unzip(inputStream)

            //航线模板类型
            val wayLineType =
                kmzBean.kml?.document?.folder?.templateType

            val bean = SurveyBean()

            //droneinfo
            val droneEnum =
                kmzBean.kml?.document?.missionConfig?.droneInfo?.droneEnumValue

            val droneSubEnum =
                kmzBean.kml?.document?.missionConfig?.droneInfo?.droneSubEnumValue

            // droneEnumValue 67 maps to droneType 1 or 2 according to droneSubEnumValue 0 or 1,
            // and 60 maps to 0; any other pair leaves droneType unchanged.
            when (droneEnum) {
                67 -> {
                    when (droneSubEnum) {
                        0 -> droneType.postValue(1)
                        1 -> droneType.postValue(2)
                    }
                }

                60 -> {
                    droneType.postValue(0)
                }
            }

            //高度
            val heightMode =
                kmzBean.kml?.document?.folder?.waylineCoordinateSysParam?.heightMode

            // This is the inverse of genKMLFolder: "relativeToStartPoint" gives 0 and "EGM96"
            // gives 1; other strings leave the setting unchanged.
            heightMode?.let {
                if (it == "relativeToStartPoint") {
                    this@SurveyViewModel.heightMode.postValue(0)
                } else if (it == "EGM96") {
                    this@SurveyViewModel.heightMode.postValue(1)
                }
            }


            // Missing values fall back to speed 5 and height 100; both go to the LiveData and to
            // the bean.
            val speed =
                kmzBean.kml?.document?.folder?.autoFlightSpeed ?: 5f
            this@SurveyViewModel.speed.postValue(speed)
            bean.speed = speed

            val height =
                kmzBean.kml?.document?.folder?.globalHeight ?: 100f
            this@SurveyViewModel.height.postValue(height)
            bean.height = height

            // A missing finish action is read as "goHome", so it yields index 1; strings not
            // listed below change neither the LiveData nor the bean.
            val finishAction =
                kmzBean.kml?.document?.missionConfig?.finishAction ?: "goHome"
            Log.e(TAG, "setKmzPath: " + finishAction)
            //动作
            when (finishAction) {
                "noAction" -> {
                    this@SurveyViewModel.finishAction.postValue(0)
                    bean.finishAction = FinishAction.find(0)
                }

                "goHome" -> {
                    this@SurveyViewModel.finishAction.postValue(1)
                    bean.finishAction = FinishAction.find(1)
                }

                "autoLand" -> {
                    this@SurveyViewModel.finishAction.postValue(2)
                    bean.finishAction = FinishAction.find(2)
                }

                "gotoFirstWaypoint" -> {
                    this@SurveyViewModel.finishAction.postValue(3)
                    bean.finishAction = FinishAction.find(3)
                }
            }

            //安全起飞高度
            val takeOffSecurityHeight =
                kmzBean.kml?.document?.missionConfig?.takeOffSecurityHeight ?: 20f
            safelyTakeoffHeight = takeOffSecurityHeight
            //安全谨慎的飞向起点
            val flyToWaylineMode =
                kmzBean.kml?.document?.missionConfig?.flyToWaylineMode
            // Only "pointToPoint" turns the safe approach off; a missing or other value turns it
            // on, matching the check in saveKml.
            if (flyToWaylineMode == "pointToPoint") {
                gotoFirstPointSafety.postValue(false)
            } else {
                gotoFirstPointSafety.postValue(true)
            }

            //失去连接后的行为
            val executeRCLostAction =
                kmzBean.kml?.document?.missionConfig?.executeRCLostAction ?: "goBack"
            // A missing action is read as "goBack" (index 0); unknown strings leave
            // lostControlAction unchanged.
            when (executeRCLostAction) {
                "goBack" -> {
                    lostControlAction.postValue(0)
                    bean.executeRCLostAction =
                        ExecuteRCLostAction.find(0)
                }

                "landing" -> {
                    lostControlAction.postValue(1)
                    bean.executeRCLostAction =
                        ExecuteRCLostAction.find(1)
                }

                "hover" -> {
                    lostControlAction.postValue(2)
                    bean.executeRCLostAction =
                        ExecuteRCLostAction.find(2)
                }
            }

            //航线信息
            val placemarkList =
                kmzBean.kml?.document?.folder?.placemarkList ?: mutableListOf<Placemark>()

            //直线 曲线 等参数
            val placemark = placemarkList.firstOrNull() ?: Placemark()
            // Only the first placemark is read; an empty list gives a blank Placemark, so
            // direction becomes 0 and the margin 25.
            angle = placemark.direction ?: 0
            bean.angle = placemark.direction ?: 0
            //turnDistance
            bean.turnDistance = (placemark.margin ?: 25).toDouble()
            // Maps the turn-mode string back to the same 0–3 codes genKMLFolder writes; with no
            // match the bean keeps its own default, and that default's ordinal is posted.
            when (placemark.waypointTurnParam?.waypointTurnMode) {
                "coordinateTurn" -> {
                    bean.waypointType = WaypointTurnMode.find(0)
                }

                "toPointAndStopWithDiscontinuityCurvature" -> {
                    bean.waypointType = WaypointTurnMode.find(1)
                }

                "toPointAndStopWithContinuityCurvature" -> {
                    bean.waypointType = WaypointTurnMode.find(2)
                }

                "toPointAndPassWithContinuityCurvature" -> {
                    bean.waypointType = WaypointTurnMode.find(3)
                }
            }
            waypointType.postValue(bean.waypointType.ordinal)
            turnDistance = (placemark.margin ?: 25).toDouble()

            //区域顶点
            val vertex = mutableListOf<LocationCoordinate2D>()
            //轮廓
            val vertexStr = placemark.polygon?.outerBoundaryIs?.linearRing?.coordinates
            // This local list shadows the vertex field, so the field is not changed here; the
            // parsed corners reach observers only through kmzParse.
            if (vertexStr.isNullOrEmpty()) {
            } else {
                // Lines are split on "\n"; the leading and trailing blank lines that
                // genSurveyKMZPlaceMarkList writes split into one part and are skipped by the size
                // check.
                val vertexList = vertexStr.split("\n")
                vertexList.forEach {
                    //经度 纬度 0
                    val coordinate = it.split(",")
                    if (coordinate.size != 3) {
                    } else {
                        // Each line is "longitude,latitude,0"; index 1 goes in as latitude and
                        // index 0 as longitude, and a line with a non-numeric part is dropped
                        // after logging.
                        try {
                            vertex.add(
                                LocationCoordinate2D(
                                    coordinate[1].toDouble(),
                                    coordinate[0].toDouble()
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            bean.safelyTakeOffHeight = safelyTakeoffHeight
            bean.vertex.addAll(vertex)
            // Posted last, after every LiveData above, so an observer of kmzParse sees a bean with
            // every parsed field already set.
            kmzParse.postValue(bean)
        }
    }

    //保存数据
    private fun saveAirline(kmzPath: String, thumbPath: String, location: String) {
        // Runs in its own IO coroutine, so saveMission's loadMissionResult can be posted before
        // this write finishes.
        viewModelScope.launch(Dispatchers.IO) {
            // First save of a new airline: the entity is created, marked missionType 2, stamped
            // with create and update times and inserted; keeping it in airlineEntity makes later
            // saves take the update branch.
            if (airlineEntity == null) {
                airlineEntity = AirlineEntity()
                airlineEntity?.apply {
                    name = airlineName.value ?: "NULL"
                    missionType = 2
                    createTime = System.currentTimeMillis()
                    updateTime = System.currentTimeMillis()
                    this.location = location
                    this.thumbPath = thumbPath
                    this.kmzPath = kmzPath
                    //插数据库
                    AppDatabase.getDatabase().airlineDao().insert(airlineEntity!!)
                }
            } else {
                // Existing airline: name, location, paths and updateTime are overwritten in place
                // and the row is updated; createTime and missionType stay as they were.
                airlineEntity?.apply {
                    name = airlineName.value ?: "NULL"
                    updateTime = System.currentTimeMillis()
                    this.location = location
                    this.kmzPath = kmzPath
                    this.thumbPath = thumbPath
                    //更新数据库
                    AppDatabase.getDatabase().airlineDao().update(airlineEntity!!)
                }
            }
        }
    }

}
