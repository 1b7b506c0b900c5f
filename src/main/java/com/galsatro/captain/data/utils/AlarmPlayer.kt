/*
 * Plays a bundled alarm sound on a loop through one shared MediaPlayer. copyAlarm writes the raw
 * resource to a wav file in the app's external files directory on a background thread, and
 * startAlarm plays that file by path. The isPlay flag, guarded by lock, tells the completion
 * listener whether to restart, so the sound repeats until stopAlarm or an error clears it.
 */
package com.galsatro.captain.data.utils

import android.media.MediaPlayer
import com.galsatro.captain.App
import com.galsatro.captain.R
import java.io.File
import java.io.IOException
import okio.buffer
import okio.sink
import okio.source

class AlarmPlayer {

    companion object {
        val instance = AlarmPlayer()
    }

    private val alarm = "${App.application.getExternalFilesDir("alarm")?.path}/alarm.wav"

    private var mediaPlayer = MediaPlayer()
    private val lock = Any()
    private var isPlay = false

    init {
        // Loop the alarm: restart playback as long as it has not been stopped
        mediaPlayer.setOnCompletionListener {
            synchronized(lock) {
                if (isPlay) {
                    // Reset returns the finished player to idle, which is required before a data
                    // source can be set again.
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(alarm)
                    mediaPlayer.prepare()
                    mediaPlayer.start()
                }
            }
        }
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            synchronized(lock) {
                // Clearing the flag lets a later startAlarm set the player up from scratch, and
                // returning true marks the error as handled.
                isPlay = false
                mp.reset()
            }
            true
        }
    }

    fun copyAlarm() {
        Thread {
            if (alarm == null) {
                return@Thread
            }
            val f = File(alarm)
            try {
                val raw = App.application.resources.openRawResource(R.raw.alarm)
                val source = raw.source().buffer()
                source.use {
                    val sink = f.sink().buffer()
                    sink.use {
                        sink.writeAll(source)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }

    fun startAlarm() {
        synchronized(lock) {
            if (!isPlay) {
                try {
                    mediaPlayer.setDataSource(alarm)
                    mediaPlayer.prepare()
                } catch (e: Exception) {
                    // Resetting on failure keeps the next call from hitting an already-set data
                    // source, while the exception still reaches the caller and isPlay stays false.
                    mediaPlayer.reset()
                    throw e
                }
                mediaPlayer.start()
                isPlay = true
            }
        }
    }

    fun stopAlarm() {
        synchronized(lock) {
            if (isPlay) {
                mediaPlayer.stop()
                mediaPlayer.reset()
                isPlay = false
            }
        }
    }
}
