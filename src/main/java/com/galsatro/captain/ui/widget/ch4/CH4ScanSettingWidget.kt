/*
 * Shows and edits the scan settings of a CH4 payload: an enable switch, a three-entry mode
 * selector, and seek bars for scan angle and scan speed. On attach it sets up the controls'
 * listeners, subscribes to the payload's connect and scan-flag streams, and registers with
 * EventBus; on detach it undoes all three. Each user change goes through sendSettingData and ends
 * in a success or failure toast, with every send subscription held in compositeDisposable.
 * Programmatic changes to the switch set its tag first so its listener skips them, and the mode
 * selector falls back to swPreviousScanMode when a send fails.
 */
package com.galsatro.captain.ui.widget.ch4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar

import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.data.event.EventBusType
import com.galsatro.captain.databinding.AppWidgetCh4ScanSettingBinding
import com.galsatro.captain.ui.widget.SelectWidget
import com.rui.mvvmlazy.utils.common.ToastUtils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.absoluteValue

class CH4ScanSettingWidget(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    private val binding = AppWidgetCh4ScanSettingBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Holds the subscription of every setting send; clear on detach disposes them and leaves the
     * container usable for a later attach.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Subscriptions to the connect stream and the scan-flag stream, both made in initData and
     * disposed in onDetachedFromWindow.
     */
    private var disposable: Disposable? = null
    private var scanEnableDisposable: Disposable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs before initData, so the default speed of 10 set here comes first and a speed
        // reported on connect replaces it rather than the reverse.
        initCaptainV21Group()
        initData()
        // Matched by unregister in onDetachedFromWindow, since EventBus rejects registering the
        // same subscriber twice.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        disposable?.dispose()
        scanEnableDisposable?.dispose()
        compositeDisposable.clear()
    }

    private fun initCaptainV21Group() {
        initSwitchScan()
        initScanModeGroup()
        initScanAngleGroup()
        initScanSpeedGroup()
    }

    private fun initData() {
        // When connected, copies the payload's current mode, speed and angle into the controls and
        // shows the widget; when disconnected, hides it with GONE.
        disposable = CH4Payload.getInstance()
            .subscribeCH4Connect().subscribe {
                if (it) {
                    val payloadParam = CH4Payload.getInstance().payloadParam
                    // A negative mode counts as not yet known, so the selector, swPreviousScanMode
                    // and the switch keep their current state.
                    if (payloadParam.scanMode >= 0) {
                        swPreviousScanMode = payloadParam.scanMode
                        binding.swScanMode.selectItem(payloadParam.scanMode)
                        // The switch is usable only in mode 0, the index of the app_manual entry
                        // in the selector.
                        binding.switchScan.isEnabled = payloadParam.scanMode == 0
                    }
                    // Speeds outside 0..90 are ignored; for example, 95 leaves the bar at its last
                    // value, which is 10 on a fresh widget.
                    if (payloadParam.scanSpeed in 0..90) {
                        binding.sbScanSpeed.progress = payloadParam.scanSpeed
                        binding.scanSpeedTitle.text = String.format(
                            context.getString(R.string.app_scan_speed),
                            payloadParam.scanSpeed
                        )
                    }
                    // The check is on the absolute value, so -30 passes and is written to progress
                    // as is, while -50 or 50 is ignored.
                    if (payloadParam.scanAngle.absoluteValue <= 45) {
                        binding.sbScanAngle.progress = payloadParam.scanAngle
                        binding.scanAngleTitle.text = String.format(
                            context.getString(R.string.app_scan_angle),
                            payloadParam.scanAngle
                        )
                    }
                    this.visibility = View.VISIBLE
                } else {
                    this.visibility = View.GONE
                }
            }
        // Setting the tag around isChecked keeps the switch listener from sending the reported
        // flag back to the device; afterwards the enabled state is recomputed from the current
        // mode and the tag is cleared.
        scanEnableDisposable = CH4Payload.getInstance()
            .subscribeScanFlag().subscribe {
                binding.switchScan.isEnabled = true
                binding.switchScan.tag = "user"
                binding.switchScan.isChecked = it
                binding.switchScan.isEnabled =
                    CH4Payload.getInstance().payloadParam.scanMode == 0
                binding.switchScan.tag = null
            }
    }

    private fun initSwitchScan() {
        // A user toggle sends setScanEnable; true shows the success toast, while false or an error
        // shows the failure toast.
        binding.switchScan.setOnCheckedChangeListener { view, isChecked ->
            // A tag marks a programmatic change, which must not be sent back
            if (view.tag != null) {
                return@setOnCheckedChangeListener
            }
            val d = CH4Payload.getInstance()
                .sendSettingData(PayloadData.setScanEnable(isChecked))
                .subscribe({
                    if (it) {
                        ToastUtils.showShort(context.getString(R.string.app_modify_ok))
                    } else {
                        ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                    }
                }, { ToastUtils.showShort(context.getString(R.string.app_modify_failed)) })
            // Kept so that a send still pending when the view detaches is disposed.
            compositeDisposable.add(d)
        }
    }

    private fun initScanModeGroup() {
        // The list position is the index sent to setScanMode, so reordering these entries changes
        // which mode each one selects.
        val nameList = arrayListOf(
            context.getString(R.string.app_manual),
            context.getString(R.string.app_scan_mode_takeoff_start),
            context.getString(R.string.app_scan_mode_record_start)
        )
        binding.swScanMode.setTexts(nameList)
        // While the mode is not 0, tapping the switch area only shows the
        // app_manual_switch_scan_tips message; in mode 0 the tap does nothing here.
        binding.clScan.setOnClickListener {
            if (CH4Payload.getInstance().payloadParam.scanMode != 0) {
                ToastUtils.showShort(context.getString(R.string.app_manual_switch_scan_tips))
            }
        }

        binding.swScanMode.setTabSelectListener(object : SelectWidget.TabSelectListener {
            // On success, the index becomes swPreviousScanMode and the switch is enabled only for
            // 0. On false or an error, the selector returns to swPreviousScanMode; for example,
            // choosing 2 from 0 and failing shows 0 again.
            override fun onTabSelect(view: View, formUser: Boolean, index: Int) {
                val d = CH4Payload.getInstance()
                    .sendSettingData(PayloadData.setScanMode(index))
                    .subscribe({
                        if (it) {
                            swPreviousScanMode = index
                            binding.switchScan.isEnabled = index == 0
                            ToastUtils.showShort(context.getString(R.string.app_modify_ok))
                        } else {
                            binding.swScanMode.selectItem(swPreviousScanMode)
                            ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                        }
                    }, { binding.swScanMode.selectItem(swPreviousScanMode); ToastUtils.showShort(context.getString(R.string.app_modify_failed)) })
                compositeDisposable.add(d)
            }
        })
    }

    /**
     * Last scan mode the device accepted. A failed change selects it again. It starts at 0 and
     * a successful send or the mode reported on connect updates it.
     */
    private var swPreviousScanMode = 0

    private fun initScanSpeedGroup() {
        // This starting value shows until a reported speed in 0..90 replaces it.
        binding.sbScanSpeed.progress = 10
        binding.sbScanSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Called for drags and for programmatic progress changes alike, so the title follows
            // whatever sets the bar.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.scanSpeedTitle.text = String.format(
                    context.getString(R.string.app_scan_speed),
                    progress
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Only releasing a drag sends the speed, so positions passed while dragging and values
            // set from code are never sent.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A null seekBar ends the handler without sending.
                val selectValue = seekBar?.progress ?: return
                val d = CH4Payload.getInstance()
                    .sendSettingData(PayloadData.setScanSpeed(selectValue))
                    .subscribe({
                        if (it) {
                            ToastUtils.showShort(context.getString(R.string.app_modify_ok))
                        } else {
                            ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                        }
                    }, { ToastUtils.showShort(context.getString(R.string.app_modify_failed)) })
                compositeDisposable.add(d)
            }
        })
    }

    private fun initScanAngleGroup() {
        // Same flow as the speed bar, with setScanAngle as the command and no starting progress
        // set.
        binding.sbScanAngle.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.scanAngleTitle.text = String.format(
                    context.getString(R.string.app_scan_angle),
                    progress
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val selectValue = seekBar?.progress ?: return
                val d = CH4Payload.getInstance()
                    .sendSettingData(PayloadData.setScanAngle(selectValue))
                    .subscribe({
                        if (it) {
                            ToastUtils.showShort(context.getString(R.string.app_modify_ok))
                        } else {
                            ToastUtils.showShort(context.getString(R.string.app_modify_failed))
                        }
                    }, { ToastUtils.showShort(context.getString(R.string.app_modify_failed)) })
                compositeDisposable.add(d)
            }
        })
    }

    /**
     * Runs on the main thread for every posted EventBusType, but handles only SCAN_ANGLE_CHANGE.
     * It re-reads mode and angle using the same range checks as initData, but unlike initData it
     * leaves swPreviousScanMode and the switch's enabled state unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanAngleChange(eventBusType: EventBusType) {
        if (eventBusType == EventBusType.SCAN_ANGLE_CHANGE) {
            val payloadParam = CH4Payload.getInstance().payloadParam
            if (payloadParam.scanMode >= 0)
                binding.swScanMode.selectItem(payloadParam.scanMode)
            if (payloadParam.scanAngle.absoluteValue <= 45) {
                binding.sbScanAngle.progress = payloadParam.scanAngle
                binding.scanAngleTitle.text = String.format(
                    context.getString(R.string.app_scan_angle),
                    payloadParam.scanAngle
                )
            }
        }
    }
}
