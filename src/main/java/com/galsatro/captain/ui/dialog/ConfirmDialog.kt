/*
 * Shows a two-button confirmation dialog whose title, message and button texts can be set through
 * the setters. It reports which button was pressed to the Event passed in, then dismisses.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galsatro.captain.R

class ConfirmDialog(context: Context,val event: Event): BaseDialog(context) {
    private var cancel: TextView? = null
    private var confirm: TextView? = null
    private var title: TextView? = null
    private var message: TextView? = null
    private var divider: View? = null
    override fun bindLayout(): Int {
        return R.layout.dialog_comfirm
    }

    /**
     * The setters use safe calls on views that are found in onCreate, so calling them before the
     * dialog is created changes nothing.
     */
    fun setTitle(title:String){
        this.title?.text = title
    }

    fun setMessage(message:String){
        this.message?.text = message
    }

    /**
     * The visibility given applies to both the cancel button and its divider, so View.GONE hides
     * both.
     */
    fun setCancelText(text:String, visible: Int = View.VISIBLE){
        this.cancel?.text = text
        this.cancel?.visibility = visible
        this.divider?.visibility = visible
    }
    fun setConfirmText(text:String){
        this.confirm?.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside taps do not close the dialog. Each button calls its Event method first and then
        // dismisses.
        setCanceledOnTouchOutside(false)
        cancel = findViewById(R.id.tv_cancel)
        cancel?.setOnClickListener {
            event.onCancel()
            dismiss()
        }
        confirm = findViewById(R.id.tv_confirm)
        title = findViewById(R.id.title)
        message = findViewById(R.id.message)
        divider = findViewById(R.id.divider)
        confirm?.setOnClickListener {
            event.onConfirm()
            dismiss()
        }
    }


    interface Event {
        fun onCancel()
        fun onConfirm()
    }
}
