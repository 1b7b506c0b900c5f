/*
 * Lists plain strings for a popup spinner and colors the selected row with the accent color,
 * others white. A click only reports its position through ClickEvent. The highlight moves only
 * when the caller then calls setSelect, which redraws every row.
 */
package com.galsatro.captain.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R

class SpinnerPopupAdapter : RecyclerView.Adapter<SpinnerPopupAdapter.PayloadViewHolder>() {

    var event: ClickEvent? = null

    private var dataList = mutableListOf<String>()
    /**
     * -1 matches no position, so no row is highlighted until setSelect is called.
     */
    private var selectIndex = -1

    fun setData(data: List<String>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    fun setSelect(select: Int) {
        selectIndex = select
        notifyDataSetChanged()
    }

    inner class PayloadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }

    interface ClickEvent {
        fun onSelect(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder {
        return PayloadViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_popup_spinner, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PayloadViewHolder, position: Int) {
        holder.name.text = dataList[position]
        if (selectIndex == position) {
            holder.name.setTextColor(holder.itemView.context.getColor(R.color.color_25AFA6))
        } else {
            holder.name.setTextColor(Color.WHITE)
        }
        holder.itemView.setOnClickListener {
            // This position is the one captured at bind time; every row is rebound after each
            // setData or setSelect.
            event?.onSelect(position)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
