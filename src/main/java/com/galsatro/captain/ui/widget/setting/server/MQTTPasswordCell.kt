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


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The value is reset to 0 on every attach, and no maxValue is set here, unlike the port
        // and IP cells.
        value = 0
    }

    private fun setThreshold(threshold: Float) {
    }


}
