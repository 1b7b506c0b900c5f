/*
 * Base for album adapters that keeps an edit-mode flag and an optional ItemEvent listener for item
 * clicks and delete-list changes. Data loading, select-all and item classification are left to
 * subclasses.
 */
package com.galsatro.captain.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.data.bean.HEQGalleryFile
import dji.sdk.keyvalue.value.camera.MediaFileType

abstract class BaseAlbumAdapter : RecyclerView.Adapter<BaseAlbumAdapter.BaseHolder>() {
    var itemEvent: ItemEvent? = null
    private var isEditMode = false

    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ItemEvent {
        fun onItemClick(position: Int, file: HEQGalleryFile)
        fun onItemLongClick(position: Int)
        fun onDeleteAdd(fileInfo: HEQGalleryFile)
        fun onDeleteRemove(fileInfo: HEQGalleryFile)
    }

    /**
     * The list may be null, so implementations must handle that case.
     */
    abstract fun setData(fileList: List<HEQGalleryFile>?)

    abstract fun selectAll(enable: Boolean)

    private var fileType: MediaFileType = MediaFileType.JPEG
    protected fun isEditMode() = isEditMode

    /**
     * Changes the flag without notifying, whereas the public setEditModel below also redraws every
     * row.
     */
    protected fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
    }

    fun setEditModel(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    abstract fun isAlbumItem(position: Int): Boolean
}
