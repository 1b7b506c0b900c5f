/*
 * Lets the user set a sample count between 100 and 3000, either with four step buttons or by
 * typing into the input field. When the view is attached, the value starts from the "SampleCount"
 * entry in MMKVClient, which defaults to 100. Each change, whether from a step button or the
 * editor action, is saved under the same key, shown in the field and posted on the default
 * EventBus as a ChartEvent of type SampleCount. After every change, enableItem works out again
 * which step buttons can be pressed, so the button states follow the current count.
 */
package com.galsatro.captain.ui.widget.ch4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.galsatro.captain.R
import com.galsatro.captain.data.event.ChartEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.databinding.AppWidgetCh4ThresholdSettingsBinding
import com.galsatro.captain.ui.widget.ClickWidget
import com.lxj.xpopup.util.KeyboardUtils

import org.greenrobot.eventbus.EventBus

class CH4SampleCountSettingWidget(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    val binding = AppWidgetCh4ThresholdSettingsBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    // Disables the step buttons that would push the count outside 100..3000
    private fun enableItem(count: Int) {
        // All four buttons are turned back on first, because an earlier count may have disabled
        // some and the checks below only turn buttons off.
        binding.swMethane.enableItem(0, true)
        binding.swMethane.enableItem(1, true)
        binding.swMethane.enableItem(2, true)
        binding.swMethane.enableItem(3, true)
        // For example, at 1050 the -1000 button would give 50, so item 0 is disabled; at 1100 it
        // would give 100, so it stays enabled.
        if (count < 1100) {
            binding.swMethane.enableItem(0, false)
        }
        if (count < 200) {
            binding.swMethane.enableItem(1, false)
        }
        if (count > 2900) {
            binding.swMethane.enableItem(2, false)
        }
        if (count > 2000) {
            binding.swMethane.enableItem(3, false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The index order matters: indices 0 to 3 in the click handler and in enableItem refer to
        // these labels in this order.
        val items = arrayListOf("-1000", "-100", "+100", "+1000")

        // This read happens only once, on attach; the handlers below read the current field text
        // instead.
        val count = MMKVClient.decodeInt("SampleCount", 100)

        binding.inputMethane.setText(count.toString())

        binding.swMethane.setTexts(items)

        binding.title.setText(context.getString(R.string.app_sample_count))

        binding.swMethane.setTabClickListener(object : ClickWidget.TabSelectListener {
            override fun onTabSelect(view: View, formUser: Boolean, index: Int) {
                try {
                    // Stepping starts from whatever the field shows, including a typed value that
                    // was never confirmed. Text that is not a number throws here and is caught
                    // below, so nothing is stored or posted.
                    var count = Integer.parseInt(binding.inputMethane.text.toString())
                    when (index) {
                        0 -> {
                            count = if (count >= 1100) {
                                count - 1000
                            } else {
                                count
                            }
                        }

                        1 -> {
                            count = if (count >= 200) {
                                count - 100
                            } else {
                                count
                            }
                        }

                        // For example, 2950 is above 2900, so it becomes 3000 rather than 3050.
                        2 -> {
                            count = if (count <= 2900) {
                                count + 100
                            } else {
                                3000
                            }
                        }

                        3 -> {
                            count = if (count <= 2000) {
                                count + 1000
                            } else {
                                3000
                            }
                        }
                    }
                    enableItem(count)
                    MMKVClient.encode("SampleCount", count)
                    binding.inputMethane.setText(count.toString())
                    // The posted count is parsed again from the text that was just set, so it
                    // equals count.
                    EventBus.getDefault().post(
                        ChartEvent(
                            type = ChartEvent.SampleCount,
                            count = Integer.parseInt(
                                binding.inputMethane.text.toString()
                            )
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // This is queued on the tab widget instead of called directly, and it uses the stored
        // count read above.
        binding.swMethane.post {
            enableItem(count)
        }

        // This handles the keyboard action key and clamps the typed value to 100..3000, so 5000
        // becomes 3000 and 40 becomes 100.
        binding.inputMethane.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideSoftInput(v)
            try {
                var count = Integer.parseInt(v.text.toString())
                if (count > 3000) {
                    count = 3000
                }
                if (count < 100) {
                    count = 100
                }
                binding.inputMethane.setText(count.toString())
                MMKVClient.encode("SampleCount", count)
                EventBus.getDefault().post(
                    ChartEvent(
                        type = ChartEvent.SampleCount,
                        count = Integer.parseInt(
                            v.text.toString()
                        )
                    )
                )
                enableItem(count)
            } catch (e: Exception) {
                e.printStackTrace()
                // Text that does not parse as an integer, such as an empty field, resets the
                // stored value, the field and the posted event to 100.
                MMKVClient.encode("SampleCount", 100)
                binding.inputMethane.setText(100.toString())
                EventBus.getDefault().post(
                    ChartEvent(
                        type = ChartEvent.SampleCount,
                        count = 100
                    )
                )
                v.setText(100.toString())
                enableItem(100)
            }

            // The toast is shown on both the clamped path and the reset path.
            Toast.makeText(
                context,
                context.getString(R.string.app_save_ok),
                Toast.LENGTH_LONG
            ).show()

            // Returning true marks the editor action as handled.
            true
        }
    }
}
