/*
 * Lists DEM file entities. Each row shows a checkbox in normal mode and a delete icon in edit
 * mode. The selection is kept in its own list beside dataList and matched by fileName. A tap
 * toggles selection, reports onSelect or onRemove, and posts a full rebind 200 ms later on the
 * main thread.
 */
package com.galsatro.captain.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.nordaza.wpmz.sql.DEMFileEntity
import com.galsatro.captain.R

class DEMFileAdapter : RecyclerView.Adapter<DEMFileAdapter.DEMAdapterHolder>() {
    private var dataList = mutableListOf<DEMFileEntity>()
    /**
     * Membership is decided by fileName, so two entities with the same name count as one
     * selection.
     */
    private var selectDEMList = mutableListOf<DEMFileEntity>()
    var event: ClickEvent? = null
    private var edit = false
    private val handler = Handler(Looper.getMainLooper())

    fun setData(data: List<DEMFileEntity>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    fun isEdit(edit: Boolean) {
        this.edit = edit
        notifyDataSetChanged()
    }

    fun addSelectDEMFile(demFileEntity: DEMFileEntity) {
        // Guards against duplicates: if the name is already selected, nothing is added and no
        // rebind happens.
        val data = selectDEMList.firstOrNull { it.fileName == demFileEntity.fileName }
        if (data == null) {
            selectDEMList.add(demFileEntity)
            notifyDataSetChanged()
        }
    }

    fun removeSelectDEMFile(demFileEntity: DEMFileEntity) {
        selectDEMList.removeIf { it.fileName == demFileEntity.fileName }
        notifyDataSetChanged()
    }

    /**
     * Each path is matched by filePath against dataList, and paths with no match are dropped. Call
     * it after setData; with an empty dataList the selection ends up empty.
     */
    fun setSelectDEMFilePaths(demFileList: List<String>) {
        selectDEMList.clear()
        demFileList.forEach { demFilePath ->
            dataList.firstOrNull { it.filePath == demFilePath }?.let { entity ->
                selectDEMList.add(entity)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Takes the entities as given, without checking them against dataList.
     */
    fun setSelectDEMFiles(demFileList: List<DEMFileEntity>) {
        selectDEMList.clear()
        selectDEMList.addAll(demFileList)
        notifyDataSetChanged()
    }

    inner class DEMAdapterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.dem_file)
        val checked: CheckBox = view.findViewById(R.id.checked)
        val delete: ImageView = view.findViewById(R.id.delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DEMAdapterHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_dem_file_list, parent, false)
        return DEMAdapterHolder(view)
    }

    override fun onBindViewHolder(holder: DEMAdapterHolder, position: Int) {
        // Edit mode swaps the checkbox for the delete icon.
        holder.checked.visibility = if (edit) View.GONE else View.VISIBLE
        holder.delete.visibility = if (edit) View.VISIBLE else View.GONE
        val entity = dataList[position]
        holder.name.text = entity.fileName
        val targetEntity = selectDEMList.firstOrNull { it.fileName == entity.fileName }
        // A recycled holder still has its earlier listener attached here; the isPressed guard
        // makes it ignore this code-driven change.
        holder.checked.isChecked = targetEntity != null
        holder.delete.setOnClickListener {
            // Drops the file from the selection before reporting it. dataList is not changed here,
            // so the row stays until new data is supplied.
            selectDEMList.removeIf { it.fileName == entity.fileName }
            event?.onDelete(position, entity)
        }
        holder.checked.setOnCheckedChangeListener { buttonView, isChecked ->
            if (edit || !buttonView.isPressed) return@setOnCheckedChangeListener
            // Looks the entity up by its displayed name, which was bound from entity.fileName
            // above.
            val targetEntity = selectDEMList.firstOrNull { it.fileName == holder.name.text.toString() }
            if (targetEntity != null) {
                selectDEMList.remove(targetEntity)
                event?.onRemove(position, entity)
            } else {
                selectDEMList.add(entity)
                event?.onSelect(position, entity)
            }
            // The full rebind is deferred by 200 ms on the main looper instead of running inside
            // the listener.
            handler.postDelayed({ notifyDataSetChanged() }, 200)
        }
        holder.itemView.setOnClickListener {
            // In edit mode a row tap does nothing; only the delete icon acts.
            if (edit) return@setOnClickListener
            val targetEntity = selectDEMList.firstOrNull { it.fileName == holder.name.text.toString() }
            if (targetEntity != null) {
                selectDEMList.remove(targetEntity)
                event?.onRemove(position, entity)
            } else {
                selectDEMList.add(entity)
                event?.onSelect(position, entity)
            }
            handler.postDelayed({ notifyDataSetChanged() }, 200)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Every callback receives the position captured when the row was bound.
     */
    interface ClickEvent {
        fun onSelect(position: Int, fileEntity: DEMFileEntity)
        fun onRemove(position: Int, fileEntity: DEMFileEntity)
        fun onDelete(position: Int, fileEntity: DEMFileEntity)
    }
}
