/*
 * Picker dialog for the analysis type. It highlights the type saved in MMKV under "AnalyzeType"
 * and passes a tapped option to Event before closing. It inflates its own view binding, which
 * replaces the layout that BaseDialog sets, and it applies a width of 318dp over the base width.
 * The dialog never saves the choice itself, so the highlight only changes if the listener stores
 * the new value.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.galsatro.captain.R
import com.galsatro.captain.data.enums.AnalyzeType
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.databinding.DialogAnalyzeTypeBinding
import com.rui.mvvmlazy.utils.common.ScreenUtil

class AnalyzeTypeDialog(context: Context, val event: Event) :
    BaseDialog(context) {

    override fun bindLayout(): Int = R.layout.dialog_analyze_type

    /**
     * Inflated at construction with no parent, so the views exist before onCreate runs.
     */
    val binding = DialogAnalyzeTypeBinding.inflate(LayoutInflater.from(context), null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling this after super.onCreate replaces the content view that BaseDialog set from
        // bindLayout.
        setContentView(binding.root)
        val params: WindowManager.LayoutParams? = window?.attributes
        window?.setBackgroundDrawableResource(com.rui.base.R.color.transparent)
        //设置Dialog位置
        params?.apply {
            gravity = Gravity.CENTER
            width = ScreenUtil.dip2px(context, 318F)
            dimAmount = 0f
            window?.setAttributes(this)
        }
        initTypeUI()
        binding.apply {
            ch4Normal.setOnClickListener {
                event.onType(AnalyzeType.CH4_NORMAL)
                // initTypeUI reads the stored type again after the callback, so the highlight
                // follows whatever the listener saved.
                initTypeUI()
                dismiss()
            }
            ch4Detail.setOnClickListener {
                event.onType(AnalyzeType.CH4_DETAIL)
                initTypeUI()
                dismiss()
            }
            lightDetail.setOnClickListener {
                event.onType(AnalyzeType.LIGHT_DETAIL)
                initTypeUI()
                dismiss()
            }
        }
    }

    private fun initTypeUI(){
        // When nothing is stored, the default 0 is passed to find.
        val type = AnalyzeType.find(MMKVClient.decodeInt("AnalyzeType", 0))
        // All three backgrounds are cleared first, so only the current type keeps the highlight.
        binding.ch4Normal.background = null
        binding.ch4Detail.background = null
        binding.lightDetail.background = null
        when(type){
            AnalyzeType.CH4_NORMAL-> binding.ch4Normal.background = context.getDrawable(R.drawable.app_bg_edittext)
            AnalyzeType.CH4_DETAIL-> binding.ch4Detail.background = context.getDrawable(R.drawable.app_bg_edittext)
            AnalyzeType.LIGHT_DETAIL-> binding.lightDetail.background = context.getDrawable(R.drawable.app_bg_edittext)
        }
    }

    interface Event {
        fun onType(type: AnalyzeType)
    }
}
