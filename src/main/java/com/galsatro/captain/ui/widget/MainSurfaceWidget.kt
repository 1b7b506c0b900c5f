/*
 * Renders one aircraft camera's video stream into this layout's SurfaceView and shows only the
 * overlay controls that fit the chosen component and its current stream source. startRender
 * records the component, asks the remote controller to control that gimbal unless it is the FPV
 * camera, runs the visibility pass in updateComponentIndexTypeUI, and hands the surface to the
 * camera stream manager, or defers that handoff to surfaceCreated through waitRending when no
 * surface exists yet. A key listener on the stream source reruns the visibility pass and forwards
 * the lens index to the visible child widgets. The mini flag, set by min and cleared by max, hides
 * most overlays while the view is scaled down, and stopRender clears the state and cancels the
 * listeners held under the widget, distanceHolder and modeHolder.
 */
package com.galsatro.captain.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.bean.DJIComponentInfo
import com.galsatro.captain.data.event.FrontSightEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.databinding.AppWidgetMainSurfaceBinding
import com.galsatro.captain.ui.dialog.ThermalPaletteDialog
import com.rui.mvvmlazy.ext.util.dp2px
import com.rui.mvvmlazy.ext.util.getScreenHeight
import com.rui.mvvmlazy.ext.util.getScreenWidth
import dji.sdk.keyvalue.key.CameraKey
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.sdk.keyvalue.value.camera.CameraType
import dji.sdk.keyvalue.value.camera.CameraVideoStreamSourceType
import dji.sdk.keyvalue.value.camera.LaserMeasureState
import dji.sdk.keyvalue.value.camera.ThermalDisplayMode
import dji.sdk.keyvalue.value.camera.ThermalGainMode
import dji.sdk.keyvalue.value.camera.ThermalPIPPosition
import dji.sdk.keyvalue.value.common.CameraLensType.CAMERA_LENS_THERMAL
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

class MainSurfaceWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), SurfaceHolder.Callback {
    private val TAG = "MainSurfaceWidget"

    /**
     * Last Surface given by surfaceCreated or surfaceChanged; startRender tests it for null to
     * choose between pushing it now and deferring, and stopRender removes it from the stream
     * manager but keeps the reference.
     */
    private var surface: Surface? = null
    /**
     * True only while the FPV component is rendered; showThermal, showCameraPanel, showPrimaryFPV
     * and showCH4Zoom read it to hide gimbal camera controls, and updateSource uses it for simple
     * mode.
     */
    private val currentIsFPV = AtomicBoolean(false)
    private var djiComponentInfo: DJIComponentInfo? = null
    /**
     * Mini window size of 160 by 90 dp in pixels, used by min for its scale factors; at a density
     * of 3 this is 480 by 270 px.
     */
    private var miniWidth = dp2px(160)
    private var miniHeight = dp2px(90)
    /**
     * Set by min and cleared by max; while true every show method hides its overlays.
     */
    private var mini: Boolean = false
    /**
     * Inflated with attachToParent true, so the layout's views become children of this widget when
     * it is constructed.
     */
    val binding: AppWidgetMainSurfaceBinding =
        AppWidgetMainSurfaceBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * True when startRender ran before any surface existed; surfaceCreated only pushes the surface
     * while this is set, and stopRender clears it.
     */
    private var waitRending = AtomicBoolean(false)


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.surface.holder.addCallback(this)
        EventBus.getDefault().register(this)
        initEvent()
        binding.cameraPanel.setExposureSettingsIndicatorWidgetVisibility(false)
        binding.cameraPanel.setCameraSettingsMenuIndicatorWidgetVisibility(false)

    }

    /**
     * stopRender here removes the surface from the stream manager and cancels every key listener
     * of this widget once it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        stopRender()
    }


    /**
     * Wraps the asynchronous setValue in a cold Observable, so no write happens until it is
     * subscribed; success emits true and completes, and failure errors with the error's
     * description text.
     */
    private fun setThermalDisplayMode(
        componentIndexType: ComponentIndexType,
        mode: ThermalDisplayMode
    ): Observable<Boolean> {
        val key =
            CameraKey.KeyThermalDisplayMode.createCamera(componentIndexType, CAMERA_LENS_THERMAL)
        return Observable.create<Boolean> {
            KeyManager.getInstance().setValue(key, mode, object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    it.onNext(true)
                    it.onComplete()
                }

                override fun onFailure(error: IDJIError) {
                    it.onError(Throwable(error.description()))
                    it.onComplete()
                }

            })
        }
    }

    /**
     * Same wrapper as setThermalDisplayMode, but the position written is fixed to SIDE_BY_SIDE.
     */
    private fun setKeyThermalPIPPosition(componentIndexType: ComponentIndexType): Observable<Boolean> {
        val key = CameraKey.KeyThermalPIPPosition.createCamera(componentIndexType, CAMERA_LENS_THERMAL)
        return Observable.create<Boolean> {
            KeyManager.getInstance().setValue(key, ThermalPIPPosition.SIDE_BY_SIDE, object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    it.onNext(true)
                    it.onComplete()
                }

                override fun onFailure(error: IDJIError) {
                    it.onError(Throwable(error.description()))
                    it.onComplete()
                }

            })
        }
    }

    /**
     * 设置 可见光与热红外双屏
     */
    private fun setPIPMode(componentIndexType: ComponentIndexType) {
        // concatMap sets the position only after the display mode write has succeeded; if the mode
        // write fails, the error is logged and no position write is made.
        setThermalDisplayMode(componentIndexType, ThermalDisplayMode.PIP)
            .concatMap {
                setKeyThermalPIPPosition(componentIndexType)
            }
            .subscribe({}, { Log.e(TAG, "setPIPMode: ${it.message}") })

    }

    /**
     * 设置 只显示热红外
     */
    private fun setThermalOnlyMode(componentIndexType: ComponentIndexType) {
        setThermalDisplayMode(componentIndexType, ThermalDisplayMode.THERMAL_ONLY)
            .subscribe({}, { Log.e(TAG, "setThermalOnlyMode: ${it.message}") })
    }

    /**
     * Toggles on the cached mode read through getValue: PIP becomes THERMAL_ONLY, and any other
     * value, null included, becomes PIP.
     */
    fun changeThermalDisplayMode(componentIndexType: ComponentIndexType) {
        val current = KeyManager.getInstance().getValue(
            CameraKey.KeyThermalDisplayMode.createCamera(componentIndexType, CAMERA_LENS_THERMAL)
        )
        if (current == ThermalDisplayMode.PIP) {
            setThermalOnlyMode(componentIndexType)
        } else {
            setPIPMode(componentIndexType)
        }
    }

    /**
     * Same wrapper as the display mode setter plus an 8000 ms timeout, so a callback that has not
     * arrived within 8 s reaches the subscriber as a TimeoutException.
     */
    private fun setThermalGainMode(
        componentIndexType: ComponentIndexType,
        mode: ThermalGainMode
    ): Observable<Boolean> {
        val key =
            CameraKey.KeyThermalGainMode.createCamera(componentIndexType, CAMERA_LENS_THERMAL)
        return Observable.create<Boolean> {
            KeyManager.getInstance().setValue(key, mode, object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    it.onNext(true)
                    it.onComplete()
                }

                override fun onFailure(error: IDJIError) {
                    it.onError(Throwable(error.description()))
                    it.onComplete()
                }

            })
        }.timeout(8000, TimeUnit.MILLISECONDS)
    }

    /**
     * Cycles the gain mode AUTO to HIGH to LOW to AUTO, starting from the cached value; idle runs
     * when the write completes or fails so the caller can re-enable its button. For a null or
     * unlisted cached value nothing is written.
     */
    fun changeThermalGainMode(componentIndexType: ComponentIndexType, idle: () -> Unit) {
        val key =
            CameraKey.KeyThermalGainMode.createCamera(componentIndexType, CAMERA_LENS_THERMAL)
        val get = KeyManager.getInstance().getValue(key)
        when (get) {
            ThermalGainMode.AUTO -> {
                setThermalGainMode(componentIndexType, ThermalGainMode.HIGH)
                    .doOnComplete(idle)
                    .subscribe({}, { idle() })


            }
            ThermalGainMode.HIGH -> {
                setThermalGainMode(componentIndexType, ThermalGainMode.LOW)
                    .doOnComplete(idle)
                    .subscribe({}, { idle() })
            }
            // If AUTO succeeds, doOnComplete runs idle; if it fails or times out, doOnError starts
            // a separate HIGH write that runs idle when it ends, and the outer empty error handler
            // absorbs the first error. Example: LOW, AUTO times out after 8 s, HIGH is written,
            // then idle.
            ThermalGainMode.LOW -> {
                setThermalGainMode(componentIndexType, ThermalGainMode.AUTO)
                    .doOnError {
                        // 切换到自动失败或超时时，改为高增益
                        setThermalGainMode(componentIndexType, ThermalGainMode.HIGH)
                            .doOnComplete(idle)
                            .subscribe({}, { idle() })
                    }
                    .doOnComplete(idle)
                    .subscribe({}, {})
            }
            else -> {

            }
        }
    }

    /**
     * Own listener holder, so the laser listener can be cancelled without dropping the stream
     * source listener held under this widget or the mode listener under modeHolder.
     */
    private val distanceHolder = Any()
    /**
     * Hides the reading and cancels the earlier laser listener first, so repeated calls do not
     * stack listeners; writes the enabled flag only when the cached value differs, then listens
     * for measurements only when enabling.
     */
    private fun enableDistance(componentIndexType: ComponentIndexType, enable: Boolean) {
        binding.laserValue.isVisible = false
        KeyManager.getInstance().cancelListen(distanceHolder)
        val value = KeyManager.getInstance().getValue(CameraKey.KeyLaserMeasureEnabled.create(componentIndexType))
        // The cached value is a nullable Boolean, so null also differs from enable and leads to a
        // write.
        if (value != enable) {
            KeyManager.getInstance().setValue(
                CameraKey.KeyLaserMeasureEnabled.create(componentIndexType),
                enable,
                object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {

                    }

                    override fun onFailure(error: IDJIError) {
                        // Back to the state the camera still reports; none counts as off, as in showLaser.
                        post {
                            val on = KeyManager.getInstance().getValue(CameraKey.KeyLaserMeasureEnabled.create(componentIndexType)) ?: false
                            Glide.with(this@MainSurfaceWidget).load(
                                if (on) R.mipmap.app_ic_laser_distance_enable else R.mipmap.app_ic_laser_distance_disable
                            ).into(binding.laserDistance)
                            // Realigns the listener and label with the state the camera reports;
                            // that nested call reads the same cached value, so it normally makes
                            // no further write.
                            if (on != enable) enableDistance(componentIndexType, on)
                        }
                    }
                }

            )
        }

        if (!enable) {
            return
        }
        // Shown before the first measurement arrives, so it keeps any earlier text until the
        // listener updates it.
        binding.laserValue.isVisible = true

        KeyManager.getInstance().listen(
            CameraKey.KeyLaserMeasureInformation.create(componentIndexType),
            distanceHolder
        ) { _, information ->
            if (information == null) {
                return@listen
            }
            //距离信息
            if (information.laserMeasureState == LaserMeasureState.NORMAL) {
                // Only NORMAL readings update the text, so other states leave the last value
                // shown; a distance of 123.456 prints as RNG 123.5 m.
                binding.laserValue.text = "RNG %.1f m".format(information.distance)
            }
        }


    }

    /**
     * Each listener reads djiComponentInfo at click time, so clicks do nothing until startRender
     * has found a component and again after stopRender clears it.
     */
    private fun initEvent() {
        binding.laserDistance.setOnClickListener {
            val componentIndexType = this.djiComponentInfo?.componentIndexType
            componentIndexType?.apply {
                val get = KeyManager.getInstance()
                    .getValue(CameraKey.KeyLaserMeasureEnabled.create(componentIndexType))
                // The icon flips before the write is confirmed; a failed write is undone in
                // enableDistance's failure path, and a null cached value skips the toggle.
                if (get != null) {
                    if (get) {
                        Glide.with(this@MainSurfaceWidget).load(R.mipmap.app_ic_laser_distance_disable).into(binding.laserDistance)
                    } else {
                        Glide.with(this@MainSurfaceWidget).load(R.mipmap.app_ic_laser_distance_enable).into(binding.laserDistance)
                    }
                    enableDistance(
                        componentIndexType,
                        !get
                    )
                }
            }
        }

        // hasChangeDisplayMode is called as soon as the request is started, not after it
        // completes; the pip icon itself follows the mode listener set in showThermal.
        binding.pip.setOnClickListener {
            djiComponentInfo?.componentIndexType?.apply {
                changeThermalDisplayMode(this)
                binding.thermalDisplay.hasChangeDisplayMode()
            }
        }
        // Clicking is blocked until idle runs, which re-enables the button and rereads the gain
        // label 5 s later.
        binding.gainModeRange.setOnClickListener {
            djiComponentInfo?.componentIndexType?.apply {
                binding.gainModeRange.isClickable = false
                Toast.makeText(
                    context,
                    context.getString(R.string.app_thermal_mode_changing),
                    Toast.LENGTH_LONG
                ).show()
                changeThermalGainMode(this) {
                    binding.gainModeRange.isClickable = true
                    handler.postDelayed({
                        getThermalGainMode()
                    }, 5000)
                }
            }
        }

        binding.thermalPalette.setOnClickListener {
            djiComponentInfo?.componentIndexType?.apply {
                ThermalPaletteDialog(context, this).run { show() }
            }
        }

    }

    /**
     * Sets the label from the cached gain mode; a null or unlisted mode leaves the text as it was.
     * The temperature range read here is not shown.
     */
    private fun getThermalGainMode() {
        djiComponentInfo?.apply {
            val index = componentIndexType
            val gainMode = KeyManager.getInstance()
                .getValue(CameraKey.KeyThermalGainMode.createCamera(index, CAMERA_LENS_THERMAL))
            val gainModeRange = KeyManager.getInstance()
                .getValue(CameraKey.KeyThermalGainModeTemperatureRange.createCamera(index, CAMERA_LENS_THERMAL))
            when (gainMode) {
                ThermalGainMode.AUTO -> {
                    binding.gainModeRange.text = context.getString(R.string.app_aircraft_rotation_auto)
                }
                ThermalGainMode.HIGH -> {
                    binding.gainModeRange.text = context.getString(R.string.app_thermal_high_gain)
                }
                ThermalGainMode.LOW -> {
                    binding.gainModeRange.text = context.getString(R.string.app_thermal_low_gain)
                }
                else -> {
                }
            }
        }
    }

    fun startRender(componentIndexType: ComponentIndexType) {
        // The FPV camera has no gimbal, so no controlling gimbal request is sent for it.
        if (componentIndexType == ComponentIndexType.FPV) {
            currentIsFPV.set(true)
        } else {
            // Asks the remote controller to control this component's gimbal; only on success is
            // the index recorded as the current control index, and a failure leaves the earlier
            // value.
            KeyManager.getInstance().setValue(
                RemoteControllerKey
                    .KeyControllingGimbal
                    .create(),
                componentIndexType,
                object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        DJIAPI.getInstance().currentControlIndexType = componentIndexType
                    }

                    override fun onFailure(error: IDJIError) {
                    }

                }
            )
            currentIsFPV.set(false)
        }

        // Null when the component list has no entry for this index, which leaves most overlays
        // hidden or unchanged and makes the click listeners do nothing.
        djiComponentInfo = ComponentManager.getInstance()
            .djiComponentInfoList.find { it.componentIndexType == componentIndexType }
        // Applies the stored crosshair preference, default true, through the same method EventBus
        // calls.
        val showCrosshair = MMKVClient.decodeBool("ShowCrosshair", true)
        onFrontSightEvent(FrontSightEvent(showCrosshair))
        updateComponentIndexTypeUI()
        // The source listener is held under this widget, so stopRender's cancelListen(this)
        // removes it.
        registerSourceChange(componentIndexType)
        // With no surface yet, the push is left to surfaceCreated, which checks this flag.
        waitRending.set(surface == null)
        if (waitRending.get()) {
            return
        }
        // The stream manager gets LEFT_OR_MAIN for PORT_1; surfaceCreated and surfaceChanged use
        // the same mapping.
        val ct = if (componentIndexType == ComponentIndexType.PORT_1) {
            ComponentIndexType.LEFT_OR_MAIN
        } else {
            componentIndexType
        }
        if (!isAttachedToWindow) {
            return
        }
        // Inside the Surface receiver, width and height are this view's layout size, which scaleX
        // and scaleY do not change.
        surface?.apply {
            MediaDataCenter.getInstance().cameraStreamManager.putCameraStreamSurface(
                ct,
                this,
                width,
                height,
                ICameraStreamManager.ScaleType.CENTER_INSIDE
            )
        }
    }


    /**
     * Every show method reads mini, currentIsFPV and djiComponentInfo; showLaser restarts the
     * laser listener and showThermal re-registers the mode listener, so each pass also refreshes
     * those.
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
     * Only the listed camera types return true; showLensControl uses the same list.
     */
    private fun cameraSupportLaser(cameraType: CameraType): Boolean {
        //判断  显示 激光测距组件
        return when (cameraType) {
            CameraType.ZENMUSE_H20,
            CameraType.ZENMUSE_H20N,
            CameraType.ZENMUSE_H20T,
            CameraType.ZENMUSE_H30, CameraType.ZENMUSE_H30T,
            CameraType.M30T,
            -> true
            else -> false
        }
    }


    /**
     * Hidden in mini mode or when no component is known; otherwise shown only for the laser camera
     * list.
     */
    private fun showLensControl() {
        if (mini) {
            binding.widgetLensControl.isVisible = false
            return
        }
        djiComponentInfo?.apply {
            val show = cameraSupportLaser(cameraType)
            binding.widgetLensControl.isVisible = show
        } ?: binding.widgetLensControl.apply {
            isVisible = false
        }
    }

    /**
     * For a supported camera this shows the button, picks the icon from the cached enabled flag
     * with null counted as off, and calls enableDistance with that flag so the reading and
     * listener match the camera.
     */
    private fun showLaser() {
        if (mini) {
            binding.laserDistance.isVisible = false
            binding.laserValue.isVisible = false
            return
        }
        var isVisible = false
        djiComponentInfo?.apply {
            val cameraType = cameraType
            componentIndexType.apply {
                isVisible = cameraSupportLaser(cameraType)
                if (isVisible) {
                    binding.laserDistance.isVisible = true
                    val value = KeyManager.getInstance()
                        .getValue(CameraKey.KeyLaserMeasureEnabled.create(this)) ?: false
                    if (!value) {
                        Glide.with(this@MainSurfaceWidget).load(R.mipmap.app_ic_laser_distance_disable).into(binding.laserDistance)
                    } else {
                        Glide.with(this@MainSurfaceWidget).load(R.mipmap.app_ic_laser_distance_enable).into(binding.laserDistance)
                    }
                    enableDistance(
                        this@apply,
                        value
                    )
                    // A non-local return from the inline apply blocks, so the hide lines below run
                    // only in the unsupported or no-component case.
                    return
                }
            }
        }

        binding.laserValue.isVisible = false
        binding.laserDistance.isVisible = false

    }

    /**
     * Own holder for the display mode listener, cancelled before each new registration in
     * showThermal and in stopRender.
     */
    private val modeHolder = Any()
    /**
     * Thermal controls appear only when not mini, not FPV and the cached stream source is
     * INFRARED_CAMERA.
     */
    private fun showThermal() {
        if (mini || currentIsFPV.get()) {
            binding.thermalPalette.isVisible = false
            binding.thermalDisplay.isVisible = false
            binding.pip.isVisible = false
            binding.irZoom.isVisible = false
            return
        }
        djiComponentInfo?.apply {
            val source = KeyManager.getInstance()
                .getValue(CameraKey.KeyCameraVideoStreamSource.create(componentIndexType))
            KeyManager.getInstance().cancelListen(modeHolder)
            if (source == CameraVideoStreamSourceType.INFRARED_CAMERA) {
                binding.thermalPalette.isVisible = true
                binding.thermalDisplay.isVisible = true
                binding.pip.isVisible = true
                binding.irZoom.isVisible = true

                val createCamera =
                    CameraKey.KeyThermalDisplayMode.createCamera(componentIndexType, CAMERA_LENS_THERMAL)
                // Sets the pip icon from each mode update: PIP gives the enabled icon,
                // THERMAL_ONLY the disabled one, and other values leave it.
                KeyManager.getInstance().listen(createCamera, modeHolder) { _, mode ->
                    if (mode == ThermalDisplayMode.PIP) {
                        Glide.with(this@MainSurfaceWidget).load(R.mipmap.app_ic_pip_enable).into(binding.pip)
                    } else if (mode == ThermalDisplayMode.THERMAL_ONLY) {
                        Glide.with(this@MainSurfaceWidget).load(R.mipmap.app_ic_pip_disable).into(binding.pip)
                    }
                }

                return
            }
        }
        binding.thermalPalette.isVisible = false
        binding.thermalDisplay.isVisible = false
        binding.pip.isVisible = false
        binding.irZoom.isVisible = false

    }

    /**
     * Not mini and not FPV shows the panel only when the camera type is supported; a NOT_SUPPORTED
     * or missing component leaves its visibility as it was.
     */
    fun showCameraPanel() {
        if (!mini && !currentIsFPV.get()) {
            djiComponentInfo?.apply {
                if (this.cameraType != CameraType.NOT_SUPPORTED) {
                    binding.cameraPanel.isVisible = true
                }
            }
            return
        }
        binding.cameraPanel.isVisible = false
    }

    /**
     * Shown for any known component, FPV or gimbal camera; updateSource turns on simple mode for
     * non-FPV components.
     */
    private fun showFPVWidget() {
        if (mini) {
            binding.widgetFpvFlightDisplayWidget.isVisible = false
            return
        }
        djiComponentInfo?.apply {
            binding.widgetFpvFlightDisplayWidget.isVisible = true
        }
    }

    /**
     * The primary flight display is shown only for the FPV component.
     */
    private fun showPrimaryFPV() {
        if (mini) {
            binding.primaryFlightDisplay.isVisible = false
            return
        }
        djiComponentInfo?.apply {
            binding.primaryFlightDisplay.isVisible = currentIsFPV.get()
        }
    }

    /**
     * Exactly one zoom widget is shown: the CH4 one when componentName is "CH4", the generic one
     * otherwise.
     */
    private fun showCH4Zoom() {
        if (mini || currentIsFPV.get()) {
            binding.ch4CameraZoom.isVisible = false
            binding.cameraZoom.isVisible = false
            return
        }
        djiComponentInfo?.apply {
            if (componentName == "CH4") {
                binding.ch4CameraZoom.isVisible = true
                binding.cameraZoom.isVisible = false
            } else {
                binding.ch4CameraZoom.isVisible = false
                binding.cameraZoom.isVisible = true
            }
        }
    }

    /**
     * Clearing djiComponentInfo also makes the click listeners and surface callbacks do nothing
     * until the next startRender.
     */
    fun stopRender() {
        waitRending.set(false)
        djiComponentInfo = null
        currentIsFPV.set(false)
        surface?.let {
            val cameraStreamManager = MediaDataCenter.getInstance().cameraStreamManager
            cameraStreamManager?.removeCameraStreamSurface(it)
        }
        // Cancels the listeners registered with this widget as holder, such as the stream source
        // listener from registerSourceChange, plus the laser and thermal mode listeners.
        KeyManager.getInstance().cancelListen(this)
        KeyManager.getInstance().cancelListen(distanceHolder)
        KeyManager.getInstance().cancelListen(modeHolder)
    }

    /**
     * Null source values are ignored; each change reruns the visibility pass and then
     * updateSource.
     */
    private fun registerSourceChange(componentIndexType: ComponentIndexType) {
        val key = CameraKey.KeyCameraVideoStreamSource.create(componentIndexType)
        KeyManager.getInstance().listen(key, this) { _, cameraVideoStreamSource ->
            if (cameraVideoStreamSource == null) {
                return@listen
            }
            updateComponentIndexTypeUI()
            updateSource(componentIndexType)
        }
    }

    /**
     * Returns early when no source is cached; the visibility pass runs before the isVisible checks
     * below, so only currently visible children receive the new lens index.
     */
    private fun updateSource(componentIndexType: ComponentIndexType) {
        Log.e(TAG, "registerSourceChange: ${componentIndexType}")
        val key = CameraKey.KeyCameraVideoStreamSource.create(componentIndexType)
        val cameraVideoStreamSource = KeyManager.getInstance().getValue(key) ?: return
        val lensIndex = CameraUtil.getLensIndex(cameraVideoStreamSource)
        Log.e(TAG, "registerSourceChange: ${cameraVideoStreamSource} ${lensIndex}")
        updateComponentIndexTypeUI()

        if (binding.widgetFpvFlightDisplayWidget.isVisible) {
            binding.widgetFpvFlightDisplayWidget.updateCameraSource(componentIndexType, lensIndex)
            binding.widgetFpvFlightDisplayWidget.setSimpleModeEnable(!currentIsFPV.get())
        }
        if (binding.widgetLensControl.isVisible) {
            binding.widgetLensControl.updateCameraSource(componentIndexType, lensIndex)
        }
        if (binding.cameraPanel.isVisible) {
            binding.cameraPanel.updateCameraSource(componentIndexType, lensIndex)
        }
        if (binding.cameraZoom.isVisible) {
            binding.cameraZoom.updateCameraSource(componentIndexType, lensIndex)
        }
        if (binding.irZoom.isVisible) {
            binding.irZoom.updateStreamSource(componentIndexType, lensIndex)
        }
    }

    /**
     * Null before startRender finds a component and after stopRender.
     */
    fun getComponentIndexType(): ComponentIndexType? {
        return djiComponentInfo?.componentIndexType
    }

    fun enableDisplayWidget(enable: Boolean) {
    }

    /**
     * Scales the whole view down to the mini size around a pivot set by gravity; START uses the
     * left edge, END the right edge, and any other gravity keeps the current pivotX. Example: 480
     * px mini width on a 1080 px wide screen gives scaleX 0.444.
     */
    fun min(gravity: Int) {
        mini = true
        val scaleX = miniWidth.toFloat() / context.getScreenWidth()
        val scaleY = miniHeight.toFloat() / context.getScreenHeight()
        when (gravity) {
            Gravity.START -> {
                pivotX = left.toFloat()
            }
            Gravity.END -> {
                pivotX = right.toFloat()
            }
        }
        pivotY = bottom.toFloat()
        this.scaleX = scaleX
        this.scaleY = scaleY
        // The visibility pass runs only after 200 ms, so overlays stay shown briefly while the
        // view is already scaled down.
        handler.postDelayed({
            val params = LayoutParams(
                miniWidth,
                miniHeight
            )
            params.bottomToBottom = LayoutParams.PARENT_ID
            params.topToTop = LayoutParams.PARENT_ID
            params.startToStart = LayoutParams.PARENT_ID
            params.endToEnd = LayoutParams.PARENT_ID
            updateComponentIndexTypeUI()
        }, 200)

    }

    /**
     * Does nothing unless mini; animates both scales over 200 ms to screen size divided by layout
     * size, which is 1.0 for a full-screen layout.
     */
    fun max() {
        if (!mini) {
            return
        }
        mini = false
        val scaleX = context.getScreenWidth().toFloat() / width
        val scaleY = context.getScreenHeight().toFloat() / height
        val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", scaleX)
        val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", scaleY)
        scaleXAnimator.duration = 200
        scaleYAnimator.duration = 200
        scaleXAnimator.start()
        scaleYAnimator.start()
        updateComponentIndexTypeUI()
        // updateSource pushes the lens index again to the children that the visibility pass just
        // made visible.
        djiComponentInfo?.apply {
            updateSource(componentIndexType)
        }
    }

    /**
     * Runs on the main thread for EventBus posts and directly from startRender; the crosshair
     * shows only when requested and the component is named "CH4", otherwise it is GONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFrontSightEvent(event: FrontSightEvent) {
        if (event.visibility) {
            djiComponentInfo?.apply {
                if (componentName == "CH4") {
                    binding.frontSight.visibility = View.VISIBLE
                    return
                }
            }
        }
        binding.frontSight.visibility = View.GONE
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surface = holder.surface
        // Only a render deferred by startRender is pushed here; otherwise just the surface is
        // stored.
        if (!waitRending.get()) {
            return
        }
        djiComponentInfo?.apply {
            val ct = if (componentIndexType == ComponentIndexType.PORT_1) {
                ComponentIndexType.LEFT_OR_MAIN
            } else {
                componentIndexType
            }
            if (!isAttachedToWindow) {
                return
            }
            surface?.apply {
                MediaDataCenter.getInstance().cameraStreamManager.putCameraStreamSurface(
                    ct,
                    this,
                    width,
                    height,
                    ICameraStreamManager.ScaleType.CENTER_INSIDE
                )
            }
        }
    }

    /**
     * Pushes the surface on every change while a component is set, whatever waitRending holds; the
     * width and height parameters hide the view's own, so the new surface size is used.
     */
    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        surface = holder.surface
        djiComponentInfo?.apply {
            val ct = if (componentIndexType == ComponentIndexType.PORT_1) {
                ComponentIndexType.LEFT_OR_MAIN
            } else {
                componentIndexType
            }
            ct?.apply {
                surface?.apply {
                    MediaDataCenter.getInstance().cameraStreamManager.putCameraStreamSurface(
                        ct,
                        this,
                        width,
                        height,
                        ICameraStreamManager.ScaleType.CENTER_INSIDE
                    )
                }
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        TODO("Not yet implemented")
    }


}
