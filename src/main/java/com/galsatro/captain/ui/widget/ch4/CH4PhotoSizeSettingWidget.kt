/*
 * Shows a photo size selector for the CH4 payload while it reports it is connected, and makes the
 * widget visible only on G3 firmware with a photo size other than -1. Each connected event reads
 * the firmware version, fills the selector with two or three size options depending on that
 * version, and selects the payload's current size. A user choice sends the tab index as the photo
 * size setting, and a refusal or error selects the last confirmed size again. Pending requests are
 * collected in a composite that is cleared on detach.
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
import com.galsatro.captain.databinding.AppWidgetCh4PhotoSizeSettingBinding
import com.galsatro.captain.ui.widget.SelectWidget
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class CH4PhotoSizeSettingWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    private val binding: AppWidgetCh4PhotoSizeSettingBinding =
        AppWidgetCh4PhotoSizeSettingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Connection subscription, replaced on each attach and disposed on detach.
     */
    private var disposable: Disposable? = null
    /**
     * Holds every photo size request; clear disposes them on detach but leaves the composite
     * usable after a later attach.
     */
    private val compositeDisposable =  CompositeDisposable()
    /**
     * Last tab index confirmed by the payload or read from it, used to roll back a failed change.
     */
    private var swPreviousPhotoSize = 0
    private var isCH4G3 = false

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
        disposable =
            CH4Payload.getInstance().subscribeCH4Connect().subscribe { connected ->
                if (connected) {
                    val componentInfo = ComponentManager.getInstance().djiComponentInfoList.find { comp ->
                        comp.componentName == "CH4"
                    }
                    val fwVersion: String? = componentInfo?.version
                    // The same string comparison as in the record widget decides G3 from a
                    // zero-padded version.
                    if (!fwVersion.isNullOrEmpty() && fwVersion > "03.06.00.17") {
                        isCH4G3 = true
                    }
                    initDataRecordGroup()
                    binding.swPhotoSize.selectItem(CH4Payload.getInstance().payloadParam.photoSize)
                    swPreviousPhotoSize = CH4Payload.getInstance().payloadParam.photoSize
                    // Only a G3 payload whose photo size is not -1 makes the widget visible; other
                    // connected cases leave the visibility as it was.
                    if (isCH4G3 && CH4Payload.getInstance().payloadParam.photoSize != -1) {
                        visibility = VISIBLE
                    }
                } else {
                    visibility = GONE
                }
            }
    }

    private fun initDataRecordGroup() {
        val componentInfo = ComponentManager.getInstance().djiComponentInfoList.find { comp ->
            comp.componentName == "CH4"
        }
        val fwVersion: String? = componentInfo?.version

        // A non-empty version that does not have exactly four dot-separated parts leaves the
        // selector without texts or a listener; a missing or empty version goes on with the
        // two-option list.
        if (!fwVersion.isNullOrEmpty() && fwVersion.split(".").size != 4) {
            return
        }

        val tabNames = if (!fwVersion.isNullOrEmpty() && (fwVersion > "03.11.01.79" || fwVersion == "03.11.01.79")) {
            arrayListOf("1080P", "1200W", "4800W")
        } else {
            arrayListOf("1200W", "4800W")
        }

        binding.swPhotoSize.setTexts(tabNames)

        binding.swPhotoSize.setTabSelectListener(object : SelectWidget.TabSelectListener {
            override fun onTabSelect(view: View, fromUser: Boolean, position: Int) {
                if (!fromUser) {
                    return
                }
                // The tab index is sent unchanged, so 1200W is sent as 1 on the three-option list
                // and as 0 on the two-option list.
                val disposableSetting =
                    CH4Payload.getInstance().sendSettingData(PayloadData.setPhotoSize(position))
                        .subscribe({ res ->
                            if (res) {
                                swPreviousPhotoSize = position
                                Toast.makeText(context, context.getString(R.string.app_modify_ok), Toast.LENGTH_LONG)
                                    .show()
                            } else {
                                binding.swPhotoSize.selectItem(swPreviousPhotoSize)
                                Toast.makeText(context, context.getString(R.string.app_modify_failed), Toast.LENGTH_LONG).show()
                            }
                        }, {
                            // A failed or unanswered send rolls back like a refusal
                            binding.swPhotoSize.selectItem(swPreviousPhotoSize)
                            Toast.makeText(context, context.getString(R.string.app_modify_failed), Toast.LENGTH_LONG).show()
                        })
                // Added so that detaching disposes it; each tap adds one more entry.
                compositeDisposable.add(disposableSetting)
            }

        })
    }

}
