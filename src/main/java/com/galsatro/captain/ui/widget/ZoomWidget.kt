/*
 * Gives a drone camera zoom-in and zoom-out buttons and a label that shows the current optical
 * zoom factor. When attached, it inflates its layout and subscribes to the CH4 payload's component
 * index. For each index, it picks a zoom style from the CH4 firmware version string. Both styles
 * send start and stop continuous-optical-zoom actions through KeyManager. It also listens for the
 * zoom factor so the label follows the camera. On detach, the subscription is disposed and every
 * KeyManager listener keyed to this widget is cancelled.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.ComponentManager

import dji.sdk.keyvalue.key.CameraKey
import dji.sdk.keyvalue.value.camera.CameraContinuousOpticalZoomParam
import dji.sdk.keyvalue.value.camera.CameraZoomDirection
import dji.sdk.keyvalue.value.camera.CameraZoomSpeed
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.common.EmptyMsg
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ZoomWidget(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private lateinit var zoomInView: ImageView
    private lateinit var zoomOutView: ImageView
    private lateinit var zoomTextView: TextView
    /**
     * Holds the last zoom factor reported by the camera for the current index; it starts at 1.0
     * until a first value arrives.
     */
    private var zoomRate = 1.0f
    private lateinit var view: View
    private var zoomRange = 4.0f

    /**
     * Set to true only when the firmware version selects press-and-hold zoom.
     */
    private var isCHG3 = false

    /**
     * The payload index subscription, made in onAttachedToWindow and disposed in
     * onDetachedFromWindow.
     */
    private var ch4PayloadDispose: Disposable? = null

    /**
     * Gives press-and-hold zoom: touching a button starts continuous zoom at normal speed, and
     * lifting the finger stops it. Results of both actions are ignored.
     */
    private fun initCH4G3Continuous(componentIndexType: ComponentIndexType) {
        // Only ACTION_DOWN and ACTION_UP send actions; moves and any other action codes fall to
        // the empty else branch.
        zoomOutView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    KeyManager.getInstance().performAction(CameraKey.KeyCameraStartContinuousOpticalZoom.create(componentIndexType),
                        CameraContinuousOpticalZoomParam(
                            CameraZoomDirection.ZOOM_OUT,
                            CameraZoomSpeed.NORMAL
                        ),
                        object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                            override fun onSuccess(t: EmptyMsg?) {

                            }

                            override fun onFailure(error: IDJIError) {
                            }
                        })
                }

                MotionEvent.ACTION_UP -> {

                    KeyManager.getInstance().performAction(CameraKey.KeyCameraStopContinuousOpticalZoom.create(componentIndexType),
                        object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                            override fun onSuccess(t: EmptyMsg?) {
                            }

                            override fun onFailure(error: IDJIError) {
                            }
                        })
                }

                else -> {
                }
            }

            // Returning true consumes the whole gesture, so this view receives the ACTION_UP that
            // sends the stop action.
            true
        }

        zoomInView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    KeyManager.getInstance().performAction(CameraKey.KeyCameraStartContinuousOpticalZoom.create(componentIndexType),
                        CameraContinuousOpticalZoomParam(
                            CameraZoomDirection.ZOOM_IN,
                            CameraZoomSpeed.NORMAL
                        ),
                        object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                            override fun onSuccess(t: EmptyMsg?) {

                            }

                            override fun onFailure(error: IDJIError) {
                            }
                        })
                }

                MotionEvent.ACTION_UP -> {

                    KeyManager.getInstance().performAction(CameraKey.KeyCameraStopContinuousOpticalZoom.create(componentIndexType),
                        object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                            override fun onSuccess(t: EmptyMsg?) {
                            }

                            override fun onFailure(error: IDJIError) {
                            }
                        })
                }

                else -> {
                }
            }

            true
        }
    }

    /**
     * Replaces the click listeners on both buttons; any touch listener set earlier on these views
     * stays in place.
     */
    private fun initCH4G3(componentIndexType: ComponentIndexType) {
        // A click zooms briefly: start continuous zoom, stop it 100 ms later
        zoomOutView.setOnClickListener {

            // The stop is posted before the start is sent, but it runs 100 ms later on the view's
            // handler, so each click gives about 100 ms of zoom.
            handler.postDelayed({
                KeyManager.getInstance().performAction(CameraKey.KeyCameraStopContinuousOpticalZoom.create(componentIndexType),
                    object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                        override fun onSuccess(t: EmptyMsg?) {
                        }

                        override fun onFailure(error: IDJIError) {

                        }
                    })
            }, 100)

            KeyManager.getInstance().performAction(CameraKey.KeyCameraStartContinuousOpticalZoom.create(componentIndexType),
                CameraContinuousOpticalZoomParam(
                    CameraZoomDirection.ZOOM_OUT,
                    CameraZoomSpeed.NORMAL
                ),
                object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                    override fun onSuccess(t: EmptyMsg?) {
                    }

                    override fun onFailure(error: IDJIError) {

                    }
                })
        }

        zoomInView.setOnClickListener {

            handler.postDelayed({
                KeyManager.getInstance().performAction(CameraKey.KeyCameraStopContinuousOpticalZoom.create(componentIndexType),
                    object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                        override fun onSuccess(t: EmptyMsg?) {

                        }

                        override fun onFailure(error: IDJIError) {
                        }
                    })
            }, 100)

            KeyManager.getInstance().performAction(CameraKey.KeyCameraStartContinuousOpticalZoom.create(componentIndexType),
                CameraContinuousOpticalZoomParam(
                    CameraZoomDirection.ZOOM_IN,
                    CameraZoomSpeed.NORMAL
                ),
                object : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                    override fun onSuccess(t: EmptyMsg?) {

                    }

                    override fun onFailure(error: IDJIError) {

                    }
                })
        }
    }

    private fun initCH4G2(componentIndexType: ComponentIndexType) {
        // Older firmware zooms as initCH4G3 does: a click starts continuous zoom and stops it 100 ms later
        initCH4G3(componentIndexType)
    }

    /**
     * Attaches the zoom-factor listener with this widget as its owner, so cancelListen(this)
     * removes it. Null values are skipped and leave the label as it was.
     */
    private fun registerComponentIndex(componentIndexType: ComponentIndexType) {
        KeyManager.getInstance().listen(CameraKey.KeyOpticalZoomFactor.create(componentIndexType), this, object : CommonCallbacks.KeyListener<Double> {
            override fun onValueChange(oldValue: Double?, newValue: Double?) {
                if (newValue != null) {
                    zoomRate = newValue.toFloat()
                    // Shows one decimal place in the default locale, so a factor of 2.34 becomes
                    // "2.3".
                    zoomTextView.text = String.format("%.1f",newValue)
                }
            }
        })
    }

    /**
     * All setup happens on attach, not in the constructor, so each attach inflates a fresh layout
     * and makes a new subscription.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val inflate = LayoutInflater.from(context)
        // Inflated with no parent and not attached, so the layout's root params are not applied
        // until addView at the end of this method.
        view = inflate.inflate(R.layout.widget_camera_zoom,null,false)
        zoomOutView = view.findViewById(R.id.iv_zoom_out)
        zoomInView = view.findViewById(R.id.iv_zoom_in)
        zoomTextView = view.findViewById(R.id.zoom_view)
        // Runs once for each index the payload emits. Every emission rebuilds the button handlers
        // and the zoom listener for that index.
        ch4PayloadDispose = CH4Payload.getInstance().subscribeComponentIndexType().subscribe(object : Consumer<ComponentIndexType> {
            override fun accept(t: ComponentIndexType) {
                // Drops the zoom listener set for any earlier index first, so only the newest
                // index can update the label.
                KeyManager.getInstance().cancelListen(this@ZoomWidget)
                // For an unknown index, no listener is registered, and the button handlers set for
                // any earlier index stay on the buttons.
                if (t == ComponentIndexType.UNKNOWN) {
                    return
                }
                // Looks up the component named "CH4" among the components ComponentManager knows;
                // if none is found, version is null.
                val ch4DJIComponentInfo = ComponentManager.getInstance().djiComponentInfoList.find { djiComponentInfo -> djiComponentInfo.componentName == "CH4" }
                val version = ch4DJIComponentInfo?.version
                // With no version, no button handlers are set for this index, but the zoom label
                // is still wired below.
                if (!version.isNullOrEmpty()) {
                    // Firmware newer than this version uses press-and-hold continuous zoom
                    val flag = version.compareTo("03.06.00.17")
                    if (flag > 0) {
                        isCHG3 = true
                        initCH4G3Continuous(t)
                    }else{
                        initCH4G2(t)
                    }
                }

                // Runs for every known index, whatever the version check found.
                registerComponentIndex(t)
            }
        })
        addView(view)
    }

    /**
     * Disposing the subscription stops new index emissions from rebinding the buttons.
     * cancelListen removes the zoom-factor listener tied to this widget.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ch4PayloadDispose?.dispose()
        KeyManager.getInstance().cancelListen(this)
    }

}
