/*
 * Lets the user pick how often MQTT data is sent: 1, 5 or 10 Hz. A selection stores the rate under
 * MQTTHZ and then asks the MQTT client to apply it, so the stored value must be written before
 * changeHZ runs. Each attach maps the stored rate back onto the spinner.
 */
package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import com.galsatro.captain.R
import com.galsatro.captain.data.comunicate.mqtt.HEQMQTT
import com.galsatro.captain.data.mmkv.MMKVClient
import dji.v5.ux.accessory.DescSpinnerCell
import dji.v5.ux.core.base.DJISDKModel
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.communication.ObservableInMemoryKeyedStore

/**
 * MQTT数据更新频率
 */
class MQTTIntervalWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayoutWidget<Any>(context, attrs, defStyleAttr) {

    /**
     * The selection is restored in onAttachedToWindow instead.
     */
    override fun reactToModelChanges() {
    }

    var spinnerCell: DescSpinnerCell? = null

    var widgetModel = LiveResolutionWidgetModel(
        DJISDKModel.getInstance(),
        ObservableInMemoryKeyedStore.getInstance()
    )

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.widget_spinner_cell_normal, this)

        spinnerCell = findViewById(R.id.setting_menu_ch4_photo_size)

        spinnerCell?.addOnItemSelectedListener(object :
            DescSpinnerCell.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // Position 0 stores 1, position 1 stores 5 and position 2 stores 10; any other
                // position stores nothing but still calls changeHZ.
                when (position) {
                    0 -> MMKVClient.encode("MQTTHZ", 1)
                    1 -> MMKVClient.encode("MQTTHZ", 5)
                    2 -> MMKVClient.encode("MQTTHZ", 10)
                }
                HEQMQTT.client.changeHZ()
            }
        })

        val list = arrayListOf("1HZ", "5HZ", "10HZ")
        spinnerCell?.setSummaryText(context.getString(R.string.app_mqtt_hz))
        spinnerCell?.setEntries(list)


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            // With nothing stored, the default 1 selects 1HZ; any stored rate other than 1 or 5,
            // say 20, selects 10HZ.
            when (MMKVClient.decodeInt("MQTTHZ", 1)) {
                1 -> spinnerCell?.select(0)
                5 -> spinnerCell?.select(1)
                else -> spinnerCell?.select(2)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            widgetModel.cleanup()
        }
    }
}
