/*
 * Shows a small centered dialog offering two channels, SD card and device. It reports the chosen
 * one to the Event as a number, 0 or 1, and then dismisses.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.galsatro.captain.R
import com.galsatro.captain.databinding.DialogDataAnalyzeChannleBinding
import com.rui.mvvmlazy.utils.common.ScreenUtil

class DataAnalyzeChannelDialog(context: Context, val event: Event) : BaseDialog(context) {
    /**
     * Inflated at construction, so the binding's views exist before onCreate sets them as the
     * content.
     */
    val binding: DialogDataAnalyzeChannleBinding =
        DialogDataAnalyzeChannleBinding.inflate(LayoutInflater.from(context))

    override fun bindLayout(): Int {
        return R.layout.dialog_data_analyze_channle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the binding root as the content, so the click listeners below act on the views that
        // are shown.
        setContentView(binding.root)
        val window = window
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        // 318 dp converted to pixels for the screen's density.
        lp?.width = ScreenUtil.dip2px(context, 318f)
        // A dimAmount of 0 leaves the content behind the dialog undimmed.
        lp?.dimAmount = 0f
        window?.setBackgroundDrawableResource(com.rui.base.R.color.transparent)
        // Reassigned so the changed gravity, width and dimming take effect on the window.
        window?.attributes = lp
        binding.llSdCard.setOnClickListener {
            event.onType(0)
            dismiss()
        }

        binding.llDevice.setOnClickListener {
            event.onType(1)
            dismiss()
        }
    }

    interface Event {
        fun onType(type: Int)
    }
}
