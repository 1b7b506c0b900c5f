/*
 * Confirmation dialog that shows four numbered check items (finish action, lost-control behaviour,
 * safety info and an optional payload line) and reports the user's choice through Event before
 * closing itself. The setters write into views that are looked up in onCreate, which runs on the
 * first show. Call them after the dialog is shown; before that the fields are null and the text is
 * dropped.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galsatro.captain.R

class AirlineCheckParamDialog(
    context: Context,
    val event: Event
) : BaseDialog(context) {
    override fun bindLayout(): Int {
        return R.layout.dialog_airline_check_param
    }

    interface Event {
        fun onCancel()
        fun onConfirm()
    }

    private lateinit var cancel: Button
    private var confirm: Button? = null
    private var finishAction: TextView? = null//1.完成动作
    private var lostControl: TextView? = null//2.失控行为
    private var safety: TextView? = null //3.安全信息
    private var payload: TextView? = null //4.Payload

    /**
     * Builds "1、<label>:<value>", so a value of "Hover" shows the finish-action label followed by
     * ":Hover".
     */
    fun setFinishAction(string: String) {
        this.finishAction?.text =
            "1、" + context.getString(R.string.app_finish_action) + ":" + string
    }

    fun setLostControl(string: String) {
        this.lostControl?.text =
            "2、" + context.getString(R.string.app_airline_lost_control_action) + ":" + string
    }

    fun setSafety(string: String) {
        // Unlike items 1 and 2, no label resource is added; the caller supplies all the text after
        // the number.
        this.safety?.text = "3、$string"
    }

    /**
     * The payload text gets no number prefix, and this call also makes its view visible.
     */
    fun setPayload(string: String) {
        this.payload?.visibility = View.VISIBLE
        this.payload?.text = string
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cancel = this.findViewById(R.id.cancel)
        // The callback runs before dismiss, so the listener acts while the dialog is still
        // showing.
        cancel.setOnClickListener {
            event.onCancel()
            dismiss()
        }
        finishAction = this.findViewById(R.id.finish_action)
        lostControl = this.findViewById(R.id.lost_control)
        safety = this.findViewById(R.id.safety)
        payload = this.findViewById(R.id.payload)
        this.findViewById<TextView>(R.id.confirm).setOnClickListener {
            event.onConfirm()
            dismiss()
        }
    }


}
