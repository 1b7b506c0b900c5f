/*
 * Shows an "IR" label above the thermal camera's current zoom ratio and steps through fixed ratios
 * when tapped. updateStreamSource must be called to choose the camera component. It hides the
 * widget for any non-thermal lens; otherwise it builds the thermal zoom key and listens for its
 * value, which sets currentZoom and the label. A tap reads currentZoom to pick the next ratio and
 * writes it through setZoomRatios, so the label changes only when the listener reports the new
 * value. Detaching stops the listener and disposes the pending write.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.galsatro.captain.R
import dji.sdk.keyvalue.key.CameraKey
import dji.sdk.keyvalue.key.DJIKey
import dji.sdk.keyvalue.value.common.CameraLensType
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.createCamera
import dji.v5.manager.KeyManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class IRZoomWidget(context: Context, attributeSet: AttributeSet): LinearLayout(context, attributeSet) {

    private val TAG = IRZoomWidget::class.simpleName

    private var irView: TextView? = null
    private var zoomRateView: TextView? = null
    /**
     * Stays 1.0 until the listener reports a value, and a null report resets it to 1.0. Any
     * reported ratio other than 1, 2 or 4 sends the next tap back to 1x.
     */
    private var currentZoom: Double = 1.0
    private var cameraKey: DJIKey<Double>? = null
    private var zoomDisposable: Disposable? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes every listener registered with this widget as holder, so no callback touches the
        // views after detach.
        KeyManager.getInstance().cancelListen(this)
        zoomDisposable?.dispose()
        zoomDisposable = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        background = context.getDrawable(R.drawable.app_bg_btn_white_board_gray_tran)
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // Stops a reattach from adding the two labels a second time, while the background, layout
        // and click listener are set again on each attach.
        if (irView == null) {
        irView = TextView(context).apply {
            text = "IR"
            setTextColor(Color.WHITE)
        }
        addView(irView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        zoomRateView = TextView(context).apply {
            setTextColor(Color.WHITE)
        }
        addView(zoomRateView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        // Cycle the thermal zoom 1x -> 2x -> 4x -> 8x -> 1x
        setOnClickListener {
            when(currentZoom) {
                1.0 -> setZoomRatios(2.0)
                2.0 -> setZoomRatios(4.0)
                4.0 -> setZoomRatios(8.0)
                else -> setZoomRatios(1.0)
            }
        }
    }

    fun updateStreamSource(
        componentIndexType: ComponentIndexType,
        lensType: CameraLensType
    ) {
        // Drops the previous source's listener first, so a hidden widget no longer receives
        // updates.
        KeyManager.getInstance().cancelListen(this)
        if (lensType != CameraLensType.CAMERA_LENS_THERMAL) {
            this.visibility = GONE
            return
        }
        this.visibility = VISIBLE
        cameraKey = CameraKey.KeyThermalZoomRatios.createCamera(
            componentIndexType, CameraLensType.CAMERA_LENS_THERMAL
        )
        cameraKey?.let { key ->
            KeyManager.getInstance().listen(key, this) { _, newValue ->
                currentZoom = newValue ?: 1.0
                zoomRateView?.text = "${currentZoom}X"
            }
        }
    }

    private fun setZoomRatios(zoomRate: Double) {
        // Turns the callback-based set into an Observable that emits true on success or false on
        // failure, then completes. It runs on the io scheduler and is observed on the main thread.
        zoomDisposable = Observable.create<Boolean> { emitter ->
            KeyManager.getInstance().setValue(cameraKey, zoomRate, object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    emitter.onNext(true)
                    emitter.onComplete()
                }

                override fun onFailure(error: IDJIError) {
                    emitter.onNext(false)
                    emitter.onComplete()
                }
            })
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { }
            .subscribe()
    }
}
