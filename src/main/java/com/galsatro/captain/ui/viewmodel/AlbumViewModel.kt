/*
 * Loads album media from two places into allPhoto and currentMediaFileList: local storage through
 * LocalMediaModel, and the payload camera through MediaManager. It also deletes and downloads
 * those files. Loading runs as RxJava chains: the local list is read first, then in camera mode
 * the camera's list is pulled and rebuilt by function objects that receive this view model, and
 * each new load disposes the previous one. The select flags on the files drive deleteNotEmpty,
 * downloadNotEmpty and isSelectAll. Downloads share currentDownloadFile and fileOutputStream with
 * cancelDownloadFile, and destroy releases every subscription and disables the manager.
 */
package com.galsatro.captain.ui.viewmodel

import android.util.Log

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.bean.AlbumDownloadInfo
import com.galsatro.captain.data.bean.HEQGalleryFile
import com.galsatro.captain.data.enums.AlbumMediaType
import com.galsatro.captain.data.enums.AlbumSourceType
import com.galsatro.captain.ui.models.LocalMediaModel
import com.rui.mvvmlazy.base.BaseViewModel

import dji.sdk.keyvalue.value.camera.CameraStorageLocation
import dji.sdk.keyvalue.value.camera.MediaFileType
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.manager.datacenter.media.MediaFileListDataSource
import dji.v5.manager.datacenter.media.MediaManager
import dji.v5.manager.datacenter.media.PullMediaFileListParam

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.OutputStream

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumViewModel : BaseViewModel() {
    /**
     * Holds the inner loading chain, local or local plus camera; requestLocalFile and each
     * component index emission dispose it before replacing it, so a newer load cuts off an older
     * one.
     */
    private var requestFileDataListDispose: Disposable? = null
    /**
     * Outer subscription to component index changes made by requestFileDataList; it is disposed at
     * the start of each call and in destroy.
     */
    private var disposable: Disposable? = null
    /**
     * Photo preview list indexed by deletePhoto's pos; requestLocalFile fills it with every local
     * JPEG, whatever fileType filter is active.
     */
    val allPhoto = mutableListOf<HEQGalleryFile>()
    /**
     * The filtered list the UI shows.
     */
    val currentMediaFileList = mutableListOf<HEQGalleryFile>()
    /**
     * Posted as 1 each time the lists are rebuilt or emptied; observers treat it as a signal to
     * redraw, not as a count.
     */
    val loadFileStatus = MutableLiveData<Int>()
    val fileType = MutableStateFlow<AlbumMediaType>(AlbumMediaType.ALL)
    val sourceType = MutableStateFlow<AlbumSourceType>(AlbumSourceType.LOCAL)
    /**
     * START while a download chain runs; reset to IDLE on completion, error or cancel.
     */
    val downloadState = MutableStateFlow(DownloadState.IDLE)
    val isSelectAll = MutableLiveData(false)
    var editMode = MutableStateFlow(false)
    val downloadInfoFlow = MutableLiveData<AlbumDownloadInfo>()
    /**
     * Replaced for each single-file download, with queueSize 1 and index 0.
     */
    internal var albumDownloadInfo = AlbumDownloadInfo()
    /**
     * Set by deleteAdd, deleteRemove and a successful camera delete.
     */
    val deleteNotEmpty = ObservableBoolean()
    /**
     * True only when some selected file has not been downloaded yet.
     */
    val downloadNotEmpty = ObservableBoolean()

    private var downloadDisposable: Disposable? = null
    val editModeEnable = MutableStateFlow(false)
    internal val mediaManager = MediaManager.getInstance()
    internal val localMediaModel = LocalMediaModel()
    /**
     * Cache of local media; requestLocalFileDataList emits this same list object rather than a
     * copy of it.
     */
    internal val localMediaFileList = mutableListOf<HEQGalleryFile>()
    internal val TAG = "AlbumViewModel"

    fun payloadIsConnect(): Boolean {
        return CH4Payload.getInstance().isConnected
    }


    fun initManager() {
        // On success the camera list loads only if the payload is connected; on failure nothing
        // happens, so no list is requested.
        MediaManager.getInstance().enable(object : CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
                if (CH4Payload.getInstance().isConnected) {
                    viewModelScope.launch {
                        requestFileDataList()
                    }

                }
            }

            override fun onFailure(error: IDJIError) {

            }
        })
    }

    /**
     * Local files are removed synchronously and block gets true at once; camera files leave the
     * list only in onSuccess. allPhoto is not touched here, unlike in deletePhoto.
     */
    fun deleteFile(heqGalleryFile: HEQGalleryFile, block: (Boolean) -> Unit) {
        if (heqGalleryFile.isLocalFile) {
            localMediaModel.deleteFile(heqGalleryFile)
            currentMediaFileList.remove(heqGalleryFile)
            block.invoke(true)
            return
        }
        mediaManager.deleteMediaFiles(
            mutableListOf(heqGalleryFile.file),
            object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    currentMediaFileList.remove(heqGalleryFile)
                    block.invoke(true)
                }

                override fun onFailure(error: IDJIError) {
                    block.invoke(false)
                }
            })
    }

    fun deletePhoto(pos: Int, block: (Boolean) -> Unit) {

        viewModelScope.launch(Dispatchers.IO) {
            // pos is the photo preview's page, so it must be a valid index into allPhoto, or this
            // throws inside the IO coroutine.
            val file = allPhoto[pos]
            Log.w(TAG, "deletePhoto: $file")
            // Turns the callback into a Boolean result; the local branch resumes right away, so it
            // never waits for a callback.
            val func = suspendCoroutine<Boolean> { continuation ->
                if (file.isLocalFile) {
                    Log.w(TAG, "deleteLocalFile: ${file.file.fileName}")
                    localMediaModel.deleteFile(file)
                    continuation.resume(true)
                    return@suspendCoroutine
                }
                mediaManager.deleteMediaFiles(
                    mutableListOf(file.file),
                    object : CommonCallbacks.CompletionCallback {
                        override fun onSuccess() {
                            continuation.resume(true)
                        }

                        override fun onFailure(error: IDJIError) {
                            continuation.resume(false)
                        }
                    })
            }
            // The lists and block are updated on the main thread, and a failed delete leaves both
            // lists as they were.
            withContext(Dispatchers.Main) {
                if (func) {
                    currentMediaFileList.remove(file)
                    allPhoto.remove(file)
                }
                block.invoke(func)
            }
        }
    }

    /**
     * Emits one Boolean per callback and never completes or errors, so a failed pull reaches
     * downstream operators as a false value, not as an error.
     */
    internal fun pullMediaFileListFromCamera(): Observable<Boolean> {
        return Observable.create { emitter ->
            mediaManager.pullMediaFileListFromCamera(
                PullMediaFileListParam.Builder().apply {
                    count(-1)
                    mediaFileIndex(-1)
                }.build(),
                object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        emitter.onNext(true)
                    }

                    override fun onFailure(error: IDJIError) {
                        emitter.onNext(false)
                    }
                }
            )
        }
    }

    /**
     * Only indexType reaches the builder and sets which component's files the manager lists.
     */
    fun setDataSource(
        indexType: ComponentIndexType = ComponentIndexType.LEFT_OR_MAIN,
        location: CameraStorageLocation = CameraStorageLocation.SDCARD
    ) {
        mediaManager.setMediaFileDataSource(
            MediaFileListDataSource.Builder().apply {
                setIndexType(indexType)
            }.build()
        )
    }

    /**
     * Emits once and never completes. It re-queries storage only while localMediaHadRefresh is
     * false, and otherwise re-emits the cached list.
     */
    private fun requestLocalFileDataList(): Observable<List<HEQGalleryFile>> {
        return Observable.create<List<HEQGalleryFile>> { emitter ->
            if (!localMediaHadRefresh) {
                localMediaFileList.clear()
                localMediaFileList.addAll(localMediaModel.queryAllMedia())
                Log.e(TAG, "requestLocalFileDataList: ${localMediaFileList.size}")
            }
            emitter.onNext(localMediaFileList)
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    private var localMediaHadRefresh = false

    /**
     * Shows the dialog on the main thread, replaces any running load and rebuilds both lists from
     * local storage alone.
     */
    fun requestLocalFile() {
        AndroidSchedulers.mainThread()
            .scheduleDirect {
                showDialog("")
            }
        requestFileDataListDispose?.dispose()
        requestFileDataListDispose = requestLocalFileDataList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                Log.e(TAG, "requestLocalFile: ${it.message}")
            }
            .subscribe({
                allPhoto.clear()
                currentMediaFileList.clear()
                // it is localMediaFileList itself, so both filters read the same data.
                val photoList = it.filter { it.file.fileType == MediaFileType.JPEG }
                // Example: with 3 JPEG and 2 MP4 files, IMAGE shows 3, VIDEO shows 2 and ALL shows
                // 5, while allPhoto gets the 3 JPEGs every time.
                when (fileType.value) {
                    AlbumMediaType.IMAGE -> {
                        currentMediaFileList.addAll(localMediaFileList.filter { it.file.fileType == MediaFileType.JPEG })
                    }

                    AlbumMediaType.VIDEO -> {
                        currentMediaFileList.addAll(localMediaFileList.filter { it.file.fileType == MediaFileType.MP4 })
                    }

                    AlbumMediaType.ALL -> {
                        currentMediaFileList.addAll(localMediaFileList)
                    }
                }
                allPhoto.addAll(photoList)
                loadFileStatus.postValue(1)
                viewModelScope.launch(Dispatchers.Main) {
                    hidDialog()
                }
            }, {
                viewModelScope.launch(Dispatchers.Main) {
                    hidDialog()
                }
            })
    }


    /**
     * With the payload disconnected there is no camera to ask: the list is emptied at once, as
     * after a failed pull, with no dialog.
     */
    fun requestFileDataList() {
        disposable?.dispose()
        if (!payloadIsConnect()) {
            allPhoto.clear()
            currentMediaFileList.clear()
            loadFileStatus.postValue(1)
            return
        }
        AndroidSchedulers.mainThread()
            .scheduleDirect {
                showDialog("")
            }
        disposable = CH4Payload.getInstance().subscribeComponentIndexType()
            .subscribe {
                requestFileDataListDispose?.dispose()
                // The manager's stored data is cleared and any running pull is stopped before the
                // source changes, so the rebuild starts from an empty store.
                mediaManager.mediaFileListData.data.clear()
                mediaManager.stopPullMediaFileListFromCamera()
                setDataSource(it)
                // Each component index emission replaces the inner chain, while the outer
                // subscription stays in disposable.
                // The local list first (to mark downloaded files), then the camera's pull, then the
                // list rebuilt from the manager's data, even after a failed pull.
                requestFileDataListDispose = requestLocalFileDataList()
                    .concatMap(PullCameraFileListFunction(this))
                    .concatMap(RequestFileListCountFunction(this))
                    .subscribe(RequestFileStatusConsumer(this), AlbumRequestErrorConsumer)
            }
    }

    /**
     * Called after a file is selected. deleteNotEmpty becomes true unconditionally, and
     * isSelectAll turns true only once every file is selected.
     */
    fun deleteAdd() {
        deleteNotEmpty.set(true)
        val any = currentMediaFileList.any { it.select && !it.hadDownload }
        downloadNotEmpty.set(any)
        if (isAllSelect()) {
            isSelectAll.postValue(true)
        }
    }

    /**
     * Compares the list size with the selected count; an empty list counts as all selected (0 ==
     * 0).
     */
    private fun isAllSelect(): Boolean {
        return currentMediaFileList.size == currentMediaFileList.filter { it.select }.size
    }

    fun deleteSize(): Int {
        return currentMediaFileList.filter { it.select }.size
    }

    /**
     * Called after a file is deselected. Example: with 3 files and 1 still selected,
     * deleteNotEmpty stays true and isSelectAll becomes false.
     */
    fun deleteRemove() {
        deleteNotEmpty.set(deleteSize() > 0)
        val any = currentMediaFileList.any { it.select && !it.hadDownload }
        downloadNotEmpty.set(any)
        if (!isAllSelect()) {
            isSelectAll.postValue(false)
        }
    }

    /**
     * The selection is copied before any removal, so removing items while iterating is not an
     * issue.
     */
    fun deleteSelect() {
        viewModelScope.launch(Dispatchers.IO) {
            val select = currentMediaFileList.filter { it.select }
            // In local mode only entries with isLocalFile are deleted, one at a time, each removal
            // on the main thread. Edit mode is left unchanged.
            if (sourceType.value == AlbumSourceType.LOCAL) {
                select.forEach { photo ->
                    if (photo.isLocalFile) {
                        localMediaModel.deleteFile(photo)
                        withContext(Dispatchers.Main) {
                            currentMediaFileList.remove(photo)
                            allPhoto.remove(photo)
                        }
                    }
                }
                loadFileStatus.postValue(1)
                return@launch
            }

            // Camera files are deleted in one batch. On success the view model leaves edit mode
            // and reloads the camera list; on failure both lists and the flags stay unchanged.
            mediaManager.deleteMediaFiles(
                select.map {
                    it.file
                },
                object : CommonCallbacks.CompletionCallback {
                    override fun onSuccess() {
                        currentMediaFileList.removeAll(select)
                        viewModelScope.launch {
                            editModeEnable.emit(false)
                        }
                        deleteNotEmpty.set(false)
                        loadFileStatus.postValue(1)
                        requestFileDataList()
                    }

                    override fun onFailure(error: IDJIError) {
                    }
                })
        }
    }

    /**
     * The file being pulled now. cancelDownloadFile deletes its local copy through
     * localMediaModel.
     */
    internal var currentDownloadFile: HEQGalleryFile? = null
    /**
     * Flushed, closed and cleared by cancelDownloadFile.
     */
    internal var fileOutputStream: OutputStream? = null
    /**
     * retry(2) resubscribes after an error, which gives up to three attempts. Each attempt sets
     * currentDownloadFile again and restarts the pull with a fresh listener.
     */
    internal fun downloadFileObservable(photo: HEQGalleryFile) =
        Observable.create<Boolean> { emitter ->
            currentDownloadFile = photo
            photo.file.pullOriginalMediaFileFromCamera(0, AlbumDownloadListener(this, photo, emitter))
        }.doOnError {

        }.retry(2)

    /**
     * A running download is cancelled first, and that deletes the previous currentDownloadFile. On
     * success the state goes to IDLE, the local list reloads and block gets true; on error block
     * is never called.
     */
    fun downloadFile(file: HEQGalleryFile, block: (Boolean) -> Unit) {
        cancelDownloadFile()
        viewModelScope.launch {
            downloadState.emit(DownloadState.START)
        }
        albumDownloadInfo = AlbumDownloadInfo()
        albumDownloadInfo.queueSize = 1
        albumDownloadInfo.index = 0
        albumDownloadInfo.currentName = file.file.fileName
        downloadDisposable = downloadFileObservable(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                viewModelScope.launch {
                    downloadState.emit(DownloadState.IDLE)
                }
            }
            .subscribe({
                viewModelScope.launch {
                    downloadState.emit(DownloadState.IDLE)
                    requestLocalFile()
                    withContext(Dispatchers.Main) {
                        block.invoke(true)
                    }
                }
            }, AlbumDownloadErrorConsumer)
    }

    /**
     * 下载所有已选中且尚未下载的文件
     */
    fun downloadFile() {
        cancelDownloadFile()
        var count: Int = 0
        // A snapshot of the selected files that are not yet downloaded, taken once, so later
        // selection changes don't affect this run.
        val selectList = currentMediaFileList.filter { it.select && !it.hadDownload }
        var i = 0
        Log.e("TAG", "downloadFile: ${selectList.size}")

        viewModelScope.launch { downloadState.emit(DownloadState.START) }
        // concatMap runs one download per index, in order, and the next starts only after the
        // previous one emits.
        downloadDisposable = Observable.range(0, selectList.size)
            .concatMap(DownloadFileMapper(selectList, this))
            .concatMap {
                count++
                return@concatMap if (it) {
                    i++
                    Observable.just(count == selectList.size)
                } else {
                    Observable.error(NullPointerException())
                }
            }
            .doOnError {
                it.printStackTrace()
                viewModelScope.launch { downloadState.emit(DownloadState.IDLE) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // Only the final true resets the state and reloads local files; the earlier false
                // values are ignored.
                if (it) {
                    viewModelScope.launch {
                        downloadState.emit(DownloadState.IDLE)
                        requestLocalFile()
                    }
                }
            }, AlbumDownloadErrorConsumer)
    }

    /**
     * The chain is disposed first so no more data is written, then the stream is flushed and
     * closed. Also called at the start of each download.
     */
    fun cancelDownloadFile() {
        downloadDisposable?.dispose()
        fileOutputStream?.flush()
        fileOutputStream?.close()
        fileOutputStream = null
        currentDownloadFile?.let { localMediaModel.deleteFile(it) }
        currentDownloadFile = null
        viewModelScope.launch { downloadState.emit(DownloadState.IDLE) }
    }

    /**
     * Subscriptions and any download end before the pull stops, the listeners are removed and the
     * manager is disabled; the disable result is ignored.
     */
    fun destroy() {
        super.onDestroy()
        disposable?.dispose()
        requestFileDataListDispose?.dispose()
        cancelDownloadFile()
        mediaManager.stopPullMediaFileListFromCamera()
        MediaManager.getInstance().removeAllMediaFileListStateListener()
        MediaManager.getInstance().removeAllVideoPlayStateListener()
        MediaManager.getInstance().disable(object : CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
            }

            override fun onFailure(error: IDJIError) {
            }
        })
    }

    /**
     * 下载状态
     */
    enum class DownloadState {
        IDLE, START, ZIPPING, DOWNLOADING
    }
}
