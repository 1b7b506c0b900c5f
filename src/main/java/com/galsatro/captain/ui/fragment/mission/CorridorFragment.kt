/*
 * Lets the user draw, edit, save and fly a corridor waypoint mission on a map. Settings panel
 * callbacks write each value into viewModel.corridorBean and push the geometry settings to
 * CorridorMissionMap, whose change listener refreshes the bottom bar. The mode switch flips
 * airlineMode between 2 (map editing off) and 1 (editing on). Leaving editing goes through
 * saveMission, and the loadMissionResult observer completes the switch back to 2. Execution checks
 * the height limit, shows a confirm dialog, uploads the file and starts the mission once the
 * upload succeeds. TIFManager file events turn on follow-surface and feed the elevation bar.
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
import androidx.constraintlayout.widget.ConstraintSet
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
import com.galsatro.captain.databinding.FragmentCorridorBinding
import com.galsatro.captain.ui.dialog.AirlineCheckParamDialog
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.event.AirlineFragmentEvent
import com.galsatro.captain.ui.map.CorridorMissionMap
import com.galsatro.captain.ui.map.listener.CorridorChangeListener
import com.galsatro.captain.ui.viewmodel.FlightViewModel
import com.galsatro.captain.ui.viewmodel.MappingStripViewModel
import com.galsatro.captain.ui.widget.CorridorSettingWidget
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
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
import kotlinx.coroutines.flow.collect
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CorridorFragment : WaypointBaseFragment<MappingStripViewModel, FragmentCorridorBinding>(), AirlineFragmentEvent,
    TIFManager.TIFFileEvent {


    /**
     * Created on first use by showDialog(Long) and reused after that; dismissLongDialog hides it
     * only while it is showing.
     */
    private var loadingPopup: LoadingPopupView? = null
    val flightViewModel by activityViewModels<FlightViewModel>()
    /**
     * Lazy, but it only gets a map and its change listener once bindMapView has run, so corridor
     * callbacks arrive only after that.
     */
    private val mapBoxControl by lazy { CorridorMissionMap() }

    /**
     * Holds the payload scan-mode and scan-angle chain started in onExecute; it is disposed before
     * each new chain and in onDestroyView.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the height-limit check from showConfirmFlyDialog; it is disposed before each new check
     * and in onDestroyView.
     */
    private var checkLimitDispose: Disposable? = null

    /**
     * The map has to be bound before the listener is set, because setMapEvent installs the
     * listener on that map controller.
     */
    override fun bindMapView(mapWidget: MapWidget) {
        mapBoxControl.bindMapview(mapWidget)
        setMapEvent()
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {

        // Registered here, before the fragment is started, as the Activity Result API requires.
        // GetContent returns null when the user cancels, so the import runs only for a picked Uri.
        launcher = registerForActivityResult(ActivityResultContracts.GetContent()) { path ->
            if (path != null) {
                viewModel.importDSMFile(path!!)
            }
        }
        return R.layout.fragment_corridor
    }

    override fun initVariableId(): Int {

        return 7
    }


    private fun setMapEvent() {
        mapBoxControl.setCorridorChangeListener(object : CorridorChangeListener {
            override fun onCorridorChange() {
                binding.tips.visibility = View.GONE

                // Adds up the lengths of consecutive segments. With segments of 100 and 50 the
                // distance is 150 for 3 points, and at speed 10 the time is 15. At 155 the time is
                // still 15, because toInt truncates. A speed of 0 gives an infinite quotient,
                // which toInt turns into Int.MAX_VALUE.
                val corridor = mapBoxControl.corridor ?: return
                var distance = 0.0
                corridor.forEachIndexed { index, point ->
                    if (index > 0) {
                        distance += Util.calculateLineDistance(point, corridor[index - 1])
                    }
                }
                binding.bottomBar.notifyWaypointData(
                    distance,
                    corridor.size,
                    (distance / viewModel.corridorBean.speed).toInt()
                )
            }

            // Closes the loading popup opened in the kmzParseResult observer as soon as the map
            // finishes loading, instead of waiting for its delayed dismiss.
            override fun loadAllFinish() {
                dismissLongDialog()
            }
        })
    }

    override fun setAirlineEntity(airlineEntity: AirlineEntity?, editType: WaypointMissionEditType) {

        // The observer is attached before the entity is handed to the view model, so a parse
        // failure on this entity is caught. The failure toasts and closes the whole activity.
        viewModel.kmzParseError.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), getString(R.string.app_airline_file_parse_fail), Toast.LENGTH_LONG)
                .show()
            requireActivity().finish()
        }
        viewModel.setAirlineEntity(airlineEntity)
        // With no entity, onModeSwitch turns editing on if airlineMode is 2 at that moment.
        // requireView means this must run after the view exists.
        if (airlineEntity == null) {
            onModeSwitch(requireView())
            binding.tips.visibility = View.VISIBLE
        }
    }


    override fun onChangeStart2End(view: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This registration needs onLaunchFilePick to be annotated with Subscribe. Both it and the
        // TIFManager listener are removed in onDestroyView.
        EventBus.getDefault().register(this)
        binding.setEvent(this)
        // The expand button and top menu stay hidden until onModeSwitch enters editing.
        binding.missionEditExpand.visibility = View.GONE
        binding.topMenu.visibility = View.GONE

        TIFManager.getInstance()?.addEvent(this)

        // Every callback stores its value in corridorBean, which saveMission later persists.
        // Space, turnaround and width are also sent to the map so the corridor is redrawn. A speed
        // change reaches the bottom bar's time only at the next onCorridorChange.
        binding.missionEditPanel.setEvent(object : CorridorSettingWidget.Event {
            override fun onSpaceChange(type: Int, angle: Int, space: Float) {
                mapBoxControl.setCorridorSpace(space)
                viewModel.corridorBean.lineSpace = space
                viewModel.corridorBean.lineSpaceType = type
                viewModel.corridorBean.scanAngle = angle
            }

            override fun onTurnChange(distance: Double) {
                mapBoxControl.setTurnaroundDistance(distance)
                viewModel.corridorBean.turnDistance = distance

            }

            override fun onWidthChange(width: Double) {
                mapBoxControl.setWidth(width)
                viewModel.corridorBean.width = width.toFloat()
            }

            override fun onSpeedChange(speed: Float) {

                viewModel.corridorBean.speed = speed
            }

            override fun onHeightChange(height: Float) {
                viewModel.corridorBean.height = height
                // The elevation bar draws the flight height against the terrain profile, so it is
                // updated together with the bean.
                binding.elevationBar.changeHeight(height)
            }

            override fun onLossControlActionChange(action: Int) {
                viewModel.corridorBean.executeRCLostAction = ExecuteRCLostAction.find(action)
            }

            override fun onFinishActionChange(action: Int) {
                viewModel.corridorBean.finishAction = FinishAction.find(action)
            }

            override fun onWaypointTypeChange(action: Int) {
                viewModel.corridorBean.waypointType = WaypointTurnMode.find(action)
            }

            override fun onNameChange(name: String) {
                viewModel.airlineNameTemp = name
            }

            override fun onSafelyHeightChange(height: Float) {

                viewModel.corridorBean.safelyTakeOffHeight = height
            }

            override fun onFollowSurface(enable: Boolean) {

                viewModel.corridorBean.isFollowSurface = enable
                // Turning follow-surface off also clears the elevation profile through
                // surfaceEnable.
                surfaceEnable(enable)
            }

        })

        binding.airlineStop.setOnClickListener {
            missionViewModel.stopMission()
        }
    }


    /**
     * 面板展开收起
     */
    override fun onExpandAirlinePanel(view: View) {
        // The current panel visibility decides the direction, and the icon is swapped to match the
        // new state.
        if (binding.missionEditPanel.visibility == View.GONE) {
            Glide.with(this).load(R.mipmap.mission_edit_collapse).into(binding.missionEditExpand)
            binding.missionEditPanel.show()
        } else {
            Glide.with(this).load(R.mipmap.mission_edit_expand).into(binding.missionEditExpand)
            binding.missionEditPanel.hide()
        }
    }

    /**
     * 切换编辑模式
     */
    override fun onModeSwitch(view: View) {

        // Switching into editing. postValue is asynchronous, so airlineMode.value still reads 2
        // until the main loop delivers the 1.
        if (viewModel.airlineMode.value == 2) {
            viewModel.airlineMode.postValue(1)
            Glide.with(this).load(R.mipmap.mission_edit_save_active).into(binding.airlineModeSwitch)
            mapBoxControl.enableEdit(true)
            binding.missionEditExpand.visibility = View.VISIBLE
            binding.topMenu.visibility = View.VISIBLE

            Glide.with(this).load(R.mipmap.mission_edit_collapse).into(binding.missionEditExpand)
            binding.missionEditPanel.show()
            binding.bottomBar.visibility = View.VISIBLE
            binding.airlineExecute.visibility = View.GONE
            var param = binding.elevationBar.layoutParams as ConstraintLayout.LayoutParams
            // Removes the bar's end constraint while the editing panel is open. Leaving editing
            // with DEM files loaded sets start and end back to the parent.
            param.endToEnd = ConstraintSet.UNSET
            binding.elevationBar.layoutParams = param
            viewLifecycleOwner.lifecycleScope.launch {
                // mapStatus reads missionIsEditing to decide whether the top menu comes back when
                // the map leaves mini mode.
                flightViewModel.missionIsEditing.emit(true)
            }

        } else if (viewModel.airlineMode.value == 1) {
            // Switching out of editing. Invalid panel data keeps the fragment in editing.
            if (!binding.missionEditPanel.validData()) {
                return
            }

            if (viewModel.corridorBean.isFollowSurface) {
                val nodes = mapBoxControl.corridor
                if (!nodes.isNullOrEmpty()) {
                    // A corridor that is not inside the loaded TIF region blocks the save. A
                    // missing TIFManager instance also blocks it, because null is not true. An
                    // empty corridor skips this check.
                    if (TIFManager.getInstance()?.isInTIFRegion(nodes) != true) {
                        Toast.makeText(requireContext(), getText(R.string.app_out_of_dsm_tips), Toast.LENGTH_LONG)
                            .show()
                        return
                    }
                }
            }

            // The switch back to airlineMode 2 is not done here. The loadMissionResult observer
            // does it once the save reports success.
            saveMission()
            val nodes = mapBoxControl.corridor
            if (!nodes.isNullOrEmpty()) {
                if (TIFManager.getInstance()?.getTIFFileList().isNullOrEmpty().not()) {
                    var param = binding.elevationBar.layoutParams as ConstraintLayout.LayoutParams
                    param.startToStart = ConstraintSet.PARENT_ID
                    param.endToEnd = ConstraintSet.PARENT_ID
                    binding.elevationBar.layoutParams = param
                }
            }
        }
    }

    /**
     * Turning it off clears the profile with height 0 before hiding, so no stale terrain shows if
     * the bar is turned on again.
     */
    fun surfaceEnable(enable: Boolean) {
        if (enable) {
            binding.elevationBar.visibility = View.VISIBLE
        } else {
            binding.elevationBar.setElevationGroupList(ArrayList(), 0f)
            binding.elevationBar.visibility = View.GONE
        }
    }

    override fun onClearAllWaypoint(view: View) {
        // Only the map and waypointList are cleared here; corridorBean.nodes is replaced at the
        // next saveMission.
        mapBoxControl.resetCorridor()
        viewModel.corridorBean.waypointList.clear()
    }

    override fun onDeleteWaypoint(view: View) {
        mapBoxControl.removeCurrentNode()
    }

    override fun onExecute(view: View) {
        // Any earlier scan-setting chain is dropped before a new one may start below.
        disposable?.dispose()
        if (mapBoxControl.getNodes().isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.app_airline_no_valid_point_tip), Toast.LENGTH_LONG)
                .show()
            return
        }
        // The same button pauses, resumes or starts, depending on the current execute state. In
        // the UNKNOWN state a press does nothing.
        if (missionViewModel.missionExecuteState.value == WaypointMissionExecuteState.UNKNOWN) return
        if (missionViewModel.missionExecuteState.value == WaypointMissionExecuteState.EXECUTING || missionViewModel.missionExecuteState.value == WaypointMissionExecuteState.ENTER_WAYLINE) {
            missionViewModel.pauseMission()
        } else if (missionViewModel.missionExecuteState.value == WaypointMissionExecuteState.INTERRUPTED) {
            missionViewModel.recoverMission()
        } else {
            // While editing, the button saves instead of flying.
            if (viewModel.airlineMode.value == 1) {
                saveMission()
                return
            }

            if (DJIAPI.instance.cameraIsRecording()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.app_recording_tips,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // When lineSpaceType is 1, scan mode 1 is sent first, then the scan angle; concatMap
            // keeps them in that order. This chain runs beside the dialogs below and is not
            // awaited before flight.
            if (viewModel.corridorBean.lineSpaceType == 1) {
                disposable = CH4Payload.getInstance().sendSettingData(PayloadData.setScanMode(1))
                    .concatMap {
                        CH4Payload.getInstance().sendSettingData(PayloadData.setScanAngle(viewModel.corridorBean.scanAngle))
                    }
                    .subscribe({
                        EventBus.getDefault().post(EventBusType.SCAN_ANGLE_CHANGE)
                    }, {
                        it.printStackTrace()
                    })
            }

            if (missionViewModel.getHadBreakPoint()) {
                // The cancel button is labelled resume and saves a temporary mission from
                // currentWaypointIndex; confirm restarts from the first waypoint. Both then go on
                // to the height check.
                val dialog = ConfirmDialog(requireContext(), object : ConfirmDialog.Event {
                    override fun onCancel() {
                        //从断点继续
                        viewModel.saveTempMission(missionViewModel.currentWaypointIndex)
                        showConfirmFlyDialog()

                    }

                    override fun onConfirm() {
                        //从头开始
                        showConfirmFlyDialog()
                    }
                })
                dialog.show()
                dialog.setTitle(getString(R.string.app_breakpoint_tips))
                dialog.setMessage(getString(R.string.app_breakpoint_resume))
                dialog.setCancelText(getString(R.string.app_breakpoint_resume))
                dialog.setConfirmText(getString(R.string.app_start_from_scratch))
            } else {
                showConfirmFlyDialog()
            }
        }
    }

    /**
     * Emits one Boolean and completes. Follow-surface missions skip the aircraft limit. With a
     * limit of 120, a height of 150 gives false and a toast, while a height of 120 gives true,
     * since only a strictly lower limit fails. A read failure gives false with no toast. A null
     * height emits nothing, so the subscriber never reacts.
     */
    private fun checkLimitHeight(): Observable<Boolean> {
        val observable = Observable.create<Boolean> { emitter ->

            //TIF不考虑限高
            if (viewModel.corridorBean.isFollowSurface) {
                emitter.onNext(true)
                emitter.onComplete()
                return@create
            }

            KeyManager.getInstance().getValue(
                FlightControllerKey.KeyLimitMaxFlightHeightInMeter.create(),
                object : CommonCallbacks.CompletionCallbackWithParam<Int> {

                    override fun onSuccess(height: Int?) {
                        if (height == null) return
                        if (height < viewModel.corridorBean.height) {
                            //返回false
                            ToastUtils.showShort(getString(R.string.app_mission_over_height_limit_tips))
                            emitter.onNext(false)
                            emitter.onComplete()
                        } else {
                            emitter.onNext(true)
                            emitter.onComplete()
                        }
                    }

                    override fun onFailure(error: IDJIError) {
                        // 获取高度失败时，直接取消
                        emitter.onNext(false)
                        emitter.onComplete()
                    }
                })
        }
        return observable
    }

    private fun showConfirmFlyDialog() {
        checkLimitDispose?.dispose()
        // The key read runs on the io scheduler, and the result is delivered on the main thread,
        // where the dialog is built.
        checkLimitDispose = checkLimitHeight()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                it.printStackTrace()
            }
            .subscribe {
                if (it) {
                    // Confirming uploads missionFilePath when it is set. The uploadMissionResult
                    // observer then asks before starting the mission.
                    val dialog = AirlineCheckParamDialog(requireContext(), object : AirlineCheckParamDialog.Event {
                        override fun onConfirm() {

                            viewModel.missionFilePath?.let {
                                missionViewModel.uploadMission(it)
                            }
                        }

                        override fun onCancel() {

                        }
                    })
                    dialog.show()
                    // The section lists are indexed by enum ordinal, so their order must follow
                    // the FinishAction and ExecuteRCLostAction declarations.
                    dialog.setFinishAction(viewModel.finishActionSection[viewModel.corridorBean.finishAction.ordinal])
                    dialog.setLostControl(viewModel.lostControlActionSection[viewModel.corridorBean.executeRCLostAction.ordinal])
                    dialog.setSafety(requireContext().getString(R.string.app_safety_fly))
                }
            }

    }

    /**
     * Receives every String posted on the default bus, on the main thread. Only "ImportDEM" opens
     * the picker, which allows any MIME type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaunchFilePick(option: String) {
        if (option == "ImportDEM") {
            launcher.launch("*/*")
        }
    }

    /**
     * Outside editing, back closes the activity at once. While editing, the same validation and
     * DSM-region checks as onModeSwitch can block leaving.
     */
    override fun onBackPress() {

        if (viewModel.airlineMode.value == 1) {
            if (!binding.missionEditPanel.validData()) {
                return
            }

            if (viewModel.corridorBean.isFollowSurface) {
                val nodes = mapBoxControl.corridor
                if (!nodes.isNullOrEmpty()) {
                    if (TIFManager.getInstance()?.isInTIFRegion(nodes) != true) {
                        Toast.makeText(requireContext(), getText(R.string.app_out_of_dsm_tips), Toast.LENGTH_LONG)
                            .show()
                        return
                    }
                }
            }
            val nodes = mapBoxControl.corridor
            // An empty corridor has nothing to lose, so the activity closes without asking.
            if (nodes.isNullOrEmpty()) {
                requireActivity().finish()
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.app_quit_warn))
                    .setMessage(getString(R.string.app_quit_warn_tip))
                    .setNegativeButton(R.string.app_quit) { _, _ ->
                        requireActivity().finish()
                    }
                    .setPositiveButton(R.string.app_save) { _, _ ->
                        callFinish = true
                        saveMission()
                    }.show()
            }
            return
        }

        requireActivity().finish()
    }

    override fun getMissionType(): MissionType {

        return MissionType.Corridor
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewLifecycleOwner.lifecycleScope.launch {
            // A mapViewState of 0 puts the overlay in mini-map layout; any other value restores
            // it.
            flightViewModel.mapViewState.collect() {
                mapStatus(it == 0)
            }
        }
        missionViewModel.missionHEQError.observe(viewLifecycleOwner) {
            // Only UNKNOWN errors put the aircraft error code and description into the message
            // format.
            if (it.errorType == WaypointErrorType.UNKNOWN) {
                Toast.makeText(
                    requireContext(),
                    String.format(getString(it.errorResId), it.djiErrorCode, it.djiErrorDescription),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(requireContext(), getString(it.errorResId), Toast.LENGTH_LONG).show()

            }
        }
        viewModel.kmzParseResult.observe(viewLifecycleOwner) {
            if (viewModel.corridorBean.nodes.isNotEmpty()) {
                mapBoxControl.loadNodes(
                    viewModel.corridorBean.nodes, viewModel.corridorBean.lineSpace,
                    viewModel.corridorBean.turnDistance,
                    viewModel.corridorBean.width.toDouble()
                )
                // The popup dismisses itself after 40 per node, so 25 nodes give 1000.
                // loadAllFinish can close it sooner.
                showDialog(viewModel.corridorBean.nodes.size * 40L)
            }

            mapBoxControl.setCorridorSpace(viewModel.corridorBean.lineSpace)
            binding.missionEditPanel.setCorridorBean(viewModel.corridorBean)
            // Waypoints are rebuilt from the map's computed corridor, not from the raw nodes.
            viewModel.fillWaypoint(mapBoxControl.corridor)


            // The mission's stored DEM files are re-registered with TIFManager so terrain data is
            // available for this mission.
            viewModel.corridorBean.demFileEntity.forEach {
                val instance = TIFManager.getInstance() ?: return@forEach
                instance.addTIF(it.filePath)
            }
        }

        viewModel.airlineName.observe(viewLifecycleOwner) {
            // saveMission posts airlineNameTemp back into airlineName, so this observer also
            // refreshes the panel after every save.
            viewModel.airlineNameTemp = it
            binding.missionEditPanel.setName(it)
        }
        viewModel.loadMissionResult.observe(viewLifecycleOwner) {
            dismissDialog()
            // Only a save started while editing changes the UI here.
            if (viewModel.airlineMode.value == 1) {
                if (it) {
                    // A successful save completes the switch that onModeSwitch started:
                    // airlineMode goes to 2, map editing turns off and the execute button appears.
                    viewModel.airlineMode.postValue(2)
                    Glide.with(this).load(R.mipmap.mission_edit_edit_active).into(binding.airlineModeSwitch)
                    mapBoxControl.enableEdit(false)

                    binding.topMenu.visibility = View.GONE
                    binding.missionEditExpand.visibility = View.GONE
                    binding.airlineExecute.visibility = View.VISIBLE
                    binding.missionEditPanel.hide()

                    viewLifecycleOwner.lifecycleScope.launch {
                        flightViewModel.missionIsEditing.emit(false)
                    }
                    Toast.makeText(requireContext(), getString(R.string.app_airline_save_ok), Toast.LENGTH_LONG)
                        .show()

                    // A save requested from the back dialog closes the activity 500 later, after
                    // the success toast has been shown.
                    if (callFinish) {
                        callFinish = false
                        Handler(Looper.getMainLooper()).postDelayed({
                            requireActivity().finish()
                        }, 500)
                    }
                } else {
                    // A failed save clears callFinish, so a later successful save from the mode
                    // switch will not close the activity.
                    callFinish = false
                    Toast.makeText(requireContext(), getString(R.string.app_airline_save_fail), Toast.LENGTH_LONG)
                        .show()
                }
            }
        }

        missionViewModel.uploadMissionResult.observe(viewLifecycleOwner) {
            // The popup is closed for any upload state. Only Success (ask to start) and Failed
            // (toast) act further.
            dismissLongDialog()
            when (it.state) {

                KmzUploadInfo.UploadState.Success -> {
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.app_airline_excute))
                        .setMessage(getString(R.string.app_airline_excute_tip))
                        .setNegativeButton(R.string.app_cancel) { _, _ ->

                        }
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
            when (it) {
                // The mode switch stays hidden while executing or interrupted, so editing cannot
                // start in the middle of a mission. The stop button shows only while executing.
                WaypointMissionExecuteState.READY -> {
                    binding.airlineStop.visibility = View.GONE
                    binding.airlineModeSwitch.visibility = View.VISIBLE
                    Glide.with(this).load(R.mipmap.mission_edit_next_active).into(binding.airlineExecute)
                }

                WaypointMissionExecuteState.EXECUTING, WaypointMissionExecuteState.ENTER_WAYLINE -> {
                    Glide.with(this).load(R.mipmap.mission_execution_pause).into(binding.airlineExecute)
                    binding.airlineStop.visibility = View.VISIBLE
                    binding.airlineModeSwitch.visibility = View.GONE

                    Glide.with(this).load(R.mipmap.mission_execution_stop).into(binding.airlineStop)
                }

                WaypointMissionExecuteState.INTERRUPTED -> {
                    binding.airlineStop.visibility = View.GONE
                    binding.airlineModeSwitch.visibility = View.GONE

                    Glide.with(this).load(R.mipmap.mission_edit_next_active).into(binding.airlineExecute)
                }

                WaypointMissionExecuteState.FINISHED -> {
                    binding.airlineStop.visibility = View.GONE
                    binding.airlineModeSwitch.visibility = View.VISIBLE
                    Glide.with(this).load(R.mipmap.mission_edit_next_active).into(binding.airlineExecute)
                    Toast.makeText(requireContext(), getString(R.string.app_airline_excute_finish), Toast.LENGTH_LONG)
                        .show()
                }

                else -> {

                }
            }
        }

    }

    /**
     * Assigned in initContentView and launched from onLaunchFilePick.
     */
    private lateinit var launcher: ActivityResultLauncher<String>
    /**
     * Set only by the back dialog's save button. It is read and cleared in the loadMissionResult
     * observer and cleared on each save failure.
     */
    private var callFinish = false
    private fun saveMission() {
        showDialog(getString(R.string.app_saving_mission))
        // For an airline named A1 this gives Mission/A1 under the app's external files directory,
        // and the thumbnail goes to Mission/A1/thumb.png.
        val path = buildString {
            append(requireContext().getExternalFilesDir("Mission")?.path)
            append("/")
            append(viewModel.airlineNameTemp)
        }
        viewModel.airlineName.postValue(viewModel.airlineNameTemp)
        // corridorBean.nodes is replaced by the map's current nodes, not merged with them.
        viewModel.corridorBean.nodes.clear()
        viewModel.corridorBean.nodes.addAll(mapBoxControl.getNodes())
        // No nodes means nothing to save. callFinish is cleared so the back dialog does not later
        // close the activity.
        if (viewModel.corridorBean.nodes.isEmpty()) {
            callFinish = false
            dismissDialog()
            Toast.makeText(requireContext(), getString(R.string.app_airline_save_fail), Toast.LENGTH_LONG).show()
            return
        }

        viewModel.fillWaypoint(mapBoxControl.corridor)
        val file = File(path)
        // getExternalFilesDir creates the Mission directory, so mkdir only has to make the final
        // airline level.
        if (!file.exists()) file.mkdir()

        val thumbPath = "$path/thumb.png"
        // The map zoom is requested before the snapshot is taken for the thumbnail.
        EventBus.getDefault().post(MapActionEvent().apply {
            action = MapActionEvent.Zoom
        })

        // The bitmap is written to disk on the IO dispatcher in the fragment's lifecycleScope.
        mapBoxControl.getThumb { bitmap ->
            lifecycleScope.launch(Dispatchers.IO) {
                BitmapUtils.saveBitmapFile(bitmap, File(thumbPath))
            }
        }
        viewModel.saveMission(path, thumbPath, "")
    }

    /**
     * Used for loading nodes in the kmzParseResult observer. The popup is built once, and later
     * calls only reset its title before scheduling the dismiss and showing it.
     */
    private fun showDialog(second: Long) {
        if (loadingPopup == null) {
            loadingPopup = XPopup.Builder(requireContext()).dismissOnBackPressed(true).dismissOnTouchOutside(false)
                .asLoading("")
        } else {
            loadingPopup?.setTitle("")
        }
        loadingPopup?.delayDismiss(second)
        loadingPopup?.show()
    }

    fun dismissLongDialog() {
        if (loadingPopup == null) return
        if (loadingPopup!!.isShow) loadingPopup!!.dismiss()
    }

    /**
     * Mini mode hides the overlay menus. Full mode brings back the top menu only while
     * missionIsEditing is true, and the elevation bar only for follow-surface missions.
     */
    fun mapStatus(mapMini: Boolean) {
        if (mapMini) {
            binding.bottomBar.visibility = View.GONE
            binding.leftMenu.visibility = View.GONE
            binding.topMenu.visibility = View.GONE
            if (viewModel.corridorBean.isFollowSurface) {
                binding.elevationBar.visibility = View.GONE

            }
        } else {
            binding.bottomBar.visibility = View.VISIBLE
            if (flightViewModel.missionIsEditing.value) {
                binding.topMenu.visibility = View.VISIBLE
            }
            binding.leftMenu.visibility = View.VISIBLE
            if (viewModel.corridorBean.isFollowSurface) {
                binding.elevationBar.visibility = View.VISIBLE
            }
        }
    }

    override fun onRemoteControlConnect(isConnect: Boolean) {

    }

    override fun onFlightControlConnect(isConnect: Boolean) {

    }

    override fun onDestroyView() {
        // Both Rx subscriptions are dropped before the view goes away, so their callbacks cannot
        // reach the binding afterwards.
        disposable?.dispose()
        checkLimitDispose?.dispose()
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        TIFManager.getInstance()?.removeEvent(this)
        // Besides removing this listener, the shared TIFManager instance is de-initialised, which
        // ends the terrain session for this screen.
        TIFManager.getInstance()?.deInit()
    }

    /**
     * Any added DEM file switches the mission to follow-surface. A file whose name is already
     * listed is not stored twice, but the map is still notified.
     */
    override fun onFileAdd(file: DEMFileEntity) {

        viewModel.corridorBean.isFollowSurface = true
        val fileBean = viewModel.corridorBean.demFileEntity.find { it.fileName == file.fileName }
        if (fileBean == null) {
            viewModel.corridorBean.demFileEntity.add(file)
        }
        mapBoxControl.notifyDEMAdd(file.filePath)
        val corridor = mapBoxControl.corridor
        // The profile is computed only when a corridor exists, and it is drawn at the current
        // flight height.
        if (corridor.isNullOrEmpty().not()) {
            binding.elevationBar.visibility = View.VISIBLE
            val elevationList =
                TIFManager.getInstance()?.parseLineElevation(corridor ?: return, 0f) ?: return
            binding.elevationBar.setElevationGroupList(elevationList, viewModel.corridorBean.height)
        }
    }

    override fun onFileRemove(file: DEMFileEntity) {
        // The map and the bean's list are changed on the UI thread. Removing a file does not turn
        // follow-surface off.
        requireActivity().runOnUiThread {
            mapBoxControl.notifyDEMRemove(file.filePath)
            val fileBean = viewModel.corridorBean.demFileEntity.find { it.fileName == file.fileName }
            if (fileBean != null) {
                viewModel.corridorBean.demFileEntity.remove(fileBean)
            }
        }
    }

    override fun onElevationGroupChange(elevationGroup: List<ElevationGroup>) {
        // Recalculated profiles are drawn on the UI thread, at the current flight height.
        requireActivity().runOnUiThread {
            binding.elevationBar.setElevationGroupList(
                elevationGroup,
                viewModel.corridorBean.height
            )
        }
    }
}
