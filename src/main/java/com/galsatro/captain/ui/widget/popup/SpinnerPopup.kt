/*
 * Shows a list of strings in a popup through SpinnerPopupAdapter; a tapped row's position goes to
 * the event set with setEvent, and then the popup closes.
 */
package com.galsatro.captain.ui.widget.popup

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R
import com.galsatro.captain.ui.adapter.SpinnerPopupAdapter

class SpinnerPopup (context: Context) : PopupWindow(context) {
    private var event:Event?=null

    fun setEvent(event: Event?) {
        this.event = event
    }
    /**
     * Declared above the init block, so it already exists when init wires its click callback and
     * attaches it to the list.
     */
    private val adapter:SpinnerPopupAdapter=SpinnerPopupAdapter()
    var type=0

    fun setData(section:List<String>,index:Int=0){
        adapter.setData(section)
        // A negative index loads the rows but leaves the adapter's selection as it was; the
        // default 0 marks the first row.
        if(index>=0){
            adapter.setSelect(index)
        }
    }

    interface Event {
        fun onSelect(position:Int)
    }
    init {
        val view = View.inflate(context, R.layout.popup_spinner, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager=LinearLayoutManager(context)
        adapter.event = object:SpinnerPopupAdapter.ClickEvent{
            override fun onSelect(position: Int) {
                event?.onSelect(position)
                dismiss()
            }
        }
        recyclerView.adapter=adapter
        isOutsideTouchable = true
        contentView = view
    }
}
