/*
 * Lists cloud project records, showing each record's name and introduction. Records whose state is
 * false are shown in grey. setData copies records into the adapter's own list, and a tap reports
 * the row's position and record through the Event set with setEvent.
 */
package com.galsatro.captain.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.cloud.http.RecordsData

class CloudProjectAdapter : RecyclerView.Adapter<CloudProjectAdapter.MethaneViewHolder>() {

    private var event: Event? = null

    fun setEvent(event: Event?) {
        this.event = event
    }
    /**
     * The adapter's own copy. setData replaces its contents, so later changes to the caller's list
     * do not appear until setData is called again.
     */
    private val data = mutableListOf<RecordsData>()
    private val drawable = ResourcesCompat.getDrawable(
        App.application.resources,
        R.drawable.btn_bg_frame_r10_blue,
        App.application.theme
    )

    interface Event {
        fun onItemClick(position: Int, entity: RecordsData)
    }

    /**
     * Assigning any value, even the current one, rebinds every row.
     */
    var position = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setData(data: List<RecordsData>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    inner class MethaneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.project_name)
        val desc: TextView = view.findViewById(R.id.project_desc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethaneViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_cloud_project, parent, false)
        return MethaneViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MethaneViewHolder, position: Int) {
        val data = data[position]
        holder.name.text = data.name
        holder.desc.text = data.introduction
        // A record with state true is drawn in black and one with state false in grey; both text
        // views always share the same colour.
        if (data.state)
        {
            holder.desc.setTextColor(Color.BLACK)
            holder.name.setTextColor(Color.BLACK)
        } else {
            holder.desc.setTextColor(Color.GRAY)
            holder.name.setTextColor(Color.GRAY)
        }


        holder.itemView.setOnClickListener {
            // Reports the position captured when the row was bound, together with that record.
            event?.onItemClick(position, data)
        }
    }
}
