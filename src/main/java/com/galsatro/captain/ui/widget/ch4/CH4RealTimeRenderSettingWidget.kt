/*
 * A switch turns CH4 real-time rendering on or off, saves the choice in MMKV and posts it on the
 * EventBus as a ChartEvent.
 */
package com.galsatro.captain.ui.widget.ch4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galsatro.captain.R
import com.galsatro.captain.data.event.ChartEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.databinding.AppWidgetCh4SwitchSettingsBinding
import org.greenrobot.eventbus.EventBus

class CH4RealTimeRenderSettingWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    val binding: AppWidgetCh4SwitchSettingsBinding =
        AppWidgetCh4SwitchSettingsBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On a later attach the listener from an earlier one is already set, so a non-null tag
        // makes it skip this restore; the stored value defaults to true.
        binding.switchBtn.tag = "user"
        binding.switchBtn.isChecked = MMKVClient.decodeBool("CH4RealTimeRender", true)
        binding.switchBtn.tag = null
        binding.title.text = context.getString(R.string.app_ch4_real_time_render)

        binding.switchBtn.setOnCheckedChangeListener { compoundButton, checked ->
            if (compoundButton.tag != null) {
                return@setOnCheckedChangeListener
            }
            // Only user changes get here: the saved value is read on the next attach, and the
            // event tells subscribers at once.
            MMKVClient.encode("CH4RealTimeRender", checked)
            EventBus.getDefault().post(ChartEvent(ChartEvent.RealTimeRender, realTimeRender = checked))
        }
    }
}
