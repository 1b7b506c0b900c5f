package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import dji.v5.ux.core.base.EditorCell

/**
 * MQTT服务器的密码
 *
 */
class MQTTPasswordCell @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : EditorCell(context, attr, defStyleAttrs) {


    private var initialized = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The value starts at 0 when the cell is first attached, and no maxValue is set here,
        // unlike the port and IP cells.
        if (!initialized) {
            initialized = true
            value = 0
        }
    }

    private fun setThreshold(threshold: Float) {
    }


}
