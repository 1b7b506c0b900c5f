/*
 * Shows the live video of one chosen aircraft camera on a TextureView and manages the overlay
 * controls that depend on that camera. startRender picks the component and, for anything other
 * than FPV, sets the remote controller's controlling gimbal. It then listens for stream-source
 * changes and hands the Surface to the SDK's camera stream manager. If the Surface does not exist
 * yet, waitRending defers that step to onSurfaceTextureAvailable. updateComponentIndexTypeUI works
 * out each overlay's visibility from mini, currentIsFPV and djiComponentInfo, and updateSource
 * passes the current lens index to the overlays that are visible. Thermal display, gain and laser
 * controls write camera keys through KeyManager, wrapped in RxJava Observables or callbacks, and
 * stopRender cancels every listener this view registered.
 */
package com.galsatro.captain.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.bean.DJIComponentInfo
import com.galsatro.captain.data.event.FrontSightEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.databinding.AppWidgetMainTextureBinding
import com.galsatro.captain.ui.dialog.ThermalPaletteDialog
import com.rui.mvvmlazy.ext.util.dp2px
import com.rui.mvvmlazy.ext.util.getScreenHeight
import com.rui.mvvmlazy.ext.util.getScreenWidth

import dji.sdk.keyvalue.key.CameraKey
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.sdk.keyvalue.value.airlink.ChannelPriority
import dji.sdk.keyvalue.value.camera.CameraType
import dji.sdk.keyvalue.value.camera.CameraVideoStreamSourceType
import dji.sdk.keyvalue.value.camera.LaserMeasureInformation
import dji.sdk.keyvalue.value.camera.LaserMeasureState
import dji.sdk.keyvalue.value.camera.ThermalDisplayMode
import dji.sdk.keyvalue.value.camera.ThermalGainMode
import dji.sdk.keyvalue.value.camera.ThermalGainModeTemperatureRange
import dji.sdk.keyvalue.value.camera.ThermalPIPPosition
import dji.sdk.keyvalue.value.common.CameraLensType
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.et.createCamera
import dji.v5.manager.KeyManager
import dji.v5.manager.datacenter.MediaDataCenter
import dji.v5.manager.interfaces.ICameraStreamManager
import dji.v5.ux.core.util.CameraUtil

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the SurfaceTextureListener itself, so the texture callbacks below share state with
 * startRender and stopRender.
 */
class MainTextureViewWidget(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), TextureView.SurfaceTextureListener {

    private val TAG = MainTextureViewWidget::class.java.simpleName
    /**
     * Wraps the TextureView's SurfaceTexture. It is created in onSurfaceTextureAvailable and
     * released and nulled in onSurfaceTextureDestroyed; while it is null, no video can be routed
     * to this view.
     */
    private var surface: Surface? = null
    /**
     * The component matched in startRender. It is null before that, after stopRender, or when the
     * index is not in ComponentManager's list; click handlers then do nothing and most overlays
     * hide.
     */
    private var djiComponentInfo: DJIComponentInfo? = null
    val binding = AppWidgetMainTextureBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set when startRender runs before the Surface exists, so onSurfaceTextureAvailable knows it
     * must attach the stream itself. stopRender clears it.
     */
    private val waitRending = AtomicBoolean(false)
    /**
     * True while the FPV component is rendered. It hides the camera panel, thermal and zoom
     * overlays and shows the primary flight display.
     */
    private val currentIsFPV = AtomicBoolean(false)

    /**
     * Minimized size in px (160x90 dp, a 16:9 box), used by min only to compute scale factors.
     */
    private var miniWidth = dp2px(160)
    private var miniHeight = dp2px(90)

    /**
     * Set by min and cleared by max; while true, every show* method hides its overlay.
     */
    private var mini = false
    /**
     * Owner token for the laser-measure listener, so cancelListen(distanceHolder) removes only
     * that listener and leaves the stream-source listener keyed by this.
     */
    private val distanceHolder = Any()

    /**
     * Owner token for the thermal display-mode listener that drives the PIP icon.
     */
    private val modeHolder = Any()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Surface callbacks and the EventBus subscription are set up on each attach. The EventBus
        // registration is undone in onDetachedFromWindow; EventBus throws if the same subscriber
        // registers twice, so the two must stay paired.
        binding.surface.surfaceTextureListener = this
        EventBus.getDefault().register(this)
        initEvent()
        //隐藏曝光面板 相机设置菜单面板
        binding.cameraPanel.setExposureSettingsIndicatorWidgetVisibility(false)
        binding.cameraPanel.setCameraSettingsMenuIndicatorWidgetVisibility(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops streaming and listening on detach. The Surface itself stays alive until
        // onSurfaceTextureDestroyed.
        EventBus.getDefault().unregister(this)
        stopRender()
    }


    /**
     * Set the Mode of thermal screen display
     *
     * @param mode the Mode of thermal screen display
     */
    private fun setThermalDisplayMode(componentIndexType: ComponentIndexType, mode: ThermalDisplayMode): Observable<Boolean> {
        // Addresses the thermal lens of the given component, not the wide or zoom lens.
        val key = CameraKey.KeyThermalDisplayMode.createCamera(
            componentIndexType,
            CameraLensType.CAMERA_LENS_THERMAL
        )
        // Each subscription issues one setValue. On success it emits true and completes; on
        // failure it errors with the SDK description, and RxJava ignores the onComplete that
        // follows an onError.
        return Observable.create { emit ->
            KeyManager.getInstance().setValue(key, mode, object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    emit.onNext(true)
                    emit.onComplete()
                }
                override fun onFailure(error: IDJIError) {
                    emit.onError(Throwable(error.description()))
                    emit.onComplete()
                }
            })
        }

    }


    /**
     * Set the PIP Position of thermal screen display to side by side
     */
    private fun setKeyThermalPIPPosition(
        componentIndexType: ComponentIndexType,
    ): Observable<Boolean> {
        // The PIP layout is fixed to side by side; no other position is ever written here.
        val position = ThermalPIPPosition.SIDE_BY_SIDE
        val key = CameraKey.KeyThermalPIPPosition.createCamera(
            componentIndexType,
            CameraLensType.CAMERA_LENS_THERMAL
        )
        return Observable.create { emit ->
            KeyManager.getInstance()
                .setValue(key, position, object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        emit.onNext(true)
                        emit.onComplete()
                    }
                    override fun onFailure(error: IDJIError) {
                        emit.onError(Throwable(error.description()))
                        emit.onComplete()
                    }
                })
        }

    }

    /**
     * Switch to PIP display mode.
     */
    private fun setPIPMode(componentIndexType: ComponentIndexType) {
        // concatMap starts the position write only after the mode write emits true. If the mode
        // write fails, the position write never runs and the error is only logged.
        setThermalDisplayMode(componentIndexType, ThermalDisplayMode.PIP)
            .concatMap {
                setKeyThermalPIPPosition(componentIndexType)
            }.subscribe({}, { Log.e(TAG, "setPIPMode: ${it.message}") })
    }


    /**
     * Switch to THERMAL_ONLY display mode.
     */
    private fun setThermalOnlyMode(componentIndexType: ComponentIndexType) {
        setThermalDisplayMode(componentIndexType, ThermalDisplayMode.THERMAL_ONLY)
            .subscribe({}, { Log.e(TAG, "setThermalOnlyMode: ${it.message}") })

    }

    /**
     * Switch between THERMAL_ONLY mode and PIP mode
     */
    fun changeThermalDisplayMode(componentIndexType: ComponentIndexType) {
        val key = CameraKey.KeyThermalDisplayMode.createCamera(
            componentIndexType,
            CameraLensType.CAMERA_LENS_THERMAL
        )
        // Reads the KeyManager cached value. Null, meaning not yet reported, counts as "not PIP",
        // so the first toggle requests PIP. Example: PIP becomes THERMAL_ONLY, and THERMAL_ONLY or
        // null becomes PIP.
        val value = KeyManager.getInstance().getValue(key)
        if ((value as ThermalDisplayMode?) == ThermalDisplayMode.PIP) {
            setThermalOnlyMode(componentIndexType)
        } else {
            setPIPMode(componentIndexType)
        }
    }

    /**
     * Set the gain mode of the thermal camera
     *
     * @param mode the gain mode of the thermal camera
     */
    private fun setThermalGainMode(componentIndexType: ComponentIndexType,mode: ThermalGainMode): Observable<Boolean> {
        // If the SDK never calls back, the Observable errors with a TimeoutException after 8 s, so
        // the caller's error path, and with it idle, still runs.
        val key = CameraKey.KeyThermalGainMode.createCamera(
            componentIndexType,
            CameraLensType.CAMERA_LENS_THERMAL
        )
        return Observable.create { emit ->
            KeyManager.getInstance().setValue(
                key,
                mode,
                object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        emit.onNext(true)
                        emit.onComplete()
                    }
                    override fun onFailure(error: IDJIError) {
                        emit.onError(Throwable(error.description()))
                        emit.onComplete()
                    }
                })
        }.timeout(8000, TimeUnit.MILLISECONDS)

    }


    /**
     * Cycle the thermal gain mode: AUTO -> HIGH -> LOW -> AUTO
     */
    fun changeThermalGainMode(componentIndexType: ComponentIndexType,idle: () -> Unit) {
        val key = CameraKey.KeyThermalGainMode.createCamera(
            componentIndexType,
            CameraLensType.CAMERA_LENS_THERMAL
        )
        // Reads the cached gain mode. A null or unlisted value falls to the else branch, which
        // writes nothing.
        when (KeyManager.getInstance().getValue(key) as ThermalGainMode?) {
            ThermalGainMode.AUTO -> {
                // idle runs when the write completes, fails or times out.
                setThermalGainMode(componentIndexType,ThermalGainMode.HIGH)
                    .doOnComplete {
                        idle.invoke()
                    }.subscribe({}, { idle.invoke() })

            }

            // HIGH steps to LOW; idle runs on completion or error, including a timeout.
            ThermalGainMode.HIGH -> {
                setThermalGainMode(componentIndexType,ThermalGainMode.LOW)
                    .doOnComplete {
                        idle.invoke()
                    }.subscribe({}, { idle.invoke() })

            }

            ThermalGainMode.LOW -> {
                // If returning to AUTO fails, the cycle moves on to HIGH instead. idle then runs
                // when that second write ends.
                setThermalGainMode(componentIndexType,ThermalGainMode.AUTO).doOnError {
                    setThermalGainMode(componentIndexType,ThermalGainMode.HIGH)
                        .doOnComplete {
                            idle.invoke()
                        }.subscribe({}, { idle.invoke() })
                }.doOnComplete {
                    idle.invoke()
                }.subscribe({}, {})

            }
            else -> {}
        }
    }

    /**
     * Always hides the readout and drops the previous laser listener first, so a listener from an
     * earlier component or call stops updating the text.
     */
    private fun enableDistance(componentIndexType: ComponentIndexType,enable: Boolean) {
        binding.laserValue.visibility = View.GONE
        KeyManager.getInstance().cancelListen(distanceHolder)
        val value = KeyManager.getInstance().getValue(
            CameraKey.KeyLaserMeasureEnabled.create(
                componentIndexType
            )
        )
        // getValue is nullable, and null differs from both true and false. So an unreported state
        // always triggers a write, while an equal state skips the write and only re-arms the
        // listener.
        if (value != enable) {
            KeyManager.getInstance().setValue(CameraKey.KeyLaserMeasureEnabled.create(componentIndexType),enable, object : CommonCallbacks.CompletionCallback{
                // On success the icon already set by the caller is kept.
                override fun onSuccess() {
                }
                override fun onFailure(error: IDJIError) {
                    // The icon follows the state the camera still reports; none counts as off, as in showLaser.
                    val on = KeyManager.getInstance().getValue(CameraKey.KeyLaserMeasureEnabled.create(componentIndexType)) ?: false
                    Glide.with(this@MainTextureViewWidget)
                        .load(if (on) R.mipmap.app_ic_laser_distance_enable else R.mipmap.app_ic_laser_distance_disable)
                        .into(binding.laserDistance)
                }
            })
        }
        if(!enable){
            return
        }
        binding.laserValue.visibility = View.VISIBLE
        // Only readings in NORMAL state update the text; other states leave the last distance
        // shown. Example: 123.45 m is shown as "RNG 123.5 m", and String.format uses the default
        // locale, so the decimal mark can be a comma.
        KeyManager.getInstance()
            .listen(
                CameraKey.KeyLaserMeasureInformation.create(
                    componentIndexType
                ), distanceHolder
            ) { _, newValue ->
                val information = newValue as LaserMeasureInformation? ?: return@listen
                if(information.laserMeasureState == LaserMeasureState.NORMAL){
                    binding.laserValue.text = String.format("RNG %.1f m",information.distance)
                }
            }
    }

    private fun initEvent() {

        // Each handler reads djiComponentInfo when clicked, so it acts on whichever component
        // startRender chose last.
        binding.laserDistance.setOnClickListener {
            djiComponentInfo?.let {
                // A null state ignores the click. Otherwise the icon flips before the write, and
                // enableDistance's failure path puts it back to the state the camera reports.
                val value = KeyManager.getInstance().getValue(CameraKey.KeyLaserMeasureEnabled.create(it.componentIndexType)) as Boolean?
                if(value!=null){
                    if (value){
                        Glide.with(MainTextureViewWidget@ this)
                            .load(R.mipmap.app_ic_laser_distance_disable)
                            .into(binding.laserDistance)
                    }else{
                        Glide.with(MainTextureViewWidget@ this)
                            .load(R.mipmap.app_ic_laser_distance_enable)
                            .into(binding.laserDistance)
                    }
                    enableDistance(it.componentIndexType,!value)
                }
            }

        }
        binding.pip.setOnClickListener {
            djiComponentInfo?.let {
                changeThermalDisplayMode(it.componentIndexType)
                // The display widget is notified right after the request is sent; the mode writes
                // finish asynchronously.
                binding.thermalDisplay.hasChangeDisplayMode()
            }
        }
        binding.gainModeRange.setOnClickListener {
            djiComponentInfo?.let {
                // Clicks stay blocked until the gain-mode write ends. The label is re-read 5
                // seconds later so the camera has time to report the new mode.
                binding.gainModeRange.isClickable = false
                Toast.makeText(
                    context,
                    context.getString(R.string.app_thermal_mode_changing),
                    Toast.LENGTH_LONG
                ).show()
                changeThermalGainMode(it.componentIndexType) {
                    binding.gainModeRange.isClickable = true
                    postDelayed({
                        getThermalGainMode()
                    }, 5000)
                }
            }
        }
        binding.thermalPalette.setOnClickListener {
            djiComponentInfo?.let {
                // A new dialog is built for each click, bound to the current component.
                ThermalPaletteDialog(context,it.componentIndexType).show()
            }

        }

    }

    /**
     * Gain mode range
     *
     */
    private fun getThermalGainMode() {
        // Sets the gain button label from the cached gain mode. For null or any other mode, the
        // label keeps its text.
        djiComponentInfo?.let {
            val componentIndexType = it.componentIndexType
            val key = CameraKey.KeyThermalGainMode.createCamera(
                componentIndexType,
                CameraLensType.CAMERA_LENS_THERMAL
            )
            val value = KeyManager.getInstance().getValue(key) as ThermalGainMode?
            val key1 = CameraKey.KeyThermalGainModeTemperatureRange.createCamera(
                componentIndexType,
                CameraLensType.CAMERA_LENS_THERMAL
            )
            val value1 = KeyManager.getInstance().getValue(key1) as ThermalGainModeTemperatureRange?
            when (value) {
                ThermalGainMode.AUTO -> binding.gainModeRange.text =
                    context.getString(R.string.app_aircraft_rotation_auto)

                ThermalGainMode.HIGH -> binding.gainModeRange.text =
                    context.getString(R.string.app_thermal_high_gain)

                ThermalGainMode.LOW -> binding.gainModeRange.text =
                    context.getString(R.string.app_thermal_low_gain)
                else -> {}
            }
        }

    }

    /**
     * Detaches the Surface from its previous source before anything else, so rebinding to a new
     * component starts clean.
     */
    fun startRender(componentIndexType: ComponentIndexType) {

        Log.e(TAG, "startRender1111: $componentIndexType")
        surface?.let {
            MediaDataCenter.getInstance().cameraStreamManager.removeCameraStreamSurface(it)
        }

        // FPV skips the controlling-gimbal write. DJIAPI's currentControlIndexType changes only
        // when that write succeeds, which happens asynchronously after this method returns.
        if (componentIndexType==ComponentIndexType.FPV){
            currentIsFPV.set(true)
        }else{
            KeyManager.getInstance().setValue(RemoteControllerKey.KeyControllingGimbal.create(),componentIndexType,object :CommonCallbacks.CompletionCallback{
                override fun onSuccess() {
                    DJIAPI.getInstance().currentControlIndexType = componentIndexType
                }

                override fun onFailure(error: IDJIError) {
                    Log.e(TAG, "setControllingGimbal: ${error.description()}")
                    Toast.makeText(context, error.description(), Toast.LENGTH_SHORT).show()
                }

            })
            currentIsFPV.set(false)
        }

        // find returns null for an index not in the list. Overlays then hide, and the surface
        // callbacks do not attach the stream.
        djiComponentInfo = ComponentManager.getInstance().djiComponentInfoList.find {
            it.componentIndexType == componentIndexType
        }
        // Applies the saved crosshair preference (default shown) to the newly chosen camera.
        onFrontSightEvent(FrontSightEvent(MMKVClient.decodeBool("ShowCrosshair",true)))

        updateComponentIndexTypeUI()
        registerSourceChange(componentIndexType)
        Log.e(TAG, "startRender: $componentIndexType")
        // With no Surface yet, the stream is attached later by onSurfaceTextureAvailable.
        waitRending.set(surface == null)
        if (waitRending.get()) {
            return
        }
        // PORT_1 is streamed as LEFT_OR_MAIN; the surface callbacks apply the same mapping. Key
        // writes and listeners keep the unmapped index.
        val index =
            if (componentIndexType == ComponentIndexType.PORT_1) ComponentIndexType.LEFT_OR_MAIN else componentIndexType
        // When detached, waitRending is already false, so only a later startRender or a texture
        // size change attaches the stream.
        if (!isAttachedToWindow) {
            return
        }

        surface?.let {
            // For the CH4 component, the stream gets HIGHEST channel priority before the Surface
            // is bound.
            djiComponentInfo?.takeIf { it.componentName == "CH4" }?.let {
                MediaDataCenter.getInstance().cameraStreamManager.setStreamPriority(
                    index, ChannelPriority.HIGHEST
                )
            }
            // Uses the view's current layout size, scaled to fit inside it.
            MediaDataCenter.getInstance().cameraStreamManager.putCameraStreamSurface(
                index, it, width, height, ICameraStreamManager.ScaleType.CENTER_INSIDE
            )

        }
    }

    /**
     * Recomputes every overlay from mini, currentIsFPV and djiComponentInfo. showLaser and
     * showThermal also reset their KeyManager listeners, so calling this again re-arms them. It is
     * called from startRender, source changes, min and max.
     */
    private fun updateComponentIndexTypeUI() {
        showCameraPanel()
        showFPVWidget()
        showPrimaryFPV()
        showLensControl()
        showLaser()
        showThermal()
        showCH4Zoom()
    }

    /**
     * Only these camera types show the lens-control and laser widgets.
     */
    private fun cameraSupportLaser(cameraType: CameraType) = when (cameraType) {
        CameraType.ZENMUSE_H20, CameraType.ZENMUSE_H20N, CameraType.ZENMUSE_H20T, CameraType.ZENMUSE_H30, CameraType.ZENMUSE_H30T, CameraType.M30T -> true
        else -> false
    }

    private fun showLensControl() {
        if (mini) {
            binding.widgetLensControl.visibility = View.GONE
            return
        }

        djiComponentInfo?.let {
            if (cameraSupportLaser(it.cameraType)) {
                binding.widgetLensControl.visibility = View.VISIBLE
                return
            }
        }
        binding.widgetLensControl.visibility = View.GONE
    }

    /**
     * Syncs the laser icon with the cached enabled state, then calls enableDistance with that same
     * state.
     */
    private fun showLaser() {
        if (mini) {
            binding.laserDistance.visibility = View.GONE
            binding.laserValue.visibility = View.GONE
            return
        }

        djiComponentInfo?.let {
            if (cameraSupportLaser(it.cameraType)) {
                val componentIndexType = it.componentIndexType
                binding.laserDistance.visibility = View.VISIBLE
                // Null is treated as false. Since null differs from false in enableDistance, an
                // unreported state leads to a write of false.
                var enable  = KeyManager.getInstance().getValue(CameraKey.KeyLaserMeasureEnabled.create(componentIndexType)) as Boolean?
                if(enable == null){
                    enable = false
                }
                if (!enable){
                    Glide.with(MainTextureViewWidget@ this)
                        .load(R.mipmap.app_ic_laser_distance_disable)
                        .into(binding.laserDistance)
                }else{
                    Glide.with(MainTextureViewWidget@ this)
                        .load(R.mipmap.app_ic_laser_distance_enable)
                        .into(binding.laserDistance)
                }
                enableDistance(componentIndexType,enable)
                return
            }
        }
        binding.laserValue.visibility = View.GONE
        binding.laserDistance.visibility = View.GONE
    }


    /**
     * Thermal controls appear only when the stream source is INFRARED_CAMERA. Other sources, FPV,
     * mini or no component hide all four.
     */
    private fun showThermal() {
        if (mini || currentIsFPV.get()
        ) {
            binding.thermalPalette.visibility = View.GONE
            binding.thermalDisplay.visibility = View.GONE
            binding.pip.visibility = View.GONE
            binding.irZoom.visibility = View.GONE
            return
        }
        djiComponentInfo?.let { componentInfo ->

            val state = KeyManager.getInstance()
                .getValue(CameraKey.KeyCameraVideoStreamSource.create(componentInfo.componentIndexType)) as? CameraVideoStreamSourceType
            // Cancels the previous display-mode listener before deciding, so a hidden PIP button
            // is not updated.
            KeyManager.getInstance().cancelListen(modeHolder)

            if (state != CameraVideoStreamSourceType.INFRARED_CAMERA) {
                binding.thermalPalette.visibility = View.GONE
                binding.thermalDisplay.visibility = View.GONE
                binding.pip.visibility = View.GONE
                binding.irZoom.visibility = View.GONE
                return
            }

            binding.thermalPalette.visibility = View.VISIBLE
            binding.thermalDisplay.visibility = View.VISIBLE
            binding.pip.visibility = View.VISIBLE
            binding.irZoom.visibility = View.VISIBLE
            val key = CameraKey.KeyThermalDisplayMode.createCamera(
                componentInfo.componentIndexType,
                CameraLensType.CAMERA_LENS_THERMAL
            )
            // Only PIP and THERMAL_ONLY change the icon; any other value leaves it as it was.
            KeyManager.getInstance().listen(key, modeHolder) { _, newValue ->
                val mode = newValue as ThermalDisplayMode?
                if (mode == ThermalDisplayMode.PIP) {
                    Glide.with(MainTextureViewWidget@ this)
                        .load(R.mipmap.app_ic_pip_enable)
                        .into(binding.pip)
                } else if (mode == ThermalDisplayMode.THERMAL_ONLY) {
                    Glide.with(MainTextureViewWidget@ this)
                        .load(R.mipmap.app_ic_pip_disable)
                        .into(binding.pip)
                }
            }

        } ?: run {
            binding.thermalPalette.visibility = View.GONE
            binding.thermalDisplay.visibility = View.GONE
            binding.pip.visibility = View.GONE
            binding.irZoom.visibility = View.GONE
        }



    }

    /**
     * Hides the panel in mini or FPV. With no component, or a NOT_SUPPORTED camera, the panel
     * keeps its current visibility.
     */
    fun showCameraPanel() {
        if (mini || currentIsFPV.get()
        ) {
            binding.cameraPanel.visibility = View.GONE
            return
        }

        djiComponentInfo?.let {
            if (it.cameraType != CameraType.NOT_SUPPORTED) {
                binding.cameraPanel.visibility = View.VISIBLE
                return
            }
        }
    }

    /**
     * Outside mini, the flight display widget shows for any known component; with none, its
     * visibility is left as is.
     */
    private fun showFPVWidget() {
        if (mini) {
            binding.widgetFpvFlightDisplayWidget.visibility = View.GONE
            return
        }
        djiComponentInfo?.let {
            binding.widgetFpvFlightDisplayWidget.visibility = View.VISIBLE
        }
    }

    private fun showPrimaryFPV() {
        if (mini) {
            val params = binding.primaryFlightDisplay.layoutParams
            binding.primaryFlightDisplay.layoutParams = params
            return
        }
        // Outside mini, the primary flight display shows only for FPV and is sized to fill the
        // view.
        djiComponentInfo?.let {
            binding.primaryFlightDisplay.visibility =
                if (currentIsFPV.get()) View.VISIBLE else View.GONE
            val params = binding.primaryFlightDisplay.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.primaryFlightDisplay.layoutParams = params
        }
    }

    /**
     * CH4 uses its own zoom widget and every other camera uses the generic one; exactly one of the
     * two is visible.
     */
    private fun showCH4Zoom() {
        if (mini || currentIsFPV.get()) {
            binding.ch4CameraZoom.visibility = View.GONE
            binding.cameraZoom.visibility = View.GONE
            return
        }
        djiComponentInfo?.let {
            if (it.componentName == "CH4") {
                binding.ch4CameraZoom.visibility = View.VISIBLE
                binding.cameraZoom.visibility = View.GONE
            } else {
                binding.ch4CameraZoom.visibility = View.GONE
                binding.cameraZoom.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears the component and FPV state and unbinds the Surface. The Surface is not released
     * here, so a later startRender can reuse it while the TextureView lives.
     */
    fun stopRender() {
        waitRending.set(false)
        djiComponentInfo = null
        currentIsFPV.set(false)
        surface?.let {
            MediaDataCenter.getInstance().cameraStreamManager?.removeCameraStreamSurface(it)
        }
        // Cancels the stream-source listener keyed by this, and the laser and display-mode
        // listeners keyed by their own holders.
        KeyManager.getInstance().cancelListen(this)
        KeyManager.getInstance().cancelListen(distanceHolder)
        KeyManager.getInstance().cancelListen(modeHolder)
    }


    /**
     * Keeps one source listener: the previous one keyed by this is cancelled first. Each non-null
     * source change refreshes the overlays, then updateSource.
     */
    private fun registerSourceChange(componentIndexType: ComponentIndexType) {
        KeyManager.getInstance().cancelListen(this)
        KeyManager.getInstance()
            .listen(CameraKey.KeyCameraVideoStreamSource.create(componentIndexType), this) { _, newValue ->
                newValue?.let {
                    updateComponentIndexTypeUI()
                    updateSource(componentIndexType)
                }
            }
    }

    /**
     * Turns the current stream source into a lens index with CameraUtil.getLensIndex and passes it
     * only to widgets that are visible. Hidden widgets miss the update, so max calls this again
     * after restoring them.
     */
    private fun updateSource(componentIndexType: ComponentIndexType) {
        Log.e(TAG, "registerSourceChange: $componentIndexType")
        val value = KeyManager.getInstance()
            .getValue(CameraKey.KeyCameraVideoStreamSource.create(componentIndexType)) as CameraVideoStreamSourceType?
        value?.let { v ->
            val index = CameraUtil.getLensIndex(v)
            Log.e(TAG, "registerSourceChange: $v $index")
            // Visibility is recomputed first so the checks below see the current state.
            updateComponentIndexTypeUI()
            if (binding.widgetFpvFlightDisplayWidget.visibility == View.VISIBLE) {
                binding.widgetFpvFlightDisplayWidget.updateCameraSource(componentIndexType, index)
                // Simple mode is on for every non-FPV camera.
                binding.widgetFpvFlightDisplayWidget.setSimpleModeEnable(!currentIsFPV.get())
            }
            if (binding.widgetLensControl.visibility == View.VISIBLE) {
                binding.widgetLensControl.updateCameraSource(componentIndexType, index)
            }
            if (binding.cameraPanel.visibility == View.VISIBLE) {
                binding.cameraPanel.updateCameraSource(componentIndexType, index)
            }
            if (binding.cameraZoom.visibility == View.VISIBLE) {
                binding.cameraZoom.updateCameraSource(componentIndexType, index)
            }
            if (binding.irZoom.visibility == View.VISIBLE) {
                binding.irZoom.updateStreamSource(componentIndexType, index)
            }

        }

    }


    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The Surface is always wrapped. Without a pending startRender it is only stored, and the
        // next startRender binds it.
        this.surface = Surface(surface)
        if (!waitRending.get()) {
            return
        }
        djiComponentInfo?.let {
            var componentIndexType = it.componentIndexType
            componentIndexType =
                if (componentIndexType == ComponentIndexType.PORT_1) ComponentIndexType.LEFT_OR_MAIN else componentIndexType

            if (!isAttachedToWindow) {
                return
            }
            this.surface?.let { renderSurface ->
                Log.e(TAG, "startRender: putCameraStreamSurface1")
                // Uses the texture's reported size rather than the view's layout size.
                MediaDataCenter.getInstance().cameraStreamManager?.putCameraStreamSurface(
                    componentIndexType,
                    renderSurface,
                    width,
                    height,
                    ICameraStreamManager.ScaleType.CENTER_INSIDE
                )
            }
        }
    }

    /**
     * Rebinds the Surface with the new size. There is no waitRending or attach check here, so a
     * size change also attaches a stream that startRender skipped while detached.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        djiComponentInfo?.let {
            var componentIndexType = it.componentIndexType ?: return@let
            componentIndexType =
                if (componentIndexType == ComponentIndexType.PORT_1) ComponentIndexType.LEFT_OR_MAIN else componentIndexType
            Log.e(TAG, "startRender: putCameraStreamSurface2")
            MediaDataCenter.getInstance().cameraStreamManager?.putCameraStreamSurface(
                componentIndexType,
                this.surface ?: return@let,
                width,
                height,
                ICameraStreamManager.ScaleType.CENTER_INSIDE
            )
        }

    }

    /**
     * stopRender must run before release, so the stream manager stops drawing into the Surface
     * before it is freed.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        stopRender()
        this.surface?.release()
        this.surface = null
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true
    }


    /**
     * No per-frame work is needed.
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * @return componentIndexType of the current camera, maybe null
     */
    fun getComponentIndexType(): ComponentIndexType? {
        return djiComponentInfo?.componentIndexType
    }


    /**
     * Shrinks by scaling the whole view, not by changing its layout size. Example: a 2400 px wide
     * screen with miniWidth 480 px gives scaleX 0.2. Only START and END move pivotX; other gravity
     * values keep the previous pivot.
     */
    fun min(gravity: Int) {
        mini = true
        val scaleX = miniWidth.toFloat() / getScreenWidth(context)
        val scaleY = miniHeight.toFloat() / getScreenHeight(context)
        when (gravity) {
            Gravity.START -> {
                pivotX = left.toFloat()
            }

            Gravity.END -> {
                pivotX = right.toFloat()
            }
        }
        // Scales about the bottom edge, so the mini view sits at the bottom corner chosen by
        // gravity.
        pivotY = bottom.toFloat()
        this.scaleX = scaleX
        this.scaleY = scaleY
        // Overlays are hidden 200 ms later rather than at once.
        handler.postDelayed({
            val params = LayoutParams(miniWidth, miniHeight)
            params.bottomToBottom = LayoutParams.PARENT_ID
            params.topToTop = LayoutParams.PARENT_ID
            params.startToStart = LayoutParams.PARENT_ID
            params.endToEnd = LayoutParams.PARENT_ID
            updateComponentIndexTypeUI()
        }, 200)
    }

    /**
     * Does nothing unless minimized. The factor is screen size divided by layout size, which min
     * left unchanged. Example: a 2400 px layout on a 2400 px screen animates scaleX back to 1.0
     * over 200 ms.
     */
    fun max() {
        if (!mini) {
            return
        }
        mini = false
        val scaleX = getScreenWidth(context).toFloat() / width
        val scaleY = getScreenHeight(context).toFloat() / height
        val animScaleX = ObjectAnimator.ofFloat(this, "scaleX", scaleX)
        val animScaleY = ObjectAnimator.ofFloat(this, "scaleY", scaleY)
        animScaleX.duration = 200
        animScaleY.duration = 200
        animScaleX.start()
        animScaleY.start()
        // Overlays are restored at the start of the animation. updateSource then re-sends the lens
        // index to widgets that were hidden while minimized.
        updateComponentIndexTypeUI()
        djiComponentInfo?.let {
            updateSource(it.componentIndexType)
        }


    }


    /**
     * Delivered on the main thread from EventBus, and also called directly by startRender. The
     * crosshair shows only for the CH4 component.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFrontSightEvent(event: FrontSightEvent) {
        if (event.visibility && djiComponentInfo?.componentName == "CH4") {
            binding.frontSight.visibility = View.VISIBLE
        } else {
            binding.frontSight.visibility = View.GONE
        }
    }


    public fun enableDisplayWidget(enable : Boolean){
    }
}
