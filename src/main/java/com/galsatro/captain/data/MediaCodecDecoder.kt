/*
 * Decodes a video channel's H.264 stream onto a Surface with MediaCodec and tries to keep that
 * channel running. create stores the surface and size, then sets videoChannelType, whose setter
 * finds the channel and moves the stream and state listeners onto it. Only after that does
 * setFormat build and start the codec, so frames that arrive before then are dropped. Each frame
 * is submitted to a single-thread executor, which queues it into an input buffer and renders at
 * most one output buffer. Channel state changes schedule a check on the main thread, and that
 * check can restart a closed channel; destroy undoes all of this.
 */
package com.galsatro.captain.data

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface

import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.common.video.channel.VideoChannelState
import dji.v5.common.video.channel.VideoChannelType
import dji.v5.common.video.interfaces.IVideoChannel
import dji.v5.common.video.interfaces.StreamDataListener
import dji.v5.common.video.interfaces.VideoChannelStateChangeListener
import dji.v5.common.video.stream.PhysicalDevicePosition
import dji.v5.manager.datacenter.MediaDataCenter

import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MediaCodecDecoder : ICodecManager {
    companion object {
        private const val TAG = "MediaCodecDecoder"
    }
    /**
     * Stays null until setFormat succeeds and again after destroy. decode drops frames while it is
     * null.
     */
    private var decoder: MediaCodec? = null
    private var info: MediaCodec.BufferInfo? = null
    /**
     * Passed to both dequeue calls, which MediaCodec reads as microseconds, so each wait lasts at
     * most 60 ms.
     */
    private val timeout = 60000
    private var frameWidth = 0

    private var frameHeight = 0
    private var mediaType = "video/avc"
    private var surface: Surface? = null
    private var videoChannel: IVideoChannel? = null
    private var decode = false

    override var videoChannelType: VideoChannelType? = VideoChannelType.PRIMARY_STREAM_CHANNEL
        set(value) {
            if (value == null) return
            Log.e(TAG, "setVideoChannelType: ${value}")
            field = value

            val availableChannel =
                MediaDataCenter.getInstance().videoStreamManager.getAvailableVideoChannel(value) ?: return
            // Listeners are detached from the old channel first so it stops feeding this decoder.
            // If no channel is available for the new type, the function returns earlier: the field
            // is updated but the old channel and its listeners stay attached.
            videoChannel?.removeVideoChannelStateChangeListener(videoStatusListener)
            videoChannel?.removeStreamDataListener(streamDataListener)
            videoChannel = availableChannel
            videoChannel?.let { channel ->
                Log.e(TAG, "setVideoChannelType: ${channel.streamSource}")
                // 注册状态监听
                channel.removeVideoChannelStateChangeListener(videoStatusListener)
                channel.addVideoChannelStateChangeListener(videoStatusListener)
                // 注册流监听
                channel.removeStreamDataListener(streamDataListener)
                channel.addStreamDataListener(streamDataListener)
            }
        }

    /**
     * Frames are fed to the codec one at a time, in arrival order.
     */
    private val threadPool: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Posts to the main looper, so runnable and checkRunnable always run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The whole frame array length is used as the sample size for each frame.
     */
    private val streamDataListener = StreamDataListener { frame ->
        decode(frame.data, frame.data.size, frame.pts, frame.isIFrame)
    }

    /**
     * Restarts a closed channel from a chosen source. Left falls back to right, and right falls
     * back to nose; for example, with only NOSE present, both left and right become nose. The
     * primary channel restarts on left, the secondary channel only on nose, and nothing happens if
     * no matching source exists or the source list is null.
     */
    private val checkRunnable = Runnable {
        val manager = MediaDataCenter.getInstance().videoStreamManager
        // This !! holds because the property starts non-null and its setter ignores null.
        val videoChannel = manager.getAvailableVideoChannel(videoChannelType!!)
        val status = videoChannel?.videoChannelStatus
        val streamSourceList = manager.availableStreamSources
        if (streamSourceList == null) return@Runnable
        val noseSource = streamSourceList.firstOrNull { it.physicalDevicePosition == PhysicalDevicePosition.NOSE }
        var leftSource = streamSourceList.firstOrNull { it.physicalDevicePosition == PhysicalDevicePosition.PORTSIDE }
        var rightSource = streamSourceList.firstOrNull { it.physicalDevicePosition == PhysicalDevicePosition.STARBOARD }
        if(rightSource == null)  rightSource = noseSource
        if(leftSource == null) leftSource = rightSource
        if (status == VideoChannelState.CLOSE) {
            if (videoChannelType == VideoChannelType.PRIMARY_STREAM_CHANNEL) {
                if (leftSource == null) return@Runnable
                videoChannel?.startChannel(leftSource, object :
                    CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        Log.e(TAG, "checkRunnable onSuccess: ")
                    }

                    override fun onFailure(error: IDJIError) {
                        Log.e(TAG, "checkRunnable onFailure: ")
                    }
                })
            } else if (videoChannelType == VideoChannelType.SECONDARY_STREAM_CHANNEL) {
                if (noseSource == null) return@Runnable
                videoChannel?.startChannel(noseSource, object :
                    CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        Log.e(TAG, "checkRunnable onSuccess: ")
                    }

                    override fun onFailure(error: IDJIError) {
                        Log.e(TAG, "checkRunnable onFailure: ")
                    }
                })
            }
        }
    }

    /**
     * Re-reads the channel status one second after a state change. If the channel is still CLOSE,
     * it schedules checkRunnable three seconds later; if there is no channel, it does nothing.
     */
    private val runnable = Runnable {
        val videoChannel = MediaDataCenter.getInstance().videoStreamManager.getAvailableVideoChannel(videoChannelType!!)
        val status = videoChannel?.videoChannelStatus ?: return@Runnable
        if (status == VideoChannelState.CLOSE) {
            handler.postDelayed(checkRunnable, 3000)
        }
    }
    /**
     * Each state change cancels any pending checks and reschedules them. Rapid changes therefore
     * collapse into a single check, run one second after the last change.
     */
    private val videoStatusListener = VideoChannelStateChangeListener { lastState, newState ->
        handler.removeCallbacks(checkRunnable)
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 1000)
    }

    /**
     * The decoder is read once on the worker thread, and the task returns if it is null. If no
     * input buffer frees up within the timeout, the frame is skipped, but one output buffer is
     * still drained.
     */
    private fun decode(frameBuffer: ByteArray, sampleSize: Int, pts: Long, keyFrame: Boolean) {
        threadPool.submit(Runnable {
            try {
                val mediaCodec = decoder ?: return@Runnable
                val inputBuffers = mediaCodec.inputBuffers ?: return@Runnable
                info = MediaCodec.BufferInfo()
                if (decoder != null) {
                    val index = decoder!!.dequeueInputBuffer(timeout.toLong())
                    if (index >= 0) {
                        val inputBuffer = inputBuffers[index]
                        inputBuffer.clear()
                        inputBuffer.rewind()
                        // If sampleSize is larger than the buffer's capacity, put throws. The
                        // catch below logs the error and the frame is lost.
                        inputBuffer.put(frameBuffer, 0, sampleSize)
                        // The value 1 equals MediaCodec.BUFFER_FLAG_KEY_FRAME, so only I-frames
                        // are marked as key frames.
                        decoder?.queueInputBuffer(index, 0, sampleSize, System.nanoTime(), if (keyFrame) 1 else 0)
                    }
                    decoder?.run {
                        val outIndex = dequeueOutputBuffer(info!!, timeout.toLong())
                        if (outIndex >= 0) {
                            // Passing true renders this buffer to the Surface given to configure.
                            decoder?.releaseOutputBuffer(outIndex, true)
                        }
                    }
                }
            } catch (e: Exception) {
                // Covers codec errors, including a codec released by destroy while a task is still
                // running. Such errors are logged and the frame is dropped.
                Log.e(TAG, "decode failed", e)
            }
        })
    }


    /**
     * Only logs the HEVC colour formats of encoders; it has no effect on the decoder setup. Codecs
     * without HEVC support throw, and those errors are logged per codec.
     */
    private fun colorFormats() {
        val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        val codecInfos = codecList.codecInfos
        for (codecInfo in codecInfos) {
            if (!codecInfo.isEncoder) {
                continue
            }
            try {
                val capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
                val colorFormats = capabilities.colorFormats
                Log.e(TAG, "Supported color formats for " + codecInfo.name + ":")
                for (colorFormat in colorFormats) {
                    Log.e(TAG, "  $colorFormat")
                }
            } catch (e: java.lang.Exception) {
                Log.e(TAG, "Current codec $codecInfo$e")
            }
        }
    }

    private fun setFormat() {
        val videoFormat = MediaFormat.createVideoFormat(mediaType, frameWidth, frameHeight)
        videoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024)
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 24)
        colorFormats()
        Log.i(TAG, "h264 videoFormat.getMineType()=$mediaType")
        // The field is cleared before creation so that a failed createDecoderByType leaves it
        // null. configure and start then run only when a codec exists.
        decoder = null
        try {
            decoder = MediaCodec.createDecoderByType(mediaType)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (decoder != null) {
            decoder?.configure(videoFormat, surface, null, 0)
        }
        if (decoder != null) {
            decoder?.start()
        }
    }


    /**
     * Order matters here: the surface and size must be stored before setFormat reads them. Setting
     * videoChannelType first attaches the listeners, but frames are dropped until setFormat starts
     * the codec.
     */
    override fun create(context: Context, channelType: VideoChannelType, surface: Surface, width: Int, height: Int) {
        this.surface = surface
        this.frameWidth = width
        this.frameHeight = height
        this.videoChannelType = channelType
        Log.e(TAG, "create: ${videoChannel?.streamSource}")
        setFormat()
    }

    override fun getWidth(): Int {
        return frameWidth
    }

    override fun getHeight(): Int {
        return frameHeight
    }

    /**
     * Listeners and pending checks are removed first, so no new frames or restarts arrive.
     * shutdownNow then discards queued frames, and only after that is the codec released.
     */
    fun destroy() {
        videoChannel?.removeStreamDataListener(streamDataListener)
        videoChannel?.removeVideoChannelStateChangeListener(videoStatusListener)
        handler.removeCallbacks(checkRunnable)
        handler.removeCallbacks(runnable)
        threadPool.shutdownNow()
        decoder?.release()

        videoChannel = null
        decoder = null
    }

    override fun sendDataToDecoder(data: ByteArray, dataSize: Int, pts: Long) {

    }
}
