package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import com.galsatro.captain.R
import com.galsatro.captain.data.mmkv.MMKVClient
import dji.v5.ux.accessory.DescSpinnerCell
import dji.v5.ux.core.base.DJISDKModel
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.communication.ObservableInMemoryKeyedStore

/**
 * Spinner setting listing SD, HD and FHD stream quality, kept as LiveResolution, which the live
 * server widgets apply to the stream.
 */
class LiveResolutionWidget @JvmOverloads constructor(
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

        // spinnerCell is assigned only if the view is found; otherwise it stays null and no
        // entries are set.
        findViewById<DescSpinnerCell>(R.id.setting_menu_ch4_photo_size)?.apply {
            spinnerCell = this
            addOnItemSelectedListener(object : DescSpinnerCell.OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    // Position 0, 1 or 2 is stored in the order of the live server widgets'
                    // quality entries.
                    MMKVClient.encode("LiveResolution", position)
                }
            })
        }

        val list = arrayListOf<String>(
            context.getString(R.string.app_stream_quality_sd),
            context.getString(R.string.app_stream_quality_hd),
            context.getString(R.string.app_stream_quality_fhd)
        )
        spinnerCell?.setEntries(list)


    }

    override fun reactToModelChanges() {
        // The stored quality, HD (1) when none is stored, is shown each time the widget is
        // attached.
        updateSelection(MMKVClient.decodeInt("LiveResolution", 1))
    }

    private fun updateSelection(position: Int) {
        // Throws if the layout had no spinner view.
        spinnerCell!!.select(position)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Setup is skipped in the layout editor preview, matching the guarded cleanup below.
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
