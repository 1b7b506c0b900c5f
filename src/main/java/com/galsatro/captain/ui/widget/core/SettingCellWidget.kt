package com.galsatro.captain.ui.widget.core

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.galsatro.captain.databinding.AppWidgetSettingCellBinding

/**
 * One settings row: a title, a value field and a modify button. Subclasses fill the field in
 * initData, which runs each time the row is attached, and save it in onModify when the button is
 * pressed.
 */
abstract class SettingCellWidget(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    val binding: AppWidgetSettingCellBinding =
        AppWidgetSettingCellBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.modify.setOnClickListener {
            onModify()
        }
    }

    abstract fun initData()

    abstract fun onModify()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initData()
    }
}
