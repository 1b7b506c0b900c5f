package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import dji.v5.ux.core.base.EditorCell

class MQTTUsernameCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditorCell(context, attrs, defStyleAttr) {


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Limits the cell to 0..65535 and resets it to 0 on every attach.
        setMaxValue(65535)
        setValue(0)
    }

    private fun setThreshold(threshold: Float) {
    }


}
