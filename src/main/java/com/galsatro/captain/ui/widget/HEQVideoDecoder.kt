/*
 * Holds settings for receiving DJI live video: channel type (primary stream by default), surface
 * output mode, output surface, context and frame size. initCodec looks up the available channel of
 * that type from the video stream manager and attaches a listener that receives each frame's data.
 */
package com.galsatro.captain.ui.widget

import android.content.Context

import dji.v5.common.video.channel.VideoChannelType
import dji.v5.common.video.decoder.DecoderOutputMode
import dji.v5.common.video.interfaces.IVideoFrame
import dji.v5.manager.datacenter.MediaDataCenter

class HEQVideoDecoder {
    private var context: Context? = null
    private var outputSurface: Any? = null
    private var videoChannelType: VideoChannelType = VideoChannelType.PRIMARY_STREAM_CHANNEL
    private var outputMode: DecoderOutputMode = DecoderOutputMode.SURFACE_MODE
    /**
     * Integer arithmetic left to right gives 17280 / 9 = 1920, so the default size is 1920 by
     * 1080.
     */
    private var width = 1080 * 16 / 9
    private var height = 1080

    private fun initCodec() {
        //设置源
        val videoChannel =
            MediaDataCenter.getInstance().videoStreamManager.getAvailableVideoChannel(
                videoChannelType
            )
        videoChannel?.addStreamDataListener { iVideoFrame: IVideoFrame ->
            val byteBuffer = iVideoFrame.data
        }
    }

}
