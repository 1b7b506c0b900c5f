package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import dji.v5.ux.core.base.EditorCell

class MQTTUsernameCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditorCell(context, attrs, defStyleAttr) {


    private var initialized = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Limits the cell to 0..65535; the value starts at 0 when the cell is first attached.
        setMaxValue(65535)
        if (!initialized) {
            initialized = true
            setValue(0)
        }
    }

    private fun setThreshold(threshold: Float) {
    }


}
