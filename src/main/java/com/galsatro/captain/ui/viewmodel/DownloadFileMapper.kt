/*
 * Maps a queue index to the Observable that downloads that file, recording progress in the view
 * model. Each call emits DOWNLOADING, replaces albumDownloadInfo with the queue size, the index
 * and the file name, then checks free space before handing off to downloadFileObservable.
 */
package com.galsatro.captain.ui.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.galsatro.captain.data.bean.AlbumDownloadInfo
import com.galsatro.captain.data.bean.HEQGalleryFile
import dji.v5.utils.common.FileUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.launch

/**
 * [AlbumViewModel.downloadFile] 将 #index (Int) → 具体文件 Observable。
 */
class DownloadFileMapper(private val heqGalleryFiles: List<HEQGalleryFile>, private val viewModel: AlbumViewModel) :
    Function<Int, ObservableSource<Boolean>> {
    override fun apply(t: Int): ObservableSource<Boolean> {
        val heqGalleryFile = heqGalleryFiles[t]
        Log.e("TAG", "downloadFile: " + heqGalleryFile.file.fileName)
        // The emit is launched, not awaited, so it may finish after apply has returned.
        viewModel.viewModelScope.launch {
            viewModel.downloadState.emit(AlbumViewModel.DownloadState.DOWNLOADING)
        }
        viewModel.albumDownloadInfo = AlbumDownloadInfo()
        viewModel.albumDownloadInfo.queueSize = heqGalleryFiles.size
        viewModel.albumDownloadInfo.index = t
        viewModel.albumDownloadInfo.currentName = heqGalleryFile.file.fileName

        // Too little space yields an error Observable instead of starting the download.
        return if (!FileUtils.checkFreeSpace(heqGalleryFile.file.fileSize)) {
            Observable.error(Throwable("No Free Space"))
        } else {
            viewModel.downloadFileObservable(heqGalleryFile)
        }
    }
}
