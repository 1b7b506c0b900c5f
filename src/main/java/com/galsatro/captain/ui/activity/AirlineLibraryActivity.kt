/*
 * Shows the stored airline missions in a two-column grid and lets the user open, create, delete
 * and import them. Data comes from viewModel.loadData() through allAirlineLiveData, whose observer
 * copies each list into allAirline and the adapter. Imports start from the GetContent launcher:
 * fileCheck filters by extension and opens a stream, then .kml files go to parseKml and everything
 * else is copied into the MissionCache directory on a worker thread and handed to parseKmz.
 * editableFlag switches between browse and delete-selection mode, and the back button,
 * onBackPressed and onResume all check it first. DSMDatabaseManager is initialised in onCreate and
 * released in onDestroy.
 */
package com.galsatro.captain.ui.activity

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import cn.nordaza.wpmz.sql.DSMDatabaseManager

import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.data.enums.MissionType
import com.galsatro.captain.data.enums.WaypointMissionEditType
import com.galsatro.captain.data.utils.KMLParseUtils
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.data.utils.kml.KMLUtil
import com.galsatro.captain.databinding.ActivityAirlineLibraryBinding
import com.galsatro.captain.ui.adapter.AirlineAdapter
import com.galsatro.captain.ui.dialog.MissionTypeDialog
import com.galsatro.captain.ui.dialog.WaypointMissionEditTypeDialog
import com.galsatro.captain.ui.viewmodel.AirlineLibraryViewModel
import com.rui.mvvmlazy.base.activity.BaseVmDbActivity
import com.rui.mvvmlazy.utils.common.ToastUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okio.Buffer

class AirlineLibraryActivity :
    BaseVmDbActivity<AirlineLibraryViewModel, ActivityAirlineLibraryBinding>() {
    /**
     * A single adapter instance is kept for the activity's life and is attached again to the list
     * on each non-empty update.
     */
    private val adapter = AirlineAdapter()
    /**
     * Snapshot of the latest list, used for name-conflict checks; guarded with synchronized
     * because the observer writes it on the main thread while parseKmz reads it from a worker
     * thread.
     */
    private val allAirline = mutableListOf<AirlineEntity>()

    /**
     * On API 30+ the name comes from the DISPLAY_NAME column of the first row, and is null when
     * the query returns no cursor or no rows; below 30 it is the last segment of the path that
     * Util.uri2Path resolves.
     */
    private fun getFileName(uri: Uri?): String? {
        if (uri == null) return null
        return if (Build.VERSION.SDK_INT >= 30) {
            val cursor: Cursor = contentResolver.query(uri, null, null, null, null) ?: return null
            cursor.use {
                if (it.moveToFirst()) {
                    it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                } else null
            }
        } else {
            val path = Util.uri2Path(this, Uri.parse(uri.toString()))
            File(path ?: "").name
        }
    }

    /**
     * Returns an open stream only when the extension check passes, and the caller then owns and
     * must close it; each rejection shows a toast and returns null.
     */
    private fun fileCheck(uri: Uri?): InputStream? {
        if (uri == null) return null
        if (Build.VERSION.SDK_INT >= 30) {
            val cursor: Cursor = contentResolver.query(uri, null, null, null, null) ?: run {
                Toast.makeText(this, getString(R.string.app_airline_file_not_support), Toast.LENGTH_LONG).show()
                return null
            }
            // The cursor is closed by use; an empty cursor counts as supported, so the extension
            // is then not checked at all.
            val isSupport: Boolean = cursor.use {
                if (it.moveToFirst()) {
                    val disPlayName = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    // endsWith is case-sensitive, so for example "route.KML" is rejected here.
                    if (disPlayName.endsWith(".kmz").not() && disPlayName.endsWith(".kml").not()) {
                        return@use false
                    }
                    true
                } else true
            }
            if (isSupport.not()) {
                Toast.makeText(this, getString(R.string.app_airline_file_not_support), Toast.LENGTH_LONG).show()
                return null
            }
        } else {
            // Below API 30 the raw URI string is tested instead, so a content URI whose text does
            // not end in the extension is refused even if the file is a KMZ.
            val uriPath = uri.toString()
            if (!uriPath.endsWith(".kmz") && !uriPath.endsWith(".kml")) {
                Toast.makeText(this, getString(R.string.app_airline_file_not_support), Toast.LENGTH_LONG).show()
                return null
            }
        }
        val inputStream = contentResolver.openInputStream(uri) ?: run {
            Toast.makeText(this, getString(R.string.app_airline_file_parse_fail), Toast.LENGTH_LONG).show()
            return null
        }
        return inputStream
    }

    /**
     * The stream is not read until the user picks a mission type in the dialog; it is then read
     * and closed on the IO dispatcher, and failure toasts go through runOnUiThread because they
     * are raised off the main thread.
     */
    private fun parseKml(fileName: String, inputStream: InputStream) {
        MissionTypeDialog(this, object : MissionTypeDialog.Event {
            override fun onType(type: MissionType) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val parseResult = inputStream.use { KMLParseUtils.readMissionFromKML(it) }
                    if (parseResult == null) {
                        runOnUiThread {
                            Toast.makeText(
                                this@AirlineLibraryActivity,
                                getString(R.string.app_airline_file_parse_fail),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        return@launch
                    }
                    // Only an explicit false result is reported as a type error; after a
                    // successful conversion the list is reloaded.
                    if (KMLParseUtils.parseResultToDJIKMZ(parseResult, fileName, type) == false) {
                        runOnUiThread {
                            Toast.makeText(
                                this@AirlineLibraryActivity,
                                getString(R.string.app_airline_type_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        return@launch
                    }
                    viewModel.loadData()
                }
            }
        }).show()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Edit mode shows the delete bar and select-all button, and leaving it clears every
        // selection in the view model before the adapter is switched back.
        viewModel.editableFlag.observe(this) {
            if (it) {
                binding.llDelete.visibility = View.VISIBLE
                binding.select.visibility = View.GONE
                binding.allSelect.visibility = View.VISIBLE
            } else {
                binding.select.visibility = View.VISIBLE
                binding.llDelete.visibility = View.GONE
                binding.allSelect.visibility = View.GONE
                viewModel.unselectAll()
            }
            adapter.setEditMode(it)
        }
        // The select-all button label shows "cancel" while everything is selected, so the same
        // button toggles both ways.
        viewModel.deleteAllFlag.observe(this) {
            if (it) {
                binding.allSelect.text = getString(R.string.app_cancel)
            } else {
                binding.allSelect.text = getString(R.string.app_select_all)
            }
        }
        // The snapshot is replaced under the lock before the views change; an empty list shows the
        // empty view and hides the select button, so edit mode cannot be entered with nothing to
        // select.
        viewModel.allAirlineLiveData.observe(this) {
            synchronized(allAirline) {
                allAirline.clear()
                allAirline.addAll(it)
            }
            if (it.isEmpty()) {
                binding.airlineList.visibility = View.GONE
                binding.airlineEmptyView.visibility = View.VISIBLE
                binding.select.visibility = View.GONE
            } else {
                binding.airlineList.visibility = View.VISIBLE
                binding.airlineEmptyView.visibility = View.GONE
                binding.select.visibility = View.VISIBLE
                adapter.setData(it)
                binding.airlineList.adapter = adapter
            }
        }
    }

    /**
     * Runs on the worker thread started by the launcher. The templateType of the unzipped KML maps
     * to missionType: "mapping2d" gives 2, "mappingStrip" gives 3 and anything else, including
     * null, gives 1, which matches the routing in onSelect. When the archive has no KML the method
     * returns without any message.
     */
    private fun parseKmz(fileName: String, realPathFromURI: String, inputStream: InputStream) {
        val kmlEntity = KMLUtil.unzip(inputStream)
        val kml = kmlEntity.kml ?: return
        val templateType = kml.document?.folder?.templateType
        val airline = AirlineEntity()
        Log.e("TAG", "parseKmz: $fileName")
        when (templateType) {
            "mapping2d" -> {
                airline.missionType = 2
            }
            "mappingStrip" -> {
                airline.missionType = 3
            }
            else -> {
                airline.missionType = 1
            }
        }
        airline.name = fileName
        airline.createTime = System.currentTimeMillis()
        airline.updateTime = System.currentTimeMillis()
        airline.location = ""
        airline.thumbPath = ""
        // kmzPath points at the cached copy written by the launcher, not at the picked URI.
        airline.kmzPath = realPathFromURI
        // Names are the file name without its extension, so importing "plan.kmz" while an airline
        // named "plan" exists leads to the conflict dialog.
        val oldAirline = synchronized(allAirline) { allAirline.find { it.name == airline.name } }
        oldAirline?.let {
            // The dialog is posted to the UI thread because this method runs on a worker thread.
            runOnUiThread {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_airline_name_conflict))
                    .setMessage(getString(R.string.app_airline_name_conflict_tip))
                    .setNegativeButton(getString(R.string.app_save_both)) { _, _ ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Save both keeps the old record and inserts the new one as, for
                            // example, "plan_" followed by the current milliseconds.
                            airline.name += "_${System.currentTimeMillis()}"
                            AppDatabase.getDatabase().airlineDao().insert(airline)
                            viewModel.loadData()
                        }
                    }
                    .setPositiveButton(getString(R.string.app_replace)) { _, _ ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Replace copies the existing airlineId onto the new entity so the
                            // update overwrites that row instead of adding one.
                            airline.airlineId = it.airlineId
                            AppDatabase.getDatabase().airlineDao().update(airline)
                            viewModel.loadData()
                        }
                    }
                    .show()
            }
        } ?: run {
            // With no conflict the insert runs directly on the calling worker thread.
            AppDatabase.getDatabase().airlineDao().insert(airline)
            viewModel.loadData()
        }
    }

    /**
     * Assigned in initContentView; the import buttons call launch on it, so it must be registered
     * before any click can happen.
     */
    private lateinit var launcher: ActivityResultLauncher<String>
    override fun initContentView(): Int {
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it sits in the content-view setup.
        launcher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri == null) return@registerForActivityResult
            val inputStream = fileCheck(uri) ?: return@registerForActivityResult
            val fileName = getFileName(uri) ?: return@registerForActivityResult
            // Both extensions are removed case-insensitively wherever they occur, so "a.kml.kmz"
            // becomes "a".
            val fileRealName = fileName
                .replace(".kmz", "", true)
                .replace(".kml", "", true)
            // Any name that does not end in lowercase ".kml" is treated as a KMZ, including names
            // that passed fileCheck only because the cursor was empty.
            if (fileName.endsWith(".kml")) {
                parseKml(fileRealName, inputStream)
                return@registerForActivityResult
            }
            // When the app-specific external directory is unavailable, the import ends without a
            // message.
            val cacheFile = getExternalFilesDir("MissionCache")
            if (cacheFile != null) {
                val path = cacheFile.path
                val file = File(path)
                if (!file.exists()) {
                    file.mkdir()
                }
                // The cached file has no extension; if that name is already taken a millisecond
                // suffix is added so that an earlier import is not overwritten.
                val realPathFromURI = "$path/$fileRealName".let { p ->
                    if (File(p).exists()) "${p}_${System.currentTimeMillis()}" else p
                }
                // The canonical parent must equal the cache directory, so a name containing ".."
                // or path separators that would land outside it is refused and the stream closed.
                if (File(realPathFromURI).canonicalFile.parentFile != file.canonicalFile) {
                    Toast.makeText(this, getString(R.string.app_airline_file_not_support), Toast.LENGTH_LONG).show()
                    inputStream.close()
                    return@registerForActivityResult
                }
                // Copy the KMZ into the cache directory, then parse the cached copy
                Thread {
                    // The whole archive is buffered in memory, written to the cache path and then
                    // reopened, so parseKmz reads from the stored copy.
                    val kot = Buffer()
                    inputStream.use { kot.readFrom(it) }
                    FileOutputStream(realPathFromURI).use { kot.writeTo(it) }
                    kot.close()
                    FileInputStream(realPathFromURI).use { parseKmz(fileRealName, realPathFromURI, it) }
                }.start()
            }
        }
        return R.layout.activity_airline_library
    }

    override fun initVariableId(): Int {
        return 7
    }

    /**
     * DSMDatabaseManager is initialised with the application context here and released in
     * onDestroy, so the two calls stay paired per activity instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRecycleView()
        val instance = DSMDatabaseManager.instance
        instance.init(App.application)
        binding.select.setOnClickListener {
            // Taps are ignored while the list is empty; postValue updates editableFlag
            // asynchronously, so the observer applies the view changes afterwards.
            val value = viewModel.allAirlineLiveData.value
            if (value.isNullOrEmpty()) {
                return@setOnClickListener
            }
            viewModel.editableFlag.postValue(!(viewModel.editableFlag.value ?: false))
        }
        binding.allSelect.setOnClickListener {
            // The adapter is told the opposite of the flag read before the toggle: when everything
            // was selected, both the view model and the adapter are cleared.
            val selectAll = viewModel.deleteAllFlag.value ?: false
            if (selectAll) {
                viewModel.unselectAll()
            } else {
                viewModel.selectAll()
            }
            adapter.selectAll(selectAll.not())
        }
        binding.llDelete.setOnClickListener {
            // Deleting needs at least one selected item; after confirmation, deleteSelect runs on
            // the IO dispatcher, while the cancel button only dismisses the dialog.
            if (viewModel.hasSelectItem().not()) {
                ToastUtils.showLong(R.string.app_no_select_delete_tip)
                return@setOnClickListener
            }
            AlertDialog.Builder(this).setTitle(R.string.app_warning).setMessage(getString(R.string.app_airline_delete_tip))
                .setNegativeButton(getString(R.string.app_cancel)) { dialog, _ ->

                }
                .setPositiveButton(getString(R.string.app_confirm)) { dialog, _ ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.deleteSelect()
                    }
                }.show()
        }
    }

    private fun initRecycleView() {
        // Two columns per row.
        binding.airlineList.layoutManager = GridLayoutManager(this, 2)
        adapter.event = object : AirlineAdapter.ClickEvent {
            // A long press deletes one airline: its database row, its KMZ file and its thumbnail,
            // and then the list is reloaded.
            override fun onLongClick(entity: AirlineEntity) {
                AlertDialog.Builder(this@AirlineLibraryActivity).setTitle(R.string.app_warning)
                    .setMessage(getString(R.string.app_airline_delete_tip) + " ${entity.name} ")
                    .setNegativeButton(getString(R.string.app_cancel)) { dialog, _ ->

                    }
                    .setPositiveButton(getString(R.string.app_confirm)) { dialog, _ ->
                        this@AirlineLibraryActivity.lifecycleScope.launch(Dispatchers.IO) {
                            AppDatabase.getDatabase().airlineDao().delete(entity)
                            File(entity.kmzPath).delete()
                            File(entity.thumbPath).delete()
                            viewModel.loadData()
                        }
                    }.show()
            }

            override fun onCreate() {
                // Same type-selection flow as the create button, but without the camera-recording
                // check.
                MissionTypeDialog(this@AirlineLibraryActivity, object : MissionTypeDialog.Event {
                    override fun onType(type: MissionType) {
                        when (type) {
                            MissionType.Waypoint -> {
                                WaypointMissionEditTypeDialog(this@AirlineLibraryActivity, object : WaypointMissionEditTypeDialog.Event {
                                    override fun onType(type: WaypointMissionEditType) {
                                        val intent = Intent(this@AirlineLibraryActivity, FlightActivity::class.java)
                                        intent.putExtra("Airline", true)
                                        // The edit type is passed as its ordinal, so reordering
                                        // WaypointMissionEditType changes what FlightActivity
                                        // receives.
                                        intent.putExtra("WaypointEditType", type.ordinal)
                                        startActivity(intent)
                                    }
                                }).show()
                            }
                            MissionType.Survey -> {
                                val intent = Intent(this@AirlineLibraryActivity, FlightActivity::class.java)
                                intent.putExtra("Survey", true)
                                startActivity(intent)
                            }
                            MissionType.Corridor -> {
                                val intent = Intent(this@AirlineLibraryActivity, FlightActivity::class.java)
                                intent.putExtra("Corridor", true)
                                startActivity(intent)
                            }
                        }
                    }
                }).show()
            }

            override fun onMission() {

            }

            override fun onFileImport() {
                launcher.launch("*/*")
            }

            override fun onSelect(airlineEntity: AirlineEntity) {
                // A visible delete bar means edit mode, where a tap toggles the item's selection
                // instead of opening it.
                if (binding.llDelete.visibility == View.VISIBLE) {
                    viewModel.changeDeleteEntity(airlineEntity)
                } else {
                    // missionType 2 opens as Survey and 3 as Corridor; any other value, including
                    // the 1 that parseKmz assigns, opens as a waypoint airline with its id.
                    when (airlineEntity.missionType) {
                        2 -> {
                            val intent = Intent(this@AirlineLibraryActivity, FlightActivity::class.java)
                            intent.putExtra("Survey", true)
                            intent.putExtra("AirlineId", airlineEntity.airlineId)
                            startActivity(intent)
                        }
                        3 -> {
                            val intent = Intent(this@AirlineLibraryActivity, FlightActivity::class.java)
                            intent.putExtra("Corridor", true)
                            intent.putExtra("AirlineId", airlineEntity.airlineId)
                            startActivity(intent)
                        }
                        else -> {
                            val intent = Intent(this@AirlineLibraryActivity, FlightActivity::class.java)
                            intent.putExtra("Airline", true)
                            intent.putExtra("AirlineId", airlineEntity.airlineId)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
        binding.create.setOnClickListener {
            // Creating a mission is refused while the camera is recording.
            if (DJIAPI.instance.cameraIsRecording()) {
                val mToast = Toast.makeText(this@AirlineLibraryActivity, R.string.app_recording_tips, Toast.LENGTH_SHORT)
                mToast.show()
                return@setOnClickListener
            }
            MissionTypeDialog(this, object : MissionTypeDialog.Event {
                override fun onType(type: MissionType) {
                    when (type) {
                        MissionType.Waypoint -> {
                            WaypointMissionEditTypeDialog(this@AirlineLibraryActivity, object : WaypointMissionEditTypeDialog.Event {
                                override fun onType(type: WaypointMissionEditType) {
                                    val intent = Intent(this@AirlineLibraryActivity, FlightActivity::class.java)
                                    intent.putExtra("Airline", true)
                                    intent.putExtra("WaypointEditType", type.ordinal)
                                    startActivity(intent)
                                }
                            }).show()
                        }
                        MissionType.Survey -> {
                            val intent = Intent(this@AirlineLibraryActivity, FlightActivity::class.java)
                            intent.putExtra("Survey", true)
                            startActivity(intent)
                        }
                        MissionType.Corridor -> {
                            val intent = Intent(this@AirlineLibraryActivity, FlightActivity::class.java)
                            intent.putExtra("Corridor", true)
                            startActivity(intent)
                        }
                    }
                }
            }).show()
        }
        binding.kmzImport.setOnClickListener {
            launcher.launch("*/*")
        }
        binding.back.setOnClickListener {
            // In edit mode the back button only leaves edit mode; otherwise it closes the
            // activity.
            if (viewModel.editableFlag.value == true) {
                viewModel.editableFlag.postValue(false)
                return@setOnClickListener
            }
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // No reload happens while in edit mode, so the user's current selection survives returning
        // to this screen.
        if (viewModel.editableFlag.value == true) {
            return
        }
        viewModel.loadData()
    }

    override fun onDestroy() {
        // The database manager is released before the base class finishes destroying the activity.
        DSMDatabaseManager.instance.deInit()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // System back follows the same rule as the on-screen back button.
        if (viewModel.editableFlag.value == true) {
            viewModel.editableFlag.postValue(false)
            return
        }
        super.onBackPressed()
    }
}
