/*
 * Lets the user set the methane alarm threshold of a CH4 payload, either from three preset tabs or
 * by typing a value. Attaching the view wires the tab and editor listeners with the payload's
 * current threshold, then subscribes to connection state. Detaching disposes both subscriptions.
 * Each entered value is saved locally under the MethaneThreshold key, sent to the payload and
 * posted as a ChartEvent, and a toast reports the payload's answer. The connection and settings
 * subscriptions are held in separate fields so each can be cancelled on its own.
 */
package com.galsatro.captain.ui.widget.ch4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.data.event.ChartEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.databinding.AppWidgetCh4ThresholdSettingsBinding
import com.galsatro.captain.ui.widget.ClickWidget
import com.lxj.xpopup.util.KeyboardUtils
import com.rui.mvvmlazy.utils.common.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class CH4ThresholdSettingWidget constructor(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    val binding = AppWidgetCh4ThresholdSettingsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Connection-state subscription, set in initData and disposed on detach.
     */
    private var disposable: Disposable? = null
    /**
     * Holds only the latest threshold send; a new send disposes the previous one, so only the
     * newest answer shows a toast.
     */
    private var disposableSetting: Disposable? = null


    private fun initData() {
        // Each time the payload reports connected, its stored threshold is pushed to the chart,
        // the input field and local storage; a disconnected report changes nothing.
        disposable = CH4Payload.getInstance().subscribeCH4Connect()
            .subscribe {
                if (it) {
                    val param = CH4Payload.getInstance().payloadParam
                    EventBus.getDefault().post(ChartEvent(ChartEvent.Threshold, false, param.alarmThreshold))
                    binding.inputMethane.setText(param.alarmThreshold.toString())
                    MMKVClient.encode("MethaneThreshold", param.alarmThreshold)
                }
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        disposableSetting?.dispose()
        disposableSetting = null
        disposable = null
    }

    /**
     * Listeners are set before subscribing, so the field shows the cached threshold until the
     * connection report refreshes it; each attach after a detach sets them up again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initThresholdGroup()
        initData()
    }


    private fun initThresholdGroup() {
        val methaneArray = arrayListOf("0", "500", "1000")
        binding.swMethane.setTexts(methaneArray)
        binding.inputMethane.setText(CH4Payload.getInstance().payloadParam.alarmThreshold.toString())
        binding.swMethane.setTabClickListener(object : ClickWidget.TabSelectListener {
            override fun onTabSelect(view: View, formUser: Boolean, index: Int) {
                // Ignores selections made in code, so only a user tap sends a new threshold.
                if (!formUser) return
                // The preset text is written into the field and then parsed back, e.g. tab 1 puts
                // 500 in the field and sends 500.
                binding.inputMethane.setText(methaneArray[index])
                try {
                    val methane = binding.inputMethane.text.toString().toInt()
                    MMKVClient.encode("MethaneThreshold", methane)
                    disposableSetting?.dispose()
                    disposableSetting =
                        CH4Payload.getInstance().sendSettingData(PayloadData.setThreshold(methane)).subscribe({
                            if (it) {
                                EventBus.getDefault().post(
                                    ChartEvent(
                                        ChartEvent.Threshold,
                                        false,
                                        methane
                                    )
                                )
                                ToastUtils.showShort(context.getString(R.string.app_modify_ok))
                            } else {
                                ToastUtils.showShort(
                                    context.getString(R.string.app_modify_failed)
                                )
                            }
                        }, { ToastUtils.showShort(context.getString(R.string.app_modify_failed)) })
                    // Posted without waiting for the payload, so the chart shows the new value
                    // even when the send later fails; on success it is posted a second time.
                    EventBus.getDefault().post(ChartEvent(ChartEvent.Threshold, false, methane))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Runs on any editor action; returning true marks the action as consumed.
        binding.inputMethane.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideSoftInput(v)
            try {
                // Empty or non-numeric text throws here, so nothing is stored, sent or posted.
                val methane = v.text.toString().toInt()
                MMKVClient.encode("MethaneThreshold", methane)
                disposableSetting?.dispose()
                disposableSetting =
                    CH4Payload.getInstance().sendSettingData(PayloadData.setThreshold(methane)).subscribe({
                        if (it) {
                            EventBus.getDefault().post(ChartEvent(ChartEvent.Threshold, false, methane))
                            ToastUtils.showShort(context.getString(R.string.app_modify_ok))
                        } else {
                            ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                        }
                    }, { ToastUtils.showShort(context.getString(R.string.app_modify_failed)) })
                EventBus.getDefault().post(ChartEvent(ChartEvent.Threshold, false, methane))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            true
        }

    }


}
