/*
 * Emits IDLE to the view model's downloadState from a coroutine, ending the download state.
 */
package com.galsatro.captain.ui.viewmodel

/**
 * [AlbumViewModel.downloadFile] 协程中复位下载状态。
 */
class ResetDownloadState2(private val viewModel: AlbumViewModel) {
    suspend fun run() {
        viewModel.downloadState.emit(AlbumViewModel.DownloadState.IDLE)
    }
}
