/*
 * Mutable record of one KMZ upload: progress, SDK error and state, starting Ready, 0.0, no error.
 */
package com.galsatro.captain.data.bean.waypoint

import dji.v5.common.error.IDJIError

class KmzUploadInfo {

    var progress: Double = 0.0
    var error: IDJIError? = null
    var state: UploadState = UploadState.Ready

    enum class UploadState {
        Ready, Success, Failed, Uploading
    }
}
