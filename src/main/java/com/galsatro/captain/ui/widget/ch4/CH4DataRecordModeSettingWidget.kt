/*
 * Lets the user pick the device's data record mode from three options and sends the choice to the
 * device. The widget is visible only while the connection stream reports connected, and each
 * connect rebuilds the options and listener and selects the device's current recordMode. A user
 * tab pick sends setDataRecordMode with the tab index. swPreviousDataRecordMode remembers the last
 * accepted index, so a refused or failed send can restore the selection. On success a reboot
 * warning dialog is shown.
 */
package com.galsatro.captain.ui.widget.ch4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.databinding.AppWidgetCh4DataRecordModeSettingBinding
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.widget.SelectWidget
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class CH4DataRecordModeSettingWidget(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    val binding =
        AppWidgetCh4DataRecordModeSettingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last mode the device accepted, as a tab index, and the rollback target: starting from 0,
     * choosing 2 and getting false reselects 0.
     */
    internal var swPreviousDataRecordMode = 0
    private var disposable: Disposable? = null

    private val compositeDisposable = CompositeDisposable()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both the connection subscription and pending sends are disposed, so no callback touches
        // the views after detach.
        disposable?.dispose()
        compositeDisposable.clear()
    }

    private fun initData() {
        // Visibility follows the connection: a true emission shows the widget and a false one
        // hides it, so no mode can be chosen while disconnected.
        disposable = CH4Payload.getInstance().subscribeCH4Connect().subscribe { isConnect ->
            if (isConnect) {
                initDataRecordGroup()
                // Read after the options are set; recordMode is used directly as the tab index, in
                // the order of dataRecordGroup.
                swPreviousDataRecordMode = CH4Payload.getInstance().payloadParam.recordMode
                binding.swDataRecordMode.selectItem(swPreviousDataRecordMode)
                visibility = VISIBLE
            } else
                visibility = GONE
        }
    }

    private fun initDataRecordGroup() {
        // The list position is the value sent as the mode: index 0 is the power start option, 1
        // takeoff start and 2 record start.
        val dataRecordGroup = arrayListOf(
            context.getString(R.string.app_record_mode_power_start),
            context.getString(R.string.app_record_mode_takeoff_start),
            context.getString(R.string.app_record_mode_record_start)
        )
        binding.swDataRecordMode.setTexts(dataRecordGroup)
        binding.swDataRecordMode.setTabSelectListener(object : SelectWidget.TabSelectListener {
            override fun onTabSelect(view: View, formUser: Boolean, index: Int) {
                // selectItem calls, including the rollbacks below, arrive with formUser false and
                // must not trigger another send.
                if (!formUser) return
                //数据记录模式更改
                compositeDisposable.add(CH4Payload.getInstance().sendSettingData(PayloadData.setDataRecordMode(index)).subscribe({
                    if (it) {
                        // The rollback target moves only after the device accepts the change.
                        swPreviousDataRecordMode = index
                        Toast.makeText(
                            context, context.getString(R.string.app_modify_ok),
                            Toast.LENGTH_LONG
                        ).show()

                        // Both callbacks do nothing; the dialog serves only as a notice.
                        ConfirmDialog(context, object : ConfirmDialog.Event {
                            override fun onConfirm() {
                            }

                            override fun onCancel() {
                            }
                        }).apply {
                            show()
                            // Passing View.GONE hides the cancel button, leaving confirm as the
                            // only choice.
                            setCancelText("", View.GONE)
                            setTitle(context.getString(R.string.app_ch4_reboot_warn))
                            setMessage(context.getString(R.string.app_ch4_reboot_warn_tips))
                        }
                    } else {
                        // Restores the tab the device last accepted, so the selection matches the
                        // device again.
                        binding.swDataRecordMode.selectItem(swPreviousDataRecordMode)
                        Toast.makeText(
                            context, context.getString(R.string.app_modify_failed),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }, {
                    // A failed or unanswered send rolls back like a refusal
                    binding.swDataRecordMode.selectItem(swPreviousDataRecordMode)
                    Toast.makeText(context, context.getString(R.string.app_modify_failed), Toast.LENGTH_LONG).show()
                }))
            }
        })
    }

}
