package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import dji.v5.ux.core.base.EditorCell

/**
 * MQTT服务器的IP地址
 *
 */
class MQTTIPCell @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : EditorCell(context, attr, defStyleAttrs) {


    private var initialized = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The editor is limited to 0..1000; the value starts at 0 when the cell is first attached.
        maxValue = 1000
        if (!initialized) {
            initialized = true
            value = 0
        }
    }

    private fun setThreshold(threshold: Float) {
    }

}
