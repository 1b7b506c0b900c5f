/*
 * Emits IDLE to downloadState in a coroutine, returning the album download state to idle.
 */
package com.galsatro.captain.ui.viewmodel

/**
 * [AlbumViewModel.downloadFile] 协程中复位下载状态。
 */
class ResetDownloadState8(private val viewModel: AlbumViewModel) {
    suspend fun run() {
        viewModel.downloadState.emit(AlbumViewModel.DownloadState.IDLE)
    }
}
