/*
 * Shows a list filled by StreamSourcesAdapter.initData in a popup with cancel and confirm buttons,
 * and each button only closes the popup.
 */
package com.galsatro.captain.ui.widget.popup

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R
import com.galsatro.captain.ui.adapter.StreamSourcesAdapter

class StreamSourcesPopup(context: Context) : PopupWindow(context) {
    var event:Event?=null
    interface Event {
        fun onSelect(type:Int)
    }
    init {
        val view = View.inflate(context, R.layout.popup_stream_sources, null)

        view.findViewById<TextView>(R.id.cancel).setOnClickListener {
            this.dismiss()
        }

        view.findViewById<TextView>(R.id.confirm).setOnClickListener {
            this.dismiss()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // A new adapter is built and filled for every popup instance, and initData runs before the
        // adapter is attached to the list.
        val adapter = StreamSourcesAdapter()
        adapter.initData()
        recyclerView.layoutManager=LinearLayoutManager(context)
        recyclerView.adapter=adapter

        isOutsideTouchable = true
        contentView = view
    }
}
