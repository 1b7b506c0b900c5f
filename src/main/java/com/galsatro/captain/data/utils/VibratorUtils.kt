package com.galsatro.captain.data.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.galsatro.captain.App

/**
 * Short haptic tick, given when a map marker is picked up for dragging.
 */
object VibratorUtils {

    private const val DURATION_MS = 50L

    /**
     * Does nothing on a device without a vibrator.
     */
    fun vibrator() {
        val vibrator = App.application.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(DURATION_MS)
        }
    }
}
