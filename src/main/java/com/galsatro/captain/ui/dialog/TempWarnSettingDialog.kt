/*
 * Edits a temperature warning threshold through a seek bar and a text field kept in step at ten
 * progress units per degree. Dragging the bar rewrites the text, and an editor action on the text
 * moves the bar. Confirm reports (true, value parsed from the text), while cancel reports (false,
 * -1). The window is centred, sized to its content, and shown on a transparent background with no
 * dimming.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.galsatro.captain.R
import com.lxj.xpopup.util.KeyboardUtils

/**
 * oldValue is the starting threshold. event receives the result once, from whichever of cancel or
 * confirm closes the dialog.
 */
class TempWarnSettingDialog(context: Context, val oldValue: Float, val event: Event) : BaseDialog(context) {

    private lateinit var seekBar: SeekBar
    private lateinit var etTemp: EditText
    private lateinit var cancel: TextView
    private lateinit var confirm: TextView

    override fun bindLayout(): Int {
        return R.layout.dialog_temp_warn_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        seekBar = findViewById(R.id.sb_temp)
        //同步数值
        seekBar.progress = (oldValue * 10).toInt()
        cancel = findViewById(R.id.tv_cancel)
        confirm = findViewById(R.id.tv_confirm)
        etTemp = findViewById(R.id.et_warn_temp)
        // The text shows the full oldValue, which can hold more precision than the bar.
        etTemp.setText(oldValue.toString())
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags rewrite the text, so setting progress from the editor action
                // does not overwrite what was typed. Progress 453 shows "45.3".
                if (fromUser) {
                    etTemp.setText((progress / 10.0).toString())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // On any editor action the keyboard is hidden and the parsed text is moved to the bar.
        // Unparseable text is caught and leaves the bar as it was. Returning true consumes the
        // action.
        etTemp.setOnEditorActionListener { view, actionId, event ->
            KeyboardUtils.hideSoftInput(view)
            try {
                //转为seekBar进度
                val f0 = etTemp.text.toString().toFloat() * 10
                seekBar.progress = f0.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            true
        }
        cancel.setOnClickListener {
            event.onWarning(false, -1F)
            dismiss()
        }
        confirm.setOnClickListener {
            // Confirm reads the text, not the bar, so a value outside the bar's range or with
            // extra decimals is passed on as typed. If parsing fails, nothing is reported and the
            // dialog stays open.
            try {
                val t = etTemp.text.toString().toFloat()
                event.onWarning(true, t)
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The window attributes are set at the end of onCreate, after the content views are bound.
        val dialogWindow = window
        var lp: WindowManager.LayoutParams? = null
        lp = window?.attributes
        dialogWindow?.setBackgroundDrawableResource(R.color.tran)
        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.dimAmount = 0.0f
        dialogWindow?.attributes = lp
    }


    interface Event {
        fun onWarning(warn: Boolean, value: Float)
    }
}
