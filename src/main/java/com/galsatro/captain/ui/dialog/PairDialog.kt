/*
 * Shows a pairing countdown with a stop button and closes itself when the countdown ends or the
 * user stops it. Both paths call event.onCancel before dismissing. Leaving the window cancels the
 * timer and any KeyManager listening held by this dialog.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.galsatro.captain.R
import dji.v5.manager.KeyManager

class PairDialog(context: Context, val event: Event) : BaseDialog(context) {

    var cancel: TextView? = null

    private var timer: CountDownTimer? = null


    val handler = Handler(Looper.getMainLooper())

    override fun bindLayout(): Int {
        return R.layout.dialog_pair
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        cancel = findViewById(R.id.tv_cancel)
        cancel?.setOnClickListener {
            // The timer is cancelled and nulled first so that onFinish cannot call onCancel a
            // second time.
            timer?.cancel()
            timer = null
            event.onCancel()
            dismiss()
        }
        countDownTimer()
    }

    private fun countDownTimer() {
        // The timer runs for 61 s with 1 s ticks. Each tick lowers num by one and posts the new
        // label, so the button reads 59s, then 58s, and so on; if num reaches 0, the next tick
        // wraps it back to 60.
        var num = 60
        timer = object : CountDownTimer((num + 1) * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                num = if (num == 0) {
                    60
                } else {
                    num - 1
                }
                handler.post {
                    cancel?.text =
                        context.getString(R.string.app_stop_pairing) + "(${num}s)"
                }
            }

            override fun onFinish() {
                event.onCancel()
                dismiss()
            }
        }
        timer?.start()
    }

    interface Event {
        fun onCancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        KeyManager.getInstance().cancelListen(this)
        timer?.cancel()
    }

}
