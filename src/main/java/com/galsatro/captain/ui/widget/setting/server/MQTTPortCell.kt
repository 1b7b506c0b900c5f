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


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 65535 is the largest TCP port number; the value is reset to 0 each time the cell is
        // attached.
        maxValue = 65535
        value = 0
    }

    private fun setThreshold(threshold: Float) {
    }


}
