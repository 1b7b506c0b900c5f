package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.captain.R
import com.galsatro.captain.data.mmkv.MMKVClient
import dji.v5.ux.accessory.DescSpinnerCell
import dji.v5.ux.core.base.DJISDKModel
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.communication.ObservableInMemoryKeyedStore

/**
 * Spinner cell whose four protocol entries set the stored MQTTType, with the selected index as the
 * type.
 */
class MQTTProtocolWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayoutWidget<Any>(context, attrs, defStyleAttr) {
    var spinnerCell: DescSpinnerCell? = null
    var widgetModel: LiveResolutionWidgetModel

    init {
        widgetModel = LiveResolutionWidgetModel(
            DJISDKModel.getInstance(), ObservableInMemoryKeyedStore.getInstance()
        )
    }

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        ConstraintLayout.inflate(context, R.layout.widget_spinner_cell_normal, this)
        spinnerCell = findViewById(R.id.setting_menu_ch4_photo_size)
        // The selected index is stored as MQTTType, so the entries must stay in the order of the
        // schemes ServerMQTTWidget builds from it: tcp, ssl, ws, wss.
        spinnerCell?.addOnItemSelectedListener { index ->
            MMKVClient.encode("MQTTType", index)
        }
        val arr = arrayListOf("MQTT","MQTTS","WS","WSS")
        spinnerCell?.setEntries(arr)
    }

    override fun reactToModelChanges() {
        // The stored protocol is shown each time the widget is attached.
        updateSelection(MMKVClient.decodeInt("MQTTType"))
    }

    private fun updateSelection(type: Int) {
        // Selects by the stored type as a position, so an out-of-range type selects past the four
        // entries.
        spinnerCell!!.select(type)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Edit mode is skipped so the layout preview never touches the SDK model; setup and
        // cleanup are paired by attach and detach.
        if (!isInEditMode) {
            widgetModel.setup()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            widgetModel.cleanup()
        }
    }
}
