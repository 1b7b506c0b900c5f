/*
 * Lets the user edit an integer radius in a focusable popup and passes it to the optional event
 * each time setting is tapped, leaving the popup open.
 */
package com.galsatro.captain.ui.widget.popup

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import com.galsatro.captain.R

class GroupRadiusPopup(context: Context,var radius:Int=50) : PopupWindow(context) {
    var event:Event?=null
    interface Event {
        fun onRadius(radius:Int)
    }
    private lateinit var mradius:EditText
    init {
        val view = View.inflate(context, R.layout.popup_group_distance, null)
        mradius=view.findViewById<EditText>(R.id.group_distance)
        mradius.setText(radius.toString())
        view.findViewById<Button>(R.id.setting).setOnClickListener {
            try {
                if(mradius.text.length!=0){
                    // Blank text, or text that fails to parse such as "abc" or 99999999999, keeps
                    // the previous radius, so with the default the event receives 50.
                    radius=mradius.text.toString().toInt()
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            event?.onRadius(radius)
        }
        // Focusable lets the EditText take keyboard input inside the popup.
        isFocusable = true
        mradius.setSelection(mradius.text.length)
        setBackgroundDrawable(context.getDrawable(R.drawable.app_bg_btn_tran))
        isOutsideTouchable = true
        contentView = view
    }
}
