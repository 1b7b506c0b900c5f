/*
 * Collects an operator and an address for an export and returns them, with a radius, through
 * Event. Confirm checks both text fields; if either is empty it shows a toast and keeps the dialog
 * open. Cancel notifies the listener and closes. The constructor's type decides the simple flag
 * that is passed on.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.galsatro.captain.R

class ExportSettingDialog(context: Context, val type: Int, val event: Event) :
    BaseDialog(context) {

    private var operator: EditText? = null
    private var address: EditText? = null
    private var radius: EditText? = null

    private var cancel: TextView? = null
    private var title: TextView? = null

    override fun bindLayout(): Int {
        return R.layout.dialog_export_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        operator = findViewById(R.id.operator)
        address = findViewById(R.id.address)
        radius = findViewById(R.id.radius)
        cancel = findViewById(R.id.tv_cancel)
        cancel?.setOnClickListener {
            event.onCancel()
            dismiss()
        }
        // The radius field is hidden, so unless it holds a prefilled number the confirmed radius
        // falls back to 50.
        radius?.visibility = View.GONE
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        title = findViewById(R.id.title)
        tvConfirm.setOnClickListener {
            val operator = operator?.text?.toString() ?: ""
            if (operator.isEmpty()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.app_enter_empty_tip),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            val address = address?.text?.toString() ?: ""
            if (address.isEmpty()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.app_enter_empty_tip),
                    Toast.LENGTH_LONG
                )
                    .show()
                return@setOnClickListener
            }
            // A parse failure gives 50, and so does an empty field. For example, "120" yields 120,
            // while "" or "1.5" throw NumberFormatException and yield 50.
            val radius = try {
                radius?.text?.toString()?.toInt() ?: 50
            } catch (e: Exception) {
                e.printStackTrace()
                50
            }
            // Only type 0 counts as simple; any other value passes false.
            event.onConfirm(type == 0, operator, address, radius)
            dismiss()
        }
    }

    interface Event {
        fun onConfirm(simple: Boolean, operator: String, address: String, radius: Int)

        fun onCancel()
    }
}
