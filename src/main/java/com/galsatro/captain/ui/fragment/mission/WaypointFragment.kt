/*
 * Runs a map-based waypoint mission screen that both edits a route and flies it. The map control
 * reports each waypoint add, select, change and delete through the listener set in setEvent. The
 * fragment mirrors these into viewModel.waypointEdits and refreshes the length, time and count
 * labels. viewModel.airlineMode switches between editing (1) and viewing/running (2): onModeSwitch
 * either enters editing or validates and saves, and a successful loadMissionResult returns the
 * screen to mode 2. Flying goes from onExecute through an optional breakpoint dialog and a
 * parameter dialog to missionViewModel.uploadMission; uploadMissionResult then asks to start the
 * mission, and missionExecuteState swaps the control icons. mapBoxControl must be assigned before
 * setEvent is called, because every map call is null-safe and silently does nothing while it is
 * null.
 */
package com.galsatro.captain.ui.fragment.mission

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.bean.PayloadInfo
import com.galsatro.captain.data.bean.WaypointActionEdit
import com.galsatro.captain.data.bean.WaypointEdit
import com.galsatro.captain.data.bean.waypoint.KmzUploadInfo
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.data.enums.MissionActionType
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.data.enums.kmz.DroneHeadingMode
import com.galsatro.captain.data.errors.WaypointErrorType
import com.galsatro.captain.data.event.MapActionEvent
import com.galsatro.captain.data.event.PayloadSelectEvent
import com.galsatro.captain.data.event.WaypointActionEvent
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.databinding.FragmentWaypointBinding
import com.galsatro.captain.ui.dialog.AirlineCheckParamDialog
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.event.AirlineFragmentEvent
import com.galsatro.captain.ui.fragment.HEQBaseFragment
import com.galsatro.captain.ui.map.MapBoxControl
import com.galsatro.captain.ui.popup.PayloadSelectPopup
import com.galsatro.captain.ui.popup.WaypointActionPopup
import com.galsatro.captain.ui.viewmodel.AirlineViewModel
import com.galsatro.captain.ui.viewmodel.waypoint.MissionViewModel
import com.luck.picture.lib.tools.BitmapUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.LoadingPopupView
import com.rui.mvvmlazy.utils.common.ConvertUtils
import com.rui.mvvmlazy.utils.common.ToastUtils
import dji.v5.manager.aircraft.waypoint3.model.WaypointMissionExecuteState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WaypointFragment : HEQBaseFragment<AirlineViewModel, FragmentWaypointBinding>(),
    AirlineFragmentEvent {

    /**
     * Fragment-scoped view model, separate from the base class's viewModel; it owns the upload,
     * start, pause, recover and stop calls, the execute state and the mission error stream.
     */
    private val missionViewModel by viewModels<MissionViewModel>()

    /**
     * Assigned from outside the fragment; every use goes through ?., so map operations and length
     * or time queries are skipped until it is set.
     */
    var mapBoxControl: MapBoxControl? = null

    /**
     * Receives onEditStatus(true) when editing starts and onEditStatus(false) after a successful
     * save; within this class onExecuteStatus is not called.
     */
    var airlineEvent: AirlineEvent? = null

    /**
     * Set by the save button of onBackPress's dialog. It is consumed when a save succeeds and
     * cleared when it fails.
     */
    private var callFinish = false

    /**
     * Created on the first showDialog(Long) and reused afterwards; dismissLongDialog closes it.
     */
    private var loadingPopup: LoadingPopupView? = null

    /**
     * Position of the last waypoint chosen on the map within waypointEdits, found with indexOf, so
     * it is -1 when that waypoint is not in the list; it is only written in onSelect.
     */
    private var selectIndex = 0

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_airline
    }

    override fun initVariableId(): Int {
        return 7
    }

    /**
     * Each callback keeps waypointEdits in step with the map and then refreshes the three labels
     * from the map's own totals, so the labels follow the map's geometry rather than the list.
     */
    fun setEvent() {
        mapBoxControl?.setEvent(object : MapBoxControl.MapWaypointEvent {

            override fun onAdd(waypoint: WaypointEdit, index: Int) {
                // The size check runs before the insert, so it is true only for the first
                // waypoint; the settings panel then opens one second later on the main looper.
                if (viewModel.waypointEdits.size == 0) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        binding.missionEditPanel.showWaypointSetting(true)
                    }, 1000)
                }
                // A waypoint whose follow flag is set takes the mission-wide default; if a default
                // was never set, the fallbacks are 8f speed, 50f altitude, and 0 for yaw type and
                // waypoint type.
                if (waypoint.speedFollow) {
                    waypoint.speed = viewModel.speed.value ?: 8f
                }
                if (waypoint.heightFollow) {
                    waypoint.altitude = viewModel.height.value ?: 50f
                }
                if (waypoint.droneYawFollow) {
                    waypoint.headingMode =
                        DroneHeadingMode.find(viewModel.droneYawType.value ?: 0)
                }
                if (waypoint.waypointTypeFollow) {
                    waypoint.waypointType = viewModel.waypointType.value ?: 0
                }
                // An index of -1 appends; any other index inserts and shifts later items, e.g.
                // index 2 in a list of five moves the old items 2..4 to positions 3..5.
                if (index == -1) {
                    viewModel.waypointEdits.add(waypoint)
                } else {
                    viewModel.waypointEdits.add(index, waypoint)
                }
                binding.length.text = "${mapBoxControl?.calculateTotalLength()}" + 'm'
                // calculateTotalTime is treated as seconds and falls back to 0 when there is no
                // map control.
                binding.estimatedTime.text =
                    Util.secondsToMinuteOrHours(mapBoxControl?.calculateTotalTime() ?: 0).toString()
                binding.waypointCount.text = "" + viewModel.waypointEdits.size
            }

            override fun onSelect(waypoint: WaypointEdit) {
                // postValue publishes asynchronously, so observers see the new current waypoint
                // only after the main thread dispatches it.
                viewModel.currentWaypoint.postValue(waypoint)
                selectIndex = viewModel.waypointEdits.indexOf(waypoint)
            }

            // The map has already changed the waypoint object in place, so the list is left alone;
            // only the current waypoint and the labels are refreshed.
            override fun onChange(waypoint: WaypointEdit) {
                viewModel.currentWaypoint.postValue(waypoint)
                binding.length.text = "${mapBoxControl?.calculateTotalLength()}" + 'm'
                binding.estimatedTime.text =
                    Util.secondsToMinuteOrHours(mapBoxControl?.calculateTotalTime() ?: 0).toString()
                binding.waypointCount.text = "" + viewModel.waypointEdits.size
            }

            override fun onDelete(waypoint: WaypointEdit) {
                viewModel.waypointEdits.remove(waypoint)
                // Removing the last waypoint hides the settings panel, which is the mirror of the
                // first-add case in onAdd.
                if (viewModel.waypointEdits.size == 0) {
                    binding.missionEditPanel.showWaypointSetting(false)
                }
                binding.length.text = "${mapBoxControl?.calculateTotalLength()}" + 'm'
                binding.estimatedTime.text =
                    Util.secondsToMinuteOrHours(mapBoxControl?.calculateTotalTime() ?: 0).toString()
                binding.waypointCount.text = "" + viewModel.waypointEdits.size
            }

            // Called once the map has finished drawing the parsed KMZ points; the parsed list is
            // added to waypointEdits in one step and the loading popup from the kmzWaypointParse
            // observer is closed.
            override fun loadAllFinish() {
                binding.missionEditPanel.showWaypointSetting(true)
                viewModel.kmzWaypointParse.value?.let {
                    viewModel.waypointEdits.addAll(it)
                }
                binding.length.text = "${mapBoxControl?.calculateTotalLength()}" + 'm'
                binding.estimatedTime.text =
                    Util.secondsToMinuteOrHours(mapBoxControl?.calculateTotalTime() ?: 0).toString()
                binding.waypointCount.text = "" + viewModel.waypointEdits.size
                dismissLongDialog()
                Log.e("TAG", "loadWaypointsFromKMZ loadAllFinish1: ")
            }
        })
    }

    /**
     * The entity is always forwarded to the view model; only a non-null entity reveals the bottom
     * bar. If that UI post throws, the user sees a parse-failure toast and the activity finishes.
     */
    fun setAirlineEntity(airlineEntity: AirlineEntity?) {
        viewModel.setAirlineEntity(airlineEntity)
        if (airlineEntity != null) {
            try {
                requireActivity().runOnUiThread {
                    binding.bottomBar.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                requireActivity().runOnUiThread {
                    view?.removeCallbacks(initRunnable)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.app_airline_file_parse_fail),
                        Toast.LENGTH_LONG
                    ).show()
                    requireActivity().finish()
                }
            }
        }
    }

    fun selectWaypoint(waypointEdit: WaypointEdit) {
        mapBoxControl?.selectWaypoint(waypointEdit)
    }

    /**
     * On first use, builds a loading popup that closes on back press but not on an outside touch;
     * later calls reuse it with the title reset. delayDismiss closes it automatically after time
     * milliseconds.
     */
    private fun showDialog(time: Long) {
        if (loadingPopup == null) {
            loadingPopup = XPopup.Builder(requireContext())
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asLoading("")
        } else {
            loadingPopup!!.setTitle("")
        }
        loadingPopup!!.delayDismiss(time)
        loadingPopup!!.show()
    }

    /**
     * Does nothing if the popup was never created or is already hidden.
     */
    fun dismissLongDialog() {
        if (null != loadingPopup) {
            if (loadingPopup!!.isShow) {
                loadingPopup!!.dismiss()
            }
        }
    }

    /**
     * Starts in view layout: the expand button and top menu are hidden, and the bottom bar is
     * offset by 230dp start and 40dp bottom, the same offsets used after a successful save.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setEvent(this)
        binding.missionEditExpand.visibility = View.GONE
        binding.topMenu.visibility = View.GONE
        binding.missionEditPanel.setFragment(this)
        viewModel.kmzWaypointParse.observe(viewLifecycleOwner) {
            // Loading popup stays up about 50 ms per parsed waypoint
            showDialog(it.size * 50L)
            if (it.isEmpty()) {
                return@observe
            }
            // The map load starts 500 ms later on the view's queue; loadAllFinish then fills
            // waypointEdits and closes the popup.
            view.postDelayed({
                mapBoxControl?.loadWaypointsFromKMZ(it)
            }, 500)
        }
        viewModel.loadMissionResult.observe(viewLifecycleOwner) {
            // The result is acted on only while in editing mode (1), which is where saveMission is
            // reached from the mode switch, onExecute or the back dialog.
            dismissDialog()
            if (viewModel.airlineMode.value == 1) {
                if (it) {
                    // On success the screen returns to mode 2: map editing is off, the panel is
                    // hidden, the execute button is shown and the bottom bar gets its view-mode
                    // offsets back.
                    viewModel.airlineMode.postValue(2)
                    Glide.with(this)
                        .load(R.mipmap.mission_edit_edit_active)
                        .into(binding.airlineModeSwitch)
                    mapBoxControl?.enableAirlineEdit(false)
                    mapBoxControl?.enableWaypointAdd(false)
                    binding.topMenu.visibility = View.GONE
                    binding.airlineExecute.visibility = View.VISIBLE
                    binding.missionEditExpand.visibility = View.GONE
                    binding.missionEditPanel.hide()
                    val layoutParams =
                        binding.bottomBar.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = ConvertUtils.dp2px(230.toFloat())
                    layoutParams.bottomMargin = ConvertUtils.dp2px(40.toFloat())
                    binding.bottomBar.layoutParams = layoutParams
                    airlineEvent?.onEditStatus(false)
                    Toast.makeText(
                        requireContext(), getString(R.string.app_airline_save_ok),
                        Toast.LENGTH_LONG
                    ).show()
                    // callFinish is set only by the save button in onBackPress. It is reset before
                    // finishing, which runs 500 ms later on the main looper after the success
                    // toast is shown.
                    if (callFinish) {
                        callFinish = false
                        Handler(Looper.getMainLooper()).postDelayed({
                            requireActivity().finish()
                        }, 500)
                    }
                } else {
                    // A failed save clears callFinish, so a later save from the mode switch will
                    // not close the activity.
                    callFinish = false
                    Toast.makeText(
                        requireContext(), getString(R.string.app_airline_save_fail),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // The popup is dismissed for every state. Success asks for confirmation before
        // startMission, Failed shows a toast, and any other state does nothing more.
        missionViewModel.uploadMissionResult.observe(viewLifecycleOwner) {
            dismissLongDialog()
            if (it.state == KmzUploadInfo.UploadState.Success) {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.app_airline_excute))
                    .setMessage(getString(R.string.app_airline_excute_tip))
                    .setNegativeButton(R.string.app_cancel) { _, _ ->
                    }
                    .setPositiveButton(R.string.app_confirm) { _, _ ->
                        missionViewModel.startMission()
                    }
                    .show()
            } else if (it.state == KmzUploadInfo.UploadState.Failed) {
                ToastUtils.showLong(getString(R.string.app_airline_upload_fail), 1)
            }
        }
        missionViewModel.missionExecuteState.observe(viewLifecycleOwner) {
            when (it) {
                // While the aircraft is entering the wayline or executing, the main button shows
                // pause and the stop button appears; the mode switch is hidden, so editing cannot
                // start mid-flight.
                WaypointMissionExecuteState.ENTER_WAYLINE, WaypointMissionExecuteState.EXECUTING -> {
                    Glide.with(this)
                        .load(R.mipmap.mission_execution_pause)
                        .into(binding.airlineExecute)
                    binding.airlineStop.visibility = View.VISIBLE
                    binding.airlineModeSwitch.visibility = View.GONE
                    Glide.with(this)
                        .load(R.mipmap.mission_execution_stop)
                        .into(binding.airlineStop)
                }

                WaypointMissionExecuteState.FINISHED -> {
                    binding.airlineStop.visibility = View.GONE
                    binding.airlineModeSwitch.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(R.mipmap.mission_edit_next_active)
                        .into(binding.airlineExecute)
                    Toast.makeText(
                        requireContext(), getString(R.string.app_airline_excute_finish),
                        Toast.LENGTH_LONG
                    ).show()
                }

                // After an interruption both stop and the mode switch are hidden; the main
                // button's next press goes to recoverMission in onExecute.
                WaypointMissionExecuteState.INTERRUPTED -> {
                    binding.airlineStop.visibility = View.GONE
                    binding.airlineModeSwitch.visibility = View.GONE
                    Glide.with(this)
                        .load(R.mipmap.mission_edit_next_active)
                        .into(binding.airlineExecute)
                }

                WaypointMissionExecuteState.READY -> {
                    binding.airlineStop.visibility = View.GONE
                    binding.airlineModeSwitch.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(R.mipmap.mission_edit_next_active)
                        .into(binding.airlineExecute)
                }
                else -> {
                }
            }
        }
        binding.airlineStop.setOnClickListener { _ ->
            missionViewModel.stopMission()
        }
        // Initial view-mode offsets, converted from dp to pixels.
        val layoutParams = binding.bottomBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = ConvertUtils.dp2px(230.toFloat())
        layoutParams.bottomMargin = ConvertUtils.dp2px(40.toFloat())
        binding.bottomBar.layoutParams = layoutParams
    }

    /**
     * Re-attaches this fragment to the edit panel; setAirlineEntity removes it from the view's
     * queue on the failure path.
     */
    private val initRunnable = Runnable { binding.missionEditPanel.setFragment(this@WaypointFragment) }

    fun mapStatus(mapMini: Boolean) {
        if (mapMini) {
            binding.leftMenu.visibility = View.GONE
        } else {
            binding.leftMenu.visibility = View.VISIBLE
        }
    }

    /**
     * The event payload is ignored. After 500 ms, Capture actions are counted across every
     * waypoint, e.g. waypoints with 2, 0 and 1 captures show "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWaypointActionEdit(actionEdit: WaypointActionEdit) {
        Handler(Looper.getMainLooper()).postDelayed({
            var photoCount = 0
            for (info in viewModel.waypointEdits) {
                for (action in info.actions) {
                    if (action.actionType == MissionActionType.Capture) {
                        photoCount++
                    }
                }
            }
            binding.photoCount.text = "" + photoCount
        }, 500)
    }

    /**
     * Only a connect removes the remote-controller marker; a disconnect changes nothing.
     */
    override fun onFlightControlConnect(isConnect: Boolean) {
        if (isConnect) {
            mapBoxControl?.removeRCMarker()
        }
    }

    override fun onRemoteControlConnect(isConnect: Boolean) {

    }

    override fun onModeSwitch(view: View) {
        // Mode 2 enters editing. Because postValue is asynchronous, airlineMode still reads 2
        // until the main thread dispatches the new value. The bottom bar loses its offsets and the
        // labels are recomputed.
        if (viewModel.airlineMode.value == 2) {
            viewModel.airlineMode.postValue(1)
            Glide.with(this).load(R.mipmap.mission_edit_save_active)
                .into(binding.airlineModeSwitch)
            mapBoxControl?.enableAirlineEdit(true)
            mapBoxControl?.enableWaypointAdd(true)
            binding.missionEditExpand.visibility = View.VISIBLE
            binding.topMenu.visibility = View.VISIBLE
            binding.airlineExecute.visibility = View.GONE
            Glide.with(this)
                .load(R.mipmap.mission_edit_collapse)
                .into(binding.missionEditExpand)
            binding.missionEditPanel.show()
            binding.bottomBar.visibility = View.VISIBLE
            val layoutParams = binding.bottomBar.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = 0
            layoutParams.bottomMargin = 0
            binding.bottomBar.layoutParams = layoutParams
            airlineEvent?.onEditStatus(true)

            binding.length.text = "${mapBoxControl?.calculateTotalLength()}" + 'm'
            binding.estimatedTime.text =
                Util.secondsToMinuteOrHours(mapBoxControl?.calculateTotalTime() ?: 0).toString()
            binding.waypointCount.text = "" + viewModel.waypointEdits.size
        } else if (viewModel.airlineMode.value == 1) {
            // In editing mode the panel must validate first; a failed check keeps the user in mode
            // 1 and saves nothing. A null mode does nothing.
            if (!binding.missionEditPanel.validData()) {
                return
            }
            saveMission()
        }
    }

    /**
     * The mission goes to <external files>/Mission/<airlineNameTemp>/ with thumb.png inside. The
     * outcome arrives through loadMissionResult, and the progress dialog is closed there.
     */
    private fun saveMission() {
        showDialog(getString(R.string.app_saving_mission))
        val missionFileFolder =
            requireContext().getExternalFilesDir("Mission")?.path
        val missionFilePath = "$missionFileFolder/${viewModel.airlineNameTemp}"
        viewModel.airlineName.postValue(viewModel.airlineNameTemp)
        val missionFile = File(missionFilePath)
        // mkdir creates only the last folder level; the Mission parent is created by
        // getExternalFilesDir.
        if (!missionFile.exists()) {
            missionFile.mkdir()
        }
        val thumbPath = "$missionFilePath/thumb.png"
        val mapActionEvent = MapActionEvent()
        mapActionEvent.action = MapActionEvent.Zoom
        // A Zoom event is posted before the map snapshot is requested.
        EventBus.getDefault().post(mapActionEvent)
        // The snapshot comes back through a callback and is written on the IO dispatcher.
        // viewModel.saveMission receives thumbPath right away, independently of when the PNG is
        // written.
        mapBoxControl?.getThumb {
            lifecycleScope.launch(Dispatchers.IO) {
                BitmapUtils.saveBitmapFile(it, File(thumbPath))
            }
        }
        viewModel.saveMission(missionFilePath, thumbPath, "")
    }

    /**
     * Changing a mission-wide default rewrites only waypoints whose matching follow flag is set.
     * These observers are tied to the activity's lifecycle, not to the view's.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.speed.observe(requireActivity()) {
            for (info in viewModel.waypointEdits) {
                if (info.speedFollow) {
                    info.speed = it
                }
            }
        }
        viewModel.height.observe(requireActivity()) {
            for (info in viewModel.waypointEdits) {
                if (info.heightFollow) {
                    info.altitude = it
                }
            }
        }
        viewModel.droneYawType.observe(requireActivity()) {
            for (info in viewModel.waypointEdits) {
                if (info.droneYawFollow) {
                    info.headingMode = DroneHeadingMode.find(it)
                }
            }
        }
        viewModel.waypointType.observe(requireActivity()) {
            for (info in viewModel.waypointEdits) {
                if (info.waypointTypeFollow) {
                    info.waypointType = it
                }
            }
        }
        // UNKNOWN errors fill the message resource with the DJI error code and description; other
        // types show the resource text as it is.
        missionViewModel.missionHEQError.observe(viewLifecycleOwner) {
            if (it.errorType === WaypointErrorType.UNKNOWN) {
                Toast.makeText(
                    requireContext(),
                    String.format(
                        getString(it.errorResId),
                        it.djiErrorCode,
                        it.djiErrorDescription
                    ),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(requireContext(), getString(it.errorResId), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * eventId 0 opens the payload picker against the panel's right edge, full height (-1 is
     * MATCH_PARENT) and 150dp wide, preselecting the slot's current type or UNKNOWN. The popup
     * opens even if payloadMap is null, but then nothing is preselected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayloadSelectEvent(event: PayloadSelectEvent) {
        if (event.eventId == 0) {
            val popup = PayloadSelectPopup(requireContext())
            popup.height = -1
            popup.width = ConvertUtils.dp2px(150.toFloat())
            popup.showAtLocation(
                binding.missionEditPanel,
                Gravity.END,
                binding.missionEditPanel.width,
                0
            )
            val payloadMap = viewModel.payloadMap.value ?: return
            popup.setSelect(payloadMap[event.index] ?: PayloadType.UNKNOWN, event.index)
        } else if (event.eventId == 1) {
            val payloadMap = viewModel.payloadMap.value ?: return
            if (event.type == PayloadType.UNKNOWN) {
                // Only the current waypoint loses actions; other waypoints keep actions for the
                // cleared payload.
                val waypoint = viewModel.waypointEdits.firstOrNull {
                    it == viewModel.currentWaypoint.value
                }
                if (waypoint != null) {
                    val actions = waypoint.actions
                    // Drop the actions bound to the payload being cleared
                    actions.removeIf {
                        it.payloadType == payloadMap[event.index]
                    }
                    viewModel.currentWaypoint.postValue(waypoint)
                }
            }
            payloadMap[event.index] = event.type
            viewModel.payloadMap.postValue(payloadMap)
        }
    }

    /**
     * Builds one entry per slot holding a known payload and writes the slot key into the matching
     * entry of the shared AirlineViewModel.payloadInfo list. Types with no entry in that list are
     * skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWaypointActionEvent(event: WaypointActionEvent) {
        if (event.eventId == 0) {
            val payloadMap = viewModel.payloadMap.value ?: return
            val payloadList = ArrayList<PayloadInfo>()
            payloadMap.forEach { (key, value) ->
                if (value != PayloadType.UNKNOWN) {
                    val payloadInfo =
                        AirlineViewModel.payloadInfo.firstOrNull { it.type == value }
                    if (payloadInfo != null) {
                        payloadInfo.index = key
                        payloadList.add(payloadInfo)
                    }
                }
            }
            val popup = WaypointActionPopup(requireContext())
            popup.height = -1
            popup.width = ConvertUtils.dp2px(150.toFloat())
            popup.showAtLocation(
                binding.missionEditPanel,
                Gravity.END,
                binding.missionEditPanel.width,
                0
            )
            popup.setPayload(payloadList)
        }
    }

    /**
     * The checks run in a fixed order: an empty route stops with a toast, an UNKNOWN state does
     * nothing, a running mission is paused, and an interrupted one is recovered. Only after these
     * does camera recording block a new flight. Because of this order, pause and recover still
     * work while the camera records.
     */
    override fun onExecute(view: View) {
        if (viewModel.waypointEdits.size == 0) {
            Toast.makeText(
                requireContext(),
                getString(R.string.app_airline_no_valid_point_tip), Toast.LENGTH_LONG
            ).show()
            return
        }
        val executeState = missionViewModel.missionExecuteState.value == WaypointMissionExecuteState.UNKNOWN
        if (executeState) {
            return
        }
        if (missionViewModel.missionExecuteState.value == WaypointMissionExecuteState.EXECUTING
            || missionViewModel.missionExecuteState.value == WaypointMissionExecuteState.ENTER_WAYLINE
        ) {
            missionViewModel.pauseMission()
            return
        }

        if (missionViewModel.missionExecuteState.value ==
            WaypointMissionExecuteState.INTERRUPTED
        ) {
            missionViewModel.recoverMission()
            return
        }

        if (DJIAPI.getInstance().cameraIsRecording()) {
            Toast.makeText(requireActivity(), R.string.app_recording_tips, Toast.LENGTH_SHORT).show()
            return
        }

        // In editing mode the button saves instead of flying; the flight can start only after the
        // screen has returned to mode 2.
        if (viewModel.airlineMode.value == 1) {
            saveMission()
            return
        }
        // With a stored breakpoint, the cancel button (labelled resume) first calls
        // saveTempMission(0), while the confirm button (labelled start from scratch) goes straight
        // to the parameter dialog.
        if (viewModel.hadBreakPoint) {
            ConfirmDialog(requireContext(), object : ConfirmDialog.Event {
                override fun onCancel() {
                    viewModel.saveTempMission(0)
                    showConfirmFlyDialog()
                }

                override fun onConfirm() {
                    showConfirmFlyDialog()
                }

            }).apply {
                show()
                setTitle(getString(R.string.app_breakpoint_tips))
                setMessage(getString(R.string.app_breakpoint_message))
                setCancelText(getString(R.string.app_breakpoint_resume))
                setConfirmText(getString(R.string.app_start_from_scratch))
            }
        } else {
            showConfirmFlyDialog()
        }
    }

    /**
     * Shows the finish action, lost-control action and approach style for review. Index 1 is used
     * when finishAction or lostControlAction is unset. Confirm uploads only when missionFilePath
     * is non-null, and the upload result arrives in uploadMissionResult.
     */
    private fun showConfirmFlyDialog() {
        AirlineCheckParamDialog(requireContext(), object : AirlineCheckParamDialog.Event {
            override fun onCancel() {
            }

            override fun onConfirm() {
                viewModel.missionFilePath?.let { missionFilePath ->
                    missionViewModel.uploadMission(missionFilePath)
                }
            }
        }).apply {
            show()
            setFinishAction(viewModel.finishActionSection[viewModel.finishAction.value ?: 1])
            setLostControl(viewModel.lostControlActionSection[viewModel.lostControlAction.value ?: 1])
            if (viewModel.gotoFirstPointSafety.value == true) {
                setSafety(requireContext().getString(R.string.app_safety_fly))
            } else {
                setSafety(requireContext().getString(R.string.app_slope_fly))
            }
        }
    }

    /**
     * Toggles the edit panel; the icon is the collapse arrow while the panel is shown and the
     * expand arrow while it is hidden.
     */
    override fun onExpandAirlinePanel(view: View) {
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
     * The reversed points are copied into a new list before waypointEdits is cleared, because
     * clearing the same list would empty what is passed to loadWayPoints.
     */
    override fun onChangeStart2End(view: View) {
        viewModel.waypointEdits.reverse()
        val waypoints = ArrayList<WaypointEdit>()
        for (point in viewModel.waypointEdits) {
            waypoints.add(point)
        }
        mapBoxControl?.clearMission()
        viewModel.waypointEdits.clear()
        mapBoxControl?.loadWayPoints(waypoints)
    }

    /**
     * The map and the list are cleared together, and the settings panel is hidden as in the
     * last-delete case.
     */
    override fun onClearAllWaypoint(view: View) {
        mapBoxControl?.clearMission()
        viewModel.waypointEdits.clear()
        binding.missionEditPanel.showWaypointSetting(false)
    }

    /**
     * The map decides which waypoint goes and reports it through onDelete, which updates the list
     * and labels.
     */
    override fun onDeleteWaypoint(view: View) {
        mapBoxControl?.deleteCurrentWaypoint()
    }

    /**
     * Outside editing, or with no waypoints, the activity finishes at once. Otherwise the user
     * chooses between quitting and saving; saving sets callFinish so that only a successful save
     * closes the activity.
     */
    fun onBackPress() {
        if (viewModel.airlineMode.value == 1) {
            if (viewModel.waypointEdits.size == 0) {
                requireActivity().finish()
                return
            }
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.app_quit_warn))
                .setMessage(getString(R.string.app_quit_warn_tip))
                .setNegativeButton(R.string.app_quit) { _, _ ->
                    requireActivity().finish()
                }
                .setPositiveButton(R.string.app_save) { _, _ ->
                    callFinish = true
                    saveMission()
                }
                .show()
        } else {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host to learn when the screen enters or leaves editing.
     */
    interface AirlineEvent {
        fun onEditStatus(edit: Boolean)

        fun onExecuteStatus(status: Int)
    }
}
