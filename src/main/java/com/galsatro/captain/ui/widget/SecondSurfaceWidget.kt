/*
 * Shows a DJI camera stream on a TextureView inside a layout that also carries a primary flight
 * display, and switches between a 160x90 dp corner box and full size. startRender picks the
 * component and registers the view's Surface with the camera stream manager at once if a surface
 * exists; if not, it sets waitRending so onSurfaceTextureAvailable registers it later. A size
 * change registers the surface again with the new dimensions. stopRender and texture destruction
 * unregister the surface, and destruction also releases it.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.bean.DJIComponentInfo
import com.galsatro.captain.databinding.AppWidgetSecondSurfaceBinding
import com.rui.mvvmlazy.ext.util.dp2px

import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.manager.KeyManager
import dji.v5.manager.datacenter.MediaDataCenter
import dji.v5.manager.interfaces.ICameraStreamManager

import java.util.concurrent.atomic.AtomicBoolean

class SecondSurfaceWidget : ConstraintLayout, TextureView.SurfaceTextureListener {

    val binding: AppWidgetSecondSurfaceBinding =
        AppWidgetSecondSurfaceBinding.inflate(LayoutInflater.from(context), this, true)
    private var surface: Surface? = null
    private var djiComponentInfo: DJIComponentInfo? = null
    /**
     * Set by startRender when no Surface existed yet, and read by onSurfaceTextureAvailable to
     * decide whether to register the new Surface.
     */
    private var waitRending = AtomicBoolean(false)
    private var currentIsFPV = AtomicBoolean(false)
    /**
     * Starts true, so min() does nothing until max() has run once.
     */
    private var mini = true
    /**
     * The 160x90 dp pair gives a 16:9 box for the small mode.
     */
    private var miniWidth = dp2px(160)
    private var miniHeight = dp2px(90)


    constructor(context: Context, attributeSet: AttributeSet) :
            super(context, attributeSet)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is set on attach so that texture lifecycle callbacks reach this view.
        binding.surface.surfaceTextureListener = this
    }

    fun startRender(componentIndexType: ComponentIndexType) {
        // The old registration is removed first, so the Surface is no longer fed by the previous
        // stream before a new one is chosen.
        surface?.let {
            MediaDataCenter.getInstance()
                .cameraStreamManager
                .removeCameraStreamSurface(it)
        }

        if (componentIndexType == ComponentIndexType.FPV) {
            currentIsFPV.set(true)
            binding.primaryFlightDisplay.visibility = View.VISIBLE
        } else {
            binding.primaryFlightDisplay.visibility = View.GONE

        }


        // Null when no listed component matches; the deferred start and size-change updates then
        // do nothing.
        djiComponentInfo = ComponentManager
            .getInstance()
            .djiComponentInfoList
            .find { it.componentIndexType == componentIndexType }

        // Without a surface yet, rendering starts once the texture becomes available
        waitRending.set(surface == null)
        if (!waitRending.get()) {

            // A request for PORT_1 is streamed as LEFT_OR_MAIN; the texture callbacks use the same
            // mapping.
            val componentType = if (componentIndexType == ComponentIndexType.PORT_1) {
                ComponentIndexType.LEFT_OR_MAIN
            } else {
                componentIndexType
            }
            // A detached view returns here without registering the surface.
            if (!isAttachedToWindow) return

            surface?.let {
                // The view's own width and height are used, and CENTER_INSIDE fits the frame
                // inside them.
                MediaDataCenter.getInstance().cameraStreamManager.putCameraStreamSurface(
                    componentType,
                    it,
                    width,
                    height,
                    ICameraStreamManager.ScaleType.CENTER_INSIDE
                )
            }
        }
    }

    fun stopRender() {
        djiComponentInfo = null
        currentIsFPV.set(false)
        // Cancels any KeyManager listens held under this view.
        KeyManager.getInstance().cancelListen(this)
        surface?.let {
            MediaDataCenter.getInstance()
                .cameraStreamManager
                .removeCameraStreamSurface(it)
        }

    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The Surface is kept even when not waiting, so a later startRender can register it
        // straight away.
        this.surface = Surface(surface)
        if (!waitRending.get()) return

        djiComponentInfo?.let { info ->
            val componentType = if (info.componentIndexType == ComponentIndexType.PORT_1) {
                ComponentIndexType.LEFT_OR_MAIN
            } else {
                info.componentIndexType
            }
            if (!isAttachedToWindow) return

            // Uses the texture's reported size rather than the view's size.
            this.surface?.let { it1 ->
                MediaDataCenter.getInstance().cameraStreamManager.putCameraStreamSurface(
                    componentType,
                    it1,
                    width,
                    height,
                    ICameraStreamManager.ScaleType.CENTER_INSIDE
                )
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        djiComponentInfo?.componentIndexType?.let {
            val componentType = if (it == ComponentIndexType.PORT_1) {
                ComponentIndexType.LEFT_OR_MAIN
            } else {
                it
            }
            // If the Surface is null, return@let skips the update.
            MediaDataCenter.getInstance().cameraStreamManager.putCameraStreamSurface(
                componentType,
                this.surface ?: return@let,
                width,
                height,
                ICameraStreamManager.ScaleType.CENTER_INSIDE
            )
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    fun getComponentIndexType(): ComponentIndexType? {
        return djiComponentInfo?.componentIndexType
    }

    /**
     * Unregistering comes before release so the stream manager no longer holds the Surface when it
     * is freed; returning true lets the TextureView release the SurfaceTexture.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        stopRender()
        this.surface?.release()
        this.surface = null
        return true
    }

    /**
     * Fresh LayoutParams replace all earlier constraints; the box is pinned to the parent's
     * bottom, and to the end only for Gravity.END, otherwise to the start.
     */
    fun min(gravity: Int) {
        if (mini) return
        mini = true
        val layoutParams = LayoutParams(miniWidth, miniHeight)

        layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        if (gravity == Gravity.END) {
            layoutParams.endToEnd = LayoutParams.PARENT_ID
        } else {
            layoutParams.startToStart = LayoutParams.PARENT_ID
        }

        this.layoutParams = layoutParams
    }

    fun max() {
        if (!mini) return
        mini = false
        // The existing params are reused, so constraints left by min() stay while the size grows
        // to match the parent.
        val layoutParams = layoutParams
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = LayoutParams.MATCH_PARENT
        this.layoutParams = layoutParams
    }
}
