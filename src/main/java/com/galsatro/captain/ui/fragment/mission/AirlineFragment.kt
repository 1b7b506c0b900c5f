/*
 * Drives creating, saving and flying a waypoint route on a map. MapBoxControl callbacks keep
 * viewModel.waypointEdits in step with the map markers, and each change refreshes the bottom bar's
 * length, point count, time and photo count. In FLYING_RECORD mode, waypoints come from the
 * aircraft's live position: remote-controller custom buttons and camera shots record them, instead
 * of map taps. Saving writes a route folder and a thumbnail, and the load-result observer then
 * switches the UI to the executable state. Executing runs a flight-height check, then a parameter
 * dialog, then an upload; the upload result and the mission execute state then drive the dialogs
 * and buttons. EventBus, key and RTK listeners are registered while the view lives and are all
 * released in onDestroyView.
 */
package com.galsatro.captain.ui.fragment.mission

import android.app.AlertDialog
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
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
import com.galsatro.captain.data.enums.MissionType
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.data.enums.WaypointMissionEditType
import com.galsatro.captain.data.enums.kmz.DroneHeadingMode
import com.galsatro.captain.data.errors.WaypointErrorType
import com.galsatro.captain.data.event.MapActionEvent
import com.galsatro.captain.data.event.PayloadSelectEvent
import com.galsatro.captain.data.event.WaypointActionEvent
import com.galsatro.captain.databinding.FragmentAirlineBinding
import com.galsatro.captain.ui.dialog.AirlineCheckParamDialog
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.event.AirlineFragmentEvent
import com.galsatro.captain.ui.map.MapBoxControl
import com.galsatro.captain.ui.popup.PayloadSelectPopup
import com.galsatro.captain.ui.popup.WaypointActionPopup
import com.galsatro.captain.ui.viewmodel.AirlineViewModel
import com.galsatro.captain.ui.viewmodel.FlightViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.LoadingPopupView
import com.rui.mvvmlazy.utils.common.ConvertUtils
import com.rui.mvvmlazy.utils.common.ToastUtils
import dji.sdk.keyvalue.key.CameraKey
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.rtk.RTKCenter
import dji.v5.manager.aircraft.rtk.RTKSystemStateListener
import dji.v5.manager.aircraft.waypoint3.model.WaypointMissionExecuteState
import dji.v5.ux.map.MapWidget
import dji.v5.ux.mapkit.core.models.DJILatLng
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements AirlineFragmentEvent so the layout, through binding.event = this, routes button
 * clicks to onModeSwitch, onExecute, onBackPress and the other handlers below.
 */
class AirlineFragment : WaypointBaseFragment<AirlineViewModel, FragmentAirlineBinding>(),
    AirlineFragmentEvent {


    //<editor-fold desc="变量">
    internal val flightViewModel by activityViewModels<FlightViewModel>()
    /**
     * Set true only by the save choice in the back-press dialog; the load-result observer reads it
     * to close the activity 500 ms after a successful save, and clears it on either outcome.
     */
    private var callFinish = false
    /**
     * Holds the running pre-flight check subscription; showConfirmFlyDialog disposes the previous
     * one before starting another, and onDestroyView disposes whatever is left.
     */
    private var checkLimitDispose: Disposable? = null
    /**
     * Index of the last waypoint selected on the map, taken from indexOf, so it is -1 when the
     * selected waypoint is not in waypointEdits.
     */
    private var selectIndex = 0
    /**
     * Created on the first showDialog(Long) call and reused afterwards.
     */
    private var loadingPopup: LoadingPopupView? = null
    /**
     * Nullable so that the very first unhealthy report also shows the toast, because null differs
     * from false.
     */
    private var rtkHealthy: Boolean? = null
    /**
     * Replaced by setAirlineEntity, and switched back to MAP_EDIT by onModeSwitch when a
     * flying-record session is saved.
     */
    private var waypointMissionEditType = WaypointMissionEditType.MAP_EDIT
    /**
     * bindMapView must hand it its MapWidget before any other map call.
     */
    private val mapBoxControl by lazy { MapBoxControl() }
    /**
     * One shared holder for all three KeyManager listeners, so a single
     * cancelListen(rcRecordHolder) removes them together.
     */
    private val rcRecordHolder = Any()
    /**
     * Toasts only on a change into the unhealthy state: reports true, false, false give one toast,
     * and null, false also gives one.
     */
    private val rtkSystemStateListener: RTKSystemStateListener = RTKSystemStateListener { state ->
        if (!state.rtkHealthy && rtkHealthy != state.rtkHealthy) {
            ToastUtils.showLong(R.string.app_rtk_not_working_tips)
        }
        rtkHealthy = state.rtkHealthy
    }
    //</editor-fold>

    //<editor-fold desc="地图相关">
    override fun bindMapView(mapWidget: MapWidget) {
        // The core must be set before the event listener is attached, so that map callbacks reach
        // this fragment's lists.
        mapBoxControl.setCore(mapWidget)
        setMapEvent()
    }

    /**
     * Used for points recorded from the aircraft position. It clears every follow flag, so later
     * changes to the global settings in initViewObservable leave the point alone. It takes the
     * altitude from the aircraft, falling back to 100 when none is reported. It works on the last
     * list entry, and last() throws on an empty list.
     */
    private fun formatLiveRecordWaypoint() {
        //自动填充一些默认值
        viewModel.waypointEdits.last().run {
            heightFollow = false
            droneYawFollow = false
            headingPathModeFollow = false
            speedFollow = false
            waypointTypeFollow = false
            altitude =
                KeyManager.getInstance().getValue(FlightControllerKey.KeyAltitude.create())
                    ?.toFloat() ?: 100f
        }
    }

    /**
     * 新添加的航点，自动填充一些默认值
     */
    private fun formatDefaultWaypoint() {
        // Applies the global values only to the fields whose follow flag is set. When the LiveData
        // is empty it falls back to speed 8, altitude 50, yaw type 0 and waypoint type 0. It
        // always edits the last entry of waypointEdits.
        viewModel.waypointEdits.last().run {
            if (speedFollow) {
                speed = viewModel.speed.value ?: 8f
            }
            if (heightFollow) {
                altitude = viewModel.height.value ?: 50f
            }
            if (droneYawFollow) {
                headingMode = DroneHeadingMode.find(viewModel.droneYawType.value ?: 0)
            }
            if (waypointTypeFollow) {
                waypointType = viewModel.waypointType.value ?: 0
            }
        }
    }

    /**
     * Each callback mirrors a map marker change into viewModel.waypointEdits and then refreshes
     * the overview.
     */
    private fun setMapEvent() {
        mapBoxControl.setEvent(object : MapBoxControl.MapWaypointEvent {
            override fun onSelect(waypoint: WaypointEdit) {
                // postValue lets the map deliver the selection from any thread; the LiveData
                // updates on the main thread afterwards.
                viewModel.currentWaypoint.postValue(waypoint)
                selectIndex = viewModel.waypointEdits.indexOf(waypoint)
            }

            override fun onAdd(waypoint: WaypointEdit, index: Int) {
                // Checked before the add, so an empty list means this is the first waypoint; the
                // settings section then opens after a 300 ms delay.
                if (viewModel.waypointEdits.size == 0) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        binding.missionEditPanel.showWaypointSetting(true)
                    }, 300)
                }
                // An index of -1 means the map appended the point; any other index inserts it at
                // that position and shifts the later points.
                if (index == -1) {
                    viewModel.waypointEdits.add(waypoint)
                } else {
                    viewModel.waypointEdits.add(index, waypoint)
                }
                // The toast shows the new count, so recording a third point shows 3.
                if (waypointMissionEditType == WaypointMissionEditType.FLYING_RECORD) {
                    ToastUtils.showLong(
                        String.format(
                            getString(R.string.app_waypoint_recorded),
                            viewModel.waypointEdits.size
                        )
                    )
                }
                // Defaults are filled in before the overview, so the recomputed length and time
                // use the filled-in values.
                formatDefaultWaypoint()
                overviewUpdate()
            }

            override fun onChange(waypoint: WaypointEdit) {
                // 航点修改后的处理逻辑
                viewModel.currentWaypoint.postValue(waypoint)
                // Moving a point changes the route length and time, so the bottom bar is
                // refreshed.
                overviewUpdate()
            }

            override fun onDelete(waypoint: WaypointEdit) {
                //当航点被删除的时
                viewModel.waypointEdits.remove(waypoint)
                // Removing the last point hides the settings section that the first add opened.
                if (viewModel.waypointEdits.size == 0) {
                    binding.missionEditPanel.showWaypointSetting(false)
                }
                overviewUpdate()
            }

            //加载KMZ航点完成，以及更新一些参数
            override fun loadAllFinish() {
                // The settings section opens only in editing mode (airlineMode 1) with map
                // editing, not for saved routes or flying-record sessions.
                if (viewModel.airlineMode.value != null && viewModel.airlineMode.value!! == 1 && waypointMissionEditType == WaypointMissionEditType.MAP_EDIT) {
                    binding.missionEditPanel.showWaypointSetting(true)
                }
                // The parsed KMZ points join waypointEdits only after the map reports that it has
                // drawn them all. This also closes the loading popup that the kmzWaypointParse
                // observer opened.
                viewModel.kmzWaypointParse.value?.let {
                    viewModel.waypointEdits.addAll(it)
                }
                overviewUpdate()
                dismissLongDialog()
            }
        })
    }

    /**
     * 更新航线信息
     */
    private fun overviewUpdate() {
        // The bottom bar gets total length, point count and total time from the map control's own
        // calculations.
        val mapBoxControl = mapBoxControl
        binding.bottomBar.notifyWaypointData(
            mapBoxControl.calculateTotalLength(),
            viewModel.waypointEdits.size,
            mapBoxControl.calculateTotalTime()
        )
        // The blank WaypointActionEdit is only a trigger: onWaypointActionEdit ignores its
        // argument and recounts photo actions across all waypoints.
        onWaypointActionEdit(WaypointActionEdit())
    }
    //</editor-fold>

    //<editor-fold desc="航线编辑相关">
    override fun setAirlineEntity(
        airlineEntity: AirlineEntity?,
        editType: WaypointMissionEditType
    ) {
        // Must be set first, because editMissionUI branches on the edit type.
        waypointMissionEditType = editType
        // A KMZ parse failure toasts and closes the whole activity.
        viewModel.kmzParseError.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), getString(R.string.app_airline_file_parse_fail), Toast.LENGTH_LONG).show()
            requireActivity().finish()
        }
        // A null entity means a new route, so the editing UI opens at once and the view model's
        // components are registered.
        viewModel.setAirlineEntity(airlineEntity)
        if (airlineEntity == null) {
            editMissionUI()
            viewModel.registerComponent()
        }
    }

    /**
     * Removing the RTK listener before adding it keeps repeated calls from registering it twice.
     * Gimbal control stays unregistered for the recording session; onModeSwitch and onDestroyView
     * re-initialise it.
     */
    private fun registerRCRecordKey() {
        RTKCenter.getInstance().removeRTKSystemStateListener(rtkSystemStateListener);
        DJIAPI.getInstance().unregisterControlGimbal()
        RTKCenter.getInstance().addRTKSystemStateListener(rtkSystemStateListener)
        // Custom button 1 records the aircraft's current position as a waypoint. No position means
        // nothing happens. A spot already holding a point, where hadPointInLatLng returns 0 or
        // more, is rejected with a toast.
        KeyManager.getInstance()
            .listen(RemoteControllerKey.KeyCustomButton1Down.create(), rcRecordHolder) { _, b ->
                if (b == true) {
                    val value = KeyManager.getInstance()
                        .getValue(FlightControllerKey.KeyAircraftLocation.create())
                    if (value != null) {
                        DJILatLng(
                            value.latitude,
                            value.longitude
                        ).apply {
                            if (mapBoxControl.hadPointInLatLng(this) >= 0) {
                                ToastUtils.showLong(getString(R.string.app_waypoint_distance_too_short_tips))
                                // Leaves only this listener callback; the listener stays
                                // registered.
                                return@listen
                            }
                            mapBoxControl.addWaypointByLatLng(this)
                            formatLiveRecordWaypoint()
                        }

                    }
                }
            }
        // Custom button 2 deletes the waypoint currently selected on the map.
        KeyManager.getInstance()
            .listen(RemoteControllerKey.KeyCustomButton2Down.create(), rcRecordHolder) { _, b ->
                if (b == true) {
                    mapBoxControl.deleteCurrentWaypoint()
                }
            }
        // Each finished photo becomes a Capture action. A new position adds a waypoint first; a
        // position that already has a point only adds the action. In both cases the action goes on
        // the last waypoint in the list.
        KeyManager.getInstance()
            .listen(CameraKey.KeyIsShootingPhoto.create(), rcRecordHolder) { _, b ->
                if (b == true) {
                    //拍照完成
                    val index = viewModel.payloadMap.value?.keys?.firstOrNull() ?: return@listen
                    // Both the slot index and the payload type come from the first payloadMap
                    // entry, so an empty or unset map records nothing.
                    val type = viewModel.payloadMap.value?.values?.firstOrNull() ?: return@listen
                    val value =
                        KeyManager.getInstance()
                            .getValue(FlightControllerKey.KeyAircraftLocation.create())
                            ?: return@listen
                    DJILatLng(value.latitude, value.longitude).apply {
                        if (mapBoxControl.hadPointInLatLng(this) < 0) {
                            mapBoxControl.addWaypointByLatLng(this)
                            formatLiveRecordWaypoint()
                            if (waypointMissionEditType == WaypointMissionEditType.FLYING_RECORD) {
                                ToastUtils.showLong(
                                    String.format(
                                        getString(R.string.app_waypoint_recorded),
                                        viewModel.waypointEdits.size
                                    )
                                )
                            }
                        } else {
                            if (waypointMissionEditType == WaypointMissionEditType.FLYING_RECORD) {
                                ToastUtils.showLong(
                                    String.format(
                                        getString(R.string.app_waypoint_action_recorded),
                                        viewModel.waypointEdits.size
                                    )
                                )
                            }
                        }
                        // The action carries the payload slot and type, so clearing that slot in
                        // onPayloadSelectEvent can later remove it by type.
                        val action = WaypointActionEdit().apply {
                            actionType = MissionActionType.Capture
                            payloadIndex = index
                            this.type = 0
                            payloadType = type
                        }
                        // Appending an action does not trigger a map callback, so the overview and
                        // photo count are refreshed by hand.
                        viewModel.waypointEdits.last().actions.add(action)
                        overviewUpdate()
                    }
                }
            }
    }

    /**
     * Lets the edit panel select a point through the map control, which owns marker selection.
     */
    fun selectWaypoint(waypointEdit: WaypointEdit) {
        mapBoxControl.selectWaypoint(waypointEdit)
    }

    /**
     * The popup closes itself after the given time in milliseconds, so 40 parsed points give 2000
     * ms. On reuse the title is reset to empty.
     */
    private fun showDialog(time: Long) {
        if (loadingPopup == null) {
            loadingPopup =
                XPopup.Builder(requireContext())
                    .dismissOnBackPressed(true) // 按返回键是否关闭弹窗，默认为true
                    .dismissOnTouchOutside(false) // 点击外部是否关闭弹窗
                    .popupAnimation(PopupAnimation.NoAnimation) // 如 PopupAnimation.Left 等
                    .asLoading("")
        } else {
            loadingPopup!!.setTitle("")
        }
        loadingPopup!!.delayDismiss(time)
        loadingPopup!!.show()
    }

    /**
     * Does nothing when the popup was never created or is already hidden.
     */
    fun dismissLongDialog() {
        if (loadingPopup != null) {
            if (loadingPopup!!.isShow) {
                loadingPopup!!.dismiss()
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="View生命周期">
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routes the layout's click bindings to this fragment's AirlineFragmentEvent handlers.
        binding.event = this
        binding.missionEditExpand.visibility = View.GONE
        binding.topMenu.visibility = View.GONE
        binding.missionEditPanel.setFragment(this)
        // Paired with unregister in onDestroyView; EventBus throws when the same subscriber
        // registers twice.
        EventBus.getDefault().register(this)
        viewModel.kmzWaypointParse.observe(viewLifecycleOwner, Observer {
            // Allows 50 ms of loading popup per parsed point. The map load starts 500 ms later,
            // and loadAllFinish then closes the popup.
            showDialog(it.size.toLong() * 50)
            if (it.isNotEmpty()) {
                view.postDelayed({
                    mapBoxControl.loadWaypointsFromKMZ(it)
                }, 500)
            }
        })
        // airlineMode 1 is editing and 2 is the saved, executable state. A successful save moves
        // to 2 and locks map editing. This observer uses the view lifecycle.
        viewModel.loadMissionResult.observe(viewLifecycleOwner, Observer {
            dismissDialog()
            // Results are acted on only while editing; in any other airlineMode they only close
            // the dialog.
            if (viewModel.airlineMode.value == 1) {
                if (it) {
                    viewModel.airlineMode.value = 2
                    Glide.with(this).load(R.mipmap.mission_edit_edit_active)
                        .into(binding.airlineModeSwitch)
                    mapBoxControl.enableAirlineEdit(false)
                    mapBoxControl.enableWaypointAdd(false)
                    binding.topMenu.visibility = View.GONE
                    binding.airlineExecute.visibility = View.VISIBLE
                    binding.missionEditExpand.visibility = View.GONE
                    binding.missionEditPanel.hide()
                    // emit is a suspend function, so the editing flag is published from the view's
                    // coroutine scope.
                    viewLifecycleOwner.lifecycleScope.launch {
                        flightViewModel.missionIsEditing.emit(false)
                    }
                    Toast.makeText(requireContext(), getString(R.string.app_airline_save_ok), Toast.LENGTH_LONG).show()
                    // Set only by the back-press save choice, so only that path closes the
                    // activity after saving.
                    if (callFinish) {
                        callFinish = false
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            requireActivity().finish()
                        }, 500)
                    }
                } else {
                    // Cleared on failure, so a later ordinary save does not close the activity.
                    callFinish = false
                    Toast.makeText(requireContext(), getString(R.string.app_airline_save_fail), Toast.LENGTH_LONG).show()
                }
            }
        })
        // A successful upload asks for confirmation, and only the positive button starts the
        // mission. A failure shows a toast, and other upload states are ignored.
        missionViewModel.uploadMissionResult.observe(viewLifecycleOwner) {
            dismissLongDialog()
            when (it.state) {
                KmzUploadInfo.UploadState.Success -> {
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.app_airline_excute))
                        .setMessage(getString(R.string.app_airline_excute_tip))
                        .setNegativeButton(R.string.app_cancel) { _, _ -> }
                        .setPositiveButton(R.string.app_confirm) { _, _ -> missionViewModel.startMission() }
                        .show()
                }

                KmzUploadInfo.UploadState.Failed -> {
                    ToastUtils.showLong(getString(R.string.app_airline_upload_fail), 1)
                }

                else -> {}
            }
        }
        // Maps the execute state to button icons. The stop button appears only while entering the
        // route or executing. The mode switch is hidden while running or interrupted, so editing
        // cannot start mid-mission.
        missionViewModel.missionExecuteState.observe(viewLifecycleOwner) {
            when (it) {
                WaypointMissionExecuteState.INTERRUPTED -> {
                    binding.airlineStop.visibility = View.GONE
                    binding.airlineModeSwitch.visibility = View.GONE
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

                WaypointMissionExecuteState.READY -> {
                    binding.airlineStop.visibility = View.GONE
                    binding.airlineModeSwitch.visibility = View.VISIBLE
                    Glide.with(this).load(R.mipmap.mission_edit_next_active)
                        .into(binding.airlineExecute)
                }

                WaypointMissionExecuteState.FINISHED -> {
                    binding.airlineStop.visibility = View.GONE
                    binding.airlineModeSwitch.visibility = View.VISIBLE
                    Glide.with(this).load(R.mipmap.mission_edit_next_active)
                        .into(binding.airlineExecute)
                    Toast.makeText(requireContext(), getString(R.string.app_airline_excute_finish), Toast.LENGTH_LONG).show()
                }

                else -> {}
            }
        }
        binding.airlineStop.setOnClickListener {
            missionViewModel.stopMission()
        }
    }
    //</editor-fold>

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_airline

    override fun initVariableId(): Int {
        return 7
    }

    /**
     * A mini map hides the bars and side menu. Restoring them shows the top menu only when
     * missionIsEditing is true.
     */
    internal fun mapStatus(mapMini: Boolean) {
        if (mapMini) {
            binding.bottomBar.visibility = View.GONE
            binding.topMenu.visibility = View.GONE
            binding.leftMenu.visibility = View.GONE
        } else {
            binding.bottomBar.visibility = View.VISIBLE
            binding.leftMenu.visibility = View.VISIBLE
            flightViewModel.missionIsEditing.value?.let {
                if (it) binding.topMenu.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Ignores the event's content: after 500 ms it counts Capture actions across all waypoints, so
     * points holding 2, 0 and 1 captures give 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWaypointActionEdit(actionEdit: WaypointActionEdit) {
        Handler(Looper.getMainLooper()).postDelayed({
            val count = viewModel.waypointEdits.sumOf { waypoint -> waypoint.actions.count { it.actionType == MissionActionType.Capture } }
            binding.bottomBar.setPhotoCount(count)
        }, 500)
    }

    /**
     * A flight-controller connection removes the remote-controller marker; a disconnection changes
     * nothing.
     */
    override fun onFlightControlConnect(isConnect: Boolean) {
        if (isConnect)
            mapBoxControl.removeRCMarker()
    }

    /**
     * Enters editing mode (airlineMode 1). Map editing shows the panel and enables dragging and
     * adding points. Flying-record mode registers the remote-controller keys and allows adding
     * points with map editing off. Both paths publish editing = true and swap the execute button
     * for the top menu.
     */
    private fun editMissionUI() {
        viewModel.airlineMode.value = 1
        Glide.with(this).load(R.mipmap.mission_edit_save_active).into(binding.airlineModeSwitch)
        if (waypointMissionEditType == WaypointMissionEditType.MAP_EDIT) {
            Glide.with(this).load(R.mipmap.mission_edit_collapse).into(binding.missionEditExpand)
            binding.missionEditPanel.show()
            binding.missionEditExpand.visibility = View.VISIBLE
            // The settings section opens only when at least one point exists, which matches the
            // rule onAdd and onDelete keep.
            binding.missionEditPanel.showWaypointSetting(viewModel.waypointEdits.size > 0)
            mapBoxControl.enableAirlineEdit(true)
            mapBoxControl.enableWaypointAdd(true)
        } else {
            binding.missionEditExpand.visibility = View.GONE
            registerRCRecordKey()
            mapBoxControl.enableWaypointAdd(
                enable = true,
                enableMapEdit = false
            )
            mapBoxControl.enableAirlineEdit(false)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            flightViewModel.missionIsEditing.emit(true)
        }

        binding.topMenu.visibility = View.VISIBLE
        binding.airlineExecute.visibility = View.GONE
        binding.bottomBar.visibility = View.VISIBLE
        overviewUpdate()
    }

    /**
     * airlineMode 2 reopens editing, and 1 validates the panel and saves. A null or any other
     * value does nothing.
     */
    override fun onModeSwitch(view: View) {
        if (viewModel.airlineMode.value != null && viewModel.airlineMode.value!! == 2) {
            editMissionUI()
        } else if (viewModel.airlineMode.value != null && viewModel.airlineMode.value!! == 1) {
            if (!binding.missionEditPanel.validData()) return
            // Leaving a recording session cancels all three key listeners and restores gimbal
            // control. It also switches to MAP_EDIT, so the next editMissionUI opens the map
            // editing UI.
            if (waypointMissionEditType == WaypointMissionEditType.FLYING_RECORD) {
                KeyManager.getInstance().cancelListen(rcRecordHolder)
                viewModel.unregisterComponent()
                DJIAPI.getInstance().unregisterControlGimbal()
                DJIAPI.getInstance().initControlGimbal()
                waypointMissionEditType = WaypointMissionEditType.MAP_EDIT
            }
            saveMission()

        }
    }

    private fun saveMission() {
        showDialog(getString(R.string.app_saving_mission))
        EventBus.getDefault().post(MapActionEvent().also { it.action = MapActionEvent.Zoom })
        // The route folder is named after airlineNameTemp, inside the app's external "Mission"
        // directory; airlineName is set from the same value.
        val path: String = requireContext().getExternalFilesDir("Mission")?.path + "/" + viewModel.airlineNameTemp
        viewModel.airlineName.value = viewModel.airlineNameTemp
        val file = File(path)
        // mkdir creates only the route's own folder, since getExternalFilesDir already creates the
        // "Mission" directory.
        if (!file.exists()) {
            file.mkdir()
        }
        val thumbPath = "$path/thumb.png"
        // The thumbnail bitmap is compressed to PNG on the IO dispatcher. PNG is lossless, so the
        // quality value of 100 has no effect.
        mapBoxControl.getThumb {
            lifecycleScope.launch(Dispatchers.IO) {
                FileOutputStream(thumbPath).use { out ->
                    it.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
            }
        }
        viewModel.saveMission(path, thumbPath, "")
    }

    /**
     * A map view state of 1 means the mini map. Each global setting pushes its new value into
     * every waypoint whose matching follow flag is set. These observers use the activity as
     * lifecycle owner, so they outlive this view.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewLifecycleOwner.lifecycleScope.launch {
            flightViewModel.mapViewState.collect { mapStatus(it == 1) }
        }
        viewModel.speed.observe(requireActivity()) {
            for (waypointEdit in viewModel.waypointEdits) {
                if (waypointEdit.speedFollow) {
                    waypointEdit.speed = it
                }
            }
        }
        viewModel.height.observe(requireActivity()) {
            for (waypointEdit in viewModel.waypointEdits) {
                if (waypointEdit.heightFollow) {
                    waypointEdit.altitude = it
                }
            }
        }
        viewModel.droneYawType.observe(requireActivity()) {
            for (waypointEdit in viewModel.waypointEdits) {
                if (waypointEdit.droneYawFollow) {
                    waypointEdit.headingMode = DroneHeadingMode.find(it)
                }
            }
        }
        viewModel.waypointType.observe(requireActivity()) {
            for (waypointEdit in viewModel.waypointEdits) {
                if (waypointEdit.waypointTypeFollow) {
                    waypointEdit.waypointType = it
                }
            }
        }
        // UNKNOWN errors format the DJI error code and description into the message; other types
        // show their fixed string.
        missionViewModel.missionHEQError.observe(viewLifecycleOwner) {
            if (it.errorType == WaypointErrorType.UNKNOWN) {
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
                Toast.makeText(requireContext(), getString(it.errorResId), Toast.LENGTH_LONG)
                    .show()
            }

        }
    }

    /**
     * eventId 0 opens a 150 dp full-height picker beside the edit panel, preselecting the slot's
     * current type, or UNKNOWN when the slot has none. eventId 1 stores a chosen type for the
     * slot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayloadSelectEvent(event: PayloadSelectEvent) {
        when (event.eventId) {
            0 -> {
                val popup = PayloadSelectPopup(requireContext())
                popup.height = WindowManager.LayoutParams.MATCH_PARENT
                popup.width = ConvertUtils.dp2px(150f)
                popup.showAtLocation(
                    binding.missionEditPanel,
                    Gravity.END,
                    binding.missionEditPanel.width,
                    0
                )
                viewModel.payloadMap.value?.let {
                    popup.setSelect(it[event.index] ?: PayloadType.UNKNOWN, event.index)
                }
            }

            1 -> {
                viewModel.payloadMap.value?.let { payloadMap ->
                    if (event.type == PayloadType.UNKNOWN) {
                        viewModel.waypointEdits.forEachIndexed { _, item ->
                            item.actions.removeIf {
                                it.payloadType == payloadMap[event.index]
                            }
                        }
                        //选择当前选中的航点删除事件
                        viewModel.waypointEdits.find { it == viewModel.currentWaypoint.value }?.let { currentWaypoint ->
                            currentWaypoint.actions.removeIf {
                                it.payloadType == payloadMap[event.index]
                            }
                            // Reassigning the same object makes currentWaypoint notify its
                            // observers, so the panel redraws without the removed actions.
                            viewModel.currentWaypoint.value = currentWaypoint
                        }

                    }
                    // The map is mutated in place, then set again so payloadMap observers are
                    // notified.
                    payloadMap[event.index] = event.type
                    viewModel.payloadMap.value = payloadMap
                }
            }
        }
    }

    /**
     * Builds the action picker's payload list from the assigned slots, skipping UNKNOWN ones. It
     * uses the matching template in AirlineViewModel.payloadInfo and writes the slot index onto
     * that template object itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWaypointActionEvent(event: WaypointActionEvent) {
        when (event.eventId) {
            0 -> {
                viewModel.payloadMap.value?.let {
                    val list = java.util.ArrayList<PayloadInfo>()
                    for (entry in it) {
                        if (entry.value == PayloadType.UNKNOWN) continue
                        AirlineViewModel.payloadInfo.find { item -> item.type == entry.value }
                            ?.apply {
                                index = entry.key
                                list.add(this)
                            }
                    }
                    val popup = WaypointActionPopup(requireContext())
                    popup.height = WindowManager.LayoutParams.MATCH_PARENT
                    popup.width = ConvertUtils.dp2px(150f)
                    popup.showAtLocation(
                        binding.missionEditPanel,
                        Gravity.END,
                        binding.missionEditPanel.width,
                        0
                    )
                    popup.setPayload(list)
                }
            }
        }
    }

    /**
     * Branch order: with no points it toasts, and an UNKNOWN state is ignored. While executing or
     * entering the route it pauses, and when interrupted it resumes. Otherwise it starts: it is
     * blocked while the camera records, and in editing mode it saves instead.
     */
    override fun onExecute(view: View) {
        if (viewModel.waypointEdits.size == 0) {
            Toast.makeText(requireContext(), getString(R.string.app_airline_no_valid_point_tip), Toast.LENGTH_LONG).show()
            return
        }
        if (missionViewModel.missionExecuteState.value == WaypointMissionExecuteState.UNKNOWN) return
        if (missionViewModel.missionExecuteState.value == WaypointMissionExecuteState.EXECUTING
            || missionViewModel.missionExecuteState.value == WaypointMissionExecuteState.ENTER_WAYLINE
        ) {
            missionViewModel.pauseMission()
        } else if (missionViewModel.missionExecuteState.value == WaypointMissionExecuteState.INTERRUPTED) {
            missionViewModel.recoverMission()
        } else {
            if (DJIAPI.getInstance().cameraIsRecording()) {
                Toast.makeText(requireActivity(), R.string.app_recording_tips, Toast.LENGTH_SHORT).show()
                return
            }
            if (viewModel.airlineMode.value == null || viewModel.airlineMode.value!! != 1) {
                // If a breakpoint exists, the dialog's cancel button (labelled resume) first saves
                // a temporary mission from the current waypoint index. Confirm (start from
                // scratch) goes straight to the checks.
                if (missionViewModel.getHadBreakPoint()) {
                    val dialog = ConfirmDialog(
                            requireContext(),
                            object : ConfirmDialog.Event {
                                override fun onCancel() {
                                    val index = missionViewModel.currentWaypointIndex
                                    viewModel.saveTempMission(index)
                                    showConfirmFlyDialog()
                                }

                                override fun onConfirm() {
                                    showConfirmFlyDialog()
                                }
                            })
                    dialog.show()
                    dialog.setTitle(getString(R.string.app_breakpoint_tips))
                    dialog.setMessage(getString(R.string.app_breakpoint_message))
                    dialog.setCancelText(getString(R.string.app_breakpoint_resume))
                    dialog.setConfirmText(getString(R.string.app_start_from_scratch))
                } else {
                    showConfirmFlyDialog()
                }
            } else {
                saveMission()
            }
        }
    }

    /**
     * Checks only when heightMode is 0 and emits true for any other mode. A reported limit of 0 is
     * an error. With a 120 m limit, a route height of 150 errors with the limit in the message,
     * while 100 or an unset height passes.
     */
    private fun checkLimitHeight() = Observable.create<Boolean>(ObservableOnSubscribe {
        if (viewModel.heightMode.value == null || viewModel.heightMode.value!! != 0) {
            it.onNext(true);
            it.onComplete()
        } else {
            KeyManager.getInstance()
                .getValue(FlightControllerKey.KeyLimitMaxFlightHeightInMeter.create(),
                    object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                        override fun onSuccess(t: Int?) {
                            if (t == 0) {
                                it.onError(Throwable(getString(R.string.app_support_no_fly_zone)))
                                return
                            }
                            if (viewModel.height.value == null) {
                                it.onNext(true)
                            } else if (t!! < viewModel.height.value!!) {
                                it.onError(Throwable(String.format(requireContext().getString(R.string.app_check_limit_height_ex), t)))
                                return
                            } else {
                                it.onNext(true)
                            }
                            it.onComplete()
                        }

                        override fun onFailure(error: IDJIError) {
                            it.onError(Throwable(error.toString()))
                        }
                    })
        }
    })

    /**
     * Fails when the flight controller reports the distance limit as enabled, and emits true when
     * it is off.
     */
    private fun checkLimitDistanceEnabled() = Observable.create<Boolean>(ObservableOnSubscribe {
        KeyManager.getInstance().getValue(
            FlightControllerKey.KeyDistanceLimitEnabled.create(),
            object : CommonCallbacks.CompletionCallbackWithParam<Boolean> {
                override fun onSuccess(t: Boolean?) {
                    if (t == true) {
                        it.onError(Throwable(requireContext().getString(R.string.app_check_distance_limit_error)))
                        return
                    }
                    it.onNext(true)
                    it.onComplete()
                }

                override fun onFailure(error: IDJIError) {
                    it.onError(Throwable(error.toString()))
                }
            })
    })

    /**
     * With no aircraft position it emits false. A limit of 0 is an error. Every waypoint is
     * measured against the aircraft, and with a 500 m limit a point 620 m away errors with the
     * limit in the message.
     */
    private fun checkLimitDistance() = Observable.create<Boolean>(ObservableOnSubscribe {
        val value = KeyManager.getInstance()
            .getValue(FlightControllerKey.KeyAircraftLocation.create())
        if (value == null) {
            it.onNext(false)
            it.onComplete()
            return@ObservableOnSubscribe
        }
        KeyManager.getInstance().getValue(
            FlightControllerKey.KeyDistanceLimit.create(),
            object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                override fun onSuccess(t: Int?) {
                    if (t == 0) {
                        it.onError(Throwable(requireContext().getString(R.string.app_distance_zero_error)))
                        return
                    }
                    viewModel.waypointEdits.forEach { item ->
                        val results = FloatArray(1)
                        Location.distanceBetween(
                            item.coordinate.latitude,
                            item.coordinate.longitude,
                            value.latitude,
                            value.longitude,
                            results
                        )
                        if (results[0] > t!!) {
                            it.onError(
                                Throwable(
                                    String.format(
                                        requireContext().getString(R.string.app_distance_limit_tip),
                                        t
                                    )
                                )
                            )
                            return
                        }
                    }
                    it.onNext(true)
                    it.onComplete()
                }

                override fun onFailure(error: IDJIError) {
                    it.onError(Throwable(error.toString()))
                }
            }
        )
    })

    /**
     * Only the height check is chained here. An error reaches both the doOnError toast and
     * AirlineConfirmFlyErrorConsumer. On true, the parameter dialog's confirm uploads
     * missionFilePath when it is set, and uploadMissionResult handles the outcome.
     */
    private fun showConfirmFlyDialog() {
        checkLimitDispose?.dispose()
        checkLimitDispose = checkLimitHeight()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { ToastUtils.showLong(it.message ?: "") }
            .subscribe({
                if (it) {
                    AirlineCheckParamDialog(requireContext(), object : AirlineCheckParamDialog.Event {
                        override fun onCancel() {
                        }

                        override fun onConfirm() {
                            viewModel.missionFilePath?.let { missionViewModel.uploadMission(it) }
                        }

                        // Copies the reversed points into a separate list before clearing, because
                        // clearing waypointEdits would otherwise empty the list handed to the map.
                        fun changeStart2End(dialog: AirlineCheckParamDialog) {
                            viewModel.waypointEdits.reverse()
                            val data = ArrayList<WaypointEdit>()
                            viewModel.waypointEdits.forEach { waypointEdit ->
                                data.add(waypointEdit)
                            }
                            mapBoxControl.clearMission()
                            viewModel.waypointEdits.clear()
                            mapBoxControl.loadWayPoints(data)
                        }

                        fun clearAll(dialog: AirlineCheckParamDialog) {
                            mapBoxControl.clearMission()
                            viewModel.waypointEdits.clear()
                            binding.missionEditPanel.showWaypointSetting(false)
                        }

                        fun setFinishAction(
                            dialog: AirlineCheckParamDialog,
                            data: String
                        ) {
                            // Matches the chosen label to its index in finishActionSection. return
                            // leaves the whole function from the inline loop, and no match leaves
                            // the setting unchanged.
                            viewModel.finishActionSection.forEachIndexed { index, item ->
                                if (item == data) {
                                    viewModel.setAirlineFinishAction(index)
                                    return
                                }
                            }
                        }

                        fun setLostControlAction(
                            dialog: AirlineCheckParamDialog,
                            data: String
                        ) {
                            viewModel.lostControlActionSection.forEachIndexed { index, item ->
                                if (item == data) {
                                    viewModel.setLostControlAction(index)
                                    return
                                }
                            }
                        }

                        fun deleteWaypoint(dialog: AirlineCheckParamDialog) {
                            mapBoxControl.deleteCurrentWaypoint()
                        }

                    }).apply {
                        show()
                        // Prefills from the current settings; an unset finish or lost-control
                        // action falls back to index 1.
                        setFinishAction(viewModel.finishActionSection[viewModel.finishAction.value ?: 1])
                        setLostControl(viewModel.lostControlActionSection[viewModel.lostControlAction.value
                            ?: 1])
                        // The third setting is labelled safety flight when gotoFirstPointSafety is
                        // true, and slope flight otherwise.
                        if (viewModel.gotoFirstPointSafety.value == true) {
                            setSafety(requireContext().getString(R.string.app_safety_fly))
                        } else {
                            setSafety(requireContext().getString(R.string.app_slope_fly))
                        }
                    }
                }
            }, AirlineConfirmFlyErrorConsumer)
    }

    /**
     * Visibility decides the toggle: the icon becomes collapse when the panel opens, and expand
     * when it hides.
     */
    override fun onExpandAirlinePanel(view: View) {
        if (binding.missionEditPanel.visibility == View.GONE) {
            Glide.with(this).load(R.mipmap.mission_edit_collapse).into(binding.missionEditExpand)
            binding.missionEditPanel.show()
        } else {
            Glide.with(this).load(R.mipmap.mission_edit_expand).into(binding.missionEditExpand)
            binding.missionEditPanel.hide()
        }
    }

    /**
     * Reverses the route. The copy is needed because waypointEdits is cleared before the map
     * reloads the points from data.
     */
    override fun onChangeStart2End(view: View) {
        viewModel.waypointEdits.reverse()
        val data = ArrayList<WaypointEdit>()
        viewModel.waypointEdits.forEach { waypointEdit ->
            data.add(waypointEdit)
        }
        mapBoxControl.clearMission()
        viewModel.waypointEdits.clear()
        mapBoxControl.loadWayPoints(data)
    }

    /**
     * Hides the settings section, as onDelete does when the list empties.
     */
    override fun onClearAllWaypoint(view: View) {
        mapBoxControl.clearMission()
        viewModel.waypointEdits.clear()
        binding.missionEditPanel.showWaypointSetting(false)
    }

    override fun onDeleteWaypoint(view: View) {
        mapBoxControl.deleteCurrentWaypoint()
    }

    /**
     * Outside editing mode, or with no points, back closes the activity at once. Otherwise it asks
     * whether to quit or to save first.
     */
    override fun onBackPress() {
        if (viewModel.airlineMode.value == null || viewModel.airlineMode.value!! != 1) {
            requireActivity().finish()
        } else {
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
                    // Set only when save is chosen, so the successful save closes the activity.
                    callFinish = true
                    saveMission()
                }
                .show()
        }
    }


    override fun getMissionType(): MissionType = MissionType.Waypoint

    /**
     * Releases everything the fragment registered: the check subscription, EventBus, the view
     * model's components, the map, the key listeners and the RTK listener. Gimbal control is
     * re-initialised only if a recording session is still active.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        checkLimitDispose?.dispose()
        EventBus.getDefault().unregister(this)
        viewModel.unregisterComponent()
        mapBoxControl.destroy()
        KeyManager.getInstance().cancelListen(rcRecordHolder)
        RTKCenter.getInstance().removeRTKSystemStateListener(rtkSystemStateListener);
        if (waypointMissionEditType == WaypointMissionEditType.FLYING_RECORD) {
            DJIAPI.getInstance().initControlGimbal()
        }
    }

    override fun onRemoteControlConnect(isConnect: Boolean) {
    }

    interface AirlineEvent {
        fun onEditStatus(edit: Boolean)
    }
}
