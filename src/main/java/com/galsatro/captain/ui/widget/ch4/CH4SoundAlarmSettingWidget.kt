/*
 * Keeps the voice alarm switch matched to the "VoiceAlarm" flag stored in MMKV, which defaults to
 * on. On attach it loads the flag with the tag set, so any listener from an earlier attach skips
 * it. Later user toggles save the flag and post an Alarm ChartEvent carrying the new state.
 */
package com.galsatro.captain.ui.widget.ch4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.galsatro.captain.data.event.ChartEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.databinding.AppWidgetCh4SwitchSettingsBinding

import org.greenrobot.eventbus.EventBus

class CH4SoundAlarmSettingWidget(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    val binding = AppWidgetCh4SwitchSettingsBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.switchBtn.tag = "user"
        binding.switchBtn.isChecked = MMKVClient.decodeBool("VoiceAlarm", true)
        binding.switchBtn.tag = null
        // Replaced on each attach, so repeated attaches still leave a single listener.
        binding.switchBtn.setOnCheckedChangeListener { view, isChecked ->
            if (view.tag != null) {
                return@setOnCheckedChangeListener
            }
            MMKVClient.encode("VoiceAlarm", isChecked)
            EventBus.getDefault().post(ChartEvent(ChartEvent.Alarm,false,0,0,isChecked,0,false))
        }
    }
}
