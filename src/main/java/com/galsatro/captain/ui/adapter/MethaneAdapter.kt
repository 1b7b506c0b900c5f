/*
 * Lists methane readings as rows showing record time, concentration and light intensity, with
 * alternating row shades and an icon on rows that have a photo file. setData replaces the whole
 * list, and tapping a row passes its file name and destination coordinates to the event listener.
 */
package com.galsatro.captain.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.model.LatLng
import com.galsatro.captain.R
import com.galsatro.captain.data.database.entries.MethaneEntity

class MethaneAdapter : RecyclerView.Adapter<MethaneAdapter.MethaneViewHolder>() {
    private val data: MutableList<MethaneEntity> = mutableListOf()
    var event: Event? = null
    /**
     * Shade for odd rows; even rows are white, so position 1 is grey and position 2 is white.
     */
    private val colorBack = Color.parseColor("#eeeeee")

    fun setData(data: List<MethaneEntity>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethaneViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ch4_parse_result, parent, false)
        return MethaneViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MethaneViewHolder, position: Int) {
        val item = data[position]

        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(colorBack)
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE)
        }

        if (item.fileName.isEmpty()) {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not a photo
            // exists.
            holder.photo.visibility = View.INVISIBLE
        } else {
            holder.photo.visibility = View.VISIBLE
        }

        holder.time.text = item.recordTime.toString()
        holder.methane.text = item.concentration.toString()
        holder.light.text = item.lightIntensity.toString()

        holder.itemView.setOnClickListener {
            // The file name is passed even when empty, so the listener also receives rows without
            // a photo; the coordinates come from the destination latitude and longitude.
            event?.onItemClick(item.fileName, LatLng(item.destLatitude, item.destLongitude))
        }
    }

    inner class MethaneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.time)
        val methane: TextView = view.findViewById(R.id.methane)
        val light: TextView = view.findViewById(R.id.light)
        val photo: ImageView = view.findViewById(R.id.photo)
    }

    interface Event {
        fun onItemClick(file: String, latLng: LatLng)
    }
}
