/*
 * Rx flatMap step that starts a camera file-list pull once the previous list stage is done.
 */
package com.galsatro.captain.ui.viewmodel

import com.galsatro.captain.data.bean.HEQGalleryFile

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

//Request for file list, obtain the file list
class PullCameraFileListFunction(
    private val viewModel: AlbumViewModel
) : Function<List<HEQGalleryFile>, ObservableSource<out Boolean>> {
    /**
     * The incoming list is ignored and is only the signal to start the pull.
     */
    override fun apply(it: List<HEQGalleryFile>): ObservableSource<out Boolean> {
        return viewModel.pullMediaFileListFromCamera()
    }
}
