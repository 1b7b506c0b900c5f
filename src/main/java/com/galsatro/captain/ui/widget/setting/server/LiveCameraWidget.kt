package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import com.galsatro.captain.R
import dji.sdk.keyvalue.value.flightcontroller.FailsafeAction
import dji.v5.ux.accessory.DescSpinnerCell
import dji.v5.ux.core.base.DJISDKModel
import dji.v5.ux.core.base.SchedulerProvider
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.communication.ObservableInMemoryKeyedStore

/**
 * Spinner setting with two entries, FPV and CH4, bound to LiveResolutionWidgetModel.
 */
class LiveCameraWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayoutWidget<Any>(context, attrs, defStyleAttr) {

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
                // The selected position is mapped through FailsafeAction.find and sent to the
                // model; the subscription only starts the set.
                val action = FailsafeAction.find(position)
                widgetModel.setLostAction(action).subscribe()
            }
        })

        val list = arrayListOf("FPV","CH4")
        spinnerCell?.setEntries(list)


    }

    override fun reactToModelChanges() {
        // Model updates are observed on the UI thread because updateSelection changes the spinner.
        addReaction(widgetModel.getLostActionFlowable().observeOn(SchedulerProvider.ui())
            .subscribe { action -> updateSelection(action) })
    }

    private fun updateSelection(failsafeAction: FailsafeAction) {
        // spinnerCell must already be set by initView, otherwise the !! throws.
        spinnerCell!!.select(failsafeAction.value())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Setup is skipped in the layout editor preview; cleanup below is skipped the same way so
        // the two stay paired.
        if(!isInEditMode) {
            widgetModel.setup()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if(!isInEditMode) {
            widgetModel.cleanup()
        }
    }
}
