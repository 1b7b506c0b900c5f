/*
 * Shows a popup of three choices from popup_drone; each tap closes it and passes a code to the
 * optional event: matrice_300 gives 0, phantom 1, others 2.
 */
package com.galsatro.captain.ui.widget.popup

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.galsatro.captain.R

class DronePopup(context: Context) : PopupWindow(context) {
    /**
     * The callback is read at tap time, so it can be set after construction; while it is null a
     * tap only closes the popup.
     */
    var event:Event?=null
    interface Event {
        fun onSelect(type:Int)
    }
    init {
        val view = View.inflate(context, R.layout.popup_drone, null)

        view.findViewById<TextView>(R.id.matrice_300).setOnClickListener {
            dismiss()
            event?.onSelect(0)
        }

        view.findViewById<TextView>(R.id.phantom).setOnClickListener {
            event?.onSelect(1)
            dismiss()
        }

        view.findViewById<TextView>(R.id.others).setOnClickListener {
            event?.onSelect(2)
            dismiss()
        }

        isOutsideTouchable = true
        contentView = view
    }
}
