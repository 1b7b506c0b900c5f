/*
 * Toggles whether the concentration line graph is shown, storing the choice under "ShowLineChart"
 * and posting a ChartEvent that carries only the visibility. On attach the switch is set from
 * storage, defaulting to true, while its tag is non-null so the listener ignores that programmatic
 * change.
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

class CH4LineChartSettingWidget(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    val binding =
        AppWidgetCh4SwitchSettingsBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A listener from an earlier attach stays installed; the non-null tag makes it skip this
        // change, and resetting the tag to null re-enables handling.
        binding.switchBtn?.tag = "user"
        binding.switchBtn?.isChecked = MMKVClient.decodeBool("ShowLineChart", true)!!
        binding.switchBtn?.tag = null
        binding.title?.text = context.getString(R.string.app_display_concentration_line_graph)
        binding.switchBtn?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.tag != null) return@setOnCheckedChangeListener
            MMKVClient.encode("ShowLineChart", isChecked)
            // Only visibility is passed, so the event's other parameters take their default
            // values.
            EventBus.getDefault().post(ChartEvent(visibility = isChecked))
        }
    }
}
