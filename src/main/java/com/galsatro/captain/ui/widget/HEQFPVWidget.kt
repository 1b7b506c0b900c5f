/*
 * Extends the base FPV video widget with a flight display overlay and a mini mode that shrinks the
 * whole view by scale transforms rather than by layout. The overlay is created and added on attach
 * and removed on detach. min sets the mini flag, scales this view toward a corner and then
 * counter-scales the overlay. max acts only after min, animating back and rebuilding the overlay.
 * Both min and max post delayed work through handler, so they need the view to be attached.
 */
package com.galsatro.captain.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.rui.mvvmlazy.ext.util.dp2px
import com.rui.mvvmlazy.ext.util.getScreenHeight
import com.rui.mvvmlazy.ext.util.getScreenWidth

import dji.sdk.keyvalue.key.ProductKey
import dji.sdk.keyvalue.value.product.ProductType
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.ux.core.widget.fpv.FPVWidget
import dji.v5.ux.core.widget.hsi.PrimaryFlightDisplayWidget

class HEQFPVWidget : FPVWidget {

    private var fpvName: TextView? = null

    private var miniWidth = dp2px(160)

    private var miniHeight = dp2px(90)

    private var gravity = Gravity.START

    /**
     * Set by min and cleared by max; max returns at once while it is false.
     */
    private var mini = false

    private var displayWidget: PrimaryFlightDisplayWidget? = null

    /**
     * Applied to each overlay created on attach or in max, so a rebuilt overlay keeps the last
     * enableDisplayWidget choice.
     */
    private var displayWidgetVisibility = View.VISIBLE

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val productType: ProductType? =
            KeyManager.getInstance().getValue(ProductKey.KeyProductType.create())
        displayWidget = PrimaryFlightDisplayWidget(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            visibility = displayWidgetVisibility
        }
        // A new display is added on every attach. Detach removes that display, so a re-attach does
        // not stack a second one.
        addView(displayWidget)
        setCameraSourceNameVisible(false)
        setCameraSourceSideVisible(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        displayWidget?.let { removeView(it) }
    }

    private fun setCameraNameTextVisibility(visibility: Boolean) {
        fpvName?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun min(gravity: Int = Gravity.START) {
        mini = true
        // The layout size is untouched and only the scale changes; for example, if miniWidth is
        // 480 px on a 1920 px wide screen, scaleX is 0.25.
        val scaleX = miniWidth / getScreenWidth(context).toFloat()
        val scaleY = miniHeight / getScreenHeight(context).toFloat()
        // Only START and END set pivotX, from left or right; any other gravity keeps the current
        // pivot. pivotY is bottom, so the view shrinks toward a bottom corner.
        when (gravity) {
            Gravity.START -> {
                pivotX = left.toFloat()
            }
            Gravity.END -> {
                pivotX = right.toFloat()
            }
        }
        pivotY = bottom.toFloat()
        this@HEQFPVWidget.scaleX = scaleX
        this@HEQFPVWidget.scaleY = scaleY
        // Counter-scale the flight display so it keeps its size inside the shrunk view
        handler.postDelayed({
            val layoutParams =
                ConstraintLayout.LayoutParams(
                    miniWidth, miniHeight
                ).apply {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            displayWidget?.layoutParams = layoutParams
            // With scaleX 0.25 the overlay gets a scale of 4, so the parent's 0.25 brings it back
            // to miniWidth on screen.
            displayWidget?.scaleX = 1 / scaleX
            displayWidget?.scaleY = 1 / scaleY
        }, 200)
    }

    fun enableDisplayWidget(enable: Boolean) {
        displayWidgetVisibility = if (enable) View.VISIBLE else View.GONE
        displayWidget?.visibility = displayWidgetVisibility
    }

    fun max() {
        if (!mini) {
            return
        }
        mini = false
        // width is the unscaled layout width, so a view laid out at screen size gets 1920 / 1920 =
        // 1 and returns to normal.
        val scaleX = getScreenWidth(context).toFloat() / width.toFloat()
        val scaleY = getScreenHeight(context).toFloat() / height.toFloat()
        val scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", scaleX)
        val scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", scaleY)
        // The 200 ms delay below equals these durations, so the overlay is rebuilt after both
        // animations end.
        scaleXAnim.duration = 200
        scaleYAnim.duration = 200
        scaleXAnim.start()
        scaleYAnim.start()
        // Recreate the flight display at full size once the animation has finished
        handler.postDelayed({
            displayWidget?.let { removeView(it) }
            // The new overlay starts at scale 1, dropping the counter-scale that min set.
            displayWidget = PrimaryFlightDisplayWidget(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                visibility = displayWidgetVisibility
            }
            addView(displayWidget)
        }, 200)
    }
}
