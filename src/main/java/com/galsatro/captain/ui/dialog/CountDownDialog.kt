/*
 * Shows a dialog that counts down from countdownTime seconds, rewrites the tips text with a
 * formatted string on each one-second tick, and dismisses itself when the timer finishes.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import com.galsatro.captain.R
import java.util.Locale

class CountDownDialog(context: Context, val event: Event): BaseDialog(context) {
    private var countDownTimer: CountDownTimer? = null
    /**
     * In seconds. startCountdown multiplies it by 1000 for the timer.
     */
    private var countdownTime:Long = 5 //倒计时时间
    private var countdownText: TextView? = null

    override fun bindLayout(): Int {
        return R.layout.dialog_count_down
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        countdownText = findViewById(R.id.tips)
        startCountdown()
    }

    private fun startCountdown() {
        countDownTimer = object: CountDownTimer(countdownTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4,980 ms remaining shows as 4.
                val seconds = (millisUntilFinished / 1000).toInt()
                countdownText?.text = String.format(
                    Locale.getDefault(),
                    context.getString(R.string.app_count_down_str),
                    seconds
                )
            }

            override fun onFinish() {
                // Closing is done by the timer here.
                dismiss()
            }
        }
        countDownTimer?.start()
    }

    interface Event {
        fun onCancel()
        fun onConfirm()
    }
}
