package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.captain.R
import dji.sdk.keyvalue.value.flightcontroller.FailsafeAction
import dji.v5.ux.accessory.DescSpinnerCell
import dji.v5.ux.core.base.DJISDKModel
import dji.v5.ux.core.base.SchedulerProvider
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.communication.ObservableInMemoryKeyedStore

/**
 * Spinner cell whose four protocol entries drive the model's lost-action value, with the selected
 * index as the action's value.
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
        // The selected index is passed to FailsafeAction.find, so spinner position and action
        // value must stay in the same order.
        spinnerCell?.addOnItemSelectedListener { index ->
            val action = FailsafeAction.find(index)
            widgetModel.setLostAction(action).subscribe()
        }
        val arr = arrayListOf("MQTT","MQTTS","WS","WSS")
        spinnerCell?.setEntries(arr)
    }

    override fun reactToModelChanges() {
        // Observed on the UI thread because the handler touches the spinner; addReaction ties the
        // subscription to this widget's reactions.
        addReaction(widgetModel.getLostActionFlowable().observeOn(SchedulerProvider.ui()).subscribe (
            {lostAction ->
                updateSelection(lostAction!!)
            }
        ))
    }

    private fun updateSelection(failsafeAction: FailsafeAction) {
        // Selects by the action's value() as a position, so an out-of-range value selects past the
        // four entries.
        spinnerCell!!.select(failsafeAction.value())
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
