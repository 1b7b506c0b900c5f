/*
 * Empty settings panel built on the DJI UX base widget. initView inflates the SDK's setting layout
 * into itself. It reacts to no model changes and reports no ideal dimension ratio.
 */
package com.galsatro.captain.ui.widget.setting

import android.content.Context
import android.util.AttributeSet
import android.view.View

import dji.v5.ux.R
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget

class SettingWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayoutWidget<Boolean>(context, attrs, defStyleAttr) {

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        View.inflate(context, R.layout.uxsdk_widget_setting, this)
    }

    override fun reactToModelChanges() {

    }

    override fun getIdealDimensionRatioString(): String? {
        return null
    }
}
