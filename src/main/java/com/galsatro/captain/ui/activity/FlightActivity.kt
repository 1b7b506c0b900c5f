/*
 * Runs the flight screen: a map, a main live view (fpv), a secondary live view (payload), a
 * methane chart and readout, and a mission editing fragment when the launching intent names a
 * mission type. onCreate reads the intent extras to pick the mission type, subscribes to the
 * methane value and leak location streams, and sets the map ready listener. initViewObservable
 * reacts to component list changes and to the view model's mapViewState and missionIsEditing flows
 * to decide which view is large. Flight controller key listeners are registered in onResume and
 * cancelled in onPause, finish and onDestroy. The RxJava subscriptions share compositeDisposable,
 * which onDestroy disposes.
 */
package com.galsatro.captain.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.comunicate.mqtt.HEQMQTT
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.enums.MissionType
import com.galsatro.captain.data.enums.WaypointMissionEditType
import com.galsatro.captain.data.event.ChartEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.data.utils.AlarmPlayer
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.databinding.ActivityFlightBinding
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.dialog.StreamSourceChangeDialog
import com.galsatro.captain.ui.event.MainActivityEvent
import com.galsatro.captain.ui.fragment.mission.AirlineFragment
import com.galsatro.captain.ui.fragment.mission.CorridorFragment
import com.galsatro.captain.ui.fragment.mission.IBaseWaypoint
import com.galsatro.captain.ui.fragment.mission.SurveyFragment
import com.galsatro.captain.ui.viewmodel.FlightViewModel
import com.galsatro.captain.ui.widget.HEQMap
import com.galsatro.captain.ui.widget.HeqTopBarWidget
import com.lxj.xpopup.util.KeyboardUtils
import com.rui.mvvmlazy.base.activity.BaseVmDbActivity
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.value.common.EmptyMsg
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.datacenter.MediaDataCenter
import dji.v5.manager.datacenter.livestream.LiveStreamManager
import dji.v5.ux.core.util.UnitManager
import dji.v5.ux.core.util.ViewUtil
import dji.v5.ux.mapkit.core.maps.DJIMap
import dji.v5.ux.mapkit.core.models.DJILatLng
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also receives the click callbacks declared by MainActivityEvent; onCreate binds this activity to
 * the layout as binding.event.
 */
@SuppressLint("CheckResult")
class FlightActivity : BaseVmDbActivity<FlightViewModel, ActivityFlightBinding>(),
    MainActivityEvent {
    /**
     * Main looper handler; handleWarn uses it to post alarm start and stop calls.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var isFirstInit = false
    private var lastModifyTimeStamp = 0L
    /**
     * Set by onMissionEditStatus; the component observer reads it to keep the payload view hidden
     * while editing.
     */
    private var editMission = false // 当前是否是航线编辑状态
    private val methaneStr by lazy { getString(R.string.app_methane_concentration) }
    /**
     * Holds the methane subscriptions from onCreate and the component info subscription from
     * initViewObservable; disposed in onDestroy.
     */
    private var compositeDisposable = CompositeDisposable() //管理rxjava订阅
    /**
     * -1 means no stored airline, so onMapReady passes a null entity and the edit type; any other
     * value is looked up in the database.
     */
    var currentAirlineId = -1
    /**
     * Time of the last map switch triggered by interceptEvent, used for its 500 ms debounce.
     */
    private var clickTime: Long = 0
    /**
     * Replaced in onCreate by WaypointMissionEditType.find on the intent value, which is -1 when
     * the extra is absent.
     */
    var waypointMissionEditType: WaypointMissionEditType = WaypointMissionEditType.MAP_EDIT

    // 航线是否可用
    private var airlineEnable = false
    override fun initContentView(): Int = R.layout.activity_flight

    override fun initVariableId(): Int = 7

    /**
     * 地图编辑航线界面 大疆图传编辑状态图标隐藏
     */
    fun onMissionEditStatus(edit: Boolean) {
        // Always switches to map state 1 first; entering edit mode then hides the PPM expand icon
        // and the chart.
        viewModel.changeMapViewState(1)
        editMission = edit
        if (!edit) {
            binding.ivExpandPpm.visibility = View.VISIBLE
            // Like onCreate, the chart returns only if the stored ShowLineChart flag allows it;
            // the flag reads as true when it has never been stored.
            if (MMKVClient.decodeBool("ShowLineChart", true)) {
                binding.chart.visibility = View.VISIBLE
            }
        } else {
            binding.ivExpandPpm.visibility = View.GONE
            binding.chart.visibility = View.GONE
        }
    }


    //使用什么mission界面
    val missionFragment: IBaseWaypoint by lazy {
        // The type is fixed on first access, with Waypoint when none is set; every access is
        // behind a non-null currentMissionType check, so the fragment matches what onCreate chose.
        when (viewModel.currentMissionType ?: MissionType.Waypoint) {
            MissionType.Waypoint -> AirlineFragment()
            MissionType.Corridor -> CorridorFragment()
            MissionType.Survey -> SurveyFragment()
        }
    }

    private fun initMissionFragment() {
        // The fragment is added under airlineTag whatever the mission type is.
        supportFragmentManager.commit {
            add(R.id.container, missionFragment as Fragment, airlineTag)
        }
        // This loading dialog is dismissed in mapReadyListener.onMapReady, which is why the
        // listener is set right after it.
        showDialog(getString(R.string.uxsdk_dialog_loading))
        binding.mapView.mapReadyListener = mapReadyListener
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.djiMap.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.event = this
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.interceptEvent = interceptEvent
        // The readout starts at 0 until the first value arrives while resumed.
        binding.realTimePpm.text = "$methaneStr:0 ppm*m"
        binding.panelTopBar.event = object : HeqTopBarWidget.Event {

            override fun onBack() {
                onBackPressed()
            }

            override fun onSetting() {
                // The fragment manager is handed over on every toggle, before the panel is shown
                // or hidden.
                binding.appSetting.setFragmentManager(supportFragmentManager)
                if (binding.appSetting.visibility == View.VISIBLE) {
                    binding.appSetting.hide()
                } else {
                    binding.appSetting.show()
                }
            }

            override fun onSystemStatus() {
            }
        }
        // The initial chart visibility comes from the stored preference, which defaults to shown.
        if (MMKVClient.decodeBool("ShowLineChart", true)) {
            binding.chart.visibility = View.VISIBLE
        } else {
            binding.chart.visibility = View.GONE
        }
        // Needed for onChartEvent to receive events; unregistered in onDestroy.
        EventBus.getDefault().register(this)
        binding.viewModel = viewModel
        val airlineExtra = intent.getBooleanExtra(airlineTag, false)
        val surveyExtra = intent.getBooleanExtra(surveyTag, false)
        val corridorExtra = intent.getBooleanExtra(corridorTag, false)
        val waypointEditTypeExtra = intent.getIntExtra(waypointEditType, -1)
        waypointMissionEditType = WaypointMissionEditType.find(waypointEditTypeExtra)
        // Any one of the three mission extras marks the airline as enabled.
        if (airlineExtra || surveyExtra || corridorExtra) {
            airlineEnable = true
        }
        currentAirlineId = intent.getIntExtra(airlineId, -1)
        // If several extras are true, the first match wins in the order airline, survey, corridor;
        // for example survey and corridor both true gives Survey.
        if (airlineExtra) {
            viewModel.currentMissionType = MissionType.Waypoint
        } else if (surveyExtra) {
            viewModel.currentMissionType = MissionType.Survey
        } else if (corridorExtra) {
            viewModel.currentMissionType = MissionType.Corridor
        }
        // Mission mode adds the fragment and makes the map large; otherwise only the map ready
        // listener is set.
        if (viewModel.currentMissionType != null) {
            initMissionFragment()
            viewModel.changeMapViewState(1)
        } else {
            binding.mapView.mapReadyListener = mapReadyListener
        }
        // Values that arrive while the activity is not RESUMED are dropped: the chart gets no
        // point and the alarm is not checked for them.
        val disposable: Disposable =
            CH4Payload.getInstance().subscribeCh4Value().subscribe { ppm: Int ->
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    binding.chart.addValue(ppm)
                    binding.realTimePpm.text = "$methaneStr: $ppm ppm*m"
                    handleWarn(ppm)
                }
            }
        compositeDisposable.add(disposable)
        // Leak markers are likewise added only while resumed, so locations reported in the
        // background never reach the map.
        val disposable1: Disposable =
            CH4Payload.getInstance().subscribeLeakedLocation().subscribe { latLng ->
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    binding.mapView.addCH4Marker(
                        DJILatLng(
                            latLng.latitude,
                            latLng.longitude
                        )
                    )
                }
            }
        compositeDisposable.add(disposable1)
        compositeDisposable.add(disposable)
    }


    /**
     * 注册飞行数据回调
     */
    private fun registerFlightDataCallBack() {
        // Clears the path only on a change to true; a first value with oldValue null and newValue
        // true also clears, because null differs from true.
        KeyManager.getInstance().listen(
            FlightControllerKey.KeyAreMotorsOn.create(), this
        ) { oldValue: Boolean?, newValue: Boolean? ->
            if (newValue != null) {
                if (oldValue != newValue && newValue) {
                    // 电机开启时清除飞行路径
                    runOnUiThread {
                        binding.mapView.clearFlightPath()
                    }
                }
            }
        }
        // A null value or one not in sync shows the disabled icon.
        KeyManager.getInstance().listen(
            FlightControllerKey.KeyMultiGimbalSyncStatus.create(), this
        ) { _, newValue ->
            if (newValue?.isInGimbalSync == true) {
                Glide.with(this)
                    .load(R.mipmap.app_ic_multi_gimbal_control_enable)
                    .into(binding.multiGimbalControl)
            } else {
                Glide.with(this)
                    .load(R.mipmap.app_ic_multi_gimbal_control_disable)
                    .into(binding.multiGimbalControl)
            }
        }
        // True shows the landing confirmation dialog; false dismisses it; null is ignored.
        KeyManager.getInstance().listen(
            FlightControllerKey.KeyIsLandingConfirmationNeeded.create(), this
        ) { old, new ->
            if (new != null) {
                if (new!!) {
                    confirmLandingDialog.show()
                    confirmLandingDialog.setTitle(getString(R.string.app_confirm_landing_title))
                    // The height is in metres, 3.0 on an M400 and 0.7 otherwise, and is converted
                    // to the user's length unit before formatting; for example 0.7 m is shown with
                    // the unit string that UnitManager returns.
                    val height = if (Util.isM400()) 3.0 else 0.7
                    val msg = String.format(
                        getString(R.string.app_confirm_landing_msg),
                        UnitManager.getInstance().getValueFromMetricByLength(height.toFloat()),
                        UnitManager.getInstance().getUintStrByLength()
                    )
                    confirmLandingDialog.setMessage(msg)
                } else {
                    confirmLandingDialog.dismiss()
                }
            }
        }

        // Gimbal control setup is the last step of each registration and is undone by
        // removeControlGimbal.
        DJIAPI.instance.initControlGimbal()
    }

    /**
     * 取消注册飞行数据回调
     */
    private fun unregisterFlightDataCallBack() {
        // Called from onPause, finish and onDestroy, so it can run more than once per session;
        // cancelListen(this) drops every key listener registered with this activity as holder.
        DJIAPI.instance.removeControlGimbal()
        DJIAPI.instance.removeAircraftStateListener()
        KeyManager.getInstance().cancelListen(this)
    }

    /**
     * 报警播放器
     */
    private fun handleWarn(value: Int) {
        // Strictly greater than the threshold: with a threshold of 1000, a reading of 1000 stays
        // white and 1001 turns red.
        if (value > CH4Payload.getInstance().payloadParam.alarmThreshold) {
            binding.realTimePpm.setTextColor(Color.RED)
            if (viewModel.voiceAlarm) {
                // Starting is posted to the main looper; when voice alarm is off, the alarm is
                // stopped directly, without posting.
                handler.post { AlarmPlayer.instance.startAlarm() }
            } else {
                AlarmPlayer.instance.stopAlarm()
            }
        } else {
            binding.realTimePpm.setTextColor(Color.WHITE)
            handler.post { AlarmPlayer.instance.stopAlarm() }
        }
    }


    override fun onResume() {
        super.onResume()
        binding.mapView.djiMap.onResume()
        binding.mapView.djiMap.refresh()
        ViewUtil.setKeepScreen(this, true)
        // Listeners are registered again on every resume because onPause cancels them.
        registerFlightDataCallBack()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Keeps only the last component list in each 100 ms window and handles it on the main
        // thread; every emission stops both renderers and hides the payload view before rebuilding
        // them.
        compositeDisposable.add(
            ComponentManager.getInstance().djiComponentInfoFlowable.throttleLast(
                100,
                TimeUnit.MILLISECONDS
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                binding.fpv.stopRender()
                binding.payload.stopRender()
                binding.payload.visibility = View.GONE
                Log.e("Flight", "initViewObservable: ${it.size}")
                // Only connected gimbals count here; the sync button is shown when there are more
                // than one.
                val gimbals = it.filter { item -> item.isGimbal }
                    .filter { gimbal -> gimbal.isConnected }
                binding.multiGimbalControl.visibility = if (gimbals.size > 1) View.VISIBLE else View.GONE
                // Cameras must be available and want rendering; the first goes to the fpv view and
                // the second, if present, to the payload view.
                val cameras = it.filter { item -> item.availableCamera }
                    .filter { cameral -> cameral.wantRendering }
                // With no camera, both views stay stopped after the reset above.
                if (cameras.isEmpty()) {
                    return@subscribe
                }
                binding.fpv.startRender(cameras[0].componentIndexType)
                if (cameras.size > 1) {
                    // While editing, the payload view stays hidden but is still started below.
                    if (!editMission) {
                        binding.payload.visibility = View.VISIBLE
                    }
                    // The payload starts 200 ms later on the UI thread; the isActive check skips
                    // it if the lifecycle scope was cancelled during the wait.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(200)
                        if (!isActive) return@launch
                        runOnUiThread {
                            binding.payload.startRender(cameras[1].componentIndexType)
                        }
                    }
                }
            }
        )
        //判断进入的页面是FPV还是MAP
        lifecycleScope.launch {
            // State 0 makes the fpv large and 1 makes the map large; any other value only updates
            // the buttons.
            viewModel.mapViewState.collect {
                val channels = ComponentManager.getInstance().djiComponentInfoList
                val cameras = channels.filter { it.availableCamera }

                // Shows the stream switch button only when there are more than two available
                // cameras; it is not hidden here, only in mapMaxUI.
                if (cameras.size > 2) {
                    binding.switchStream.visibility = View.VISIBLE
                }
                // Unlike the component observer, this count includes gimbals that are not
                // connected.
                val gimbals = channels.filter { it.isGimbal }
                binding.multiGimbalControl.visibility = if(gimbals.size > 1) View.VISIBLE else View.GONE
                if (it == 0) {
                    fpvMaxUI()
                } else if (it == 1) {
                    mapMaxUI()
                }
            }
        }

        lifecycleScope.launch {
            // The state flow's first value is the start state, not an edit change: skipping it
            // keeps the live view large at start outside mission mode.
            viewModel.missionIsEditing.drop(1).collect { onMissionEditStatus(it) }
        }

    }

    /**
     * Z order puts the minimized map (18) above the payload (17), which is above the large fpv
     * (15).
     */
    fun fpvMaxUI() {
        binding.fpv.max()
        binding.mapView.min()
        binding.mapTool.hide()
        binding.fpv.translationZ = 15F
        binding.payload.translationZ = 17F
        binding.mapView.translationZ = 18F
    }

    /**
     * The map grows at once; the 240 ms delay runs before the live views shrink and are restacked.
     */
    fun mapMaxUI() {
        binding.switchStream.visibility = View.GONE
        binding.mapView.max()
        lifecycleScope.launch {
            delay(240)
            if (!isActive) return@launch
            // If the activity is no longer resumed when the delay ends, the views are not shrunk
            // and keep their previous size and order.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                binding.payload.min(Gravity.END)
                binding.fpv.min(Gravity.START)
                // Map at 15 lies under fpv at 17 and payload at 18, so both small views float over
                // the large map.
                binding.mapView.translationZ = 15F
                binding.fpv.translationZ = 17F
                binding.payload.translationZ = 18F
            }
        }
        binding.mapTool.visibility = View.VISIBLE
        binding.clearScreen.visibility = View.GONE
        binding.multiGimbalControl.visibility = View.GONE
        binding.mapTool.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A live stream still running is stopped and its camera index cleared; success and failure
        // are both ignored.
        LiveStreamManager.getInstance()?.let {
            if (it.isStreaming) {
                DJIAPI.instance.setLiveCameraIndex(null)
                DJIAPI.instance.getLiveStreamManager()
                    ?.stopStream(object : CommonCallbacks.CompletionCallback {
                        override fun onSuccess() {
                        }

                        override fun onFailure(p0: IDJIError) {
                        }
                    })
            }
        }
        viewModel.onDestroy()
        // Ends the methane and component subscriptions; the activity cannot subscribe again after
        // this.
        compositeDisposable.dispose()
        MediaDataCenter.getInstance().videoStreamManager.clearAllStreamSourcesListeners()
        binding.mapView.djiMap.onDestroy()
        AlarmPlayer.instance.stopAlarm()
        EventBus.getDefault().unregister(this)
        unregisterFlightDataCallBack()
        // The MQTT client is disconnected when this screen is destroyed.
        HEQMQTT.client.disconnect()
    }

    override fun finish() {
        super.finish()
        // Cancels the listeners already at finish, before onPause runs.
        unregisterFlightDataCallBack()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.djiMap.onStop()
    }

    override fun onPause() {
        super.onPause()
        ViewUtil.setKeepScreen(this, false)
        // Turns off keep-screen, cancels the listeners and stops any alarm, matching what onResume
        // set up.
        unregisterFlightDataCallBack()
        AlarmPlayer.instance.stopAlarm()
        binding.mapView.djiMap.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChartEvent(event: ChartEvent) {
        // Threshold and background are written into the shared payload parameters, so the next
        // reading in handleWarn uses the new threshold.
        when (event.type) {
            ChartEvent.Visibility -> {
                if (event.visibility) {
                    binding.chart.visibility = View.VISIBLE
                } else {
                    binding.chart.visibility = View.GONE
                }
            }

            ChartEvent.Threshold -> {
                CH4Payload.getInstance().payloadParam.alarmThreshold = event.threshold
            }

            ChartEvent.Air -> {
                CH4Payload.getInstance().payloadParam.background = event.air
            }

            ChartEvent.Alarm -> {
                viewModel.voiceAlarm = event.alarm
                // Turning the alarm off stops it at once; turning it on waits for the next reading
                // above the threshold.
                if (!event.alarm) {
                    AlarmPlayer.instance.stopAlarm()
                }
            }

            ChartEvent.SampleCount -> {
                binding.chart.setSampleCount(event.count)
            }
        }
    }


    override fun onFPVClick(view: View) {
        // Requests state 0 only when the map is not already in that state.
        if (viewModel.mapViewState.value != 0) {
            viewModel.changeMapViewState(0)
        }
        viewModel.clearScreen.postValue(false)
        if (binding.appSetting.visibility == View.VISIBLE) {
            binding.appSetting.hide()
        }
        KeyboardUtils.hideSoftInput(binding.appSetting)
    }

    override fun onPayloadCamClick(view: View) {
        // Swaps the sources of the two views; if either view has no component, nothing changes.
        val payloadIndexType = binding.payload.getComponentIndexType()
        val fpvIndexType = binding.fpv.getComponentIndexType()
        if (fpvIndexType == null || payloadIndexType == null) return
        binding.fpv.stopRender()
        binding.payload.stopRender()
        binding.fpv.startRender(payloadIndexType)
        binding.payload.startRender(fpvIndexType)
    }

    override fun onClearScreen(view: View) {
        binding.clearScreen.visibility = View.GONE
        viewModel.clearScreen.postValue(true)
    }

    override fun onCH4lick(view: View) {
        // Clicking the visible expand icon posts true; clicking the panel posts whether the panel
        // is GONE, which is false while it is shown.
        if (view.id == R.id.iv_expand_ppm) {
            viewModel.showRTPPM.postValue(view.visibility == View.VISIBLE)
        } else if (view.id == R.id.cl_real_time_ppm) {
            viewModel.showRTPPM.postValue(view.visibility == View.GONE)
        }

    }

    override fun onMultiGimbalControl(view: View) {
        // Reads the current sync status and returns if it is unknown; otherwise it toggles sync on
        // or off.
        val status = KeyManager.getInstance().getValue(
            FlightControllerKey.KeyMultiGimbalSyncStatus.create()
        ) ?: return
        if (!status.isInGimbalSync) {
            DJIAPI.instance.startMultiGimbalSyncControl()
        } else {
            DJIAPI.instance.stopMultiGimbalSyncControl()
        }
    }

    override fun onSwitchStreamSource(view: View) {
        StreamSourceChangeDialog(this).show()
    }

    /**
     * 静态变量
     */
    companion object {
        /**
         * Intent extra keys read in onCreate; airlineTag is also the fragment tag.
         */
        const val corridorTag = "Corridor"
        const val airlineTag = "Airline"
        const val surveyTag = "Survey"
        const val airlineId = "AirlineId"
        const val waypointEditType = "WaypointEditType"
    }

    override fun onBackPressed() {
        // In mission mode the fragment handles back, and the activity's default back handling is
        // skipped.
        if (viewModel.currentMissionType != null) {
            missionFragment.onBackPress()
        } else {
            super.onBackPressed()
        }
    }

    override fun onMapClick(view: View) {
    }

    /**
     * Created on first use by the landing key listener; confirm sends KeyConfirmLanding with empty
     * result callbacks, and cancel does nothing.
     */
    private val confirmLandingDialog: ConfirmDialog by lazy {
        ConfirmDialog(this, object : ConfirmDialog.Event {
            override fun onConfirm() {
                KeyManager.getInstance()
                    .performAction(
                        FlightControllerKey.KeyConfirmLanding.create(),
                        object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                            override fun onSuccess(t: EmptyMsg) {
                            }

                            override fun onFailure(error: IDJIError) {
                            }
                        })
            }

            override fun onCancel() {

            }

        })
    }

    private val interceptEvent: HEQMap.InterceptEvent = object : HEQMap.InterceptEvent {
        override fun intercept() {
            // A touch on the map when it is not large switches to state 1, at most once per 500
            // ms: after a switch at t=1000, a touch at 1400 is ignored and one at 1600 switches.
            if (viewModel.mapViewState.value != 1) {
                if (System.currentTimeMillis() - clickTime < 500) {
                    return
                }
                clickTime = System.currentTimeMillis()
                viewModel.changeMapViewState(1)
            }
        }

        override fun normal() {
            // Other map touches close the soft keyboard and the settings panel.
            KeyboardUtils.hideSoftInput(binding.appSetting)
            if (binding.appSetting.visibility == View.VISIBLE) {
                binding.appSetting.hide()
            }
        }
    }

    private val mapReadyListener: HEQMap.MapReadyListener = object : HEQMap.MapReadyListener {
        // Icons and location start on every map ready; the mission steps below run only when a
        // mission type is set.
        override fun onMapReady(map: DJIMap) {
            binding.mapView.showAllIcon()
            binding.mapView.startLocation(this@FlightActivity)
            if (viewModel.currentMissionType == null) return
            missionFragment.bindMapView(binding.mapView.djiMap)
            // After a 200 ms wait off the main thread, the airline is loaded from the database if
            // an id was given, and the fragment receives it on the UI thread.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(200)
                if (currentAirlineId == -1) {
                    runOnUiThread {
                        missionFragment.setAirlineEntity(null, waypointMissionEditType)
                    }
                } else {
                    val airlineEntity = AppDatabase.getDatabase().airlineDao().getById(currentAirlineId)
                    runOnUiThread {
                        missionFragment.setAirlineEntity(airlineEntity)
                    }
                }
            }
            // Runs right away, before the delayed block gives the fragment its airline.
            dismissDialog()
        }
    }
}
