/*
 * Every SDK read and write the page starts goes into one CompositeDisposable, which onDestroyView
 * clears. onViewCreated wires the listeners before any aircraft value arrives.
 * onFlightControlConnect then runs viewModel.init, sizes the seek bars from its day range, shows
 * or hides the right-battery rows and reads the current values into the views. Writes go out only
 * on user actions: the return-home switch when its tag is null, and a seek bar when the touch
 * ends.
 */
package com.galsatro.captain.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import com.galsatro.captain.R
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.databinding.FragmentBatteryBinding
import com.galsatro.captain.ui.viewmodel.BatteryFragmentViewModel
import com.galsatro.captain.ui.widget.LowBatterySettingWidget

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Battery settings: the serious-low and low warning thresholds (LowBatterySettingWidget reads and
 * writes them itself), low-battery return to home, and the self-discharge days of the left and
 * right battery. Aircraft values are read when the flight controller connects.
 */
class BatteryFragment : HEQBaseFragment<BatteryFragmentViewModel, FragmentBatteryBinding>() {

    /**
     * Emptied with clear, not dispose, so the container stays usable for a view created again
     * later.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_battery
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The widget reports both thresholds; for example, 10 and 25 show as "10%" and "25%".
        binding.lowBatterySetting.event = LowBatterySettingWidget.Event { serious, low ->
            binding.seriousBattery.text = "$serious%"
            binding.lowBattery.text = "$low%"
        }
        binding.enableLowBatteryRtl.setOnCheckedChangeListener { button, checked ->
            // A tagged change comes from a reading, not from the user, and is not sent back.
            if (button.tag == null) {
                compositeDisposable.add(DJIAPI.instance.setLowBatteryRTHEnabled(checked).subscribe())
            }
        }
        // The listeners go on before any read, so a later read's progress change also updates the
        // label.
        initSelfDischarge(binding.sbLeftBatterySelfDischarge, binding.leftBatterySelfDischarge, 0)
        initSelfDischarge(binding.sbRightBatterySelfDischarge, binding.rightBatterySelfDischarge, 1)
    }

    /**
     * Progress 0 is selfDischargeInDaysMin. The value shown and kept is the app's count, one less
     * than the device's, so setBatterySelfDischargeInDays is given it plus one.
     */
    private fun initSelfDischarge(seekBar: SeekBar, label: TextView, componentIndex: Int) {
        // Set again in onFlightControlConnect, since the view model's range may only be right
        // after init. For example, min 1 and max 10 give max 9, so progress 0 to 9 shows 1 to 10.
        seekBar.max = viewModel.selfDischargeInDaysMax - viewModel.selfDischargeInDaysMin
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                label.text = "${p1 + viewModel.selfDischargeInDaysMin}"
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            // Fires once per drag, on release; progress 3 with min 1 sends 3 + 1 + 1 = 5.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                p0?.run {
                    compositeDisposable.add(
                        DJIAPI.instance.setBatterySelfDischargeInDays(
                            progress + viewModel.selfDischargeInDaysMin + 1, componentIndex
                        ).subscribe()
                    )
                }
            }
        })
    }

    /**
     * setProgress clamps to 0..max, so a value of days below min lands on 0. The change fires
     * onProgressChanged, which updates the label but sends nothing. A failed read leaves the bar
     * as it was.
     */
    private fun readSelfDischarge(seekBar: SeekBar, componentIndex: Int) {
        compositeDisposable.add(
            DJIAPI.instance.getBatterySelfDischargeInDays(componentIndex)
                .subscribe({ days ->
                    seekBar.progress = days - viewModel.selfDischargeInDaysMin
                }, {})
        )
    }

    override fun onFlightControlConnect(isConnect: Boolean) {
        // On a disconnect the views keep their last values.
        if (!isConnect) {
            return
        }
        // Must run before batteryCount and the day range are read below.
        viewModel.init()
        // The right battery rows are shown only for aircraft with two batteries.
        val twoBatteries = viewModel.batteryCount > 1
        binding.rightBatterySelfDischargeTitle.visibility = if (twoBatteries) View.VISIBLE else View.GONE
        binding.rightBatterySelfDischarge.visibility = if (twoBatteries) View.VISIBLE else View.GONE
        binding.sbRightBatterySelfDischarge.visibility = if (twoBatteries) View.VISIBLE else View.GONE
        binding.sbLeftBatterySelfDischarge.max = viewModel.selfDischargeInDaysMax - viewModel.selfDischargeInDaysMin
        binding.sbRightBatterySelfDischarge.max = viewModel.selfDischargeInDaysMax - viewModel.selfDischargeInDaysMin
        readSelfDischarge(binding.sbLeftBatterySelfDischarge, 0)
        if (twoBatteries) {
            readSelfDischarge(binding.sbRightBatterySelfDischarge, 1)
        }
        compositeDisposable.add(
            DJIAPI.instance.getLowBatteryRTHEnabled()
                .subscribe({ enabled ->
                    binding.enableLowBatteryRtl.tag = true
                    // The tag is non-null only around this assignment, so the listener skips the
                    // write-back while user taps still send.
                    binding.enableLowBatteryRtl.isChecked = enabled
                    binding.enableLowBatteryRtl.tag = null
                }, {})
        )
    }

    override fun onRemoteControlConnect(isConnect: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }
}
