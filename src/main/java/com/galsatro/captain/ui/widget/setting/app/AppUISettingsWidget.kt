/*
 * Builds an app-settings panel of four switches and one numeric editor, each backed by a key in
 * MMKVClient. initView inflates the layout and reads every stored value into its cell, using a
 * default of true for the switches and 100 for the sample count. It then attaches listeners. Each
 * change is first written back under the same key, then broadcast on the default EventBus, so
 * other components react without holding a reference to this widget. Chart settings go out as a
 * ChartEvent and the crosshair as a FrontSightEvent. The key read and the key written must match
 * for a setting to survive restarts.
 */
package com.galsatro.captain.ui.widget.setting.app

import android.content.Context
import android.util.AttributeSet

import com.galsatro.captain.R
import com.galsatro.captain.data.event.ChartEvent
import com.galsatro.captain.data.event.FrontSightEvent
import com.galsatro.captain.data.mmkv.MMKVClient

import dji.sdk.keyvalue.value.flightcontroller.FailsafeAction
import dji.v5.ux.core.base.EditorCell
import dji.v5.ux.core.base.SwitcherCell
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget

import org.greenrobot.eventbus.EventBus

class AppUISettingsWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayoutWidget<Any?>(context, attrs, defStyleAttr) {

    /**
     * Cells are nullable because findViewById returns null when the inflated layout has no
     * matching id. Every use goes through ?., so a missing id just leaves that setting inert.
     */
    private var charSampleCountCell: EditorCell? = null
    private var switchShowChartCell: SwitcherCell? = null
    private var switchAlarmCell: SwitcherCell? = null
    private var switchShowCrosshairCell: SwitcherCell? = null
    private var switchRealRenderCell:SwitcherCell? = null
    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.widget_app_ui_settings, this)
        charSampleCountCell = findViewById(R.id.chart_sample_count)
        switchShowChartCell = findViewById(R.id.switch_show_chart)
        switchAlarmCell = findViewById(R.id.switch_alarm)
        switchShowCrosshairCell = findViewById(R.id.switch_show_crosshair)
        switchRealRenderCell= findViewById(R.id.switch_real_render)

        // Stored values are applied before any listener is attached below, so restoring them
        // cannot write back to MMKVClient or post events.
        switchShowChartCell?.setChecked(
            MMKVClient.decodeBool(
                "ShowLineChart", true
            )
        )
        switchAlarmCell?.setChecked(
            MMKVClient.decodeBool(
                "VoiceAlarm", true
            )
        )
        switchShowCrosshairCell?.setChecked(
            MMKVClient.decodeBool(
                "ShowCrosshair", true
            )
        )
        switchRealRenderCell?.setChecked(
            MMKVClient.decodeBool("CH4RealTimeRender",true)
        )

        // The default is the chart's own (HEQLineChart), inside the 100..1000 range applied just
        // below.
        charSampleCountCell?.setValue(
            MMKVClient.decodeInt("SampleCount", 100)
        )
        charSampleCountCell?.setMaxValue(1000)
        charSampleCountCell?.setMinValue(100)
        // The value is clamped again in case the cell reports one outside the bounds set above:
        // 1500 becomes 1000 and 50 becomes 100. The clamped value is what is shown, stored and
        // posted as ChartEvent.SampleCount.
        charSampleCountCell?.setOnValueChangedListener { _, _, newValue ->
            var value = if (newValue > 1000) 1000 else newValue
            value = if (value < 100) 100 else value
            charSampleCountCell?.setValue(value)
            MMKVClient.encode("SampleCount", value)
            EventBus.getDefault().post(ChartEvent(ChartEvent.SampleCount, count = value))
        }

        switchRealRenderCell?.setOnCheckedChangedListener { _, isChecked ->
            MMKVClient.encode("CH4RealTimeRender", isChecked)
            EventBus.getDefault().post(ChartEvent(ChartEvent.RealTimeRender, realTimeRender = isChecked))
        }

        switchShowChartCell?.setOnCheckedChangedListener { widgetView, isChecked ->
            MMKVClient.encode("ShowLineChart", isChecked)
            EventBus.getDefault().post(ChartEvent(ChartEvent.Visibility, visibility = isChecked))
        }
        switchAlarmCell?.setOnCheckedChangedListener { widgetView, isChecked ->
            MMKVClient.encode("VoiceAlarm", isChecked)
            EventBus.getDefault().post(ChartEvent(ChartEvent.Alarm, alarm = isChecked))
        }
        // Unlike the other switches, this one posts a FrontSightEvent carrying only the boolean.
        switchShowCrosshairCell?.setOnCheckedChangedListener { _, isChecked ->
            MMKVClient.encode("ShowCrosshair", isChecked)
            EventBus.getDefault().post(FrontSightEvent(isChecked))
        }
    }

    override fun reactToModelChanges() {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private fun updateSelection(failsafeAction: FailsafeAction) {}
}
