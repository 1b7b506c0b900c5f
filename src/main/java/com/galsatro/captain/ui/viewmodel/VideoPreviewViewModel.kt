/*
 * Controls playback of a media video through the SDK's media manager and mirrors the player's
 * state for the UI. A listener registered in init pushes each update into two flows:
 * videoPlayState holds the latest state, which gates the pause, resume, stop and seek calls, and
 * videoPlayStatus carries the full status events. Commands are sent only when the held state
 * allows them, and their results arrive later through callbacks. onDestroy stops playback and then
 * removes the listener.
 */
package com.galsatro.captain.ui.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galsatro.captain.data.bean.HEQGalleryFile
import com.rui.mvvmlazy.base.BaseViewModel
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.manager.datacenter.media.MediaManager
import dji.v5.manager.datacenter.media.VideoPlayState
import dji.v5.manager.datacenter.media.VideoPlayState.PAUSED
import dji.v5.manager.datacenter.media.VideoPlayState.PLAYING
import dji.v5.manager.datacenter.media.VideoPlayStateListener
import dji.v5.manager.datacenter.media.VideoPlayStatus
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VideoPreviewViewModel : BaseViewModel() {

    private val mediaManager = MediaManager.getInstance()

    /**
     * 视频播放状态
     */
    val videoPlayStatus = MutableSharedFlow<VideoPlayStatus>()

    /**
     * 视频播放状态
     */
    val videoPlayState = MutableStateFlow(VideoPlayState.UNKNOWN)

    val clearScreenState = MutableStateFlow(true)

    /**
     * 是否正在跟踪
     */
    val isTracking = AtomicBoolean(false)

    /**
     * 当前视频
     */
    val heqGalleryFile = MutableLiveData<HEQGalleryFile>()

    private val videoPlayStateListener = VideoPlayStateListener {
        // Launching in viewModelScope lets the suspending emits run from the listener; the state
        // is set before the status event goes out.
        viewModelScope.launch {
            videoPlayState.emit(it.state)
            videoPlayStatus.emit(it)
        }
    }

    init {
        mediaManager.addVideoPlayStateListener(videoPlayStateListener)
    }

    fun resumeOrPause() {
        // Toggles between playing and paused; any other state, such as UNKNOWN, is ignored.
        when (videoPlayState.value) {
            PLAYING -> {
                pause()
            }
            PAUSED -> {
                resume()
            }
            else -> {}
        }
    }

    fun pause() {
        if (videoPlayState.value != PLAYING) return
        // Both callbacks are empty; the held state changes only when the listener reports it.
        mediaManager.pauseVideo(object : CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
            }

            override fun onFailure(p0: IDJIError) {
            }
        })
    }

    fun resume() {
        if (videoPlayState.value != PAUSED) return
        mediaManager.resumeVideo(object : CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
            }

            override fun onFailure(p0: IDJIError) {
            }
        })
    }

    fun stop(block: (Boolean) -> Unit = {}) {
        // Any state other than PLAYING or PAUSED calls block(true) at once, without sending a stop request.
        if (videoPlayState.value != PLAYING && videoPlayState.value != PAUSED) {
            block(true)
            return
        }
        // block gets true on success and false on failure.
        mediaManager.stopVideo(object : CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
                block(true)
            }

            override fun onFailure(p0: IDJIError) {
                block(false)
            }
        })
    }

    fun seekTo(position: Int) {
        // Seeks only while a video is PLAYING or PAUSED; position is passed to the SDK unchanged.
        if (videoPlayState.value != PLAYING && videoPlayState.value != PAUSED) return
        Log.e("TAG", "seekTo: ${videoPlayState.value} $position", )
        mediaManager.seekVideo(
            position,
            object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                }

                override fun onFailure(p0: IDJIError) {
                    Log.e("TAG", "onFailure: $p0")
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops with the default no-op callback before the listener is removed.
        stop()
        mediaManager.removeVideoPlayStateListener(videoPlayStateListener)
    }
}
