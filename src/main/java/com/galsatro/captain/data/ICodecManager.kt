/*
 * Defines a video decoder. create binds a channel type, an output Surface and a frame size, the
 * getters report that size, and sendDataToDecoder takes raw bytes with a length and a timestamp.
 */
package com.galsatro.captain.data

import android.content.Context
import android.view.Surface

import dji.v5.common.video.channel.VideoChannelType

interface ICodecManager {
    fun create(context: Context, channelType: VideoChannelType, surface: Surface, width: Int, height: Int)
    fun getWidth(): Int
    fun getHeight(): Int
    var videoChannelType: VideoChannelType?
    fun sendDataToDecoder(data: ByteArray, dataSize: Int, pts: Long)
}
