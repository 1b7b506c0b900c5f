/*
 * Lists thermal palettes by localized name, giving the selected row the accent background and
 * other rows a fixed grey. A click only reports the position through ClickEvent. The row changes
 * color only after the caller passes that index to setSelect.
 */
package com.galsatro.captain.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R
import dji.sdk.keyvalue.value.camera.CameraThermalPalette

class ThermalPaletteAdapter : RecyclerView.Adapter<ThermalPaletteAdapter.PayloadViewHolder>() {

    var event: ClickEvent? = null

    private var dataList = mutableListOf<CameraThermalPalette>()
    /**
     * -1 matches no row, so all rows start grey.
     */
    private var selectIndex = -1
    /**
     * Maps each known palette to its display string; palettes missing here fall back to their enum
     * name when bound.
     */
    private val redIdMap: MutableMap<CameraThermalPalette, Int> = mutableMapOf(
        CameraThermalPalette.WHITE_HOT to R.string.app_thermal_palette_white_hot,
        CameraThermalPalette.BLACK_HOT to R.string.app_thermal_palette_black_hot,
        CameraThermalPalette.RED_HOT to R.string.app_thermal_palette_red_hot,
        CameraThermalPalette.IRONBOW1 to R.string.app_thermal_palette_iron_bow1,
        CameraThermalPalette.COLOR2 to R.string.app_thermal_palette_color2,
        CameraThermalPalette.ICE_FIRE to R.string.app_thermal_palette_ice_fire,
        CameraThermalPalette.GREEN_HOT to R.string.app_thermal_palette_green_hot,
        CameraThermalPalette.COLOR1 to R.string.app_thermal_palette_color1,
        CameraThermalPalette.RAINBOW to R.string.app_thermal_palette_rainbow,
        CameraThermalPalette.RAIN to R.string.app_thermal_palette_rain
    )

    fun setData(data: List<CameraThermalPalette>) {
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
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_thermal_palette, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PayloadViewHolder, position: Int) {
        // Example: RAINBOW resolves to app_thermal_palette_rainbow, while any palette that is not
        // a key of redIdMap shows its raw enum name.
        val redId = redIdMap[dataList[position]]
        if (redId == null) {
            holder.name.text = dataList[position].name
        } else {
            holder.name.text = holder.itemView.context.getString(redId)
        }

        if (selectIndex == position) {
            holder.itemView.setBackgroundColor(holder.itemView.context.getColor(R.color.color_25AFA6))
        } else {
            // Every row's background is set on each bind, so a recycled row never keeps the
            // highlight of its earlier position.
            holder.itemView.setBackgroundColor(Color.parseColor("#8e8e8e"))
        }
        holder.itemView.setOnClickListener {
            // The position is fixed when the row is bound; setData and setSelect rebind all rows,
            // so it stays current.
            event?.onSelect(position)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
