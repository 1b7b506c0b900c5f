/*
 * Offers a follow-surface switch and a row that opens a DEM file dialog and shows how many files
 * are selected. Between attach and detach it is registered with TIFManager as a TIFFileEvent, so
 * added or removed files refresh the count. Turning the switch off removes each file TIFManager
 * lists. isEnable mirrors the switch and, together with the file list given to setSelectedDSMFile,
 * decides whether the tips and the file row are visible.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cn.nordaza.wpmz.sql.DEMFileEntity

import com.galsatro.captain.R
import com.galsatro.captain.data.bean.ElevationGroup
import com.galsatro.captain.data.utils.TIFManager
import com.galsatro.captain.databinding.WidgetFollowSurfaceBinding
import com.galsatro.captain.ui.dialog.DemFileListDialog

class FollowSurfaceWidget(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet),
    TIFManager.TIFFileEvent{
    private val binding = WidgetFollowSurfaceBinding.inflate(LayoutInflater.from(context), this, true)
    private val dsmFilesFiles = mutableListOf<DEMFileEntity>()
    private var event: Event? = null

    fun setEvent(event: Event?) {
        this.event = event
    }
    /**
     * isEnable is set by the switch listener and by setFollowSurfaceEnable, and setSelectedDSMFile
     * reads it.
     */
    private var isEnable = false
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listeners are set again on each attach and replace the previous ones.
        binding.dsmFileSelectLayout.setOnClickListener {
            val dsmFileListDialog = DemFileListDialog(context)
            dsmFileListDialog.show()
            // The dialog is shown before its paths are set; without a TIFManager instance it gets
            // an empty list.
            dsmFileListDialog.setSelectDEMFilePaths(TIFManager.getInstance()?.getTIFFileList()?: mutableListOf())
        }
        binding.enableFollowSurface.setOnCheckedChangeListener { _, b ->
            event?.onFollowSurface(b)
           isEnable = b
            if(b){
                binding.followSurfaceTips.visibility = View.VISIBLE
                binding.dsmFileSelectLayout.visibility = View.VISIBLE
            }else{
                binding.followSurfaceTips.visibility = View.GONE
                binding.dsmFileSelectLayout.visibility = View.GONE
                TIFManager.getInstance()?.getTIFFileList()?.forEach{
                    TIFManager.getInstance()?.removeTIF(it)
                }
            }
        }
        // The count is computed here because file events only arrive after addEvent below.
        val dsmFiles = TIFManager.getInstance()?.getTIFFileList()?: mutableListOf<String>()
        if(dsmFiles.isEmpty()){
            binding.dsmFileCount.text = context.getText(R.string.app_dsm_file_unselect)
        }else{
            binding.dsmFileCount.text = String.format(context.getString(R.string.app_dsm_file_selected),dsmFiles.size)
        }
        TIFManager.getInstance()?.addEvent(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TIFManager.getInstance()?.removeEvent(this)
    }

    /**
     * The count comes from the argument, not from TIFManager, so it can differ from the count
     * shown on attach or on file events.
     */
    fun setSelectedDSMFile(dsmFiles: List<DEMFileEntity>){
        this.dsmFilesFiles.clear()
        this.dsmFilesFiles.addAll(dsmFiles)
        Log.e("TAG", "setSelectedDSMFile: ${dsmFiles.size}", )
        if(dsmFiles.isEmpty()){
            binding.dsmFileCount.text = context.getText(R.string.app_dsm_file_unselect)
        }else{
            binding.dsmFileCount.text = String.format(context.getString(R.string.app_dsm_file_selected),dsmFiles.size)
        }
        // The rows are hidden only when the list is empty and the switch is off. Example: two
        // files with the switch off still shows them.
        if (dsmFiles.isEmpty() && !isEnable) {
            binding.followSurfaceTips.visibility = View.GONE
            binding.dsmFileSelectLayout.visibility = View.GONE
        }else{
            binding.followSurfaceTips.visibility = View.VISIBLE
            binding.dsmFileSelectLayout.visibility = View.VISIBLE
        }
    }

    fun setFollowSurfaceEnable(enable:Boolean){
        isEnable = enable
        // Posted to the switch. If the checked state changes, the listener fires: going from true
        // to false also notifies event and removes the TIFManager files.
        binding.enableFollowSurface.post { binding.enableFollowSurface.setChecked(enable) }
    }


    /**
     * Recounts from TIFManager and ignores the file argument; onFileRemove does the same.
     */
    override fun onFileAdd(file: DEMFileEntity) {
        val dsmFiles =TIFManager.getInstance()?.getTIFFileList()?: mutableListOf<String>()
        if(dsmFiles.isEmpty()){
            binding.dsmFileCount.text = context.getText(R.string.app_dsm_file_unselect)
        }else{
            binding.dsmFileCount.text = String.format(context.getString(R.string.app_dsm_file_selected),dsmFiles.size)
        }
    }

    override fun onFileRemove(file: DEMFileEntity) {
        val dsmFiles = TIFManager.getInstance()?.getTIFFileList()?: mutableListOf<String>()
        if(dsmFiles.isEmpty()){
            binding.dsmFileCount.text = context.getText(R.string.app_dsm_file_unselect)
        }else{
            binding.dsmFileCount.text = String.format(context.getString(R.string.app_dsm_file_selected),dsmFiles.size)
        }
    }

    /**
     * Elevation group changes are ignored here.
     */
    override fun onElevationGroupChange(elevationGroup: List<ElevationGroup>) {

    }
    interface Event{
        /**
         * enable is the switch's new checked state.
         */
        fun onFollowSurface(enable:Boolean)
    }
}
