/*
 * Holds the editing state of a corridor mapping mission: its waypoints and settings in a
 * CorridorBean, its name in LiveData, and a KMZ path in missionFilePath. To open a stored mission,
 * setAirlineEntity hands the KMZ path to setKmzPath, which parses the file on the IO dispatcher
 * and then posts kmzParseResult. saveMission checks that the name is not blank and not already
 * taken, writes the KMZ through MappingStripModel, and then saveAirline inserts or updates the
 * database row; loadMissionResult reports the outcome. saveTempMission writes a copy holding only
 * the waypoints from a given index onward to the cache directory. importDSMFile copies a chosen
 * TIF into the DEM directory and stores its bounds for later use.
 */
package com.galsatro.captain.ui.viewmodel

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.CorridorBean
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.ui.models.MappingStripModel
import cn.nordaza.wpmz.sql.DEMFileEntity
import cn.nordaza.wpmz.sql.DSMDatabaseManager
import com.galsatro.captain.data.utils.TIFParser
import com.galsatro.captain.data.utils.Util
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import java.io.File
import java.io.FileOutputStream
import okio.Buffer
import okio.sink
import okio.source
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MappingStripViewModel : BaseMissionViewModel() {

    companion object {
        /**
         * 默认状态
         */
        const val NONE = 0

        /**
         * 航带编辑状态
         */
        const val AirlineEdit = 1

        /**
         * 航带执行状态
         */
        const val AirlineExecute = 2
    }

    /**
     * The row being edited. Null means a new corridor, which makes saveMission check the name for
     * conflicts and makes saveAirline insert rather than update.
     */
    private var airlineEntity: AirlineEntity? = null
    val finishActionSection = arrayListOf<String>().apply {
        add(getString(R.string.app_action_type_hover))
        add(getString(R.string.app_finish_action_go_back))
        add(getString(R.string.app_finish_action_land))
        add(getString(R.string.app_finish_action_go_first))
    }
    /**
     * Holds the same go-back, land and hover labels as finishActionSection but in a different
     * order, so a position in one list does not match the same position in the other.
     */
    val lostControlActionSection = arrayListOf<String>().apply {
        add(getString(R.string.app_finish_action_go_back))
        add(getString(R.string.app_finish_action_land))
        add(getString(R.string.app_action_type_hover))
    }

    var airlineName = MutableLiveData<String>("")
    /**
     * Filled only for new corridors in setAirlineEntity. When it is not empty, it names the KMZ
     * file in saveMission and saveTempMission instead of airlineName.
     */
    var airlineNameTemp = ""

    /**
     * Keyed by slot 0 to 2, and every slot starts as UNKNOWN.
     */
    var payloadMap = MutableLiveData<Map<Int, PayloadType>>()

    var corridorBean = CorridorBean()

    /**
     * kmzParseResult gets 0 once setKmzPath has finished parsing. loadMissionResult gets true or
     * false when saveMission ends.
     */
    var kmzParseResult = MutableLiveData<Int>()
    var loadMissionResult = MutableLiveData<Boolean>()

    private val mappingStripModel = MappingStripModel()

    init {
        // postValue delivers the map later on the main thread, so payloadMap.value can still be
        // null right after construction.
        payloadMap.postValue(mutableMapOf(
            0 to PayloadType.UNKNOWN,
            1 to PayloadType.UNKNOWN,
            2 to PayloadType.UNKNOWN,
        ))
    }

    /**
     * Replaces the contents in place, so the list object held by corridorBean stays the same.
     */
    fun fillWaypoint(corridor: List<LocationCoordinate2D>) {
        corridorBean.waypointList.clear()
        corridorBean.waypointList.addAll(corridor)
    }

    fun importDSMFile(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            // If no stream can be opened, the coroutine stops without a dialog or an ImportDEMOver
            // event.
            val inputStream = App.application.contentResolver.openInputStream(uri) ?: return@launch
            val dirPath = Util.getDEMFilePath()
            if (dirPath?.exists() == false)
                dirPath.mkdir()
            val buffer = Buffer()
            val file = File(Util.uri2Path(App.application, uri) ?: "")
            val path = "$dirPath/${file.name}"
            inputStream.source().use { source ->
                val outputStream = FileOutputStream(path)
                outputStream.sink().use { sink ->
                    showDialog("开始导入")
                    // okio's read returns -1 at end of stream. Otherwise it moves up to 8 KiB into
                    // buffer, and write then drains that many bytes to the file.
                    var l = source.read(buffer, 8 * 1024)
                    while (l != -1L) {
                        sink.write(buffer, l)
                        sink.flush()
                        l = source.read(buffer, 8 * 1024)
                    }
                }
            }
            val tifParser = TIFParser()
            // When parsing fails, no database row is written, but the parser is still released and
            // ImportDEMOver is still posted.
            if (tifParser.parse(path)) {
                val area = tifParser.getTIFArea()
                if (area == null) {
                    tifParser.deInit()
                    EventBus.getDefault().post("ImportDEMOver")
                    withContext(Dispatchers.Main){
                        dismissDialog()
                    }
                    return@launch
                }
                // Only entries 0, 1, 4 and 5 of the area array are stored, as corner latitude,
                // corner longitude, pixel width and pixel height.
                val demFile = DEMFileEntity().apply {
                    fileName = file.name
                    this.filePath = path
                    leftPointLatitude = area[0]
                    leftPointLongitude = area[1]
                    pixelWidth = area[4]
                    pixelHeight = area[5]
                }
                DSMDatabaseManager.instance.insert(demFile)
            }
            tifParser.deInit()
            EventBus.getDefault().post("ImportDEMOver")
            withContext(Dispatchers.Main){
                dismissDialog()
            }
        }
    }

    fun setAirlineEntity(airlineEntity: AirlineEntity?) {
        this.airlineEntity = airlineEntity
        // setKmzPath posts the name a second time, taken from the file name, once parsing starts.
        if (airlineEntity != null) {
            missionFilePath = airlineEntity.kmzPath
            airlineName.postValue(airlineEntity.name)
            setKmzPath(airlineEntity.kmzPath)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                // Builds a default name from the string resource plus the current time in
                // milliseconds.
                airlineName.postValue(App.application.getString(R.string.app_create_corridor_name) + System.currentTimeMillis())
                airlineNameTemp = App.application.getString(R.string.app_create_corridor_name) + System.currentTimeMillis()
            }
        }
    }

    fun saveMission(dir: String, thumbPath: String, location: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (airlineName.value.isNullOrEmpty() || airlineName.value?.isBlank() == true) {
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
            // The lookup runs only for a new corridor or a renamed one. Saving existing row "A"
            // under "A" skips it, but renaming it to "B" fails when another row is already named
            // "B".
            if (airlineEntity == null || airlineEntity!!.name != airlineName.value) {
                val old = AppDatabase.getDatabase().airlineDao().getByName(airlineName.value ?: "NULL")
                if (old != null) {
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
            // Example: dir "/x", airlineNameTemp empty and name "Strip1" give "/x/Strip1.kmz".
            val kmzPath = "$dir/${airlineNameTemp.ifEmpty { airlineName.value }}.kmz"
            // A follow-surface corridor takes its relative height from height, as in saveTempMission.
            if (corridorBean.isFollowSurface) {
                corridorBean.surfaceRelativeHeight = corridorBean.height
            }
            mappingStripModel.buildWPMZ(corridorBean,kmzPath)
            missionFilePath = kmzPath
            // A full save always starts from the first waypoint.
            startWaypointIndex = 0
            // missionFilePath was just set, so the let branch runs. saveAirline starts its own
            // coroutine, so true can be posted before the database write ends.
            missionFilePath?.let { saveAirline(kmzPath = it, thumbPath = thumbPath, location) } ?: run {
                loadMissionResult.postValue(false)
                return@launch
            }
            loadMissionResult.postValue(true)
        }
    }

    /**
     * Runs on the caller's thread, because buildWPMZ is not moved to a coroutine here.
     */
    fun saveTempMission(breakPointIndex: Int) {
        val kmzPath = "${App.application.externalCacheDir?.path}/$airlineNameTemp.kmz"
        // Changes go to a clone, so the edited corridor keeps all of its waypoints.
        val tempCorridor = corridorBean.clone()
        val waypointList = tempCorridor.waypointList
        // Keeps the waypoints from breakPointIndex to the end. With 5 waypoints and index 2,
        // indices 2, 3 and 4 remain. An index outside 0 to size makes subList throw.
        tempCorridor.waypointList = waypointList.subList(breakPointIndex,waypointList.lastIndex+1)
        if (tempCorridor.isFollowSurface){
            tempCorridor.surfaceRelativeHeight = tempCorridor.height
        }
        mappingStripModel.buildWPMZ(tempCorridor,kmzPath)
        startWaypointIndex = breakPointIndex
        missionFilePath = kmzPath
    }

    fun setKmzPath(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            missionFilePath = path
            airlineName.postValue(File(path).name.replace(".kmz", ""))
            // Replaces corridorBean as a whole, so references held to the old bean no longer
            // follow the editor.
            corridorBean = mappingStripModel.parseForCorridorBean(path)
            kmzParseResult.postValue(0)
        }
    }

    private fun saveAirline(kmzPath: String, thumbPath: String, location: String){
        viewModelScope.launch (Dispatchers.IO){
            // Only an insert sets missionType 3 and createTime. An update keeps both and refreshes
            // the name, time, location, thumbnail and KMZ path.
            if (airlineEntity == null) {
                airlineEntity = AirlineEntity()
                airlineEntity?.let {
                    it.name = airlineName.value ?: "NULL"
                    it.missionType = 3
                    it.createTime = System.currentTimeMillis()
                    it.updateTime = System.currentTimeMillis()
                    it.location = location
                    it.thumbPath = thumbPath
                    it.kmzPath = kmzPath
                    AppDatabase.getDatabase().airlineDao().insert(it)
                }
            } else {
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
