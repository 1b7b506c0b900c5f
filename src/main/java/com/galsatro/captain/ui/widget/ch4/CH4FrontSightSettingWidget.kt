/*
 * Toggles whether a crosshair is shown, storing the choice under "ShowCrosshair" and announcing it
 * with a FrontSightEvent. On attach the switch is set from storage, defaulting to true, while its
 * tag is non-null so the listener ignores that programmatic change.
 */
package com.galsatro.captain.ui.widget.ch4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galsatro.captain.R
import com.galsatro.captain.data.event.FrontSightEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.databinding.AppWidgetCh4SwitchSettingsBinding
import org.greenrobot.eventbus.EventBus

class CH4FrontSightSettingWidget(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    val binding =
        AppWidgetCh4SwitchSettingsBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A listener from an earlier attach stays installed; the non-null tag makes it skip this
        // change, and resetting the tag to null re-enables handling.
        binding.switchBtn?.tag = "user"
        binding.switchBtn?.isChecked = MMKVClient.decodeBool("ShowCrosshair", true)!!
        binding.switchBtn?.tag = null
        binding.title?.text = context.getString(R.string.app_show_crosshair)
        binding.switchBtn?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.tag != null) return@setOnCheckedChangeListener
            MMKVClient.encode("ShowCrosshair", isChecked)
            EventBus.getDefault().post(FrontSightEvent(isChecked))
        }
    }
}
