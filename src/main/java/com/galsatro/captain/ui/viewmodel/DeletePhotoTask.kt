/*
 * Deletes the entry at pos in currentMediaFileList from the device through the view model's media
 * manager. It reports the result to block, and on success it removes the entry from both allPhoto
 * and currentMediaFileList.
 */
package com.galsatro.captain.ui.viewmodel

import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError

/**
 * [AlbumViewModel.deletePhoto] 在协程中删除第 pos 个文件。
 */
class DeletePhotoTask(private val pos: Int, private val viewModel: AlbumViewModel, private val block: (Boolean) -> Unit) {
    fun run() {
        // An out-of-range pos never calls block. For example, pos 3 with 3 entries just returns,
        // after removing the first entry of both lists only if allPhoto holds exactly one item.
        if (pos >= viewModel.currentMediaFileList.size) {
            if (viewModel.allPhoto.size == 1) {
                viewModel.currentMediaFileList.removeAt(0)
                viewModel.allPhoto.removeAt(0)
            }

            return
        }

        // The entry leaves currentMediaFileList only after the device delete succeeds; a local
        // file returns here after calling block with false.
        val file = viewModel.currentMediaFileList[pos]
        if (file.isLocalFile) {
            block.invoke(false)
            return
        }

        // The callbacks remove the entry by object, not by index.
        viewModel.mediaManager.deleteMediaFiles(
            mutableListOf(file.file),
            object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    viewModel.allPhoto.remove(file)
                    viewModel.currentMediaFileList.remove(file)
                    block.invoke(true)
                }

                override fun onFailure(error: IDJIError) {
                    block.invoke(false)
                }
            }
        )
    }
}
