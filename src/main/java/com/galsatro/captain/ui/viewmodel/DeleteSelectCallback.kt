/*
 * When the device delete succeeds, removes the selected files from currentMediaFileList and posts
 * 1 to loadFileStatus. A failure changes nothing.
 */
package com.galsatro.captain.ui.viewmodel

import com.galsatro.captain.data.bean.HEQGalleryFile
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError

/**
 * [AlbumViewModel.deleteSelect] 删除回调。
 */
class DeleteSelectCallback(private val viewModel: AlbumViewModel, private val removeList: List<HEQGalleryFile>) :
    CommonCallbacks.CompletionCallback {
    override fun onSuccess() {
        viewModel.currentMediaFileList.removeAll(removeList)
        viewModel.loadFileStatus.postValue(1)
    }

    override fun onFailure(error: IDJIError) {}
}
