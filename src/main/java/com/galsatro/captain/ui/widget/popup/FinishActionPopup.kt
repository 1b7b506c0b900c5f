/*
 * Shows a popup of four choices from popup_finish_action; each tap closes it and passes a code to
 * the optional event: hover gives 0, auto_return 1, landing 2, return_start 3.
 */
package com.galsatro.captain.ui.widget.popup

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.galsatro.captain.R

class FinishActionPopup(context: Context) : PopupWindow(context) {
    /**
     * Read at tap time, so it may be set or replaced after construction; null means taps only
     * close the popup.
     */
    var event:Event?=null
    interface Event {
        fun onSelect(type:Int)
    }
    init {
        val view = View.inflate(context, R.layout.popup_finish_action, null)

        view.findViewById<TextView>(R.id.hover).setOnClickListener {
            dismiss()
            event?.onSelect(0)
        }

        view.findViewById<TextView>(R.id.auto_return).setOnClickListener {
            event?.onSelect(1)
            dismiss()
        }

        view.findViewById<TextView>(R.id.landing).setOnClickListener {
            event?.onSelect(2)
            dismiss()
        }
        view.findViewById<TextView>(R.id.return_start).setOnClickListener {
            event?.onSelect(3)
            dismiss()
        }

        isOutsideTouchable = true
        contentView = view
    }
}
