/*
 * Edits the background air value, which is kept both on disk and on the CH4 payload, and keeps the
 * chart in step with it. On attach it restores the stored value. Each time the payload reports a
 * connection, it takes the device's background value as the truth, shows it, stores it and posts
 * it as ChartEvent.Air. User edits are clamped to 0..99999, then stored, sent to the payload and
 * posted on EventBus.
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

class BackgroundAirCell @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : EditorCell(context, attr, defStyleAttrs) {

    private var disposable: Disposable? = null
    /**
     * Holds one subscription per send. clear() on detach cancels pending sends but leaves the
     * composite usable, so a later attach can add to it again.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setMaxValue(99999)
        setValue(MMKVClient.decodeInt("BackGroundAir"))
        disposable = CH4Payload.getInstance().subscribeCH4Connect().subscribe {
            if (it) {
                val payloadParam = CH4Payload.getInstance().payloadParam
                EventBus.getDefault().post(ChartEvent(ChartEvent.Air, air = payloadParam.background))
                setValue(payloadParam.background)
                MMKVClient.encode("BackGroundAir", payloadParam.background)
            }
        }

        setTips("0-99999(ppm*m)");

        setOnValueChangedListener { _, _, value ->
            var validValue = value
            // Example: 120000 is stored and sent as 99999, and -5 as 0.
            if (value > 99999) {
                validValue = 99999
            }

            if (validValue < 0) {
                validValue = 0
            }

            setValue(validValue)
            MMKVClient.encode("BackGroundAir", validValue)
            val disposable: Disposable =
                CH4Payload.getInstance().sendSettingData(PayloadData.setBackgroundAir(validValue))
                    .subscribe({
                        if (it) {
                            EventBus.getDefault()
                                .post(ChartEvent(ChartEvent.Air, air = validValue))
                            ToastUtils.showShort(context.getString(R.string.app_modify_ok))
                        } else {
                            ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                        }
                    }, { ToastUtils.showShort(context.getString(R.string.app_modify_failed)) })
            compositeDisposable.add(disposable)
            // Posted right away, without waiting for the send; a successful send posts the same
            // value again.
            EventBus.getDefault().post(ChartEvent(ChartEvent.Air, air = validValue))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        compositeDisposable.clear()
    }
}
