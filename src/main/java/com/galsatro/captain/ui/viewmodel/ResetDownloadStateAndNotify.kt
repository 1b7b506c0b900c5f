/*
 * Emits IDLE to downloadState, and only after that emit completes calls block with true.
 */
package com.galsatro.captain.ui.viewmodel

/**
 * [AlbumViewModel.downloadFile] 协程中复位下载状态，然后回调 block(true)。
 */
class ResetDownloadStateAndNotify(private val viewModel: AlbumViewModel, private val block: (Boolean) -> Unit) {
    suspend fun run() {
        viewModel.downloadState.emit(AlbumViewModel.DownloadState.IDLE)
        block.invoke(true)
    }
}
