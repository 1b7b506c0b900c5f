/*
 * Shows PayloadInfo items as named rows and highlights the chosen one in one of two modes. While
 * selectIndex is -1, every item whose type equals selectType is highlighted; otherwise only the
 * item at selectIndex is. setSelect switches to type mode, while setSelectIndex or a click
 * switches to index mode. Each change redraws the whole list, and a click redraws before
 * ClickEvent is told.
 */
package com.galsatro.captain.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.PayloadInfo
import com.galsatro.captain.data.enums.PayloadType

class PayloadAdapter : RecyclerView.Adapter<PayloadAdapter.PayloadViewHolder>() {

    private var event: ClickEvent? = null

    fun setEvent(event: ClickEvent?) {
        this.event = event
    }

    private var dataList = mutableListOf<PayloadInfo>()
    /**
     * -1 means no index is chosen, so binding falls back to matching selectType.
     */
    private var selectIndex = -1
    private var selectType = PayloadType.UNKNOWN

    fun setSelect(select: PayloadType) {
        selectType = select
        selectIndex = -1
        notifyDataSetChanged()
    }

    fun setSelectIndex(index: Int) {
        selectIndex = index
        notifyDataSetChanged()
    }

    fun setData(data: List<PayloadInfo>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    inner class PayloadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }

    interface ClickEvent {
        fun onSelect(position: Int, payloadInfo: PayloadInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder {
        return PayloadViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_payload_select, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PayloadViewHolder, position: Int) {
        val info = dataList[position]
        // The item name is the name of a string resource field
        val cls = R.string::class.java
        // getDeclaredField throws if no R.string field has exactly this name. The static field is
        // read with a null receiver, and its Integer value is turned into the resource id.
        val resourceId = cls.getDeclaredField(info.name).get(null)!!.toString().toInt()
        holder.name.text = holder.itemView.context.getString(resourceId)
        // Example: after setSelect(T) with items of types [T, U, T], positions 0 and 2 are both
        // highlighted; after a click on position 2, only position 2 is.
        if (selectIndex == -1) {
            if (selectType == info.type) {
                holder.name.background =
                    holder.itemView.context.getDrawable(R.drawable.app_bg_btn_primary)
            } else {
                holder.name.background = null
            }
        } else {
            if (selectIndex == position) {
                holder.name.background =
                    holder.itemView.context.getDrawable(R.drawable.app_bg_btn_primary)
            } else {
                holder.name.background = null
            }
        }

        holder.itemView.setOnClickListener {
            selectType = info.type
            selectIndex = holder.bindingAdapterPosition
            notifyDataSetChanged()
            event?.onSelect(position, dataList[position])
        }
    }

    override fun getItemCount(): Int = dataList.size
}
