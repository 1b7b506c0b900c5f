/*
 * Shows a list of CSV files from either the CH4 payload or local storage, and lets the user
 * download, delete, select and analyze them. onCreate wires the views, registers a storage-removal
 * receiver and calls viewModel.register(). initViewObservable then subscribes to the view model's
 * flows, which push state into the adapter, the tab layout and a progress dialog. The source type
 * drives the screen: tab changes, pull-to-refresh and payload connection all lead to a reload of
 * the matching list, and loadFinish hands viewModel.currentCSVList to the adapter. A download
 * shows a non-cancelable dialog from START until IDLE, and a document-tree picker chooses the
 * download destination.
 */
package com.galsatro.captain.ui.activity

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.MopDownloadManager
import com.galsatro.captain.data.bean.CH4CSVBean
import com.galsatro.captain.data.enums.CSVDownloadError
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.databinding.ActivityCsvlibraryBinding
import com.galsatro.captain.ui.adapter.CSVAdapter
import com.galsatro.captain.ui.broadcastReceiver.StorageReceiver
import com.galsatro.captain.ui.dialog.DialogStoragePathDialog
import com.galsatro.captain.ui.viewmodel.AlbumViewModel
import com.galsatro.captain.ui.viewmodel.CSVLibraryViewModel
import com.rui.mvvmlazy.base.activity.BaseVmDbActivity
import com.rui.mvvmlazy.utils.common.ConvertUtils
import com.rui.mvvmlazy.utils.common.ToastUtils
import dji.v5.ux.core.util.ViewUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CSVLibraryActivity: BaseVmDbActivity<CSVLibraryViewModel,ActivityCsvlibraryBinding>() {

    /**
     * Several handlers set adapter.editMode directly and also emit viewModel.editMode, so the two
     * must be kept in step when either is changed.
     */
    val adapter = CSVAdapter()
    /**
     * Created on each START download state and reused by the progress and zip observers; it stays
     * null until the first download, so every access is null-safe.
     */
    var downloadAlertDialog: AlertDialog? = null
    private var storageReceiver: StorageReceiver? = null
    /**
     * When the SD tree uri from MopDownloadManager points at non-primary storage that gets
     * removed, any running download is cancelled and the destination uri cleared; with no SD uri
     * nothing happens.
     */
    private val storageListener = object : StorageReceiver.StorageListener {
        override fun onRemove() {
            MopDownloadManager.getInstance().getSDUri()?.let {
                val file = DocumentFile.fromTreeUri(App.application, it)
                // Only react when the removed storage is not the primary one
                if (!Util.isPrimaryExternalStorage(file)) {
                    ToastUtils.showLong(getString(R.string.app_storage_removed_tips))
                    // Removal while IDLE only shows the toast; the download uri is kept.
                    if (viewModel.downloadState.value != AlbumViewModel.DownloadState.IDLE){
                        viewModel.cancelDownloadFile()
                        viewModel.setDownloadUri(null)
                    }
                }
            }
        }

        override fun onMounted() {

        }
    }

    /**
     * Filled in initContentView, because registerForActivityResult must run before the activity is
     * started rather than at click time.
     */
    private lateinit var launcher: ActivityResultLauncher<Uri?>
    /**
     * Media broadcasts carry a file-scheme uri for the mount point, so the filter needs
     * addDataScheme("file") or none of these actions would match; the receiver is unregistered in
     * onDestroy.
     */
    private fun registerStorageReceiver() {
        storageReceiver = StorageReceiver(storageListener)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED)
        filter.addAction(Intent.ACTION_MEDIA_EJECT)
        filter.addAction(Intent.ACTION_MEDIA_REMOVED)
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL)
        filter.addDataScheme("file")
        registerReceiver(storageReceiver, filter)
    }

    /**
     * The screen is kept on while resumed and released only in onDestroy, not in onPause.
     */
    override fun onResume() {
        super.onResume()
        ViewUtil.setKeepScreen(this, true)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        loadFinish()
        downloadState()
        csvDownloadError()
        sourceType()
        editMode()
        // Select-all changes the selection flag on every item at once, so the whole list is
        // redrawn.
        lifecycleScope.launch {
            viewModel.isSelectAll.collect{
                adapter.notifyDataSetChanged()
            }
        }
        // A total of 0 is skipped to avoid dividing by zero. Example: current 512 and total 2048
        // give 25.0, shown as the formatted total size followed by "  25.0%".
        viewModel.downloadInfoFlow.observe(this){
            if (it.total == 0){
                return@observe
            }
            downloadAlertDialog?.setTitle(
                getString(R.string.app_csv_downloading_tips).format(it.currentName))
            val progressF = it.current * 100.0f / it.total
            val progressFStr = String.format("%.1f", progressF)
            downloadAlertDialog?.setMessage(getString(R.string.app_download_progress).format(
                ConvertUtils.byte2FitMemorySize(it.total)
            )+"  $progressFStr%")
        }
        // Elapsed zip time is whole seconds since viewModel.zippingTime, e.g. 12500 ms gives "12"
        // through integer division.
        viewModel.zipInfoFlow.observe(this){
            downloadAlertDialog?.setTitle(it.currentName+getString(R.string.app_zip_csv_title))
            downloadAlertDialog?.setMessage(getString(R.string.app_zip_csv_msg).format(
                ((System.currentTimeMillis() - viewModel.zippingTime)/1000).toString()
            ))
        }
    }

    override fun initContentView(): Int {
        launcher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()){
            if (it == null) {
                return@registerForActivityResult
            }
            // A persistable grant keeps the chosen tree readable and writable after restarts; a
            // null result (picker cancelled) returns early and leaves the current uri unchanged.
            contentResolver.takePersistableUriPermission(it,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            DocumentFile.fromTreeUri(App.application, it)?.uri?.let { downloadUri ->
                viewModel.setDownloadUri(downloadUri)
            }
        }
        return R.layout.activity_csvlibrary
    }

    override fun initVariableId(): Int {
        return 0
    }

    /**
     * The adapter and receiver are set up before any flow can deliver data; the CH4 source is
     * chosen at start only if the payload is already connected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRecycleView()
        registerStorageReceiver()
        viewModel.register()
        if (CH4Payload.getInstance().isConnected){
            lifecycleScope.launch {
                viewModel.sourceType.emit(CSVLibraryViewModel.CSVSourceType.CH4)
            }
        }
        // A refresh reloads whichever source is current, repeating the sourceType collector's
        // steps: edit mode off, button visibility, reload and tab selection.
        binding.swipeRefresh.setOnRefreshListener {
            when(viewModel.sourceType.value){
                CSVLibraryViewModel.CSVSourceType.LOCAL -> {
                    lifecycleScope.launch {
                        adapter.editMode = false
                        viewModel.editMode.emit(false)
                        viewModel.loadLocalCSVList()
                        binding.selectMode.visibility = View.VISIBLE
                        binding.chooseUri.visibility = View.GONE
                        // If tab 1 is already selected, TabLayout calls onTabReselected, which
                        // does nothing, so this line does not loop back through onTabSelected.
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
                    }
                }else ->{
                lifecycleScope.launch {
                    adapter.editMode = false
                    viewModel.editMode.emit(false)
                    binding.selectMode.visibility = View.GONE
                    binding.chooseUri.visibility = View.VISIBLE
                    viewModel.initCH4CSVList()
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
                }
            }
            }
        }
        // Of the picker dialog's choices, only type 1 opens the system document-tree picker; other
        // types are ignored here.
        binding.chooseUri.setOnClickListener {
            val dialog = DialogStoragePathDialog(this, object : DialogStoragePathDialog.Event {
                override fun onType(type: Int) {
                    when(type){
                        1 ->{
                            launcher.launch(null)
                        }
                    }
                }
            })
            dialog.show()
        }
        // Each toggle clears the selection; adapter.editMode gets the new value before the flow is
        // emitted, so the adapter is already updated when the editMode collector runs.
        binding.selectMode.setOnClickListener {
            lifecycleScope.launch {
                adapter.editMode = !viewModel.editMode.value
                viewModel.selectAll(false)
                viewModel.editMode.emit(!viewModel.editMode.value)
            }
        }
        // The on-screen back button is ignored in any state other than IDLE, which is stricter
        // than onBackPressed.
        binding.back.setOnClickListener {
            if (viewModel.downloadState.value != AlbumViewModel.DownloadState.IDLE){
                return@setOnClickListener
            }
            finish()
        }
        binding.selectAll.setOnClickListener {
            viewModel.selectAll(!viewModel.isSelectAll.value)
        }
        // The confirmation message shows viewModel.deleteSize(), and deletion runs only on the
        // positive button.
        binding.delete.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.app_photo_preview_delete_multi_tip)
                    .format(viewModel.deleteSize()))
                .setNegativeButton(R.string.cancel){ _, _ -> }
                .setPositiveButton(R.string.app_confirm){ _, _ ->
                    viewModel.deleteFile()
                }
                .show()
        }
        binding.importSd.setOnClickListener {
            startActivity(Intent(this,AnalyzeActivity::class.java))
        }

        binding.viewmodel = viewModel
        // Tab position 0 is CH4 and position 1 is local; selecting a tab emits the matching source
        // type.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: return
                // The CH4 tab is unavailable while the payload is disconnected
                if (!CH4Payload.getInstance().isConnected && position == 0){
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
                    return
                }

                lifecycleScope.launch {
                    if (position == 1){
                        viewModel.sourceType.emit(CSVLibraryViewModel.CSVSourceType.LOCAL)
                    }else{
                        viewModel.sourceType.emit(CSVLibraryViewModel.CSVSourceType.CH4)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun initRecycleView(){
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.event = object : CSVAdapter.Event{
            override fun onItemClick(csvBean: CH4CSVBean) {
                // Tapping or long-pressing an item does nothing for the CH4 source; selection and
                // edit mode apply only to local files.
                if (viewModel.sourceType.value == CSVLibraryViewModel.CSVSourceType.CH4){
                    return
                }
                viewModel.notifySelectState()
            }

            override fun onItemLongClick() {
                if (viewModel.sourceType.value == CSVLibraryViewModel.CSVSourceType.CH4){
                    return
                }
                lifecycleScope.launch {
                    adapter.editMode = true
                    viewModel.editMode.emit(true)
                }
            }

            override fun onDownload(csvBean: CH4CSVBean) {
                viewModel.downloadFile(csvBean)
            }

            // The file is handed to AnalyzeActivity by name under the "localName" extra; the
            // import button opens the same screen without it.
            override fun onAnalyze(csvBean: CH4CSVBean) {
                val intent = Intent(this@CSVLibraryActivity,AnalyzeActivity::class.java)
                intent.putExtra("localName",csvBean.name)
                startActivity(intent)
            }
        }
    }

    /**
     * On each load completion the refresh spinner stops, the empty view or the list is shown, and
     * the adapter receives currentCSVList.
     */
    private fun loadFinish(){
        lifecycleScope.launch {
            viewModel.loadFinish.collect{
                binding.swipeRefresh.isRefreshing = false
                if (viewModel.currentCSVList.isEmpty()){
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }else{
                    binding.llEmpty.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
                adapter.data = viewModel.currentCSVList
            }
        }
    }

    /**
     * START builds and shows the progress dialog, ZIPPING retitles it, and IDLE dismisses it and
     * leaves edit mode; other states are left to the progress observers.
     */
    private fun downloadState(){
        lifecycleScope.launch() {
            viewModel.downloadState.collect {
                when(it){
                    AlbumViewModel.DownloadState.START -> {
                        downloadAlertDialog = AlertDialog.Builder(this@CSVLibraryActivity)
                            .setTitle(getString(R.string.app_zip_csv_title))
                            .setMessage(getString(R.string.app_csv_downloading_tips).format(""))
                            .setCancelable(false)
                            .setNegativeButton(R.string.cancel){_, _ ->
                                showDialog("")
                                viewModel.cancelDownloadFile {
                                    runOnUiThread {
                                        dismissDialog()
                                    }
                                }
                            }.create()
                        downloadAlertDialog?.show()
                    }
                    // An IDLE value before any download has run only finds a null dialog, so
                    // dismiss is skipped.
                    AlbumViewModel.DownloadState.IDLE -> {
                        downloadAlertDialog?.dismiss()
                        lifecycleScope.launch {
                            viewModel.editMode.emit(false)
                        }
                    }
                    // The message starts at "0" seconds until zipInfoFlow reports elapsed time.
                    AlbumViewModel.DownloadState.ZIPPING -> {
                        downloadAlertDialog?.setTitle(getString(R.string.app_zip_csv_title))
                        downloadAlertDialog?.setMessage(
                            getString(R.string.app_zip_csv_msg).format("0"))
                    }
                    else ->{}
                }
            }
        }
    }

    /**
     * The two out-of-space errors get their own messages; every other error shows a generic
     * download failure.
     */
    private fun csvDownloadError(){
        lifecycleScope.launch {
            viewModel.csvDownloadError.collect{
                when(it){
                    CSVDownloadError.NO_FREE_DOWNLOAD_SPACE ->
                        ToastUtils.showLong(getString(R.string.app_download_no_free_space))
                    CSVDownloadError.NO_FREE_UNZIP_SPACE ->
                        ToastUtils.showLong(getString(R.string.app_unzip_no_free_space))
                    else ->{
                        ToastUtils.showLong(getString(R.string.app_download_error_msg))
                    }
                }
            }
        }
    }

    /**
     * collectLatest cancels the block still running for an older source when a new one arrives, so
     * a slow load cannot overwrite the newer source's UI.
     */
    private fun sourceType(){
        lifecycleScope.launch {
            viewModel.sourceType.collectLatest {
                adapter.editMode = false
                viewModel.editMode.emit(false)
                when(it){
                    CSVLibraryViewModel.CSVSourceType.LOCAL -> {
                        viewModel.loadLocalCSVList()
                        binding.selectMode.visibility = View.VISIBLE
                        binding.chooseUri.visibility = View.GONE
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
                    }
                    else ->{
                        binding.selectMode.visibility = View.GONE
                        binding.chooseUri.visibility = View.VISIBLE
                        viewModel.initCH4CSVList()
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
                    }
                }
            }
        }
    }

    /**
     * Edit mode swaps the select button's label to cancel, shows the edit menu and hides the
     * import button.
     */
    private fun editMode(){
        lifecycleScope.launch {
            viewModel.editMode.collect{
                adapter.editMode = it
                binding.selectMode.text = getString(if (it) R.string.cancel else R.string.app_select)
                binding.editMenu.visibility = if (it)  View.VISIBLE else View.GONE
                binding.importSd.visibility = if (it) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Clears keep-screen and unregisters the storage receiver, if it was registered, in addition
     * to destroying the view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.destroy()
        ViewUtil.setKeepScreen(this, false)
        storageReceiver?.let {
            unregisterReceiver(it)
        }
    }

    /**
     * Only DOWNLOADING and ZIPPING block system back; START and other states still let the
     * activity close.
     */
    override fun onBackPressed() {
        if (viewModel.downloadState.value == AlbumViewModel.DownloadState.DOWNLOADING
            || viewModel.downloadState.value == AlbumViewModel.DownloadState.ZIPPING){
            ToastUtils.showShort(getString(R.string.app_downloading_cancel_tips))
            return
        }
        super.onBackPressed()
    }
}
