/*
 * Shows a spinner for the CH4 payload's data-record mode, visible only while the payload is
 * connected. On attach, outside edit mode, it sets up widgetModel and subscribes to the connection
 * stream. On connect it selects the device's current mode and remembers it in
 * swPreviousDataRecordMode. Picking an entry sends that position to the payload: success makes it
 * the new fallback and shows a reboot notice, while a rejection or error reselects the fallback.
 * Detach cleans up widgetModel and cancels the connection subscription and any pending sends.
 */
package com.galsatro.captain.ui.widget.setting.ch4

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast

import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.ui.dialog.ConfirmDialog

import dji.v5.ux.accessory.DescSpinnerCell
import dji.v5.ux.core.base.DJISDKModel
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.communication.ObservableInMemoryKeyedStore

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class DataRecordWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayoutWidget<Any?>(context, attrs, defStyleAttr) {

    var widgetModel: PhotoSizeWidgetModel = PhotoSizeWidgetModel(
        DJISDKModel.getInstance(),
        ObservableInMemoryKeyedStore.getInstance()
    )
    var spinnerCell: DescSpinnerCell? = null

    /**
     * Connection subscription, replaced on each attach and disposed on detach; sends are tracked
     * in compositeDisposable instead.
     */
    private var disposable: Disposable? = null
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The last mode the device accepted. The spinner falls back to it when a send fails. Taken from
     * the payload on connect and updated when a send succeeds.
     */
    var swPreviousDataRecordMode = 0

    private fun initData() {

        disposable = CH4Payload.getInstance().subscribeCH4Connect().subscribe {
            if (it) {
                swPreviousDataRecordMode = CH4Payload.getInstance().payloadParam.recordMode
                // The payload's recordMode is used directly as a spinner position, matching how
                // positions are sent below.
                spinnerCell?.select(CH4Payload.getInstance().payloadParam.recordMode)
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
    }

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.widget_spinner_cell_normal, this)
        spinnerCell = findViewById(R.id.setting_menu_ch4_photo_size)
        spinnerCell?.setSummaryText(context.getString(R.string.app_data_record_mode))

        spinnerCell?.addOnItemSelectedListener { }
        // Entry order defines the mode values: position 0, 1 or 2 is exactly what
        // setDataRecordMode receives, so reordering these lines changes what is sent.
        val recordModes = java.util.ArrayList<String>()
        recordModes.add(context.getString(R.string.app_record_mode_power_start))
        recordModes.add(context.getString(R.string.app_record_mode_takeoff_start))
        recordModes.add(context.getString(R.string.app_record_mode_record_start))
        spinnerCell?.setEntries(recordModes)
        spinnerCell?.addOnItemSelectedListener { position ->
            val disposable = CH4Payload.getInstance().sendSettingData(
                PayloadData.setDataRecordMode(position)
            )
                .subscribe({
                    if (it) {
                        swPreviousDataRecordMode = position
                        Toast.makeText(
                            context,
                            context.getString(R.string.app_modify_ok),
                            Toast.LENGTH_LONG
                        ).show()
                        // Both callbacks are empty and the cancel button is hidden, so the dialog
                        // only informs the user after an accepted change.
                        val dialog = ConfirmDialog(
                            context,
                            object : ConfirmDialog.Event {
                                override fun onConfirm() {}
                                override fun onCancel() {}
                            })
                        dialog.show()
                        dialog.setCancelText("", View.GONE)
                        dialog.setTitle(context.getString(R.string.app_ch4_reboot_warn))
                        dialog.setMessage(context.getString(R.string.app_ch4_reboot_warn_tips))
                    } else {
                        // Example: the device was in mode 0 and the user picks 2, but the send
                        // returns false. The spinner goes back to 0 and the fallback stays 0.
                        spinnerCell?.select(swPreviousDataRecordMode)
                        Toast.makeText(
                            context,
                            context.getString(R.string.app_modify_failed),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }, { spinnerCell?.select(swPreviousDataRecordMode); Toast.makeText(context, context.getString(R.string.app_modify_failed), Toast.LENGTH_LONG).show() })
            compositeDisposable.add(disposable)
        }
    }

    override fun reactToModelChanges() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The model and the payload subscription are set up only at run time, not in the layout
        // editor preview.
        if (!isInEditMode) {
            widgetModel.setup()
            initData()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            widgetModel.cleanup()
            disposable?.dispose()
            compositeDisposable.clear()
        }
    }
}
