/*
 * Edits the methane alarm threshold (ppm*m), stored under MethaneThreshold and clamped to
 * 0..99999. On attach it shows the stored value. Whenever the CH4 payload reports a connection,
 * the cell takes the payload's own threshold into the view, the storage and the chart. A user edit
 * is clamped, stored, charted and sent to the payload, whose answer picks the toast; both
 * subscriptions end on detach.
 */
package com.galsatro.captain.ui.widget.setting.ch4

import android.content.Context
import android.util.AttributeSet
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.data.event.ChartEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.rui.mvvmlazy.utils.common.ToastUtils
import dji.v5.ux.core.base.EditorCell
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * 甲烷浓度报警值修改控件
 */
class WarnThresholdCell @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : EditorCell(context, attr, defStyleAttrs) {
    /**
     * Connection subscription, replaced on each attach and disposed on detach.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the in-flight send requests; it is cleared rather than disposed on detach, so a
     * reattached cell can still add to it.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        maxValue = 99999
        //初始化完成后重新获取并显示设备参数
        value = MMKVClient.decodeInt("MethaneThreshold")
        // A false connection event changes nothing.
        disposable = CH4Payload.getInstance().subscribeCH4Connect().subscribe {
            if (it) {
                val payloadParam = CH4Payload.getInstance().payloadParam
                //更新图表
                EventBus.getDefault()
                    .post(ChartEvent(ChartEvent.Threshold, threshold = payloadParam.alarmThreshold))
                //更新参数MMKV
                value = payloadParam.alarmThreshold
                MMKVClient.encode("MethaneThreshold", payloadParam.alarmThreshold)
            }
        }

        tips = "0-99999(ppm*m)"
        setOnValueChangedListener { _, _, newValue ->
            val value = if (newValue > 99999) {
                99999
            } else if (newValue < 0) 0
            else newValue
            this.value = value
            MMKVClient.encode("MethaneThreshold", value)
            val disposable = CH4Payload.getInstance().sendSettingData(
                PayloadData.setThreshold(value)
            ).subscribe({
                if (it) {
                    EventBus.getDefault()
                        .post(ChartEvent(ChartEvent.Threshold, threshold = value))
                    ToastUtils.showShort(context.getString(R.string.app_modify_ok))
                } else {
                    ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                }
            }) {
                // No answer in time (no payload connected) fails the change too.
                ToastUtils.showShort(context.getString(R.string.app_modify_failed))
            }
            compositeDisposable.add(disposable)
            // Posted at once, before the payload answers; a successful answer posts the same value
            // again.
            EventBus.getDefault().post(ChartEvent(ChartEvent.Threshold, threshold = value))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        compositeDisposable?.clear()
    }
}
