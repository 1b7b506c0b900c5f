package com.galsatro.captain.ui.widget.ch4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.databinding.AppWidgetCh4TimeZoneSettingsBinding
import com.rui.mvvmlazy.utils.common.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable

class CH4TimeZoneSettingWidget constructor(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private val binding = AppWidgetCh4TimeZoneSettingsBinding.inflate(LayoutInflater.from(context), this, true)

    private var disposable: Disposable? = null
    private var disposableSetting: Disposable? = null

    private fun initTimeZone() {
        // Twenty-five entries from -12 to +12 in one-hour steps, so list position and offset
        // always differ by exactly 12.
        val timeZones = arrayListOf("GMT-12", "GMT-11", "GMT-10", "GMT-9", "GMT-8", "GMT-7", "GMT-6"
            , "GMT-5", "GMT-4", "GMT-3", "GMT-2", "GMT-1", "GMT+0", "GMT+1", "GMT+2", "GMT+3", "GMT+4",
            "GMT+5", "GMT+6", "GMT+7", "GMT+8", "GMT+9", "GMT+10", "GMT+11", "GMT+12")
        val arrayAdapter = ArrayAdapter<String>(context, R.layout.item_spinner_timezone, timeZones)
        binding.timeZone.adapter = arrayAdapter
        val timeZoneIndex = CH4Payload.getInstance().payloadParam.timeZone
        // The list starts at GMT-12, so an offset of n is at position n + 12
        binding.timeZone.setSelection(timeZoneIndex + 12)
        binding.submitTimezone.setOnClickListener {
            val selectedItemPosition = binding.timeZone.selectedItemPosition
            try {
                // Strips the prefix and plus sign to get the signed offset: GMT+8 becomes 8, GMT-5
                // becomes -5 and GMT+0 becomes 0.
                val timeZone =
                    timeZones[selectedItemPosition].replace("GMT", "").replace("+", "").toInt()
                val bytes = PayloadData.setTimeZone(timeZone)
                // Cancels any pending send so only the newest request reports a result.
                disposableSetting?.dispose()
                disposableSetting = CH4Payload.getInstance().sendSettingData(bytes).subscribe({
                    if (it) {
                        ToastUtils.showShort(context.getString(R.string.app_modify_ok))
                    } else {
                        ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                    }
                }, { ToastUtils.showShort(context.getString(R.string.app_modify_failed)) })

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initTimeZone()
        initData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        disposableSetting?.dispose()
        disposable = null
        disposableSetting = null
    }

    private fun initData() {
        disposable = CH4Payload.getInstance().subscribeCH4Connect().subscribe {
            // Only shown when a CH4 payload newer than 03.06.00.10 is connected
            val any = if (it) {
                val version =
                    ComponentManager.getInstance().djiComponentInfoList.find { it.componentName == "CH4" }?.version
                if (version.isNullOrEmpty() || version <= "03.06.00.10") {
                    false
                } else {
                    true
                }
            } else {
                false
            }
            if (any) {
                val param = CH4Payload.getInstance().payloadParam
                // Re-selects the offset the payload reported, e.g. offset 8 selects position 20.
                binding.timeZone.setSelection(param.timeZone + 12)
                visibility = View.VISIBLE
            }else{
                visibility = View.GONE
            }
        }
    }

}
