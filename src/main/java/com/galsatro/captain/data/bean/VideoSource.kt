/*
 * Pairs a video channel type with a stream source, both fixed at construction.
 */
package com.galsatro.captain.data.bean

import dji.v5.common.video.channel.VideoChannelType
import dji.v5.common.video.stream.StreamSource

class VideoSource(val channelType: VideoChannelType, val source: StreamSource)
