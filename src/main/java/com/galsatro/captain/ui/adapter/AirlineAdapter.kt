/*
 * Lists airline entities in a RecyclerView that switches between a normal mode and a selection
 * mode. In normal mode, dataList carries a blank AirlineEntity at index 0, drawn as a menu row
 * whose two buttons call onCreate and onFileImport; every other row shows a name, formatted update
 * time, location and Glide thumbnail. Selection mode drops that blank entry and turns taps into
 * toggles on deleteList, with the row background marking selected entries. getItemViewType and
 * onBindViewHolder must agree that position 0 in normal mode is the menu, because the holder casts
 * depend on it.
 */
package com.galsatro.captain.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.data.database.entries.AirlineEntity
import java.text.SimpleDateFormat

class AirlineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter positions index straight into this list, which is why the menu placeholder is stored
     * in it rather than counted separately.
     */
    private var dataList = ArrayList<AirlineEntity>()
    /**
     * Entries are matched by airlineId, not by object identity, everywhere in this adapter.
     */
    private var deleteList = ArrayList<AirlineEntity>()
    private var selectMode = false

    private val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")

    companion object {
        const val TYPE_MENU = 0
        const val TYPE_ITEM = 1
    }

    private class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val create: LinearLayout = itemView.findViewById(R.id.create)
        val fileImport: LinearLayout = itemView.findViewById(R.id.file_import)
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.airline_name)
        val updateDate: TextView = itemView.findViewById(R.id.update_date)
        val location: TextView = itemView.findViewById(R.id.location)
        val mapThumb: ImageView = itemView.findViewById(R.id.map_thumb)
    }

    /**
     * Example: passing 3 entities gives a dataList of 4 once setEditMode(false) prepends the
     * placeholder, so getItemCount returns 4 and the adapter is in normal mode.
     */
    fun setData(data: MutableList<AirlineEntity>) {
        dataList.clear()
        dataList.addAll(data)
        setEditMode(false)
        notifyDataSetChanged()
    }

    var event: ClickEvent? = null

    /**
     * Copies whatever dataList currently holds, so it is meant for selection mode, when the
     * placeholder has already been removed.
     */
    fun selectAll(enable: Boolean) {
        deleteList.clear()
        if (enable) {
            deleteList.addAll(dataList)
        }
        notifyDataSetChanged()
    }

    fun setEditMode(selectMode: Boolean) {
        this.selectMode = selectMode
        if (!selectMode) {
            deleteList.clear()
            dataList.add(0, AirlineEntity())
        } else {
            // Removes whatever sits at index 0, so this branch relies on the previous state being
            // normal mode with the placeholder in front. On an empty list, removeFirst throws
            // NoSuchElementException.
            dataList.removeFirst()
        }
        notifyDataSetChanged()
    }

    interface ClickEvent {
        fun onSelect(airlineEntity: AirlineEntity)
        fun onFileImport()
        fun onMission()
        fun onCreate()
        fun onLongClick(entity: AirlineEntity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_MENU) {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.item_airline_menu,
                parent,
                false
            )
            return MenuViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.item_airline_item,
                parent,
                false
            )
            return ItemViewHolder(view)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is the same test getItemViewType uses, so the holder here is always the kind
        // created for that view type.
        if (position == 0 && !selectMode) {
            val myHolder = holder as MenuViewHolder
            myHolder.create.setOnClickListener {
                event?.onCreate()
            }
            myHolder.fileImport.setOnClickListener {
                event?.onFileImport()
            }
        } else {
            holder as ItemViewHolder
            val entity = dataList[position]
            val findEntity = deleteList.firstOrNull { it.airlineId == entity.airlineId }
            if (selectMode) {
                if (findEntity != null) {
                    holder.itemView.background =
                        holder.itemView.context.getDrawable(R.drawable.app_bg_btn_white_board_green)
                } else {
                    holder.itemView.background =
                        holder.itemView.context.getDrawable(R.drawable.uxsdk_bg_white_radius)
                }
            } else {
                holder.itemView.background =
                    holder.itemView.context.getDrawable(R.drawable.uxsdk_bg_white_radius)
            }

            Glide.with(holder.itemView)
                .load(entity.thumbPath)
                .centerCrop()
                .error(R.drawable.kmz_thumb)
                .into(holder.mapThumb)

            // onSelect fires on every tap in both modes, before the selection toggle below.
            holder.itemView.setOnClickListener {
                event?.onSelect(entity)
                if (selectMode) {
                    // The selection is looked up again at tap time instead of reusing findEntity,
                    // because selectAll or earlier taps may have changed deleteList since this row
                    // was bound.
                    val enable = deleteList.firstOrNull { it.airlineId == entity.airlineId }
                    if (enable != null) {
                        deleteList.removeIf { it.airlineId == entity.airlineId }
                        // The background is set directly on the tapped view instead of notifying
                        // the adapter, so the row is not rebound.
                        holder.itemView.background =
                            holder.itemView.context.getDrawable(R.drawable.uxsdk_bg_white_radius)
                    } else {
                        holder.itemView.background =
                            holder.itemView.context.getDrawable(R.drawable.app_bg_btn_white_board_green)
                        deleteList.add(entity)
                    }
                }
            }

            holder.name.text = dataList[position].name
            holder.updateDate.text = simpleDateFormat.format(dataList[position].updateTime)
            holder.location.text = dataList[position].location
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: in normal mode with 3 airlines, position 0 is TYPE_MENU and positions 1 to 3
        // are TYPE_ITEM; in selection mode, all three positions are TYPE_ITEM.
        return if (position == 0 && !selectMode) TYPE_MENU else TYPE_ITEM
    }
}
