package com.galsatro.captain.data.bean

import android.net.Uri
import dji.v5.manager.datacenter.media.MediaFile

/**
 * Wraps a MediaFile with selection and local download state, all starting false or null.
 */
class HEQGalleryFile(val file: MediaFile) {

    var realPath: String? = null

    var localPath: Uri? = null

    var select = false

    var hadDownload = false

    var isLocalFile = false

    /**
     * The isLocalFile flag under the names the album code writes (localFile = ..., and
     * setLocalFile(...)). Their JVM names differ from isLocalFile's own setter, setLocalFile.
     */
    var localFile: Boolean
        get() = isLocalFile
        @JvmName("setLocalFileFlag") set(value) {
            isLocalFile = value
        }

    @JvmName("markLocalFile")
    fun setLocalFile(localFile: Boolean) {
        isLocalFile = localFile
    }
}
