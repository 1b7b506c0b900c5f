/*
 * Streams one camera media file to local storage and reports the outcome as a single Boolean on an
 * Rx emitter. The SDK calls onStart, then onProgress and onRealtimeDataUpdate repeatedly, then
 * onFinish or onFailure. The listener shares the output stream, progress info and file lists with
 * the AlbumViewModel, so only one download should run at a time.
 */
package com.galsatro.captain.ui.viewmodel

import android.util.Log

import com.galsatro.captain.data.bean.HEQGalleryFile

import dji.v5.common.error.IDJIError
import dji.v5.manager.datacenter.media.MediaFileDownloadListener

import io.reactivex.rxjava3.core.ObservableEmitter

class AlbumDownloadListener(
    private val viewModel: AlbumViewModel,
    private val file: HEQGalleryFile,
    private val emitter: ObservableEmitter<Boolean>,
) : MediaFileDownloadListener {

    /**
     * Set when a chunk write throws, so that onFinish reports failure instead of success.
     */
    private var writeFailed = false

    override fun onStart() {
        // The stream is opened here and kept on the view model so the later callbacks can write to
        // it and close it.
        viewModel.fileOutputStream = viewModel.localMediaModel.saveFileToLocal(file)
        viewModel.downloadInfoFlow.postValue(viewModel.albumDownloadInfo)
    }

    /**
     * The same albumDownloadInfo object is changed in place and posted again on each tick.
     */
    override fun onProgress(total: Long, current: Long) {
        viewModel.albumDownloadInfo.current = current
        viewModel.albumDownloadInfo.total   = total
        viewModel.downloadInfoFlow.postValue(viewModel.albumDownloadInfo)
    }

    override fun onRealtimeDataUpdate(data: ByteArray?, position: Long) {

        try {
            // Each chunk goes straight to the stream, so the local file builds up in the order the
            // chunks arrive.
            viewModel.fileOutputStream?.write(data)
        } catch (e: Exception) {
            e.printStackTrace()
            writeFailed = true
            viewModel.fileOutputStream?.flush()
            viewModel.fileOutputStream?.close()
        }
    }

    override fun onFinish() {

        // A finish after a failed write is handled as a failure, so the partial file is deleted
        // and false is emitted.
        if (writeFailed) {
            onFailure(null)
            return
        }
        viewModel.fileOutputStream?.flush()
        viewModel.fileOutputStream?.close()
        // The stream field is cleared so the next download opens a fresh stream in onStart.
        viewModel.fileOutputStream = null
        emitter.onNext(true)
        emitter.onComplete()
        // The file is only marked local and added to localMediaFileList after true has been
        // emitted.
        this.file.localFile = true
        this.file.hadDownload = true
        viewModel.localMediaFileList.add(this.file)
        viewModel.currentDownloadFile = null
    }

    override fun onFailure(error: IDJIError?) {

        // The close is retried in the catch so the stream is released even when flush throws.
        try {
            viewModel.fileOutputStream?.flush()
            viewModel.fileOutputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.fileOutputStream?.close()
        }
        viewModel.fileOutputStream = null

        // This deletes currentDownloadFile, not the listener's own file, and does nothing if it is
        // null.
        viewModel.currentDownloadFile?.let {
            viewModel.localMediaModel.deleteFile(it)
        }
        viewModel.currentDownloadFile = null
        emitter.onNext(false)
        emitter.onComplete()
        Log.e(viewModel.TAG, "onFailure: $error")
    }

}
