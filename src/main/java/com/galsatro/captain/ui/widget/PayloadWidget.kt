/*
 * An FPV video widget from the DJI UX library that hides its camera source name and side labels as
 * soon as it is constructed.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.util.AttributeSet

import dji.v5.common.video.channel.VideoChannelType
import dji.v5.manager.datacenter.MediaDataCenter
import dji.v5.ux.core.widget.fpv.FPVWidget

class PayloadWidget(
    context: Context,
    channelType: VideoChannelType? = null,
    attributeSet: AttributeSet? = null
) :
    FPVWidget(context, attributeSet) {
    init {
        if (MediaDataCenter.getInstance().videoStreamManager.availableStreamSources == null){
            emptyList<Any>()
        }
        setCameraSourceNameVisible(false)
        setCameraSourceSideVisible(false)
    }
}
