/*
 * Turns the video stream manager's callback-based channel close and start into suspend functions
 * that return true on success. A missing channel of the requested type yields false, and every
 * branch resumes its continuation exactly once. Because suspendCoroutine is not cancellable, the
 * caller waits until the callback fires. A channel already in the wanted state returns true at
 * once without another SDK call.
 */
package com.galsatro.captain.ui.models

import android.util.Log
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.common.video.channel.VideoChannelState
import dji.v5.common.video.channel.VideoChannelType
import dji.v5.common.video.stream.StreamSource
import dji.v5.manager.datacenter.MediaDataCenter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class StreamSourcesModel  {
//    关闭某个通道
    suspend fun closeChannel(videoChannelType: VideoChannelType):Boolean {
        return suspendCoroutine { continuation ->
            val channel = MediaDataCenter.getInstance().videoStreamManager.getAvailableVideoChannel(videoChannelType)
            if (channel == null) {
                continuation.resume(false)
            } else {
                val channelStatus = channel.getVideoChannelStatus()
                // An already closed channel counts as success, so no second close is issued.
                if (channelStatus == VideoChannelState.CLOSE) {
                    continuation.resume(true)
                } else {
                    channel.closeChannel(object: CommonCallbacks.CompletionCallback {
                        override fun onSuccess() {
                            continuation.resume(true)
                        }

                        override fun onFailure(error: IDJIError) {
                            continuation.resume(false)
                            Log.e("TAG", "onFailure: $error")
                        }
                    })
                }
            }
        }
    }


//    开启指定的通道
    suspend fun startChannel(source: StreamSource, videoChannelType: VideoChannelType):Boolean {
        return suspendCoroutine { continuation ->
            val channel = MediaDataCenter.getInstance().videoStreamManager.getAvailableVideoChannel(videoChannelType)
            if (channel == null) {
                continuation.resume(false)
            } else if (channel.streamSource != null && channel.streamSource.physicalDevicePosition == source.physicalDevicePosition) {
                continuation.resume(true)
            } else {
                channel.startChannel(source, object: CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        continuation.resume(true)
                    }

                    override fun onFailure(error: IDJIError) {
                        continuation.resume(false)
                        Log.e("TAG", "onFailure: $error")
                    }
                })
            }
        }
    }




}
