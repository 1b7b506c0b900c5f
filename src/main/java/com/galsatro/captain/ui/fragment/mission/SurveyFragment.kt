/*
 * Drives the screen for drawing, saving and flying an area survey mission. A SurveyMissionMap
 * holds the drawn polygon (vertex) and the flight path built from it (survey). The settings widget
 * writes every parameter straight into viewModel.surveyBean, and saveMission copies the map's data
 * into that bean before asking the view model to write the mission folder. airlineMode moves
 * between editing and viewing: a save started while editing does not switch modes itself, because
 * the loadMissionResult observer switches to viewing on success and closes the activity if the
 * back-press dialog set callFinish. In viewing mode the execute button runs payload setup, a
 * breakpoint prompt, a height check and a parameter dialog before uploading, and elevation files
 * reach the screen through TIFManager callbacks.
 */
package com.galsatro.captain.ui.fragment.mission

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cn.nordaza.wpmz.common.enums.ExecuteRCLostAction
import cn.nordaza.wpmz.common.enums.FinishAction
import cn.nordaza.wpmz.common.enums.WaypointTurnMode
import cn.nordaza.wpmz.sql.DEMFileEntity
import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.bean.ElevationGroup
import com.galsatro.captain.data.bean.waypoint.KmzUploadInfo
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.data.enums.MissionType
import com.galsatro.captain.data.enums.WaypointMissionEditType
import com.galsatro.captain.data.errors.WaypointErrorType
import com.galsatro.captain.data.event.EventBusType
import com.galsatro.captain.data.event.MapActionEvent
import com.galsatro.captain.data.utils.TIFManager
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.databinding.FragmentSurveyBinding
import com.galsatro.captain.ui.dialog.AirlineCheckParamDialog
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.event.AirlineFragmentEvent
import com.galsatro.captain.ui.map.SurveyMissionMap
import com.galsatro.captain.ui.map.SurveyUtil
import com.galsatro.captain.ui.map.listener.SurveyChangeListener
import com.galsatro.captain.ui.viewmodel.FlightViewModel
import com.galsatro.captain.ui.viewmodel.Mapping2DViewModel
import com.galsatro.captain.ui.widget.SurveySettingWidget
import com.luck.picture.lib.tools.BitmapUtils
import com.rui.mvvmlazy.utils.common.ToastUtils
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.waypoint3.model.WaypointMissionExecuteState
import dji.v5.ux.map.MapWidget
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives the layout's button clicks through AirlineFragmentEvent, because onViewCreated passes
 * this fragment to binding.setEvent. It also listens to TIFManager for DEM files being added or
 * removed and for elevation changes.
 */
class SurveyFragment : WaypointBaseFragment<Mapping2DViewModel, FragmentSurveyBinding>(),
    AirlineFragmentEvent, TIFManager.TIFFileEvent {

    /**
     * Binds the widget to the map control before setMapEvent runs, so the TIF workspace and the
     * survey listener are attached each time a map widget is bound.
     */
    override fun bindMapView(mapWidget: MapWidget) {
        mapBoxControl.bindMapview(mapWidget)
        setMapEvent()
    }

    /**
     * Created on first use and kept for the fragment's lifetime. Every handler below reads the
     * polygon and the path from this one instance.
     */
    private val mapBoxControl: SurveyMissionMap by lazy {
        SurveyMissionMap()
    }

    /**
     * Set only by onBackPress; the loadMissionResult observer reads and clears it, and closes the
     * activity after a successful save when it is true.
     */
    private var callFinish = false
    /**
     * Holds the payload scan-setting chain started in onExecute; onDestroyView disposes it.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the height-check subscription; showConfirmFlyDialog disposes the previous one before
     * starting a new check, and onDestroyView disposes the last one.
     */
    private var checkLimitDispose: Disposable? = null
    /**
     * Assigned in initContentView and read by onLaunchFilePick, so a DEM import request that
     * arrives before initContentView runs would throw UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<String>

    /**
     * Scoped to the activity, so the mini-map state and the missionIsEditing flow are shared with
     * the activity's other fragments.
     */
    internal val flightViewModel: FlightViewModel by activityViewModels()
    private var TAG = "SurveyFragment"

    private fun setMapEvent() {
        val calcNonOverlapDistance =
            SurveyUtil.calcNonOverlapDistance(100.0, 10.0, 10.0, 0.7)
        Log.e(TAG, "setEvent: " + calcNonOverlapDistance)
        // Gives the map control the view model's workspace before any DEM file is handled.
        mapBoxControl.setTIFManagerWorkSpace(viewModel.workSpace)
        // The map control calls back here when the path changes, while a path is being computed,
        // and on errors.
        mapBoxControl.setSurveyChangeListener(object : SurveyChangeListener {
            override fun onSurveyChange() {
                // Sums the lengths between consecutive path points. index is post-incremented, so
                // at list position i the check sees i and vertices[index - 2] is vertices[i - 1].
                // For A, B, C this adds dist(B, A) and then dist(C, B), and it skips A.
                val vertices = mapBoxControl.survey
                var distance = 0.0
                var index = 0
                vertices.forEach {
                    if (index++ > 0) {
                        distance += Util.calculateLineDistance(it, vertices[index - 2])
                    }
                }
                mapBoxControl
                // The third value is the flight time as distance over speed, truncated. For
                // example, 1000 at a speed of 8 gives 125. A speed of 0 gives Infinity, which
                // toInt turns into Int.MAX_VALUE.
                binding.bottomBar.notifyWaypointData(
                    distance,
                    vertices.size,
                    (distance / viewModel.surveyBean.speed).toInt()
                )
                // The hint shown for a new airline is hidden once a path exists.
                binding.tips.visibility = View.GONE
            }

            override fun onCalculate(isCalculate: Boolean) {
                if (isCalculate) {
                    // Shows a blocking progress dialog while the map control computes the path,
                    // and dismisses it when the computation ends.
                    showDialog(getString(R.string.app_airline_is_calculating))
                } else {
                    dismissDialog()
                }
            }

            override fun onError(errorCode: Int) {
                // Only error code -1 produces a message; every other code is ignored.
                if (errorCode == -1) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.app_airline_survey_area_too_large),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    override fun setAirlineEntity(
        airlineEntity: AirlineEntity?,
        editType: WaypointMissionEditType
    ) {
        // A KMZ parse failure shows a toast and then closes the whole activity.
        viewModel.kmzParseError.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                getString(R.string.app_airline_file_parse_fail),
                Toast.LENGTH_LONG
            ).show()
            requireActivity().finish()
        }
        viewModel.setAirlineEntity(airlineEntity)
        // With no entity, onModeSwitch runs against the current airlineMode, which moves a viewing
        // screen into editing, and the new-airline hint is shown.
        if (airlineEntity == null) {
            onModeSwitch(requireView())
            binding.tips.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setEvent(this)
        // Paired with the unregister call in onViewCreated's counterpart, onDestroyView. Without
        // it, onLaunchFilePick would never receive events.
        EventBus.getDefault().register(this)
        binding.missionEditExpand.visibility = View.GONE
        binding.topMenu.visibility = View.GONE
        TIFManager.getInstance()?.addEvent(this)
        // Each callback writes into viewModel.surveyBean, which saveMission and the execute path
        // read later. Only spacing, the finished angle and height are pushed to the map or the
        // elevation bar at once.
        binding.missionEditPanel.event = object : SurveySettingWidget.Event {
            override fun onSpaceChange(lineSpaceType: Int, angle: Int, space: Float) {
                mapBoxControl.setSurveySpace(space)
                // lineSpaceType and scanAngle are read again in onExecute, where type 1 sends the
                // scan angle to the payload.
                viewModel.surveyBean.lineSpace = space
                viewModel.surveyBean.lineSpaceType = lineSpaceType
                viewModel.surveyBean.scanAngle = angle
            }

            override fun onAngleChange(angle: Int, end: Boolean) {
                viewModel.surveyBean.angle = angle
                // While dragging, only the preview arrow turns, to 180 - angle (an angle of 30
                // gives 150 degrees). The map receives the angle only when the drag ends.
                if (!end) {
                    binding.imgSurveyAngle.visibility = View.VISIBLE
                    binding.imgSurveyAngle.rotation = 180f - angle
                } else {
                    binding.imgSurveyAngle.visibility = View.GONE
                    mapBoxControl.setSurveyAngle((angle), end)
                }
            }

            override fun onTurnChange(radius: Double) {
                viewModel.surveyBean.turnDistance = radius
            }

            override fun onSpeedChange(speed: Float) {
                viewModel.surveyBean.speed = speed
            }

            override fun onHeightChange(height: Float) {
                viewModel.surveyBean.height = height
                binding.elevationBar.changeHeight(height)
            }

            override fun onLossControlActionChange(action: Int) {
                // The integer from the widget is mapped to the enum with find.
                // showConfirmFlyDialog later indexes the label arrays by that enum's ordinal.
                viewModel.surveyBean.executeRCLostAction = ExecuteRCLostAction.find(action)
            }

            override fun onFinishActionChange(action: Int) {
                viewModel.surveyBean.finishAction = FinishAction.find(action)
            }

            override fun onWaypointTypeChange(type: Int) {
                viewModel.surveyBean.waypointType = WaypointTurnMode.find(type)
            }

            override fun onNameChange(name: String) {
                viewModel.airlineNameTemp = name
            }

            override fun onSafelyHeightChange(height: Float) {
                viewModel.surveyBean.safelyTakeOffHeight = height
            }

            override fun onFollowSurface(enable: Boolean) {
                viewModel.surveyBean.isFollowSurface = enable
                // Toggles the elevation bar to match the follow-surface switch.
                surfaceEnable(enable)
            }
        }
        binding.airlineStop.setOnClickListener {
            missionViewModel.stopMission()
        }
    }

    /**
     * EventBus delivers every posted String to this method on the main thread. Only "ImportDEM"
     * opens the picker, which accepts any MIME type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaunchFilePick(option: String) {
        if (option == "ImportDEM") {
            launcher.launch("*/*")
        }
    }

    private fun surfaceEnable(enable: Boolean) {
        if (enable) {
            binding.elevationBar.visibility = View.VISIBLE
        } else {
            // Turning off surface following empties the elevation bar with height 0 before hiding
            // it, so stale profiles are not shown when it reappears.
            binding.elevationBar.setElevationGroupList(arrayListOf(), 0f)
            binding.elevationBar.visibility = View.GONE
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        // The picker is registered while the view is being created, ahead of any import request. A
        // null uri, which a cancelled pick returns, is ignored; a chosen file goes to
        // importDSMFile.
        launcher = registerForActivityResult(
            ActivityResultContracts.GetContent(),
        ) { uri ->
            uri ?: return@registerForActivityResult
            viewModel.importDSMFile(uri)
        }
        return R.layout.fragment_survey
    }

    /**
     * true means the map is shown small, which hides the bars and menus. When restored, the top
     * menu comes back only while a mission is being edited, and the elevation bar only when
     * surface following is on.
     */
    fun mapStatus(mapMini: Boolean) {
        if (mapMini) {
            binding.bottomBar.visibility = View.GONE
            binding.topMenu.visibility = View.GONE
            binding.leftMenu.visibility = View.GONE
            if (viewModel.surveyBean.isFollowSurface) binding.elevationBar.visibility = View.GONE
        } else {
            binding.bottomBar.visibility = View.VISIBLE
            binding.leftMenu.visibility = View.VISIBLE
            if (flightViewModel.missionIsEditing.value) binding.topMenu.visibility = View.VISIBLE
            if (viewModel.surveyBean.isFollowSurface) binding.elevationBar.visibility = View.VISIBLE
        }
    }

    // airlineMode: 1 = editing, 2 = viewing a saved airline
    override fun onModeSwitch(view: View) {
        // In editing mode the checks below run in order, and any failure stops with a toast before
        // anything is saved. In viewing mode the screen switches to editing.
        when (viewModel.airlineMode.value) {
            1 -> {
                if (!binding.missionEditPanel.validData()) {
                    return
                }
                val vertices = mapBoxControl.survey
                // At least two path points are needed to have a length. With fewer, the save is
                // refused.
                if (vertices.isNullOrEmpty() || vertices.size < 2) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.app_airline_save_fail),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                var distance = 0.0
                var index = 0
                vertices.forEach {
                    if (index++ > 0) {
                        distance += Util.calculateLineDistance(it, vertices[index - 2])
                    }
                }
                // The length limit is 100_000 with surface following and 1_000_000 without, in the
                // units Util.calculateLineDistance returns. For example, a 150_000 path passes
                // normally but is refused when following the surface.
                if (distance > if (viewModel.surveyBean.isFollowSurface) 100_000 else 1_000_000) {
                    Toast.makeText(
                        requireContext(),
                        getText(R.string.app_airline_survey_area_too_large),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                if (viewModel.surveyBean.isFollowSurface && vertices.isNotEmpty()) {
                    Log.e("TAG", "onModeSwitch: ${TIFManager.getInstance()?.getTIFFileList()?.size}")
                    // A path outside the loaded DEM coverage is refused, and so is the case where
                    // TIFManager has no instance, because only an explicit true passes.
                    if (TIFManager.getInstance()?.isInTIFRegion(vertices) != true) {
                        Toast.makeText(
                            requireContext(),
                            getText(R.string.app_out_of_dsm_tips),
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }
                }
                // The save finishes asynchronously. The switch to viewing mode happens in the
                // loadMissionResult observer, not here.
                saveMission()
                // With a path and at least one DEM file, the elevation bar is pinned to both
                // parent edges. This undoes the end constraint that is cleared when editing
                // starts.
                if (!mapBoxControl.survey.isNullOrEmpty() && !TIFManager.getInstance()?.getTIFFileList().isNullOrEmpty()) {
                    binding.elevationBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
            }
            2 -> {
                // postValue applies the new mode later on the main thread, and nothing after this
                // line reads airlineMode.
                viewModel.airlineMode.postValue(1)
                Glide.with(this).load(R.mipmap.mission_edit_save_active)
                    .into(binding.airlineModeSwitch)
                mapBoxControl.enableEdit(true)
                binding.missionEditExpand.visibility = View.VISIBLE
                binding.airlineExecute.visibility = View.GONE
                binding.topMenu.visibility = View.VISIBLE
                Glide.with(this).load(R.mipmap.mission_edit_collapse)
                    .into(binding.missionEditExpand)
                binding.missionEditPanel.show()
                binding.bottomBar.visibility = View.VISIBLE
                // While editing, the elevation bar keeps only its start constraint.
                binding.elevationBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                }
                // emit suspends, so it runs in a coroutine tied to the view's lifecycle.
                viewLifecycleOwner.lifecycleScope.launch {
                    flightViewModel.missionIsEditing.emit(true)
                }
            }
            else -> {
                return
            }
        }
    }

    /**
     * Writes the mission into its own folder under the app's external "Mission" directory, named
     * after the current airline name. The result arrives later through loadMissionResult, which
     * also dismisses the progress dialog opened here.
     */
    private fun saveMission() {
        showDialog(getString(R.string.app_saving_mission))
        val path =
            "${requireContext().getExternalFilesDir("Mission")?.path}/${viewModel.airlineNameTemp}"
        // The bean's polygon is replaced with the map's current vertices. An empty polygon ends
        // the save with a failure toast.
        viewModel.surveyBean.vertex.clear()

        viewModel.surveyBean.vertex.addAll(mapBoxControl.vertex ?: ArrayList())

        if (viewModel.surveyBean.vertex.isEmpty()) {
            dismissDialog()
            Toast.makeText(
                requireContext(),
                getString(R.string.app_airline_save_fail),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // The waypoint list is rebuilt from the generated path, not from the polygon.
        viewModel.fillWaypoint(mapBoxControl.survey ?: ArrayList())
        viewModel.airlineName.postValue(viewModel.airlineNameTemp)
        val airline = File(path)
        // mkdir creates only the last folder; getExternalFilesDir has already created the
        // "Mission" parent.
        if (!airline.exists()) {
            airline.mkdir()
        }
        val thumb = "$path/thumb.png"
        val event = MapActionEvent().apply {
            action = MapActionEvent.Zoom
        }
        // A Zoom MapActionEvent is posted on EventBus before the thumbnail is requested.
        EventBus.getDefault().post(event)
        // The bitmap is written in a coroutine on Dispatchers.IO. viewModel.saveMission below is
        // called without waiting for thumb.png to be written.
        mapBoxControl.getThumb { bitmap ->
            lifecycleScope.launch(Dispatchers.IO) {
                BitmapUtils.saveBitmapFile(bitmap, File(thumb))
            }
        }
        viewModel.saveMission(path, thumb, "")
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewLifecycleOwner.lifecycleScope.launch {
            // A map view state of 0 is treated as the mini map.
            flightViewModel.mapViewState.collect {
                mapStatus(it == 0)
            }
        }
        viewModel.kmzParseResult.observe(viewLifecycleOwner) {
            // Only result 0 is handled. It restores the polygon with the saved spacing, angle and
            // turn distance; toInt truncates the distance, so 12.9 becomes 12. It then fills the
            // panel, rebuilds the waypoints from the map's path and re-registers each saved DEM
            // file.
            when (it) {
                0 -> {
                    if (viewModel.surveyBean.vertex.isNotEmpty()) {
                        mapBoxControl.loadVertex(
                            viewModel.surveyBean.vertex,
                            viewModel.surveyBean.lineSpace,
                            viewModel.surveyBean.angle,
                            viewModel.surveyBean.turnDistance.toInt()
                        )
                    }
                    binding.missionEditPanel.setSurveyBean(viewModel.surveyBean)
                    viewModel.fillWaypoint(mapBoxControl.survey)
                    viewModel.surveyBean.demFileEntity.forEach {
                        TIFManager.getInstance()?.addTIF(it.filePath)
                    }
                    mapBoxControl.setSurveySpace(viewModel.surveyBean.lineSpace)
                }
            }
        }
        viewModel.airlineName.observe(viewLifecycleOwner) {
            // Keeps airlineNameTemp, which saveMission uses as the folder name, in step with the
            // saved name.
            viewModel.airlineNameTemp = it
            binding.missionEditPanel.setName(it)
        }
        viewModel.loadMissionResult.observe(viewLifecycleOwner) {
            // The saving dialog is dismissed for every result, but the rest applies only in
            // editing mode.
            dismissDialog()
            if (viewModel.airlineMode.value != 1) {
                return@observe
            }
            // On success the screen switches to viewing mode: editing is locked, the panel is
            // hidden and the execute button is shown.
            if (it) {
                viewModel.airlineMode.postValue(2)
                Glide.with(this).load(R.mipmap.mission_edit_edit_active)
                    .into(binding.airlineModeSwitch)
                mapBoxControl.enableEdit(false)
                binding.topMenu.visibility = View.GONE
                binding.missionEditExpand.visibility = View.GONE
                binding.airlineExecute.visibility = View.VISIBLE
                binding.missionEditPanel.hide()
                viewLifecycleOwner.lifecycleScope.launch { flightViewModel.missionIsEditing.emit(false) }
                Toast.makeText(
                    requireContext(),
                    getString(R.string.app_airline_save_ok),
                    Toast.LENGTH_LONG
                ).show()
                if (callFinish) {
                    callFinish = false
                    // When the save came from the back-press dialog, the activity closes 500 ms
                    // after the success toast.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            requireActivity().finish()
                        },
                        500
                    )
                }
            } else {
                // On failure the flag is cleared, so a later save made through the mode switch
                // does not close the activity.
                callFinish = false
                Toast.makeText(
                    requireContext(),
                    getString(R.string.app_airline_save_fail),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        missionViewModel.uploadMissionResult.observe(viewLifecycleOwner) {
            when (it.state) {
                // A successful upload asks for confirmation before startMission. A failure shows a
                // toast, and other states are ignored.
                KmzUploadInfo.UploadState.Success -> {
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.app_airline_excute))
                        .setMessage(getString(R.string.app_airline_excute_tip))
                        .setNegativeButton(R.string.app_cancel) { _, _ -> }
                        .setPositiveButton(R.string.app_confirm) { _, _ ->
                            missionViewModel.startMission()
                        }
                        .show()
                }
                KmzUploadInfo.UploadState.Failed -> {
                    ToastUtils.showLong(getString(R.string.app_airline_upload_fail), 1)
                }
                else -> {
                }
            }
        }
        missionViewModel.missionExecuteState.observe(viewLifecycleOwner) {
            Log.e("TAG", "missionExecuteState: $it")
            // Sets the execute button's icon and the stop and mode-switch buttons for each state.
            // READY and FINISHED allow switching modes, executing shows stop, and INTERRUPTED
            // hides both stop and the mode switch.
            when (it) {
                WaypointMissionExecuteState.READY -> {
                    binding.airlineStop.visibility = View.GONE
                    binding.airlineModeSwitch.visibility = View.VISIBLE
                    Glide.with(this).load(R.mipmap.mission_edit_next_active)
                        .into(binding.airlineExecute)
                }
                WaypointMissionExecuteState.ENTER_WAYLINE, WaypointMissionExecuteState.EXECUTING -> {
                    Glide.with(this).load(R.mipmap.mission_execution_pause)
                        .into(binding.airlineExecute)
                    binding.airlineStop.visibility = View.VISIBLE
                    binding.airlineModeSwitch.visibility = View.GONE
                    Glide.with(this).load(R.mipmap.mission_execution_stop)
                        .into(binding.airlineStop)
                }
                WaypointMissionExecuteState.INTERRUPTED -> {
                    binding.airlineStop.visibility = View.GONE
                    binding.airlineModeSwitch.visibility = View.GONE
                    Glide.with(this).load(R.mipmap.mission_edit_next_active)
                        .into(binding.airlineExecute)
                }
                WaypointMissionExecuteState.FINISHED -> {
                    binding.airlineStop.visibility = View.GONE
                    binding.airlineModeSwitch.visibility = View.VISIBLE
                    Glide.with(this).load(R.mipmap.mission_edit_next_active)
                        .into(binding.airlineExecute)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.app_airline_excute_finish),
                        Toast.LENGTH_LONG
                    ).show()
                }
                else -> {

                }
            }
        }
        missionViewModel.missionHEQError.observe(viewLifecycleOwner) {
            // Only UNKNOWN errors format their message with the DJI error code and description.
            // Other types use their string as is.
            if (it.errorType == WaypointErrorType.UNKNOWN) {
                Toast.makeText(
                    requireContext(),
                    String.format(
                        getString(it.errorResId), it.djiErrorCode, it.djiErrorDescription
                    ),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(it.errorResId),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * One button serves three roles, chosen by the execute state: pause a running mission, resume
     * an interrupted one, or save or start a new one. The panel and polygon checks run first in
     * every case.
     */
    override fun onExecute(view: View) {
        if (!binding.missionEditPanel.validData()) {
            return
        }
        if (mapBoxControl.vertex.isEmpty()) {
            ToastUtils.showLong(getString(R.string.app_airline_no_valid_point_tip))
            return
        }
        val missionExecuteState =
            missionViewModel.missionExecuteState.value
        // UNKNOWN does nothing. A null state is not equal to UNKNOWN, so it falls through to the
        // save or start branch.
        if (missionExecuteState == WaypointMissionExecuteState.UNKNOWN) {
            return
        }
        if (missionExecuteState == WaypointMissionExecuteState.EXECUTING || missionExecuteState == WaypointMissionExecuteState.ENTER_WAYLINE) {
            missionViewModel.pauseMission()
        } else if (missionExecuteState == WaypointMissionExecuteState.INTERRUPTED) {
            missionViewModel.recoverMission()
        } else {
            // In editing mode the button only saves; flying needs viewing mode.
            if (viewModel.airlineMode.value == 1) {
                saveMission()
            } else {
                if (DJIAPI.instance.cameraIsRecording()) {
                    Toast.makeText(requireActivity(), R.string.app_recording_tips, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // Scan type 1 sets the payload's scan mode and then its angle, sent one after
                    // the other by concatMap. This runs alongside the start flow below, which does
                    // not wait for it.
                    if (viewModel.surveyBean.lineSpaceType == 1) {
                        disposable = CH4Payload.getInstance()
                            .sendSettingData(PayloadData.setScanMode(1))
                            .concatMap {
                                CH4Payload.getInstance().sendSettingData(
                                    PayloadData.setScanAngle(
                                        viewModel.surveyBean.scanAngle
                                    )
                                )
                            }
                            .subscribe({
                                EventBus.getDefault().post(EventBusType.SCAN_ANGLE_CHANGE)
                            }, {
                                it.printStackTrace()
                            })
                    }
                    // With a breakpoint, the cancel button (labelled resume) first saves a
                    // temporary mission from the current waypoint index. The confirm button
                    // (labelled start from scratch) goes straight to the flight dialog.
                    if (missionViewModel.getHadBreakPoint()) {
                        val dialog = ConfirmDialog(requireContext(), object : ConfirmDialog.Event {
                            override fun onCancel() {
                                viewModel.saveTempMission(missionViewModel.currentWaypointIndex)
                                showConfirmFlyDialog()
                            }

                            override fun onConfirm() {
                                showConfirmFlyDialog()
                            }
                        })
                        dialog.show()
                        // The texts are set after show(), once the dialog exists.
                        dialog.setTitle(getString(R.string.app_breakpoint_tips))
                        dialog.setMessage(getString(R.string.app_breakpoint_resume))
                        dialog.setCancelText(getString(R.string.app_breakpoint_resume))
                        dialog.setConfirmText(getString(R.string.app_start_from_scratch))
                    } else {
                        showConfirmFlyDialog()
                    }
                }
            }
        }
    }

    /**
     * Emits one Boolean that says whether flight may go ahead. Surface following skips the query.
     * Otherwise a limit below the mission height gives false: a limit of 120 with a height of 150
     * fails, while a height of 120 passes. A failed read gives false, and a null value emits
     * nothing.
     */
    private fun checkLimitHeight(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            if (viewModel.surveyBean.isFollowSurface) {
                emitter.onNext(true)
                emitter.onComplete()
                return@create
            }
            KeyManager.getInstance().getValue(
                FlightControllerKey.KeyLimitMaxFlightHeightInMeter.create(),
                object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                    override fun onSuccess(t: Int?) {
                        t?.let {
                            if (t < viewModel.surveyBean.height) {
                                ToastUtils.showShort(getString(R.string.app_mission_over_height_limit_tips))
                                emitter.onNext(false)
                                emitter.onComplete()
                            } else {
                                emitter.onNext(true)
                                emitter.onComplete()
                            }
                        }
                    }

                    override fun onFailure(p0: IDJIError) {
                        emitter.onNext(false)
                        emitter.onComplete()
                    }
                },
            )
        }
    }

    override fun getMissionType(): MissionType {
        return MissionType.Survey
    }

    private fun showConfirmFlyDialog() {
        checkLimitDispose?.dispose()
        // The check runs on the io scheduler, and its result is handled on the main thread because
        // it opens a dialog.
        checkLimitDispose = checkLimitHeight()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                it.printStackTrace()
            }.subscribe { limit ->
                if (limit) {
                    val dialog =
                        AirlineCheckParamDialog(requireContext(), object : AirlineCheckParamDialog.Event {
                            override fun onConfirm() {
                                viewModel.missionFilePath?.let {
                                    missionViewModel.uploadMission(it)
                                }
                            }

                            override fun onCancel() {

                            }
                        })
                    dialog.show()
                    // The label arrays are indexed by enum ordinal, so each needs one entry for
                    // every constant of its enum.
                    dialog.setFinishAction(viewModel.finishActionSection[viewModel.surveyBean.finishAction.ordinal])
                    dialog.setLostControl(viewModel.lostControlActionSection[viewModel.surveyBean.executeRCLostAction.ordinal])
                    if (viewModel.gotoFirstPointSafety.value == true) {
                        dialog.setSafety(requireContext().getString(R.string.app_safety_fly))
                    } else {
                        dialog.setSafety(requireContext().getString(R.string.app_slope_fly))
                    }
                }
            }
    }

    override fun onExpandAirlinePanel(view: View) {
        // The panel's current visibility decides whether this click shows or hides it, and the
        // arrow icon is swapped to match.
        if (binding.missionEditPanel.visibility == View.GONE) {
            Glide.with(this).load(R.mipmap.mission_edit_collapse)
                .into(binding.missionEditExpand)
            binding.missionEditPanel.show()
        } else {
            Glide.with(this).load(R.mipmap.mission_edit_expand).into(binding.missionEditExpand)
            binding.missionEditPanel.hide()
        }
    }

    /**
     * Has no effect on this screen.
     */
    override fun onChangeStart2End(view: View) {
    }

    override fun onClearAllWaypoint(view: View) {
        // The map's survey and the bean's waypoints are cleared. The bean's polygon is replaced on
        // the next save.
        mapBoxControl.resetSurvey()
        viewModel.surveyBean.waypointList.clear()
    }

    override fun onDeleteWaypoint(view: View) {
        // A polygon always keeps at least three vertices: with four, one can be deleted, and with
        // three, deletion is refused.
        if (mapBoxControl.vertex.size <= 3) {
            return
        }
        mapBoxControl.removeCurrentVertex()
    }

    /**
     * In editing mode this repeats the save checks. A path with fewer than two points closes
     * without saving, and a path outside the DEM coverage keeps the screen open. Otherwise the
     * user chooses between quitting and saving. Every other mode closes at once.
     */
    override fun onBackPress() {
        when (viewModel.airlineMode.value) {
            1 -> {
                if (!binding.missionEditPanel.validData()) {
                    return
                }
                val vertices = mapBoxControl.survey
                if (vertices.size < 2) {
                    requireActivity().finish()
                    return
                }
                var distance = 0.0
                var index = 0
                vertices.forEach {
                    if (index++ > 0) {
                        distance += Util.calculateLineDistance(it, vertices[index - 2])
                    }
                }
                if (distance > if (viewModel.surveyBean.isFollowSurface) 100_000 else 1_000_000) {
                    Toast.makeText(
                        requireContext(),
                        getText(R.string.app_airline_survey_area_too_large),
                        Toast.LENGTH_LONG
                    ).show()
                    callFinish = true
                    requireActivity().finish()
                    return
                }
                if (viewModel.surveyBean.isFollowSurface && vertices.isNotEmpty()) {
                    Log.e("TAG", "onModeSwitch: ${TIFManager.getInstance()?.getTIFFileList()?.size}")
                    if (TIFManager.getInstance()?.isInTIFRegion(vertices) != true) {
                        Toast.makeText(
                            requireContext(),
                            getText(R.string.app_out_of_dsm_tips),
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }
                }
                // The flag is set when "save" is chosen. If the save succeeds, the loadMissionResult
                // observer closes the activity once the save has finished.
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.app_quit_warn))
                    .setMessage(getString(R.string.app_quit_warn_tip))
                    .setNegativeButton(R.string.app_quit) { _, _ ->
                        requireActivity().finish()
                    }
                    .setPositiveButton(R.string.app_save) { _, _ ->
                        if (!binding.missionEditPanel.validData()) {
                            return@setPositiveButton
                        }
                        callFinish = true
                        saveMission()
                    }
                    .show()
            }
            else -> {
                requireActivity().finish()
            }
        }
    }

    override fun onDestroyView() {
        // Subscriptions are disposed before the view is torn down.
        disposable?.dispose()
        checkLimitDispose?.dispose()
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        TIFManager.getInstance()?.removeEvent(this)
        // Removes this listener and then shuts down the shared TIFManager instance.
        TIFManager.getInstance()?.deInit()
    }

    /**
     * A new DEM file turns surface following on. The file is added to the bean only if no entry
     * with the same fileName exists, so importing twice keeps one entry. When a path exists, the
     * elevation bar shows the path's profile at the current angle.
     */
    override fun onFileAdd(entity: DEMFileEntity) {
        viewModel.surveyBean.isFollowSurface = true
        if (viewModel.surveyBean.demFileEntity.firstOrNull { it.fileName == entity.fileName } == null) {
            viewModel.surveyBean.demFileEntity.add(entity)
        }
        mapBoxControl.notifyDEMAdd(entity.filePath)
        // With no path, the map is told about the file but no profile is computed.
        val survey = mapBoxControl.survey ?: return
        if (!survey.isNullOrEmpty()) {
            binding.elevationBar.visibility = View.VISIBLE
            val elevationGroup = TIFManager.getInstance()?.parseLineElevation(survey, viewModel.surveyBean.angle.toFloat())
            if (elevationGroup != null) {
                binding.elevationBar.setElevationGroupList(elevationGroup, viewModel.surveyBean.height)
            }
        }
    }

    override fun onFlightControlConnect(isConnect: Boolean) {}

    override fun onRemoteControlConnect(isConnect: Boolean) {}

    /**
     * Only the first entry with a matching fileName is removed. Surface following stays on even
     * when the list becomes empty.
     */
    override fun onFileRemove(entity: DEMFileEntity) {
        mapBoxControl.notifyDEMRemove(entity.filePath)
        val file = viewModel.surveyBean.demFileEntity.firstOrNull { it.fileName == entity.fileName }
        if (file != null) {
            viewModel.surveyBean.demFileEntity.remove(file)
        }
    }

    override fun onElevationGroupChange(elevationGroup: List<ElevationGroup>) {
        // The callback is moved to the UI thread before the elevation bar is touched.
        requireActivity().runOnUiThread {
            binding.elevationBar.setElevationGroupList(elevationGroup, viewModel.surveyBean.height)
        }
    }

    override fun initVariableId(): Int {
        return 7
    }
}
