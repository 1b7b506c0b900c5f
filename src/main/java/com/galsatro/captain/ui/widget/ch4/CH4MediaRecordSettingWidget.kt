/*
 * Shows the CH4 payload's capture mode selector and, in manual mode, a record length selector, and
 * keeps the widget visible only while the payload reports it is connected. Attaching the view
 * subscribes to connection changes. Each connected event reads the firmware version, builds both
 * selectors and selects the payload's current mode and length. User choices are sent as setting
 * commands, and the last confirmed mode and length are kept so that a refused or failed command
 * can select them again. On firmware past the G3 threshold the length selector stays hidden in
 * every mode, and detaching disposes both subscriptions.
 */
package com.galsatro.captain.ui.widget.ch4

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.databinding.AppWidgetCh4RecordSettingBinding
import com.galsatro.captain.ui.dialog.ConfirmDialog
import com.galsatro.captain.ui.widget.SelectWidget
import com.rui.mvvmlazy.utils.common.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable

class CH4MediaRecordSettingWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    private val binding: AppWidgetCh4RecordSettingBinding =
        AppWidgetCh4RecordSettingBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Connection subscription, created on each attach and disposed on detach.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the one pending setting request; mode and length changes share it, so starting either
     * one disposes the pending reply of the other.
     */
    private var disposableSetting: Disposable? = null
    /**
     * Last mode tab confirmed by the payload or read from it: 0 is manual, 1 capture and 2 video,
     * matching the order of the mode tab texts.
     */
    private var swPreviousMode = 0
    /**
     * Last confirmed length as a tab index, which is the payload's recordLen minus one.
     */
    private var swPreviousLength = 0
    /**
     * Set when the firmware version passes the threshold checked in initData; it hides the length
     * selector whatever the mode.
     */
    private var isCH4G3 = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping both subscriptions stops connection updates and pending setting replies from
        // reaching the view after it leaves the window.
        disposable?.dispose()
        disposableSetting?.dispose()
        disposableSetting = null
        disposable = null
    }

    private fun initData() {
        disposable =
            CH4Payload.getInstance().subscribeCH4Connect().subscribe { connected ->
                Log.e("CH4MediaRecordSettingWidget", "initData: $connected")
                if (connected) {
                    // Each connected event rebuilds the selectors and their listeners from the
                    // payload's current parameters.
                    val componentInfo = ComponentManager.getInstance().djiComponentInfoList.find { comp ->
                        comp.componentName == "CH4"
                    }
                    val fwVersion: String? = componentInfo?.version
                    if (!fwVersion.isNullOrEmpty() && fwVersion > "03.06.00.17") {
                        isCH4G3 = true
                    }
                    initModeGroup()
                    binding.swMode.selectItem(CH4Payload.getInstance().payloadParam.mode)
                    swPreviousMode = CH4Payload.getInstance().payloadParam.mode
                    // The stored length starts at one and the tab index at zero, so recordLen 3
                    // selects tab 2.
                    swPreviousLength = CH4Payload.getInstance().payloadParam.recordLen - 1
                    binding.swLength.selectItem(CH4Payload.getInstance().payloadParam.recordLen - 1)
                    // The length only applies to manual mode on firmware that is not G3.
                    if (CH4Payload.getInstance().payloadParam.mode != 0 || isCH4G3) {
                        binding.swLength.visibility = GONE
                        binding.lengthTitle.visibility = GONE
                    } else {
                        binding.swLength.visibility = VISIBLE
                        binding.lengthTitle.visibility = VISIBLE
                    }
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }
    }

    /**
     * A refused or failed mode change selects the last confirmed mode again, shows the length
     * selector only for it in manual mode on a non-G3 payload, and says the change failed.
     */
    private fun restorePreviousMode() {
        binding.swMode.selectItem(swPreviousMode)
        if (swPreviousMode != 0 || isCH4G3) {
            binding.swLength.visibility = GONE
            binding.lengthTitle.visibility = GONE
        } else {
            binding.swLength.visibility = VISIBLE
            binding.lengthTitle.visibility = VISIBLE
        }
        ToastUtils.showShort(context.getString(R.string.app_modify_failed))
    }

    private fun initModeGroup() {
        val tabNames = arrayListOf(
            context.getString(R.string.app_manual),
            context.getString(R.string.app_action_type_capture),
            context.getString(R.string.app_video_record)
        )

        binding.swMode.setTexts(tabNames)
        binding.swMode.setTabSelectListener(object : SelectWidget.TabSelectListener {
            override fun onTabSelect(view: View, fromUser: Boolean, position: Int) {
                // Programmatic selection, such as restoring the previous mode, must not send a
                // command back to the payload.
                if (!fromUser) {
                    return
                }
                // Visibility follows the tapped tab at once, before the payload answers;
                // restorePreviousMode sets it back if the change fails.
                if (position == 0 && !isCH4G3) {
                    binding.lengthTitle.visibility = VISIBLE
                    binding.swLength.visibility = VISIBLE
                } else {
                    binding.lengthTitle.visibility = GONE
                    binding.swLength.visibility = GONE
                }

                // Disposing first lets only the reply to the latest request update the stored
                // state.
                disposableSetting?.dispose()
                disposableSetting =
                    CH4Payload.getInstance().sendSettingData(PayloadData.setMode(position))
                        .subscribe({ res ->
                            if (res) {
                                swPreviousMode = position
                                val text = context.getString(R.string.app_modify_ok)
                                ToastUtils.showShort(text)
                                // The dialog has empty handlers and, once shown, a hidden cancel
                                // button, so it works only as a notice; its message differs
                                // between manual mode and the other modes.
                                val confirmDialog = ConfirmDialog(context, object : ConfirmDialog.Event {
                                    override fun onConfirm() {

                                    }

                                    override fun onCancel() {

                                    }
                                })
                                confirmDialog.show()
                                confirmDialog.setCancelText("", GONE)
                                confirmDialog.setTitle(context.getString(R.string.app_ch4_reboot_warn))
                                if (position != 0) {
                                    confirmDialog.setMessage(context.getString(R.string.app_ch4_record_mode_warn_tips))
                                } else {
                                    confirmDialog.setMessage(context.getString(R.string.app_ch4_record_mode_manual_tips))
                                }


                            } else {
                                restorePreviousMode()
                            }
                        }, { restorePreviousMode() })
            }

        })
        // The first visibility depends only on G3; after this returns, initData corrects it for
        // the current mode.
        if (isCH4G3) {
            binding.swLength.visibility = GONE
            binding.lengthTitle.visibility = GONE
        } else {
            binding.swLength.visibility = VISIBLE
            binding.lengthTitle.visibility = VISIBLE
        }
        // The tabs are labelled 1, 3 and 5 minutes at indices 0, 1 and 2.
        val tabNames1 = arrayListOf(
            "1" + context.getString(R.string.app_minutes),
            "3" + context.getString(R.string.app_minutes),
            "5" + context.getString(R.string.app_minutes)
        )
        binding.swLength.setTexts(tabNames1)
        binding.swLength.setTabSelectListener(object : SelectWidget.TabSelectListener {
            override fun onTabSelect(view: View, fromUser: Boolean, position: Int) {
                disposableSetting?.dispose()
                disposableSetting =
                    CH4Payload.getInstance().sendSettingData(PayloadData.setRecordTime(position + 1))
                        .subscribe({ res ->
                            if (res) {
                                swPreviousLength = position
                                val text = context.getString(R.string.app_modify_ok)
                                ToastUtils.showShort(text)
                            } else {
                                // A refusal selects the last confirmed length again.
                                binding.swLength.selectItem(swPreviousLength)
                                val text = context.getString(R.string.app_modify_failed)
                                ToastUtils.showShort(text)
                            }
                        }, {
                            binding.swLength.selectItem(swPreviousLength)
                            ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                        })
            }
        })
    }
}
