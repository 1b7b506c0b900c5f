/*
 * Holds a 2D mapping survey (a SurveyBean) while it is edited, loads it from a KMZ file through
 * Mapping2DModel, writes it back out as a KMZ and records it as an AirlineEntity row.
 * setAirlineEntity picks between editing an existing airline, which starts setKmzPath parsing on
 * the IO dispatcher, and starting a new one with a timestamped name. saveMission checks the name,
 * builds the KMZ and then hands off to saveAirline, which inserts or updates the row.
 * saveTempMission builds a shortened KMZ in the cache directory so a mission can resume from a
 * break point. importDSMFile copies a picked elevation file into the DEM directory, reads its area
 * and stores a DEMFileEntity, and results reach observers through LiveData and an EventBus string
 * event.
 */
package com.galsatro.captain.ui.viewmodel

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.nordaza.wpmz.sql.DEMFileEntity
import cn.nordaza.wpmz.sql.DSMDatabaseManager
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.SurveyBean
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.data.utils.TIFParser
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.ui.models.Mapping2DModel
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.sink
import okio.source
import org.greenrobot.eventbus.EventBus

class Mapping2DViewModel : BaseMissionViewModel() {

    /**
     * Labels are read from string resources once, when the view model is constructed, so they
     * follow the locale active at that moment.
     */
    val finishActionSection = mutableListOf(getString(R.string.app_action_type_hover),
        getString(R.string.app_finish_action_go_back),
        getString(R.string.app_finish_action_land),
        getString(R.string.app_finish_action_go_first))

    val lostControlActionSection = mutableListOf(getString(R.string.app_finish_action_go_back),
        getString(R.string.app_finish_action_land),
        getString(R.string.app_action_type_hover))

    var gotoFirstPointSafety: MutableLiveData<Boolean> = MutableLiveData(true)

    var airlineName: MutableLiveData<String> = MutableLiveData("")
    /**
     * Base name for the KMZ file written by saveMission and saveTempMission. Unlike airlineName it
     * is set synchronously, and for an existing entity it is the file name without ".kmz", so
     * "/x/field.kmz" gives "field".
     */
    var airlineNameTemp = ""
    /**
     * setKmzPath posts 0 here after parsing finishes and surveyBean has been replaced.
     */
    var kmzParseResult:MutableLiveData<Int> = MutableLiveData()
    var surveyBean = SurveyBean()
    val workSpace = UUID.randomUUID().toString()

    private var airlineEntity:AirlineEntity? = null
    var loadMissionResult:MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Replaces the contents of the existing list instead of assigning a new one, so any holder of
     * surveyBean.waypointList sees the new points.
     */
    fun fillWaypoint(survey:List<LocationCoordinate2D>){
        surveyBean.waypointList.clear()
        surveyBean.waypointList.addAll(survey)
    }

    fun importDSMFile(uri:Uri){
        viewModelScope.launch(Dispatchers.IO) {
            // If the resolver gives no stream, the import ends silently, before any dialog
            // appears.
            val input = App.application.contentResolver.openInputStream(uri)?:return@launch
            val path = Util.getDEMFilePath()
            // mkdir creates only the last directory level.
            if(path != null && !path.exists()) path.mkdir()
            val buffer = Buffer()
            val file = File(Util.uri2Path(App.application,uri) ?: "")
            val output = "${path}/${file.name}"
            val source = input.source()
            // If the destination cannot be opened, the source is closed and the import stops
            // before the dialog is shown.
            val sink = try {
                FileOutputStream(output).sink()
            } catch (e: IOException) {
                source.close()
                return@launch
            }
            showDialog("开始导入")
            try {
                // Copies in chunks of up to 8192 bytes and flushes each one; read returns -1 at
                // the end of the stream.
                var length = source.read(buffer,8192)
                while(length != -1L){
                    sink.write(buffer,length)
                    sink.flush()
                    length = source.read(buffer,8192)
                }
            } catch (e: IOException) {
                withContext(Dispatchers.Main){
                    dismissDialog()
                }
                return@launch
            } finally {
                sink.close()
                source.close()
            }
            val parser = TIFParser()
            // If parsing fails, nothing is inserted, but the parser is still released, the event
            // is posted and the dialog is dismissed.
            if(parser.parse(output)){
                val area = parser.tifArea
                if(area == null) {
                    parser.deInit()
                    EventBus.getDefault().post("ImportDEMOver")
                    withContext(Dispatchers.Main){
                        dismissDialog()
                    }
                    return@launch
                }
                val dem = DEMFileEntity()
                dem.fileName = file.name
                dem.filePath = output
                // Only indices 0, 1, 4 and 5 of the area array are stored.
                dem.leftPointLatitude = area[0]
                dem.leftPointLongitude = area[1]
                dem.pixelWidth = area[4]
                dem.pixelHeight = area[5]
                DSMDatabaseManager.instance.insert(dem)
            }
            parser.deInit()
            EventBus.getDefault().post("ImportDEMOver")
            withContext(Dispatchers.Main){
                dismissDialog()
            }
        }
    }

    private var mapping2DModel: Mapping2DModel = Mapping2DModel()

    fun setAirlineEntity(airlineEntity: AirlineEntity?){
        this.airlineEntity = airlineEntity
        if(airlineEntity != null){
            // missionFilePath is set at once, while the name and the survey are refreshed later by
            // the coroutine in setKmzPath.
            missionFilePath = airlineEntity.kmzPath
            airlineName.postValue(airlineEntity.name)
            airlineNameTemp = File(airlineEntity.kmzPath).name.replace(".kmz","")
            setKmzPath(airlineEntity.kmzPath)
        }else{
            // A new airline is named with the resource prefix followed by the current time in
            // milliseconds.
            val newName = "${App.application.getString(R.string.app_create_survey_name)}${System.currentTimeMillis()}"
            airlineName.postValue(newName)
            airlineNameTemp = newName
        }
    }

    /**
     * 保存航线到数据库
     */
    fun saveMission(dir:String,thumbPath:String,location: String){
        viewModelScope.launch(Dispatchers.IO) {
            if(airlineName.value.isNullOrEmpty() || airlineName.value!!.isBlank()){
                withContext(Dispatchers.Main){
                    Toast.makeText(App.application,getString(R.string.app_airline_name_error_tips),Toast.LENGTH_LONG).show()
                    loadMissionResult.postValue(false)
                }
                return@launch
            }
            // The name lookup runs only for a new airline or a renamed one, so keeping an existing
            // airline's name does not clash with its own row.
            if(airlineEntity == null || airlineEntity?.name != airlineName.value){
                //检测名称是否存在冲突
                val existentAirline = AppDatabase.getDatabase().airlineDao().getByName(airlineName.value?:"NULL")
                if(existentAirline != null){
                    withContext(Dispatchers.Main){
                        Toast.makeText(App.application,getString(R.string.app_airline_name_conflict),Toast.LENGTH_LONG).show()
                        loadMissionResult.postValue(false)
                    }
                    return@launch
                }
            }
            val missionPath = "$dir/$airlineNameTemp.kmz"
            //高度
            if(surveyBean.isFollowSurface){
                surveyBean.surfaceRelativeHeight = surveyBean.height
            }
            mapping2DModel.buildWPMZ(surveyBean,missionPath)
            // A full save always starts execution at the first waypoint.
            startWaypointIndex = 0
            missionFilePath = missionPath
            val filePath = missionFilePath
            if(filePath != null){
                // saveAirline launches its own coroutine, so true is posted before the database
                // row is written.
                saveAirline(filePath,thumbPath,location)
                loadMissionResult.postValue(true)
            }else{
                loadMissionResult.postValue(false)
            }
        }
    }

    /**
     * 保存断点任务
     */
    fun saveTempMission(breakPointIndex: Int){
        // Runs on the caller's thread and builds from a clone, so surveyBean keeps all of its
        // waypoints. With 10 points and breakPointIndex 3, subList(3, 10) keeps points 3 to 9; the
        // index must lie between 0 and the list size.
        val missionPath = "${App.application.externalCacheDir?.path}/$airlineNameTemp.kmz"
        val temp = surveyBean.clone()
        temp.waypointList = temp.waypointList.subList(breakPointIndex,temp.waypointList.lastIndex+1)
        //高度
        if(temp.isFollowSurface){
            temp.surfaceRelativeHeight = temp.height
        }
        mapping2DModel.buildWPMZ(temp,missionPath)
        // Records the original index of the first kept point so execution can map back to the full
        // route.
        startWaypointIndex = breakPointIndex
        missionFilePath = missionPath
    }

    fun setKmzPath(path:String){
        viewModelScope.launch(Dispatchers.IO) {
            missionFilePath = path
            val file = File(path)
            airlineName.postValue(file.name.replace(".kmz",""))
            // Replaces surveyBean entirely, so references to the old bean no longer follow edits.
            surveyBean = mapping2DModel.parseForSurveyBean(path)
            kmzParseResult.postValue(0)
        }
    }

    private fun saveAirline(kmzPath:String,thumbPath:String,location: String){
        viewModelScope.launch(Dispatchers.IO) {
            // The first save inserts a new row with missionType 2 and keeps the entity, so later
            // saves take the update branch. The update branch also overwrites createTime.
            if(airlineEntity == null){
                airlineEntity = AirlineEntity()
                airlineEntity?.let {
                    it.name = airlineName.value?:"NULL"
                    it.missionType = 2
                    it.createTime = System.currentTimeMillis()
                    it.updateTime = System.currentTimeMillis()
                    it.location = location
                    it.thumbPath = thumbPath
                    it.kmzPath = kmzPath
                    AppDatabase.getDatabase().airlineDao().insert(it)
                }
            }else{
                airlineEntity?.let {
                    it.name = airlineName.value?:"NULL"
                    it.createTime = System.currentTimeMillis()
                    it.updateTime = System.currentTimeMillis()
                    it.location = location
                    it.kmzPath = kmzPath
                    it.thumbPath = thumbPath
                    AppDatabase.getDatabase().airlineDao().update(it)
                }
            }

        }
    }

    companion object {
        const val NONE = 0
        const val AirlineEdit = 1
        const val AirlineExecute = 2
    }
}
