/*
 * Holds two process-wide observable VideoSource values, one for FPV and one for the payload, both
 * unset at start.
 */
package com.galsatro.captain.data

import androidx.lifecycle.MutableLiveData

import com.galsatro.captain.data.bean.VideoSource

object StreamSourceManager {
    val fpvSource = MutableLiveData<VideoSource>()
    val payloadSource = MutableLiveData<VideoSource>()

}
