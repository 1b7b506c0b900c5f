/*
 * Shows and edits three flight-safety settings of a DJI aircraft: return-to-home height, maximum
 * flight height and the action taken when the connection is lost. Current values are read through
 * the DJIAPI singleton, and one read goes through KeyManager directly, when the fragment becomes
 * visible or starts. User entries are clamped, checked against each other and then written back.
 * The rtlHeight and maxHeight fields cache the last known heights so that each edit can be checked
 * against the other limit. Every SDK callback that touches views is posted to the UI thread,
 * except KeyManager's onSuccess.
 */
package com.galsatro.captain.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.galsatro.captain.R
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.databinding.FragmentSafeSettingBinding
import com.galsatro.captain.ui.viewmodel.EmptyViewModel
import com.galsatro.captain.ui.widget.SelectWidget
import com.lxj.xpopup.util.KeyboardUtils
import com.rui.mvvmlazy.ext.util.setOnclickNoRepeat
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.value.flightcontroller.FailsafeAction
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import io.reactivex.rxjava3.disposables.Disposable
import org.jetbrains.anko.sdk27.coroutines.onFocusChange

class SafeSettingFragment :
    HEQBaseFragment<EmptyViewModel, FragmentSafeSettingBinding>() {

    private var distanceDispose: Disposable? = null
    private var lowBatteryProgress = 0
    private var seriousBatteryProgress = 0
    /**
     * Last known return-to-home height in meters, used as the lower bound when saving the max
     * height. It stays 0 until a read or save sets it, so until then every clamped max height
     * passes the check.
     */
    internal var rtlHeight = 0
    /**
     * Last known max flight height, used as the upper bound when saving the return height. While
     * it is still 0, every return height fails the check, because clamping lifts any input to at
     * least 20.
     */
    internal var maxHeight = 0

    /**
     * Refreshes both heights each time the fragment is reported visible. The return height here
     * comes from KeyManager rather than DJIAPI, and this is one of the two paths that set
     * rtlHeight.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            DJIAPI.getInstance().getMaxFlightHeight {
                requireActivity().runOnUiThread {
                    // A first read of 0 is queried once more
                    if (it == 0) {
                        DJIAPI.getInstance().getMaxFlightHeight {
                            requireActivity().runOnUiThread {
                                binding.inputLimitHeight.setText(it.toString())
                                maxHeight = it
                            }
                        }
                    }
                    // The 0 from the first read is still shown and cached at once; the second
                    // read's answer overwrites it when it arrives.
                    binding.inputLimitHeight.setText(it.toString())
                    maxHeight = it
                }
            }
            KeyManager.getInstance()
                .getValue(FlightControllerKey.KeyGoHomeHeight.create(),
                    object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                        override fun onSuccess(t: Int?) {
                            // A null value is ignored, leaving the field and rtlHeight unchanged.
                            t?.also {
                                binding.inputRtHeight.setText(t.toString())
                                rtlHeight = it
                            }
                        }

                        // A failed read also leaves the shown value and rtlHeight as they were.
                        override fun onFailure(error: IDJIError) {

                        }

                    })
        }
    }

    override fun onStart() {
        super.onStart()
        // Only the text field is set here. rtlHeight keeps whatever setUserVisibleHint or a
        // successful save stored.
        DJIAPI.getInstance().getGoHomeHeightInMeters { value ->
            requireActivity().runOnUiThread {
                binding.inputRtHeight.setText(value.toString())
            }
        }
        DJIAPI.getInstance().getMaxFlightHeight {
            requireActivity().runOnUiThread {
                // A first read of 0 is queried once more
                if (it == 0) {
                    DJIAPI.getInstance().getMaxFlightHeight {
                        requireActivity().runOnUiThread {
                            binding.inputLimitHeight.setText(it.toString())
                            maxHeight = it
                        }
                    }
                }
                binding.inputLimitHeight.setText(it.toString())
                maxHeight = it
            }
        }
        setOnclickNoRepeat(binding.modify) {
            val value = binding.inputRtHeight.text.toString()
            // Empty or non-numeric text becomes 0, which the clamp below raises to 20.
            var h = try {
                value.toInt()
            } catch (e: java.lang.Exception) {
                0
            }
            // Clamps to 20..500; for example "abc" gives 20 and "800" gives 500.
            if (h < 20) {
                h = 20
            }
            if (h > 500) {
                h = 500
            }
            // The clamped value must not exceed the cached max height. For example, with maxHeight
            // 120 and input 150 the tip is shown and nothing is sent.
            if (h > maxHeight) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.app_modify_rth_tip),
                    Toast.LENGTH_LONG
                )
                    .show()
                return@setOnclickNoRepeat
            }
            DJIAPI.getInstance().setGoHomeHeightInMeters(h) {
                requireActivity().runOnUiThread {
                    if (it) {
                        // The clamped value is cached and written back into the field, so an input
                        // of 800 is shown as the 500 that was actually saved.
                        rtlHeight = h
                        binding.inputRtHeight.setText(h.toString())
                        KeyboardUtils.hideSoftInput(binding.inputRtHeight)
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.app_modify_ok),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.app_modify_failed),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }

                }
            }
        }
        // Any scroll of the root view hides the soft keyboard.
        binding.rootView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            KeyboardUtils.hideSoftInput(binding.rootView)
        }
        setOnclickNoRepeat(binding.modifyLimit) {
            val value = binding.inputLimitHeight.text.toString()
            var h = try {
                value.toInt()
            } catch (e: java.lang.Exception) {
                0
            }
            // Clamps to 20..1500; the result must then be at least the cached return height. For
            // example, rtlHeight 100 and input 50 gives the tip.
            if (h < 20) {
                h = 20
            }
            if (h > 1500) {
                h = 1500
            }
            if (h < rtlHeight) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.app_modify_max_height_tip),
                    Toast.LENGTH_LONG
                )
                    .show()
                return@setOnclickNoRepeat
            }
            DJIAPI.getInstance().setMaxFlightHeight(h) {
                requireActivity().runOnUiThread {
                    if (it) {
                        // On success the cache is updated first, so later return-height saves are
                        // checked against the new limit.
                        maxHeight = h
                        binding.inputLimitHeight.setText(h.toString())
                        KeyboardUtils.hideSoftInput(binding.inputLimitHeight)
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.app_modify_ok),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.app_modify_failed),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }

                }
            }
        }
        // Losing focus reloads the value from the aircraft, which drops any text that was typed
        // but not saved.
        binding.inputRtHeight.onFocusChange { v, hasFocus ->
            if (!hasFocus) {
                DJIAPI.getInstance().getGoHomeHeightInMeters { value ->
                    requireActivity().runOnUiThread {
                        binding.inputRtHeight.setText(value.toString())
                    }
                }
            }
        }
        // Same reload for the max height field. maxHeight itself is not updated on this path.
        binding.inputLimitHeight.onFocusChange { v, hasFocus ->
            if (!hasFocus) {
                DJIAPI.getInstance().getMaxFlightHeight {
                    requireActivity().runOnUiThread {
                        binding.inputLimitHeight.setText(it.toString())
                    }
                }
            }
        }
        // Tabs are created before updateBehavior selects one of them.
        initType()
        updateBehavior()
    }

    /**
     * Tab positions 0, 1 and 2 map to hover, landing and go home. updateBehavior relies on the
     * same order, so both places must change together.
     */
    private fun initType() {
        val tabs = arrayListOf<String>()
        tabs.add(getString(R.string.app_hovering))
        tabs.add(getString(R.string.app_landing))
        tabs.add(getString(R.string.app_return_home))
        binding.selectWidget.setTexts(tabs)
        binding.selectWidget.setTabSelectListener(object : SelectWidget.TabSelectListener {
            override fun onTabSelect(view: View, formUser: Boolean, position: Int) {
                when (position) {
                    0 -> {
                        DJIAPI.getInstance().setConnectionFailSafeBehavior(FailsafeAction.HOVER, result)
                    }

                    1 -> {
                        DJIAPI.getInstance().setConnectionFailSafeBehavior(FailsafeAction.LANDING, result)
                    }

                    2 -> {
                        DJIAPI.getInstance().setConnectionFailSafeBehavior(FailsafeAction.GOHOME, result)
                    }
                }
            }

        })

    }

    /**
     * After a successful write, the action is read back to resync the selection. On failure the
     * tab the user tapped stays selected even though the aircraft setting is unchanged.
     */
    private val result: (Boolean) -> Unit = {
        if (it) {
            updateBehavior()
        }
    }

    private fun updateBehavior() {
        DJIAPI.getInstance().getConnectionFailSafeBehavior { updateType ->
            requireActivity().runOnUiThread {
                // Maps the aircraft's action to a tab index; any action other than hover or
                // landing is shown as return home.
                when (updateType) {
                    FailsafeAction.HOVER -> {
                        binding.selectWidget.selectItem(0)
                    }
                    FailsafeAction.LANDING -> {
                        binding.selectWidget.selectItem(1)
                    }

                    FailsafeAction.GOHOME -> {
                        binding.selectWidget.selectItem(2)
                    }

                    else -> {
                        binding.selectWidget.selectItem(2)
                    }
                }
            }
        }
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_safe_setting
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscription if one is held and clears the reference.
        distanceDispose?.dispose()
        distanceDispose = null
    }

    /**
     * When the flight controller connects, the failsafe selection is read again from the aircraft.
     */
    override fun onFlightControlConnect(connect: Boolean) {
        if (connect) {
            updateBehavior()
        }
    }

    /**
     * Remote controller connection changes are ignored.
     */
    override fun onRemoteControlConnect(connect: Boolean) {
    }

}
