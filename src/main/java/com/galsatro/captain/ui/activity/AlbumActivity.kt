/*
 * Shows album media files in a grid, taken from one of two sources, and lets the user switch
 * source and media type with two spinners, preview an item, select items to delete, or download
 * them through AlbumViewModel. The view model holds the shared state: the sourceType and editMode
 * flows, the current file list, and the load and download status, which initViewObservable
 * collects so that the spinners, edit menu and adapter follow it. Spinner selections emit into
 * those flows, and the sourceType collector issues the file request, so a source change reloads
 * the list. Edit mode lives in the adapter's edit flag, the editMenu visibility and editMode, and
 * each exit path resets all three. Download progress appears in a non-cancelable dialog that is
 * created at START and dismissed at IDLE.
 */
package com.galsatro.captain.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.HEQGalleryFile
import com.galsatro.captain.data.enums.AlbumMediaType
import com.galsatro.captain.data.enums.AlbumSourceType
import com.galsatro.captain.databinding.ActivityAlbumBinding
import com.galsatro.captain.ui.adapter.BaseAlbumAdapter
import com.galsatro.captain.ui.adapter.DateAlbumAdapter
import com.galsatro.captain.ui.event.CameraAlbumActivityClickEvent
import com.galsatro.captain.ui.fragment.album.LocalVideoPreviewFragment
import com.galsatro.captain.ui.fragment.album.PhotoPreviewFragment
import com.galsatro.captain.ui.fragment.album.VideoPreviewFragment
import com.galsatro.captain.ui.viewmodel.AlbumViewModel
import com.rui.mvvmlazy.base.activity.BaseVmDbActivity
import com.rui.mvvmlazy.utils.common.ConvertUtils
import com.rui.mvvmlazy.utils.common.ToastUtils
import dji.sdk.keyvalue.value.camera.MediaFileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlbumActivity : BaseVmDbActivity<AlbumViewModel, ActivityAlbumBinding>(), CameraAlbumActivityClickEvent {

    /**
     * A new dialog is built each time downloadState reaches START; every other use goes through a
     * null-safe call, so progress that arrives while no dialog exists changes nothing.
     */
    var downloadAlertDialog: AlertDialog? = null
    /**
     * This instance is replaced in initDateRecycle before it is attached, and addEvent runs after
     * that replacement so that itemEvent lands on the adapter the RecyclerView actually uses.
     */
    var albumAdapter: BaseAlbumAdapter = DateAlbumAdapter()
    /**
     * When true, the next mediaSource selection event is swallowed once and the flag is cleared,
     * without touching edit mode or sourceType.
     */
    private var isAutoSelect = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initManager()
        initDateRecycle()
        // The extra defaults to false when absent; only a true value forces PAYLOAD as the
        // starting source, otherwise sourceType keeps the view model's initial value.
        val ch4: Boolean = intent.getBooleanExtra("CH4Connected", false)
        if (ch4) {
            lifecycleScope.launch {
                viewModel.sourceType.emit(AlbumSourceType.PAYLOAD)
            }
        }
        initTab()
        // Position 2 is preselected, so the mediaType listener emits AlbumMediaType.find(2) and
        // requests files for whichever source is current.
        binding.mediaType.setSelection(2)
        binding.selectMode.setOnClickListener {
            lifecycleScope.launch {
                // Toggles edit mode. When editMode is false, the adapter enters edit mode with
                // nothing selected and isSelectAll becomes false; editMode then emits true, and
                // its collector shows the edit menu and switches the label to cancel.
                albumAdapter.setEditModel(viewModel.editMode.value!!.not())
                albumAdapter.selectAll(false)
                viewModel.isSelectAll.postValue(false)
                viewModel.deleteRemove()
                viewModel.editMode.emit(viewModel.editMode.value!!.not())
            }
        }
        binding.mediaType.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, p3: Long) {
                lifecycleScope.launch(Dispatchers.IO) { // 切换 tab 一定切为浏览模式
                    runOnUiThread {
                        if (binding.editMenu.visibility == View.VISIBLE) {
                            albumAdapter.setEditModel(false)
                            viewModel.deleteRemove()
                            albumAdapter.setEditModel(false)
                            lifecycleScope.launch {
                                viewModel.editMode.emit(false)
                            }
                            binding.editMenu.visibility = View.GONE
                        }
                    }
                    // The UI reset is posted to the main thread while this coroutine continues on
                    // IO. Position 1 of mediaSource means local files, and any other position
                    // requests the payload list.
                    viewModel.fileType.emit(AlbumMediaType.find(position))
                    if (binding.mediaSource.selectedItemPosition == 1) {
                        viewModel.requestLocalFile()
                    } else {
                        viewModel.requestFileDataList()
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        })
        binding.event = this
        binding.viewmodel = viewModel
    }

    override fun initContentView() = R.layout.activity_album

    override fun initVariableId() = 8

    fun onPreviewDelete() {
        // The adapter keeps its own rows, so it is handed the list again without the deleted file.
        albumAdapter.setData(viewModel.currentMediaFileList)
    }

    private fun initDateRecycle() { //列表
        // The spinner gives album items one of the five columns and every other row all five, so
        // such a row sits on its own line.
        val layoutManager = GridLayoutManager(this, 5)
        binding.recyclerView.layoutManager = layoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (albumAdapter.isAlbumItem(position)) return 1 else 5
            }
        }
        albumAdapter = DateAlbumAdapter()
        binding.recyclerView.adapter = albumAdapter
        addEvent()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initTab() {
        binding.mediaSource.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, p3: Long) {
                // A selection reported without a view is ignored.
                if (view == null) return
                if (isAutoSelect) {
                    isAutoSelect = false
                    return
                }
                // An open edit mode is closed before the source changes, the same reset that the
                // mediaType listener does.
                if (binding.editMenu.visibility == View.VISIBLE) {
                    albumAdapter.setEditModel(false)
                    viewModel.deleteRemove()
                    lifecycleScope.launch {
                        viewModel.editMode.emit(false)
                    }
                    binding.editMenu.visibility = View.GONE
                }
                // Position 0 maps to PAYLOAD and every other position to LOCAL. The sourceType
                // collector then sets the spinner and requests the files, so this listener does no
                // loading itself.
                if (position == 0) {
                    lifecycleScope.launch {
                        viewModel.sourceType.emit(AlbumSourceType.PAYLOAD)
                    }
                } else {
                    lifecycleScope.launch {
                        viewModel.sourceType.emit(AlbumSourceType.LOCAL)
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        })

    }

    override fun initViewObservable() {
        super.initViewObservable()
        lifecycleScope.launch {
            // This collector is where a source change turns into a file request, and it also moves
            // the spinner to match. The CH4Connected path reaches the spinner this way.
            viewModel.sourceType.collect { value ->
                when (value) {
                    AlbumSourceType.PAYLOAD -> {
                        binding.mediaSource.setSelection(0)
                        viewModel.requestFileDataList()
                    }

                    else -> {
                        binding.mediaSource.setSelection(1)
                        viewModel.requestLocalFile()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.editMode.collect { value ->
                binding.selectMode.text = getString(if (value) R.string.cancel else R.string.app_select)
                binding.editMenu.visibility = if (value) View.VISIBLE else View.GONE
                // The download button's visibility depends only on the source: it is hidden for
                // LOCAL and shown otherwise, whatever the editMode value.
                if (viewModel.sourceType.value == AlbumSourceType.LOCAL) {
                    binding.download.visibility = View.GONE
                } else {
                    binding.download.visibility = View.VISIBLE
                }
            }
        }
        viewModel.loadFileStatus.observe(this) {
            // Only status values 0 and 1 refresh the view. An empty list swaps the grid for the
            // empty placeholder.
            if (it == 1 || it == 0) {
                if (viewModel.currentMediaFileList.isEmpty()) {
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.llEmpty.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
                albumAdapter.setData(viewModel.currentMediaFileList)
                albumAdapter.notifyDataSetChanged()
                // After each refresh, any open edit mode is closed, so the new rows start in
                // browse mode.
                if (binding.editMenu.visibility == View.VISIBLE) {
                    albumAdapter.setEditModel(false)
                    viewModel.deleteRemove()
                    albumAdapter.setEditModel(false)
                    lifecycleScope.launch {
                        viewModel.editMode.emit(false)
                    }
                    binding.editMenu.visibility = View.GONE
                }
            }
        }
        viewModel.downloadInfoFlow.observe(this) { info ->
            downloadAlertDialog?.setTitle(String.format(getString(R.string.app_downloading_tips),   (info.queueSize - info.index)))
            // Returning here skips the percentage while total is 0, so it is never divided by
            // zero.
            if (info.total == 0L) return@observe
            // The percentage uses Long integer division appended after the formatted size. For
            // example, current 512 and total 2048 give 512*100/2048 = 25, so "25%".
            downloadAlertDialog?.setMessage(String.format(getString(R.string.app_download_progress), ConvertUtils.byte2FitMemorySize(info.total)) + (info.current * 100 / info.total).toInt() + "%")
        }
        lifecycleScope.launch {
            viewModel.downloadState.collect {
                when (it) {
                    AlbumViewModel.DownloadState.START -> {
                        // The dialog cannot be dismissed by back or by an outside touch; only its
                        // cancel button, which calls cancelDownloadFile, acts on it.
                        downloadAlertDialog = AlertDialog.Builder(this@AlbumActivity).setTitle(getString(R.string.warning)).setMessage("").setCancelable(false)
                            .setNegativeButton(R.string.cancel) { _: DialogInterface?, _: Int -> viewModel.cancelDownloadFile()}.create()
                        downloadAlertDialog?.show()
                    }
                    // At IDLE the dialog is dismissed and edit mode ends in both the adapter and
                    // editMode. Every other state is ignored here.
                    AlbumViewModel.DownloadState.IDLE -> {
                        downloadAlertDialog?.dismiss()
                        albumAdapter.setEditModel(false)
                        lifecycleScope.launch {
                            viewModel.editMode.emit(false)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun addEvent() {
        albumAdapter.itemEvent = object : BaseAlbumAdapter.ItemEvent {
            override fun onItemClick(position: Int, iCatchFile: HEQGalleryFile) {
                // MP4 files open a video fragment, picked by isLocalFile. Every other type opens
                // the photo preview.
                if (iCatchFile.file.fileType == MediaFileType.MP4) {
                    binding.previewImage.visibility = View.VISIBLE
                    val videoFragment: Fragment
                    val manager = supportFragmentManager
                    val transaction = manager.beginTransaction()
                    if (iCatchFile.isLocalFile) {
                        videoFragment = LocalVideoPreviewFragment()
                        transaction.add(R.id.preview_image, videoFragment, "video").commitAllowingStateLoss()
                        // commitAllowingStateLoss runs the transaction asynchronously, so the file
                        // is handed to the fragment in a 50 ms delayed post rather than right
                        // after the commit.
                        Handler(Looper.getMainLooper()).postDelayed({ (videoFragment as LocalVideoPreviewFragment).setDataSource(iCatchFile) }, 50)
                    } else {
                        videoFragment = VideoPreviewFragment()
                        transaction.add(R.id.preview_image, videoFragment, "video").commitAllowingStateLoss()
                        Handler(Looper.getMainLooper()).postDelayed({ (videoFragment as VideoPreviewFragment).setDataSource(iCatchFile) }, 50)
                    }
                } else {
                    val fragment: PhotoPreviewFragment
                    // The photo preview gets the file's index in allPhoto, not its grid position.
                    // indexOf gives -1 when the file is not in that list.
                    val currentPos = viewModel.allPhoto.indexOf(iCatchFile)
                    binding.previewImage.visibility = View.VISIBLE
                    val manager = supportFragmentManager
                    val transaction = manager.beginTransaction()
                    fragment = PhotoPreviewFragment()
                    transaction.add(R.id.preview_image, fragment, "image").commitAllowingStateLoss()
                    Handler(Looper.getMainLooper()).postDelayed({ fragment.setPhotoPos(currentPos) }, 50)
                }
            }

            // A long press enters edit mode only while the edit menu is hidden. It then emits the
            // negation of editMode, which the collector uses to set the label and the menu again.
            override fun onItemLongClick(position: Int) {
                when (binding.editMenu.visibility) {
                    View.GONE -> {
                        albumAdapter.setEditModel(true)
                        viewModel.deleteRemove()
                        binding.editMenu.visibility = View.VISIBLE
                        binding.download.visibility = if (viewModel.sourceType.value == AlbumSourceType.LOCAL) View.GONE else View.VISIBLE
                        lifecycleScope.launch {
                            viewModel.editMode.emit(viewModel.editMode.value!!.not())
                        }
                    }

                    View.VISIBLE -> {}
                    else -> {}
                }
            }

            // Both selection callbacks ignore the file argument and only tell the view model that
            // the selection changed.
            override fun onDeleteAdd(iCatchFile: HEQGalleryFile) {
                viewModel.deleteAdd()
            }

            override fun onDeleteRemove(iCatchFile: HEQGalleryFile) {
                viewModel.deleteRemove()
            }
        }

    }

    override fun onBack(view: View) {
        // This closes the screen only when the download state is IDLE. onBackPressed, by contrast,
        // blocks only DOWNLOADING and ZIPPING.
        if (viewModel.downloadState.value != AlbumViewModel.DownloadState.IDLE) return
        finish()
    }

    override fun onDelete(view: View) {
        // The message shows deleteSize as the count, and only the confirm button calls
        // deleteSelect.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.warning))
            .setMessage(String.format(getString(R.string.app_photo_preview_delete_multi_tip),  viewModel.deleteSize()))
            .setNegativeButton(R.string.cancel) { _: DialogInterface?, _: Int -> }
            .setPositiveButton(R.string.app_confirm) { _: DialogInterface?, _: Int ->
                viewModel.deleteSelect()
            }
            .show()
    }

    override fun onDownload(view: View) {
        viewModel.downloadFile()
    }

    override fun onSelectAll(view: View) {
        // postValue is asynchronous, so both lines read the same old value. When isSelectAll is
        // null or false, the adapter selects everything and true is posted; when it is true, both
        // are cleared.
        albumAdapter.selectAll(viewModel.isSelectAll.value != true)
        viewModel.isSelectAll.postValue(viewModel.isSelectAll.value != true)
        viewModel.deleteRemove()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is torn down after super, and an open download dialog is dismissed with
        // the activity.
        viewModel.destroy()
        downloadAlertDialog?.dismiss()
    }

    override fun onBackPressed() {
        // A back press is refused with a toast only while downloading or zipping; at START or IDLE
        // it goes through.
        if (viewModel.downloadState.value != AlbumViewModel.DownloadState.DOWNLOADING && viewModel.downloadState.value != AlbumViewModel.DownloadState.ZIPPING) {
            super.onBackPressed()
        } else {
            ToastUtils.showShort(getString(R.string.app_downloading_cancel_tips))
        }
    }
}
