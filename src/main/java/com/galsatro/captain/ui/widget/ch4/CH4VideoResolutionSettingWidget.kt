/*
 * Lets the user choose between 1080P and 4K video on a CH4 payload and keeps the selector in step
 * with the payload's answer. On attach it subscribes to connection state; each connected report
 * builds the tabs, selects the payload's current resolution and records it as the fallback value.
 * A tab tap sends the tab index as the new resolution. Success makes that index the new fallback,
 * while a refusal or error reselects the fallback. Send subscriptions collect in a
 * CompositeDisposable that detach clears.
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
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.databinding.AppWidgetCh4VideoResolutionSettingBinding
import com.galsatro.captain.ui.widget.SelectWidget
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class CH4VideoResolutionSettingWidget constructor(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    internal val binding = AppWidgetCh4VideoResolutionSettingBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Last resolution index the payload accepted or reported; used to restore the selector when a
     * change fails.
     */
    internal var swPreviousVideoResolution: Int = 0
    /**
     * clear() on detach disposes pending sends but leaves the container usable if the view is
     * attached again.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set once the firmware qualifies and not reset anywhere in this class.
     */
    private var isCH4G3 = false
    private var disposable: Disposable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        compositeDisposable.clear()
    }

    private fun initData() {
        disposable = CH4Payload.getInstance().subscribeCH4Connect().subscribe {
            if (it) {
                val version =
                    ComponentManager.getInstance().djiComponentInfoList.find { it.componentName == "CH4" }?.version
                // Firmware newer than 03.06.00.17 supports choosing the video resolution
                if (!version.isNullOrEmpty() && version > "03.06.00.17") {
                    isCH4G3 = true
                }
                initDataRecordGroup()
                binding.swVideoResolution.selectItem(CH4Payload.getInstance().payloadParam.videoResolution)
                swPreviousVideoResolution = CH4Payload.getInstance().payloadParam.videoResolution
                // A resolution of -1 keeps the widget from being shown, and a connected payload
                // that does not qualify leaves visibility as it was.
                if (isCH4G3 && CH4Payload.getInstance().payloadParam.videoResolution != -1) {
                    visibility = View.VISIBLE
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun initDataRecordGroup() {
        // The tab index is the value sent: 0 for 1080P, 1 for 4K.
        val sample = arrayListOf("1080P", " 4K ")
        binding.swVideoResolution.setTexts(sample)
        binding.swVideoResolution.setTabSelectListener(object : SelectWidget.TabSelectListener {
            override fun onTabSelect(view: View, formUser: Boolean, index: Int) {
                // Selections not made by the user return here and send nothing.
                if (!formUser) return
                val disposable = CH4Payload.getInstance().sendSettingData(PayloadData.setVideoResolution(index)
                ).subscribe({
                    if (it) {
                        swPreviousVideoResolution = index
                        Toast.makeText(
                            context, context.getString(R.string.app_modify_ok),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        binding.swVideoResolution.selectItem(swPreviousVideoResolution)
                        Toast.makeText(
                            context, context.getString(R.string.app_modify_failed),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }, { binding.swVideoResolution.selectItem(swPreviousVideoResolution); Toast.makeText(context, context.getString(R.string.app_modify_failed), Toast.LENGTH_LONG).show() })
                compositeDisposable.add(disposable)
            }
        })
    }
}
