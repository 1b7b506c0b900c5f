/*
 * Rx flatMap step that reads the SDK's cached media list and fills currentMediaFileList according
 * to the view model's fileType. For IMAGE and ALL it also rebuilds allPhoto with the JPEG files
 * only. VIDEO leaves allPhoto as it was. It always emits 1, which the next stage posts as the load
 * status.
 */
package com.galsatro.captain.ui.viewmodel

import android.util.Log

import com.galsatro.captain.data.bean.HEQGalleryFile
import com.galsatro.captain.data.enums.AlbumMediaType

import dji.sdk.keyvalue.value.camera.MediaFileType
import dji.v5.manager.datacenter.media.MediaFile

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// Rebuilds the current list from the camera's media files, marking those already saved locally
class RequestFileListCountFunction(
    private val viewModel: AlbumViewModel
) : Function<Boolean, ObservableSource<out Int>> {
    override fun apply(it: Boolean): ObservableSource<out Int> {
        // Reads the list the SDK already holds, so it only reflects the camera after a pull has
        // succeeded.
        val mediaFileListData = viewModel.mediaManager.getMediaFileListData()
        Log.e(viewModel.TAG, "requestFileDataList: ${mediaFileListData.data.size}")
        // Cleared first, so when fileType is null no branch matches and the list stays empty.
        viewModel.currentMediaFileList.clear()
        when (viewModel.fileType.value) {
            AlbumMediaType.IMAGE -> {
                mediaFileListData.data.filter {
                    it.fileType == MediaFileType.JPEG
                }.also {
                    viewModel.allPhoto.clear()
                    it.forEach { file ->
                        val galleryFile = HEQGalleryFile(file)
                        // A file counts as downloaded when a local file has the same fileName;
                        // only the name is compared.
                        viewModel.localMediaFileList.firstOrNull { localFile ->
                            localFile.file.fileName == file.fileName
                        }?.let {
                            galleryFile.hadDownload = true
                        }
                        viewModel.currentMediaFileList.add(galleryFile)
                        viewModel.allPhoto.add(galleryFile)
                    }
                }
            }
            AlbumMediaType.VIDEO -> {
                mediaFileListData.data.filter {
                    it.fileType == MediaFileType.MP4
                }.forEach {
                    val galleryFile = HEQGalleryFile(it)
                    viewModel.localMediaFileList.firstOrNull { localFile ->
                        localFile.file.fileName == it.fileName
                    }?.let {
                        galleryFile.hadDownload = true
                    }
                    viewModel.currentMediaFileList.add(galleryFile)
                }
            }
            // For example, camera files a.JPG and b.MP4 with a.JPG saved locally give current [a
            // (downloaded), b] and allPhoto [a].
            AlbumMediaType.ALL -> {
                viewModel.allPhoto.clear()
                mediaFileListData.data.forEach {
                    val galleryFile = HEQGalleryFile(it)
                    viewModel.localMediaFileList.firstOrNull { localFile ->
                        localFile.file.fileName == it.fileName
                    }?.let {
                        galleryFile.hadDownload = true
                    }
                    viewModel.currentMediaFileList.add(galleryFile)

                    if (galleryFile.file.fileType == MediaFileType.JPEG) {
                        viewModel.allPhoto.add(galleryFile)
                    }
                }
            }
        }


        // 1 is emitted no matter how many files matched, including when none did.
        return Observable.just(1)
    }
}
