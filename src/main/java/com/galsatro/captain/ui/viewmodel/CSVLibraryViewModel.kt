/*
 * Keeps a single list, currentCSVList, of CSV entries taken either from local storage or from the
 * CH4 payload, and emits loadFinish each time that list changes. register watches component
 * connection: on connect it enables media access and passes the CH4 index type to
 * MopDownloadManager, and on disconnect it cancels any download. initCH4CSVList asks the payload
 * for its file count and then pages through it, marking entries whose names already appear in
 * localCSVBeanList, so loadLocalCSVList must have filled that list first for the marks to appear.
 * downloadFile asks the payload to zip a file, confirms it, then downloads it through
 * MopDownloadManager while moving downloadState through START, ZIPPING, DOWNLOADING and IDLE;
 * cancelDownloadFile reads that state to choose what to cancel. isSelectAll and deleteNotEmpty are
 * recomputed from each bean's isSelect flag.
 */
package com.galsatro.captain.ui.viewmodel

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.MopDownloadManager
import com.galsatro.captain.data.bean.CH4CSVBean
import com.galsatro.captain.data.bean.CSVDownloadInfo
import com.galsatro.captain.data.bean.CSVZipInfo
import com.galsatro.captain.data.bean.DJIComponentInfo
import com.galsatro.captain.data.enums.CSVDownloadError
import com.galsatro.captain.ui.models.LocalCSVModel
import com.rui.mvvmlazy.base.BaseViewModel
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.manager.datacenter.media.MediaFileListDataSource
import dji.v5.manager.datacenter.media.MediaManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CSVLibraryViewModel : BaseViewModel() {
    val TAG = this::class.java.simpleName
    fun setDownloadUri(uri: Uri? = null) {
        MopDownloadManager.getInstance().setSDUri(uri)
    }

    /**
     * Total file count reported by the payload in initCH4CSVList; pullCH4CSVListLimit stops
     * fetching once currentIndex equals it.
     */
    var ch4CSVSize = 0
    val currentCSVList: MutableList<CH4CSVBean> = ArrayList()
    /**
     * Set to currentCSVList.size after each fetch and used as the start of the next page range.
     */
    private var currentIndex = 0
    /**
     * Shared by pullCH4CSVList and pullCH4CSVListLimit; each new list load disposes it, so only
     * one list request runs at a time.
     */
    private var disposable: Disposable? = null
    private var registerDisposable: Disposable? = null
    var currentCSVBean: CH4CSVBean? = null
    /**
     * The emitted value is 0 at every call site shown and works only as a "list changed" signal.
     */
    val loadFinish = MutableSharedFlow<Int>()

    enum class CSVSourceType {
        LOCAL, CH4
    }

    val sourceType = MutableStateFlow(CSVSourceType.LOCAL)
    val editMode = MutableStateFlow(false)
    val isSelectAll = MutableStateFlow(false)
    val deleteNotEmpty = MutableStateFlow(false)

    /**
     * Points MediaManager at the given component's media and enables it; success and failure are
     * both ignored.
     */
    private fun enable(componentIndexType: ComponentIndexType) {
        val dataSource = MediaFileListDataSource.Builder()
            .setIndexType(componentIndexType)
            .build()
        MediaManager.getInstance().setMediaFileDataSource(dataSource)
        MediaManager.getInstance().enable(object : CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
            }

            override fun onFailure(error: IDJIError) {
            }
        })
    }

    fun register() {
        // Dispose the previous subscription so repeated calls do not stack listeners.
        registerDisposable?.dispose()
        // The two debounces keep only the last item of each 500 ms and 300 ms burst, so rapid
        // connection changes lead to a single enable or disconnect.
        registerDisposable = ComponentManager.getInstance().djiComponentInfoFlowable
            .debounce(500, TimeUnit.MILLISECONDS)
            .concatMap(RegisterComponentMapper)
            .filter(RegisterDJIComponentFilter)
            .debounce(300, TimeUnit.MILLISECONDS)
            .doOnError(RegisterErrorLogger)
            .subscribe { data ->
                if (data !is DJIComponentInfo) {
                    return@subscribe
                }
                if (data.isConnected) {
                    // The CH4 component is looked up by name in the full component list, not in
                    // data; if none is found, nothing is enabled.
                    val ch4 =
                        ComponentManager.getInstance().djiComponentInfoList.firstOrNull { it.componentName == "CH4" }
                    ch4?.let {
                        enable(it.componentIndexType)
                        MopDownloadManager.getInstance().setComponentIndexType(
                            it.componentIndexType)
                    }
                } else {
                    // Disconnecting also cancels any running zip or download and deletes that
                    // partial file.
                    MopDownloadManager.getInstance().onDisconnect()
                    cancelDownloadFile()
                }
            }
    }

    private var localCSVJob: Job? = null

    @SuppressLint("CheckResult")
    fun pullCH4CSVList() {
        showDialog("")
        localCSVJob = viewModelScope.launch {
            var extraFileIndex = 0
            disposable = CH4Payload.getInstance().requestFileListSize()
                .concatMap {
                    extraFileIndex = it
                    // Cleared here rather than before the request because retry(1) resubscribes
                    // from the size request, and this keeps a retried run from duplicating
                    // entries.
                    currentCSVList.clear()
                    Observable.range(0, it / 7 + if (it % 7 > 0) 1 else 0)
                }
                .concatMap { CH4Payload.getInstance().requestFileList(it, 7) }
                .timeout(1000, TimeUnit.MILLISECONDS)
                .retry(1)
                .concatMap {
                    currentCSVList.addAll(it)
                    // Emits true only when the accumulated count reaches the reported size; filter
                    // drops the earlier false values.
                    Observable.just(currentCSVList.size == extraFileIndex)
                }
                .doOnError { dismissDialog() }
                .filter { it }
                .defaultIfEmpty(true)
                .subscribe({
                    dismissDialog()
                    viewModelScope.launch {
                        loadFinish.emit(0)
                    }
                }, { Log.e(TAG, "pullCH4CSVList: $it") })
        }
    }

    private var downloadDispose: Disposable? = null
    private var requestFileListSizeDisposable: Disposable? = null

    /**
     * Stops any list load in progress, empties the list and resets both selection flows to false.
     */
    private fun clearList() {
        localCSVJob?.cancel()
        localCSVJob = null
        currentCSVList.clear()
        currentCSVList.clear()
        disposable?.dispose()
        viewModelScope.launch {
            isSelectAll.emit(false)
            deleteNotEmpty.emit(false)
        }
    }

    /**
     * Fetches the whole list in one sequence by passing the full file count as the limit to
     * pullCH4CSVListLimit.
     */
    fun initCH4CSVList() {
        clearList()
        requestFileListSizeDisposable?.dispose()
        requestFileListSizeDisposable =
            CH4Payload.getInstance()
                .requestFileListSize()
                .subscribe({
                    ch4CSVSize = it
                    currentIndex = 0
                    pullCH4CSVListLimit(ch4CSVSize)
                }, { Log.e(TAG, "initCH4CSVList: $it") })
    }

    private val localCSVModel = LocalCSVModel()
    /**
     * Snapshot of local files, filled only by loadLocalCSVList and trimmed by deleteFile; CH4
     * entries are compared against it by name.
     */
    internal val localCSVBeanList = ArrayList<CH4CSVBean>()

    fun loadLocalCSVList() {
        // Stops any CH4 request first so a late CH4 result cannot be added after the local list.
        disposable?.dispose()
        requestFileListSizeDisposable?.dispose()
        dismissDialog()
        localCSVJob?.cancel()
        localCSVJob = null
        localCSVJob = viewModelScope.launch {
            isSelectAll.emit(false)
            deleteNotEmpty.emit(false)
            currentCSVList.clear()
            localCSVBeanList.clear()
            val list = localCSVModel.queryAllCSV()
            localCSVBeanList.addAll(list)
            currentCSVList.addAll(list)
            loadFinish.emit(0)
        }
    }

    val downloadInfoFlow = MutableLiveData<CSVDownloadInfo>()
    val zipInfoFlow = MutableLiveData<CSVZipInfo>()

    /**
     * Default page limit, used only when pullCH4CSVListLimit is called without an argument.
     */
    private var limitSize = 2
    var zippingTime = 0L

    @SuppressLint("CheckResult")
    private fun pullCH4CSVListLimit(limit: Int = limitSize) {
        // Also returns straight away when the payload reports 0 files, since both values are then
        // 0.
        if (currentIndex == ch4CSVSize) return
        disposable?.dispose()
        // files are requested in pages of 7
        val count = limit / 7 + if (limit % 7 > 0) 1 else 0
        val tempCH4List = arrayListOf<CH4CSVBean>()
        showDialog()
        disposable = Observable
            .range(currentIndex, count)
            .concatMap { CH4Payload.getInstance().requestFileList(it, limit) }
            .timeout(1000, TimeUnit.MILLISECONDS)
            .retry(1)
            .concatMap {
                it.forEach { ch4Bean ->
                    val have = localCSVBeanList.firstOrNull {
                        ch4Bean.name == it.name
                    }
                    have?.apply {
                        ch4Bean.hadDownload = true
                        ch4Bean.localUri = have.localUri
                    }
                    tempCH4List.add(ch4Bean)
                }
                Log.e(
                    TAG,
                    "pullCH4CSVList: ${it.size}  ${tempCH4List.size}  $limit"
                )
                // True once the items gathered in this call reach limit.
                Observable.just(tempCH4List.size == limit)
            }
            .timeout(3000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                dismissDialog()
                currentCSVList.addAll(tempCH4List)
                currentIndex = currentCSVList.size
                viewModelScope.launch {
                    loadFinish.emit(0)
                }
            }
            .filter { it }
            .subscribe({
                dismissDialog()
                currentCSVList.addAll(tempCH4List)
                currentIndex = currentCSVList.size
                viewModelScope.launch {
                    loadFinish.emit(0)
                }
            }, { Log.e(TAG, "pullCH4CSVListLimit: $it") })
    }

    fun selectAll(enable: Boolean) {
        // With an empty list, neither the flags nor the flows change.
        if (currentCSVList.isEmpty()) return
        viewModelScope.launch {
            currentCSVList.forEach {
                it.isSelect = enable
            }
            isSelectAll.emit(enable)
            deleteNotEmpty.emit(enable)
        }
    }

    fun notifySelectState() {
        viewModelScope.launch {
            if (currentCSVList.isNotEmpty()) {
                // Example: with 3 items and 1 selected, isSelectAll becomes false and
                // deleteNotEmpty becomes true.
                val selectSize = currentCSVList.filter { it.isSelect }.size
                isSelectAll.emit(selectSize == currentCSVList.size)
                deleteNotEmpty.emit(selectSize > 0)
            } else {
                isSelectAll.emit(false)
                deleteNotEmpty.emit(false)
            }
        }
    }

    fun deleteSize() = currentCSVList.filter { it.isSelect }.size

    fun deleteFile() {
        viewModelScope.launch {
            // filter returns a new list, so removing items from currentCSVList inside the loop
            // does not affect the iteration.
            val deleteList = currentCSVList.filter { it.isSelect }
            deleteList.forEach {
                localCSVModel.deleteFile(it)
                localCSVBeanList.removeIf { c -> c.name == it.name }
                currentCSVList.remove(it)
                // These run once per deleted item, so deleting N files emits editMode and
                // loadFinish N times.
                editMode.emit(false)
                loadFinish.emit(0)
            }
        }
    }

    /**
     * The same instance is reused for every download; currentName is overwritten, and each
     * progress callback posts this object.
     */
    val csvDownloadInfo = CSVDownloadInfo()
    private val csvZipInfo = CSVZipInfo()

    val downloadState =
        MutableStateFlow(AlbumViewModel.DownloadState.IDLE)

    /**
     * Turns MopDownloadManager's callbacks into an Observable that emits true and completes on
     * finish; on failure it emits csvDownloadError and errors the stream, and tryOnError avoids a
     * crash if the stream was already disposed.
     */
    private fun downloadCSVObserver(
        csvBean: CH4CSVBean,
        fileName: String
    ): Observable<Boolean> = Observable
        .create<Boolean> { emitter ->
            csvDownloadInfo.currentName = fileName
            viewModelScope.launch {
                downloadState.emit(AlbumViewModel.DownloadState.DOWNLOADING)
            }
            MopDownloadManager.getInstance()
                .downloadFile(csvBean, fileName, object : MopDownloadManager.MOPDownloadListener {
                    override fun onStart() {
                    }

                    override fun onUnzip() {
                    }

                    override fun onProgress(current: Int, fileSize: Int) {
                        downloadInfoFlow.postValue(csvDownloadInfo)
                    }

                    override fun onFinish() {
                        emitter.onNext(true)
                        emitter.onComplete()
                    }

                    override fun onFailed(error: CSVDownloadError) {
                        viewModelScope.launch { csvDownloadError.emit(error) }
                        emitter.tryOnError(Throwable(error.name))
                    }
                })
        }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

    @SuppressLint("CheckResult")
    fun downloadFile(csvBean: CH4CSVBean) {
        downloadDispose?.dispose()
        currentCSVBean = csvBean
        viewModelScope.launch {
            downloadState.emit(AlbumViewModel.DownloadState.START)
        }
        zippingTime = System.currentTimeMillis()
        downloadDispose = CH4Payload.getInstance()
            .enterDownloadDir(csvBean.name)
            .concatMap {
                Log.e(TAG, "enterDownloadDir: ${it.status}   ${it.current}")
                viewModelScope.launch {
                    downloadState.emit(AlbumViewModel.DownloadState.ZIPPING)
                }
                zipInfoFlow.postValue(it)
                // Status 2 means the zip is ready and the download is confirmed; status 1 maps to
                // -1, which the filter drops so zipping continues while progress is posted; any
                // other status fails the chain.
                if (it.status == 2)
                    CH4Payload.getInstance().confirmDownload(1)
                else if (it.status == 1)
                    Observable.just(-1)
                else Observable.error(Throwable("zip error"))
            }
            .filter { it != -1 }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .concatMap {
                // A confirm reply other than 0 starts the download of the zip named after the
                // bean; a reply of 0 fails the chain.
                if (it != 0) downloadCSVObserver(csvBean, "${csvBean.name}.zip")
                else {
                    Log.e("TAG", "downloadFile: ")
                    Observable.error(Throwable(""))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError {
                it.printStackTrace()
                viewModelScope.launch {
                    downloadState.emit(AlbumViewModel.DownloadState.IDLE)
                }
            }
            .subscribe({
                // Cleared only on success; after an error the bean stays set, so a later
                // cancelDownloadFile deletes its local file.
                currentCSVBean = null
                viewModelScope.launch {
                    downloadState.emit(AlbumViewModel.DownloadState.IDLE)
                }
            }, {})
    }

    val csvDownloadError = MutableSharedFlow<CSVDownloadError>()

    fun cancelDownloadFile(block: () -> Unit = {}) {
        viewModelScope.launch(Dispatchers.IO) {
            val current = downloadState.value
            // The state is read once, so a cancel that arrives during START sends no stop command
            // to the payload.
            if (current == AlbumViewModel.DownloadState.DOWNLOADING) {
                CH4Payload
                    .getInstance()
                    .confirmDownload(0)
                    .subscribe()
            } else if (current == AlbumViewModel.DownloadState.ZIPPING) {
                CH4Payload
                    .getInstance()
                    .cancelZip()
                    .subscribe()
            }
            // Only after the payload is told to stop is the local subscription disposed and the
            // connection reset.
            downloadDispose?.dispose()
            MopDownloadManager.getInstance().resetConnect()
            downloadState.emit(AlbumViewModel.DownloadState.IDLE)
            // Deletes the local copy of the file that was being downloaded, if any.
            currentCSVBean?.let { localCSVModel.deleteFile(it) }
            delay(2000)
            // After the 2000 ms wait, block runs on the IO dispatcher, not the main thread.
            block()
        }
    }

    /**
     * Releases every subscription and job this class holds, shuts down MopDownloadManager and
     * disables MediaManager; the disable result is only logged.
     */
    fun destroy() {
        disposable?.dispose()
        registerDisposable?.dispose()
        downloadDispose?.dispose()
        requestFileListSizeDisposable?.dispose()
        localCSVJob?.cancel()
        MopDownloadManager.getInstance().destroy()
        MediaManager.getInstance().disable(object : CommonCallbacks.CompletionCallback {
            override fun onSuccess() {
                Log.e(TAG, "destroy onSuccess: ")
            }

            override fun onFailure(error: IDJIError) {
                Log.e(TAG, "destroy onFailure: $error")
            }
        })
    }
}
