/*
 * Draws a red crosshair through the view's centre, with each arm reaching 300 px from it. Above
 * the right arm it draws a green range readout when both distanceEnable and showLaser are set.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.rui.mvvmlazy.ext.util.dp2px

import dji.sdk.keyvalue.value.camera.LaserMeasureState
import dji.sdk.keyvalue.value.common.ComponentIndexType

import java.text.NumberFormat

class HEQFrontSight(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var distance: Double = 0.0

    private val paint = Paint().apply {
        color = Color.RED
        strokeWidth = 3f
        isAntiAlias = true
    }

    private val textPaint = Paint().apply {
        color = Color.GREEN
        strokeWidth = 3f
        textSize = dp2px(14).toFloat()
        isAntiAlias = true
    }

    /**
     * Keeps at most one fractional digit, so 12.34 is shown as 12.3.
     */
    private val format4: NumberFormat = NumberFormat.getInstance().apply { maximumFractionDigits = 1 }

    /**
     * Starts as UNKNOWN, which draws the NA text.
     */
    private var laserMeasureState: LaserMeasureState? = LaserMeasureState.UNKNOWN

    private var distanceEnable = false

    private var showLaser = false

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        super.onDraw(canvas)
        canvas.drawLine(width / 2f - 300, height / 2f, width / 2f + 300, height / 2f, paint)
        canvas.drawLine(width / 2f, height / 2f - 300, width / 2f, height / 2f + 300, paint)

        if (distanceEnable && showLaser) {
            // Only NORMAL and NO_SIGNAL print the stored distance; any other state, including
            // UNKNOWN and null, prints NA.
            if (laserMeasureState == LaserMeasureState.NORMAL || laserMeasureState == LaserMeasureState.NO_SIGNAL) {
                // The text starts 10 px right of centre, with its baseline 14 dp above the
                // horizontal line.
                canvas.drawText("RNG ${format4.format(distance)}m", width / 2f + 10, height / 2f - dp2px(14), textPaint)
            } else {
                canvas.drawText("RNG NA m", width / 2f + 10, height / 2f - dp2px(14), textPaint)
            }
        }
    }

    fun enableDistance(componentIndexType: ComponentIndexType, enable: Boolean) {
    }

    private fun showLaser(show: Boolean){
        showLaser = show
    }
}
