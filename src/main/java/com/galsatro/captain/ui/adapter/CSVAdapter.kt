/*
 * Binds a list of CH4CSVBean rows to a RecyclerView. Each row shows the bean's name, a download
 * icon and a checkbox that appears only in edit mode. Selection is kept on the beans themselves
 * through isSelect, so it survives rebinding and scrolling. Row, icon and long presses are passed
 * to the Event callbacks. Setting editMode or data rebinds every row, so both can be assigned
 * directly from the screen.
 */
package com.galsatro.captain.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.CH4CSVBean

class CSVAdapter : RecyclerView.Adapter<CSVAdapter.CSVViewHolder>() {
    /**
     * Light grey for odd positions, which alternates with white to give striped rows.
     */
    private val colorBack = Color.parseColor("#eeeeee")

    /**
     * Assigning rebinds every row, so checkbox visibility and click behaviour switch together.
     */
    var editMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var event: Event? = null
    /**
     * The list is held as given, and row clicks write isSelect back onto its beans.
     */
    var data = listOf<CH4CSVBean>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface Event {
        fun onItemClick(csvBean: CH4CSVBean)

        fun onDownload(csvBean: CH4CSVBean)

        /**
         * Carries no bean: a long press on any row raises the same callback.
         */
        fun onItemLongClick()

        fun onAnalyze(csvBean: CH4CSVBean)
    }

    inner class CSVViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name = itemView.findViewById<TextView>(R.id.tv_name)
        val downloadStatus = itemView.findViewById<ImageView>(R.id.download_status)
        val checkBox = itemView.findViewById<CheckBox>(R.id.checked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CSVViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.app_item_csv_folder, parent, false)
        return CSVViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CSVViewHolder, position: Int) {
        val bean = data[position]
        // Drop the listener of a recycled holder so it does not update the previously bound bean
        holder.checkBox.setOnCheckedChangeListener(null)
        // Set before the new listener is attached, so restoring the saved state does not raise a
        // callback.
        holder.checkBox.isChecked = bean.isSelect
        if (editMode) {
            holder.checkBox.visibility = View.VISIBLE
            holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                bean.isSelect = isChecked
                holder.checkBox.isChecked = bean.isSelect
                // isPressed is only true for a tap on the box itself, so code-driven changes such
                // as the row click below do not report a second onItemClick.
                if (buttonView.isPressed) {
                    event?.onItemClick(bean)
                }
            }
        } else {
            holder.checkBox.visibility = View.GONE
        }
        // Position 0 is white, 1 is grey, 2 is white, and so on.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(colorBack)
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE)
        }
        holder.name.text = bean.name
        // The icon is shown only for beans that are not local.
        if (!bean.isLocal) {
            holder.downloadStatus.visibility = View.VISIBLE
        } else {
            holder.downloadStatus.visibility = View.GONE
        }
        // Picks the downloaded or not-downloaded icon and does not depend on isLocal.
        if (bean.hadDownload) {
            Glide.with(holder.itemView).load(R.mipmap.app_download_local)
                .into(holder.downloadStatus)
        } else {
            Glide.with(holder.itemView).load(R.mipmap.app_ic_download).into(holder.downloadStatus)
        }
        // The download tap works in both edit and normal mode.
        holder.downloadStatus.setOnClickListener {
            event?.onDownload(bean)
        }
        // Outside edit mode a tap on a downloaded row opens its analysis. Otherwise a tap toggles
        // selection and reports onItemClick once.
        holder.itemView.setOnClickListener {
            if (!editMode && bean.hadDownload) {
                event?.onAnalyze(bean)
                return@setOnClickListener
            }
            // Outside edit mode the checkbox is hidden, but isSelect still flips for rows that are
            // not downloaded.
            bean.isSelect = !bean.isSelect
            holder.checkBox.isChecked = bean.isSelect
            event?.onItemClick(bean)
        }
        holder.itemView.setOnLongClickListener {
            event?.onItemLongClick()
            // Returning true consumes the long press, so no click is delivered after it.
            true
        }
    }
}
