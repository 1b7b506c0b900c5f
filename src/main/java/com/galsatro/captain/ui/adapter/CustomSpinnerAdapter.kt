/*
 * Supplies strings to an AdapterView such as a Spinner. Each entry is shown as the single TextView
 * of an inflated row, and recycled row views are reused when they are passed in.
 */
package com.galsatro.captain.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.galsatro.captain.R

class CustomSpinnerAdapter : BaseAdapter() {
    private val streamSourceList: ArrayList<String> = ArrayList()

    /**
     * Appends to the current entries rather than replacing them, so call clear first to replace
     * the list.
     */
    fun addAll(list: ArrayList<String>) {
        this.streamSourceList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        streamSourceList.clear()
    }

    override fun getCount(): Int {
        return streamSourceList.size
    }

    override fun getItem(position: Int): String {
        return streamSourceList[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is simply the position, so ids are not stable across changes to the list.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // Inflates only when no recycled view is supplied.
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            convertView = inflater.inflate(R.layout.item_channel_spinner, parent, false)
        }
        val nameTextView = convertView!!.findViewById<TextView>(R.id.name)
        nameTextView.text = streamSourceList[position]


        return convertView
    }

}
