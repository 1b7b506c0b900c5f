/*
 * Lists waypoint actions by localized name and reports the tapped action's position and type
 * through ClickEvent. A tap flashes the row with the primary button background. A main-thread
 * handler then swaps in the edit-text background after 200 ms. The adapter keeps no selection
 * state of its own.
 */
package com.galsatro.captain.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.ActionInfo
import com.galsatro.captain.data.enums.MissionActionType

class WaypointActionAdapter : RecyclerView.Adapter<WaypointActionAdapter.PayloadViewHolder>() {

    private var event: ClickEvent? = null

    fun setEvent(event: ClickEvent?) {
        this.event = event
    }

    private var dataList = mutableListOf<ActionInfo>()
    /**
     * The handler is bound to the main looper, so the delayed background reset runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun setData(data: List<ActionInfo>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    inner class PayloadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }

    interface ClickEvent {
        fun onSelect(position: Int, type: MissionActionType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder {
        return PayloadViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_waypoint_action, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PayloadViewHolder, position: Int) {
        val info = dataList[position]
        // The item name is the name of a string resource field
        val cls = R.string::class.java
        // Throws if info.name names no R.string field; otherwise the field's static Integer
        // becomes the resource id.
        val resourceId = cls.getDeclaredField(info.name).get(null)!!.toString().toInt()
        holder.name.text = holder.itemView.context.getString(resourceId)
        holder.itemView.setOnClickListener {
            // Briefly highlight the pressed item
            holder.name.background =
                holder.itemView.context.getDrawable(R.drawable.app_bg_btn_primary)
            handler.postDelayed({
                // This restores app_bg_edittext rather than the layout's original background. By
                // then the holder may be bound to another item, and the reset still applies to it.
                holder.name.background = holder.itemView.context.getDrawable(R.drawable.app_bg_edittext)
            }, 200)
            event?.onSelect(position, info.type)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
