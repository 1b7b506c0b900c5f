/*
 * Shows and edits the methane background air value, keeping the input field, stored value, device
 * and chart in step. On attach it fills the field from the payload's current parameters, wires
 * three preset tabs and the keyboard action, then listens to the connection stream so each connect
 * reloads the device value. User edits are parsed to Int, stored under "BackGroundAir", sent to
 * the device and announced as a ChartEvent of type Air. The connection subscription and the send
 * subscriptions live in fields that are released on detach.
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
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class CH4BackgroundAirSettingWidget(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    /**
     * Inflated with attachToRoot true, so the layout's children become children of this
     * LinearLayout.
     */
    val binding =
        AppWidgetCh4ThresholdSettingsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the connection subscription; it is disposed and nulled on detach so a later attach
     * starts a fresh one.
     */
    private var disposable: Disposable? = null

    /**
     * Collects the subscriptions of each send; clear() on detach disposes them but, unlike
     * dispose(), leaves the container usable after the next attach.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun initData() {
        // Each true emission means connected, and the device's background then overwrites whatever
        // the user last entered locally, in the chart, the field and storage alike; false
        // emissions are ignored.
        disposable = CH4Payload.getInstance().subscribeCH4Connect()
            .subscribe { isConnect ->
                if (isConnect) {
                    CH4Payload.getInstance().payloadParam.run {
                        EventBus.getDefault().post(
                            ChartEvent(
                                type = ChartEvent.Air,
                                air = background
                            )
                        )
                        binding.inputMethane.setText(background.toString())
                        MMKVClient.encode("BackGroundAir", background)
                    }
                }
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        disposable = null

        compositeDisposable.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The tabs and field are wired with the cached value first; initData may overwrite that
        // value once the connection reports true.
        initBackgroundAirGroup()
        initData()
    }

    private fun initBackgroundAirGroup() {
        // Preset values in tab order; the tab index maps straight into this list, so index 1 gives
        // "500".
        val airArray = arrayListOf("0", "500", "1000")
        binding.swMethane?.setTexts(airArray)
        binding.title?.text = context.getString(R.string.app_air_background_value)
        binding.inputMethane?.setText(CH4Payload.getInstance().payloadParam.background.toString())
        binding.swMethane?.setTabClickListener(object : ClickWidget.TabSelectListener {
            override fun onTabSelect(view: View, formUser: Boolean, index: Int) {
                // Programmatic tab changes report formUser false and must not send anything to the
                // device.
                if (!formUser) return

                // Only indexes that have a preset are handled, which keeps airArray from being
                // read out of range.
                if (index == 0 || index == 1 || index == 2) {
                    binding.inputMethane?.setText(airArray[index])

                    try {
                        // Reads the value back from the field, and the !! turns a null into an
                        // exception caught below; for example, tab 2 gives "1000", so 1000 is
                        // stored and sent through setBackgroundAir(1000).
                        val integer = binding.inputMethane?.text?.toString()?.toInt()!!
                        MMKVClient.encode("BackGroundAir", integer)
                        // The device reply arrives later: true posts the chart event and a success
                        // toast, while false or an error shows the failure toast.
                        compositeDisposable.add(
                            CH4Payload.getInstance().sendSettingData(PayloadData.setBackgroundAir(integer))
                                .subscribe({
                                    if (it) {
                                        EventBus.getDefault().post(
                                            ChartEvent(
                                                type = ChartEvent.Air,
                                                air = integer
                                            )
                                        )
                                        ToastUtils.showShort(context.getString(R.string.app_modify_ok))
                                    } else {
                                        ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                                    }
                                }, { ToastUtils.showShort(context.getString(R.string.app_modify_failed)) })
                        )
                        // This post runs right after subscribing, before any reply, so the chart
                        // shows the new value even if the device later refuses it.
                        EventBus.getDefault().post(
                            ChartEvent(
                                type = ChartEvent.Air,
                                air = binding.inputMethane?.text?.toString()?.toInt()!!
                            )
                        )
                    } catch (e: Exception) {
                        // For tab clicks a failure is only logged, with no toast.
                        e.printStackTrace()
                    }
                }
            }
        })

        // Runs on the keyboard's action key; the keyboard is hidden before parsing, so it closes
        // even when the input is invalid.
        binding.inputMethane?.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideSoftInput(v)

            try {
                // Empty or non-numeric text throws NumberFormatException, which reaches the catch
                // and its failure toast.
                val integer = v.text.toString().toInt()
                MMKVClient.encode("BackGroundAir", integer)
                compositeDisposable.add(
                    CH4Payload.getInstance().sendSettingData(PayloadData.setBackgroundAir(integer))
                        .subscribe({
                            if (it) {
                                EventBus.getDefault().post(
                                    ChartEvent(
                                        type = ChartEvent.Air,
                                        air = integer
                                    )
                                )
                                ToastUtils.showShort(context.getString(R.string.app_modify_ok))
                            } else {
                                ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                            }
                        }, { ToastUtils.showShort(context.getString(R.string.app_modify_failed)) })
                )
                // As with the tabs, the chart is updated from the field at once, whatever the
                // device replies.
                EventBus.getDefault().post(ChartEvent(type = ChartEvent.Air, air = v.text.toString().toInt()))
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort(context.getString(R.string.app_modify_failed))
            }
            // Returning true consumes the action, so the default editor handling does not run.
            true
        }
    }
}
