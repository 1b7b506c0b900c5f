package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import dji.v5.ux.core.base.EditorCell

/**
 * MQTT服务器的端口
 *
 */
class MQTTPortCell @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : EditorCell(context, attr, defStyleAttrs) {

    private var initialized = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 65535 is the largest TCP port number; the value starts at 0 when the cell is first
        // attached.
        maxValue = 65535
        if (!initialized) {
            initialized = true
            value = 0
        }
    }

    private fun setThreshold(threshold: Float) {
    }


}
