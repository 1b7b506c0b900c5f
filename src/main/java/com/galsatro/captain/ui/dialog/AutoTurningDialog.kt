/*
 * Message-only dialog that cannot be closed by tapping outside. setMessage only works once
 * onCreate has found the message view; before that the text is dropped.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.galsatro.captain.R

class AutoTurningDialog(context: Context) : BaseDialog(context) {

    override fun bindLayout(): Int {
        return R.layout.dialog_auto_turning
    }

    private var message: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        message = this.findViewById(R.id.message)
    }

    fun setMessage(message: String) {
        this.message?.text = message
    }

}
