/*
 * Holds the state of a corridor-route screen and turns it into a mission file the aircraft can
 * fly. User settings live in LiveData fields. saveMission writes template.kml and waylines.wpml
 * into a directory, zips that directory into a sibling .kmz and records it in the local database.
 * uploadMission pushes the .kmz at missionFilePath to the aircraft, and startMission and
 * stopMission then refer to it by file name, so a save or setAirlineEntity must come first.
 * setMissionEvent and removeMissionEvent attach and detach the listeners that turn execution
 * states into integer codes on missionExecuteState, while command failures post their error code
 * to missionError.
 */
package com.galsatro.captain.ui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.CorridorBean
import com.galsatro.captain.data.bean.KMZBean
import com.galsatro.captain.data.bean.WaypointEdit
import com.galsatro.captain.data.bean.kml.dji.Document
import com.galsatro.captain.data.bean.kml.dji.Folder
import com.galsatro.captain.data.bean.kml.dji.Kml
import com.galsatro.captain.data.bean.kml.dji.LineString
import com.galsatro.captain.data.bean.kml.dji.MissionConfig
import com.galsatro.captain.data.bean.kml.dji.Placemark
import com.galsatro.captain.data.bean.kml.dji.WaylineCoordinateSysParam
import com.galsatro.captain.data.bean.wpml.WPDocument
import com.galsatro.captain.data.bean.wpml.WPFolder
import com.galsatro.captain.data.bean.wpml.WPMissionConfig
import com.galsatro.captain.data.bean.wpml.WPml
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.data.enums.PayloadType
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
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CorridorViewModel : BaseViewModel() {

    /**
     * Mode values for airlineMode, which starts as AirlineExecute.
     */
    companion object {
        const val NONE = 0
        const val AirlineEdit = 1
        const val AirlineExecute = 2
    }
    private val TAG: String = "CorridorViewModel";
    private var airlineEntity: AirlineEntity? = null
    private var kmzPath: String? = null
    /**
     * Path of the .kmz that upload, start and stop work on. It is taken from a stored entity in
     * setAirlineEntity or set after a save, and becomes null when a save produces no .kmz file.
     */
    internal var missionFilePath: String? = null
    var space: Double = 0.0

    /**
     * When saved, heightMode 0 and 1 are written as relativeToStartPoint and EGM96, which matches
     * the order of heightModeSection.
     */
    val heightModeSection: List<String> = arrayListOf(getString(R.string.app_height_mode_relatively), getString(R.string.app_height_mode_absolute))
    val finishActionSection: List<String> = arrayListOf(getString(R.string.app_action_type_hover), getString(R.string.app_finish_action_go_back), getString(R.string.app_finish_action_land), getString(R.string.app_finish_action_go_first))
    val lostControlActionSection: List<String> = arrayListOf(getString(R.string.app_finish_action_go_back), getString(R.string.app_finish_action_land), getString(R.string.app_action_type_hover))

    /**
     * Defaults for a new route. fillWaypoint falls back to 100f for height only when the LiveData
     * value is null.
     */
    var airlineMode = MutableLiveData<Int>(AirlineExecute)
    var speed = MutableLiveData<Float>(8f)
    var height = MutableLiveData<Float>(50f)
    var waypointType = MutableLiveData<Int>(1)

    var droneType = MutableLiveData<Int>(0)
    var gotoFirstPointSafety = MutableLiveData<Boolean>(false)
    /**
     * Written as takeOffSecurityHeight in both the KML and the WPML mission config.
     */
    var safelyTakeoffHeight = 20f
    var heightMode = MutableLiveData<Int>(0)
    var finishAction = MutableLiveData<Int>(1)
    var lostControlAction = MutableLiveData<Int>(0)
    var airlineName = MutableLiveData<String>("")
    /**
     * Generated route name that stopMission uses as the mission name when missionFilePath is null.
     */
    var airlineNameTemp = ""
    /**
     * Built by fillWaypoint and turned into the WPML placemarks by saveWPml. Each entry copies
     * height, type and speed when it is created, so later changes to those LiveData values reach
     * the entries only after fillWaypoint runs again.
     */
    var waypointEdits: MutableList<WaypointEdit> = arrayListOf()
    /**
     * Payload slots 0 to 2, read by saveKml and saveWPml through payloadMap.value.
     */
    var payloadMap = MutableLiveData<Map<Int, PayloadType>>()

    var kmzParse = MutableLiveData<CorridorBean>()
    /**
     * Posted true when saveMission produced a .kmz file and false when it did not.
     */
    var loadMissionResult = MutableLiveData<Boolean?>()
    var uploadMissionResult = MutableLiveData<Boolean>()

    // 飞行参数
    var nodes: MutableList<LocationCoordinate2D> = ArrayList()
    /**
     * Split evenly into leftExtend and rightExtend and truncated to Int. For example, 50.0 gives
     * 25 on each side, and 25.5 gives 12 on each side.
     */
    var width = 50.0
    /**
     * Written as the placemark margin, truncated to Int, so 25.9 becomes 25.
     */
    var turnDistance = 25.0

    private var startUploadAction = AtomicBoolean(false)

    private fun getString(resId: Int): String {
        return App.application.getString(resId)
    }

    var missionExecuteState = MutableLiveData<Int>()

    private var kmzBean: KMZBean = KMZBean()
    private var airlineModel = AirlineMode()
    var missionError = MutableLiveData<Int>()

    /**
     * Maps execution states to codes: READY to 0, EXECUTING and ENTER_WAYLINE to 1, INTERRUPTED to
     * 2 and FINISHED to 3. Any other state posts nothing, so observers keep the last code.
     * postValue lets the callback run off the main thread.
     */
    private val waypointMissionExecuteStateListener = WaypointMissionExecuteStateListener { executeState: WaypointMissionExecuteState? ->
        when (executeState) {
            WaypointMissionExecuteState.READY -> {
                missionExecuteState.postValue(0)
            }
            WaypointMissionExecuteState.EXECUTING, WaypointMissionExecuteState.ENTER_WAYLINE -> {
                missionExecuteState.postValue(1)
            }
            WaypointMissionExecuteState.INTERRUPTED -> {
                missionExecuteState.postValue(2)
            }
            WaypointMissionExecuteState.FINISHED -> {
                missionExecuteState.postValue(3)
            }
            else -> {

            }
        }
    }

    /**
     * Registered and removed together with the state listener. Every callback ignores its
     * arguments.
     */
    private val waypointActionListener = object : WaypointActionListener {
        override fun onExecutionStart(actionId: Int) {}

        override fun onExecutionFinish(actionId: Int, error: IDJIError?) {}

        override fun onExecutionStart(actionGroup: Int, actionId: Int) {}

        override fun onExecutionFinish(actionGroup: Int, actionId: Int, error: IDJIError?) {}
    }

    /**
     * Registered and removed with the other listeners. Both callbacks leave their input unused.
     */
    private val waylineExecutingInfoListener: WaylineExecutingInfoListener = object : WaylineExecutingInfoListener {
        override fun onWaylineExecutingInfoUpdate(excutingWaylineInfo: WaylineExecutingInfo?) {

        }

        override fun onWaylineExecutingInterruptReasonUpdate(error: IDJIError?) {

        }
    }

    /**
     * postValue queues the default payloads for the main thread, so payloadMap.value can still be
     * null right after construction.
     */
    init {
        payloadMap.postValue(mapOf(
            0 to PayloadType.UNKNOWN,
            1 to PayloadType.UNKNOWN,
            2 to PayloadType.UNKNOWN
        ))
    }

    private val VERTICAL_DISTANCE = 30.0
    private val HORIZONTAL_DISTANCE = 30.0

    /**
     * Pair this with removeMissionEvent, which detaches the same listener instances held in these
     * fields.
     */
    fun setMissionEvent() {
        WaypointMissionManager.getInstance().addWaypointMissionExecuteStateListener(waypointMissionExecuteStateListener)
        WaypointMissionManager.getInstance().addWaypointActionListener(waypointActionListener)
        WaypointMissionManager.getInstance().addWaylineExecutingInfoListener(waylineExecutingInfoListener)
    }

    fun removeMissionEvent() {
        WaypointMissionManager.getInstance().removeWaypointMissionExecuteStateListener(waypointMissionExecuteStateListener)
        WaypointMissionManager.getInstance().removeWaypointActionListener(waypointActionListener)
        WaypointMissionManager.getInstance().removeWaylineExecutingInfoListener(waylineExecutingInfoListener)
    }

    /**
     * Replaces every edit with one per corridor point. Each edit takes the current height,
     * waypoint type and speed. For example, three points with height 50 give three edits at
     * altitude 50.
     */
    fun fillWaypoint(corridor: List<LocationCoordinate2D>) {
        waypointEdits.clear()
        corridor.forEach {
            waypointEdits.add(WaypointEdit(it).apply {
                altitude = this@CorridorViewModel.height.value ?: 100f
                waypointType = this@CorridorViewModel.waypointType.value ?: 1
                speed = this@CorridorViewModel.speed.value ?: 8f
            })
        }
    }


    /**
     * With an entity, the mission path and name come from it and nothing is written to the
     * database. Without one, a name of the form "<corridor name>_<current millis>" is posted to
     * airlineName and kept in airlineNameTemp on the IO dispatcher.
     */
    fun setAirlineEntity(airlineEntity: AirlineEntity?) {
        this.airlineEntity = airlineEntity
        if (airlineEntity != null) {
            missionFilePath = airlineEntity.kmzPath
            airlineName.postValue(airlineEntity.name)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val count = AppDatabase.getDatabase().airlineDao().getAll().size
                if(airlineEntity == null) {
                    airlineName.postValue("${App.application.getString(R.string.app_create_corridor_name)}_${System.currentTimeMillis()}")
                    airlineNameTemp = "${App.application.getString(R.string.app_create_corridor_name)}_${System.currentTimeMillis()}"
                }
            }
        }
    }

    /*** 操作方法 */
    fun startMission() {
        // The mission is identified by file name only, so "/a/b/route.kmz" is started as
        // "route.kmz". Nothing happens when missionFilePath is null.
        missionFilePath?.let {
            WaypointMissionManager.getInstance().startMission(File(it).getName(), object : CommonCallbacks.CompletionCallback {
                override fun onFailure(error: IDJIError) {
                    Log.e(TAG, "onFailure: $error")
                    // If the inner code cannot be turned into an Int, the exception is dropped and
                    // missionError keeps its previous value. The same pattern repeats in pause,
                    // stop and resume.
                    try {
                        missionError.postValue(error.innerCode().toInt())
                    }catch (e: Exception){

                    }
                }

                override fun onSuccess() {}
            })
        }
    }

    /**
     * Pauses whatever mission is running. No mission name is passed.
     */
    fun pauseMission() {
        WaypointMissionManager.getInstance().pauseMission(object : CommonCallbacks.CompletionCallback {
            override fun onFailure(error: IDJIError) {
                Log.e(TAG, "onFailure: $error")
                try {
                    missionError.postValue(error.innerCode().toInt())
                }catch (e: Exception){

                }
            }

            override fun onSuccess() {}
        })
    }

    fun stopMission() {
        // Uses the .kmz file name when there is a path and otherwise falls back to
        // airlineNameTemp.
        WaypointMissionManager.getInstance().stopMission(missionFilePath?.let { File(it).getName() } ?: airlineNameTemp, object : CommonCallbacks.CompletionCallback {
            override fun onFailure(error: IDJIError) {
                Log.e(TAG, "onFailure: $error")
                try {
                    missionError.postValue(error.innerCode().toInt())
                }catch (e: Exception){

                }
            }

            override fun onSuccess() {}
        })
    }

    /**
     * Resumes a paused mission. Failures are reported through missionError like the other
     * commands.
     */
    fun recoverMission() {
        WaypointMissionManager.getInstance().resumeMission(object : CommonCallbacks.CompletionCallback {
            override fun onFailure(error: IDJIError) {
                Log.e(TAG, "onFailure: $error")
                try {
                    missionError.postValue(error.innerCode().toInt())
                }catch (e: Exception){

                }
            }

            override fun onSuccess() {}
        })
    }

    fun loadMission() {

    }

    /**
     * Reports only the final result through uploadMissionResult. Progress updates are ignored.
     */
    fun uploadMission() {
        startUploadAction.set(false)
        WaypointMissionManager.getInstance().pushKMZFileToAircraft(missionFilePath, object : CommonCallbacks.CompletionCallbackWithProgress<Double?> {
            override fun onSuccess() {
                uploadMissionResult.postValue(true)
            }

            override fun onFailure(error: IDJIError) {
                Log.e(TAG, "onFailure: $error")
                uploadMissionResult.postValue(false)
            }

            override fun onProgressUpdate(progress: Double?) {
            }
        })
    }



    /**
     * Runs on the IO dispatcher in a fixed order: both XML files are written into dir, then the
     * directory is zipped. For dir "/a/b/route" the result is "/a/b/route.kmz". saveAirline starts
     * its own coroutine, so loadMissionResult(true) can be posted before the database write
     * completes.
     */
    fun saveMission(dir: String, thumbPath: String, location: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val kmlPath = "$dir/template.kml"
            val wpmlPath = "$dir/waylines.wpml"
            saveKml(kmlPath)
            saveWPml(wpmlPath)
            zipKmz(dir)

            val file = File(dir)
            // A failed zip deletes the .kmz, so missionFilePath becomes null here and the result
            // is false.
            missionFilePath = "${file.parent}/${file.name}.kmz".takeIf { File(it).exists() }
            missionFilePath?.let {
                saveAirline(it, thumbPath, location)
                loadMissionResult.postValue(true)
            } ?: kotlin.run {
                loadMissionResult.postValue(false)
            }
        }
    }

    /**
     * A heightMode other than 0 or 1 leaves the coordinate-system heightMode at its default. The
     * speed fallback is 5f even though the LiveData default is 8f.
     */
    private fun genKMLFolder(): Folder {
        val folder = Folder().apply {
            this.templateType = "mappingStrip"
            this.templateId = 0
            val waylineCoordinateSysParam = WaylineCoordinateSysParam()
            when (heightMode.value) {
                0 -> {
                    waylineCoordinateSysParam.heightMode = "relativeToStartPoint"
                }
                1 -> {
                    waylineCoordinateSysParam.heightMode = "EGM96"
                }
                else -> {

                }
            }
            this.waylineCoordinateSysParam = waylineCoordinateSysParam
            autoFlightSpeed = speed.value ?: 5f
            globalHeight = height.value
        }
        return folder
    }


    /**
     * Builds the template document from the current settings and overwrites any existing file at
     * kmlPath.
     */
    internal fun saveKml(kmlPath: String) {
        val kml = Kml().apply {
            document = Document()
        }
        val missionConfig = MissionConfig()
        missionConfig.apply {
            // gotoFirstPoint
            if (gotoFirstPointSafety.value == false) {
                flyToWaylineMode = "pointToPoint"
            } else {
                flyToWaylineMode = "safely"
            }
            takeOffSecurityHeight = safelyTakeoffHeight
            droneInfo = airlineModel.getKMZDroneInfo(droneType.value)
            payloadInfoList = airlineModel.getKMZPayloadInfoList(payloadMap.value)
            globalTransitionalSpeed = speed.value ?: 5f
            finishAction = airlineModel.getKMZFinishAction(this@CorridorViewModel.finishAction.value)
            executeRCLostAction = airlineModel.getExecuteRCLostActionAction(lostControlAction.value)
        }
        kml.document?.folder = genKMLFolder()
        kml.document?.folder?.placemarkList = genSurveyKMZPlaceMarkList()
        kml.document?.missionConfig = missionConfig
        kml.document?.createTime = System.currentTimeMillis()
        kml.document?.updateTime = System.currentTimeMillis()
        val xml: String = KMLUtil.kmlToXml(kml)
        val writer = FileWriter(kmlPath)
        writer.write(xml)
        writer.close()
    }
    /**
     * Produces a single strip placemark. The coordinates hold one "longitude,latitude,0" line per
     * node, for example latitude 22.5 and longitude 113.9 become "113.9,22.5,0". With no nodes the
     * string is just a newline.
     */
    private fun genSurveyKMZPlaceMarkList(): List<Placemark> {
        val list = ArrayList<Placemark>()
        val placemark = Placemark()
        placemark.apply {
            shootType = "time"
            direction = 0
            leftExtend = (width / 2).toInt()
            rightExtend = (width / 2).toInt()
            margin = turnDistance.toInt()
            waypointTurnParam = airlineModel.getTurnParam(waypointType.value ?: 1)
        }
        val lineString = LineString()
        var coordinates = "\n"
        for (node in nodes) {
            coordinates += node.getLongitude().toString() + "," + node.getLatitude().toString() + ",0\n"
        }
        lineString.coordinates = coordinates
        placemark.lineString = lineString
        list.add(placemark)
        return list
    }

    /**
     * The waypoints here come from waypointEdits, not nodes, so fillWaypoint has to run before
     * saving for the waylines to match the corridor. The safely versus pointToPoint rule is the
     * same as in saveKml.
     */
    internal fun saveWPml(wpmlPath: String) {
        val wpml = WPml()
        wpml.document = WPDocument()
        val wpMissionConfig = WPMissionConfig()
        wpMissionConfig.apply {
            if (gotoFirstPointSafety.value == false) {
                flyToWaylineMode = "pointToPoint"
            } else {
                flyToWaylineMode = "safely"
            }
            takeOffSecurityHeight = safelyTakeoffHeight
            droneInfo = airlineModel.getKMZDroneInfo(droneType.value)
            droneInfo = airlineModel.getKMZDroneInfo(droneType.value)
            payloadInfoList = airlineModel.getKMZPayloadInfoList(payloadMap.value)
            finishAction = airlineModel.getKMZFinishAction(this@CorridorViewModel.finishAction.value)
            globalTransitionalSpeed = speed.value ?: 5f
        }
        val folder = WPFolder()
        folder.apply {
            templateId = 0
            autoFlightSpeed = speed.value ?: 5f
            distance = 22117.765625
            duration = 4664.22998046875
            // Uses the same 0 and 1 height-mode mapping as genKMLFolder. Any other value leaves
            // executeHeightMode unset.
            when (heightMode.value) {
                0 -> {
                    executeHeightMode = "relativeToStartPoint"
                }
                1 -> {
                    executeHeightMode = "EGM96"
                }
                else -> {

                }
            }
        }
        wpml.document?.folder = folder
        folder.placeMarkList = airlineModel.genKMZPlaceMarkList(waypointEdits, height.value, speed.value)

        wpml.document?.missionConfig = wpMissionConfig

        val xml: String = KMLUtil.wpmlToXml(wpml)
        val writer = FileWriter(wpmlPath)
        writer.write(xml)
        writer.close()
    }

    internal fun zipKmz(dir: String) {
        val file = File(dir)
        try {
            val zipOutputStream = ZipOutputStream(FileOutputStream("${file.parent}/${file.name}.kmz"))
            val files = file.listFiles() ?: return
            for (f in files) {
                val zipEntry = ZipEntry("wpmz/${f.name}")
                zipOutputStream.putNextEntry(zipEntry)
                val content = FileReader(f).use { it.readText() }.toByteArray()
                zipOutputStream.write(content)
                zipOutputStream.closeEntry()
            }
            zipOutputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            File("${file.parent}/${file.name}.kmz").delete()
        }

    }

    /**
     * On the first save it inserts a new row with missionType 3 and keeps the entity, so later
     * saves update that same row. A null airlineName value is stored as "NULL".
     */
    internal fun saveAirline(kmzPath: String, thumbPath: String, location: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (airlineEntity == null) {
                airlineEntity = AirlineEntity()
                airlineEntity?.apply {
                    name = airlineName.value ?: "NULL"
                    missionType = 3
                    createTime = System.currentTimeMillis()
                    updateTime = System.currentTimeMillis()
                    this.location = location
                    this.thumbPath = thumbPath
                    this.kmzPath = kmzPath
                }
                AppDatabase.getDatabase().airlineDao().insert(airlineEntity!!)
            } else {
                airlineEntity?.let { entity ->
                    entity.name = airlineName.value ?: "NULL"
                    entity.updateTime = System.currentTimeMillis()
                    entity.location = location
                    entity.kmzPath = kmzPath
                    entity.thumbPath = thumbPath
                    AppDatabase.getDatabase().airlineDao().update(entity)
                }
            }
        }
    }

}
