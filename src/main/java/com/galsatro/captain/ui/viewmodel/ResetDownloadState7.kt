/*
 * From a coroutine, sets the view model's downloadState back to IDLE after downloading.
 */
package com.galsatro.captain.ui.viewmodel

/**
 * [AlbumViewModel.downloadFile] 协程中复位下载状态。
 */
class ResetDownloadState7(private val viewModel: AlbumViewModel) {
    suspend fun run() {
        viewModel.downloadState.emit(AlbumViewModel.DownloadState.IDLE)
    }
}
