/*
 * Inflates the top-bar panel into this ConstraintLayout and forwards taps on its back, setting and
 * system-status views to the assigned Event.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.galsatro.captain.databinding.WidgetHeqTopBarPanelBinding

class HeqTopBarWidget(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Passing true attaches the inflated views directly as children of this layout.
     */
    val binding =
        WidgetHeqTopBarPanelBinding.inflate(LayoutInflater.from(context), this, true)

    var event: Event? = null

    interface Event {
        fun onBack()
        fun onSetting()
        fun onSystemStatus()
    }

    /**
     * The click handlers read `event` at tap time, so it can be assigned or replaced at any point;
     * while it is null, taps do nothing.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.back.setOnClickListener {
            event?.onBack()
        }
        binding.setting.setOnClickListener {
            event?.onSetting()
        }
        binding.systemStatus.setOnClickListener {
            event?.onSystemStatus()
        }
    }
}
