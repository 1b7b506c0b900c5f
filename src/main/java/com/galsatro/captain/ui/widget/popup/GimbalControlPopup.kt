/*
 * Shows a popup of two choices from popup_gimbal; each tap reports a code to the optional event,
 * manual as 0 and waypoint as 1, and then closes the popup.
 */
package com.galsatro.captain.ui.widget.popup

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.galsatro.captain.R

class GimbalControlPopup(context: Context) : PopupWindow(context) {
    /**
     * Read at tap time; while null, taps only close the popup.
     */
    var event:Event?=null
    interface Event {
        fun onSelect(type:Int)
    }
    init {
        val view = View.inflate(context, R.layout.popup_gimbal, null)

        view.findViewById<TextView>(R.id.manual).setOnClickListener {
            event?.onSelect(0)
            dismiss()
        }

        view.findViewById<TextView>(R.id.waypoint).setOnClickListener {
            event?.onSelect(1)
            dismiss()
        }

        isOutsideTouchable = true
        contentView = view
    }
}
