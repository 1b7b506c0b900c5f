/*
 * Shows a popup with two number fields and a filter button, and passes a checked min/max range to
 * the Event listener. setRange fills the fields. Pressing the button parses them, using 0 and
 * 99999 for an empty field, and calls onFilter only when both parse and min is below max. The
 * popup takes focus and closes when touched outside.
 */
package com.galsatro.captain.ui.popup

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import com.galsatro.captain.R

class FilterPopup(context: Context) : PopupWindow(context) {
    private var mmin:EditText
    private var mmax:EditText
    var event: Event? = null

    fun setRange(min:Int,max:Int){
        mmin.setText(min.toString())
        mmax.setText(max.toString())
    }

    init {
        val root = View.inflate(context, R.layout.popup_filter, null)

        mmin=root.findViewById(R.id.min_input)
        mmax=root.findViewById(R.id.max_input)

        root.findViewById<Button>(R.id.filter).setOnClickListener {
            var min=0
            var max=99999
            // If parsing throws, a toast is shown and nothing is sent;
            // text "abc" in max sends nothing.
            try {
                if(mmin.text.isNotEmpty()){
                    min=mmin.text.toString().toInt()
                }
                if(mmax.text.isNotEmpty()){
                    max=mmax.text.toString().toInt()
                }
                // Equal values are rejected: min 5 and max 5 show a toast and send nothing. An
                // empty min with max 0 is rejected too, because min defaults to 0.
                if(min>=max){
                    Toast.makeText(context,"最小值需小于最大值",Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
            }catch (e:NumberFormatException){
                Toast.makeText(context,"请输入有效的数字",Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // If no listener is set, a valid range is dropped without notice.
            event?.onFilter(min,max)
        }

        isFocusable = true
        // 需要设置才可点空白消失
        @Suppress("DEPRECATION")
        setBackgroundDrawable(context.getDrawable(R.drawable.app_bg_btn_tran))
        //点顶部等空白时隐藏
        isOutsideTouchable = true

        contentView = root
    }

    interface Event{
        fun onFilter(min:Int,max:Int)
    }
}
