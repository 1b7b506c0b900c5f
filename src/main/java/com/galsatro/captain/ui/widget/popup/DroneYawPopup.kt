/*
 * Shows a popup of three choices from popup_drone_yaw; each tap closes it and passes a code to the
 * optional event: airline gives 0, manual 1, waypoint 2.
 */
package com.galsatro.captain.ui.widget.popup

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.galsatro.captain.R

class DroneYawPopup(context: Context) : PopupWindow(context) {
    var event:Event?=null
    interface Event {
        fun onSelect(type:Int)
    }
    init {
        val view = View.inflate(context, R.layout.popup_drone_yaw, null)

        // For this first option the popup is dismissed before the callback runs, while the other
        // two call back first and then dismiss.
        view.findViewById<TextView>(R.id.airline).setOnClickListener {
            dismiss()
            event?.onSelect(0)
        }

        view.findViewById<TextView>(R.id.manual).setOnClickListener {
            event?.onSelect(1)
            dismiss()
        }

        view.findViewById<TextView>(R.id.waypoint).setOnClickListener {
            event?.onSelect(2)
            dismiss()
        }

        isOutsideTouchable = true
        contentView = view
    }
}
