package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import com.galsatro.captain.R
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.utils.Util
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.manager.datacenter.livestream.LiveStreamManager
import dji.v5.ux.accessory.DescSpinnerCell
import dji.v5.ux.core.base.DJISDKModel
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.communication.ObservableInMemoryKeyedStore

/**
 * Spinner setting with two entries, FPV and CH4, that picks the camera the live stream sends.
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
                // The entry names the component whose camera is streamed. On M400 the main port is
                // listed as PORT_1 but streamed as LEFT_OR_MAIN, as in LiveServerWidget.setChannel.
                val name = if (position == 0) "FPV" else "CH4"
                ComponentManager.getInstance().djiComponentInfoList.find { it.componentName == name }?.let {
                    DJIAPI.getInstance().setLiveCameraIndex(it.componentIndexType)
                    var type = it.componentIndexType
                    if (Util.isM400() && type == ComponentIndexType.PORT_1) {
                        type = ComponentIndexType.LEFT_OR_MAIN
                    }
                    LiveStreamManager.getInstance().setCameraIndex(type)
                }
            }
        })

        val list = arrayListOf("FPV","CH4")
        spinnerCell?.setEntries(list)


    }

    override fun reactToModelChanges() {
        // The camera the live stream sends is shown each time the widget is attached.
        updateSelection(if (LiveStreamManager.getInstance().cameraIndex == ComponentIndexType.FPV) 0 else 1)
    }

    private fun updateSelection(position: Int) {
        // spinnerCell must already be set by initView, otherwise the !! throws.
        spinnerCell!!.select(position)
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
