/*
 * Shows a mission's route settings and keeps them in AirlineViewModel: speed, height, safe takeoff
 * height, yaw, gimbal, end action, waypoint type, lost-control action and whether to fly straight
 * to the first point. Widget callbacks and spinner picks write into the view model. Observers push
 * view model changes back into the views: each kmzWaypointParse emission refills every field,
 * heightMode switches and clamps the height widget, and gotoFirstPointSafety drives the
 * pointToPoint switch. The switch shows the inverse of gotoFirstPointSafety, and a tag on it tells
 * its listener to skip changes made by code. validData checks the three numeric widgets and shows
 * a toast for the first one that fails.
 */
package com.galsatro.captain.ui.fragment.mission.setting

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import cn.nordaza.wpmz.common.enums.HeightMode
import com.galsatro.captain.R
import com.galsatro.captain.databinding.FragmentAirlineSettingBinding
import com.galsatro.captain.ui.event.AirlineSettingFragmentEvent
import com.galsatro.captain.ui.fragment.HEQBaseFragment
import com.galsatro.captain.ui.viewmodel.AirlineViewModel
import com.galsatro.captain.ui.widget.mission.MissionHeightSettingWidget
import com.galsatro.captain.ui.widget.mission.MissionSafetyHeightSettingWidget
import com.galsatro.captain.ui.widget.mission.MissionSpeedSettingWidget
import com.galsatro.captain.ui.widget.popup.SpinnerPopup
import com.suke.widget.SwitchButton
import dji.v5.ux.core.util.UnitManager

/**
 * Serves as the layout's event object (initView sets binding.event to this); onSelectTypeClick is
 * the override that takes the clicked label.
 */
class AirlineSettingFragment : HEQBaseFragment<AirlineViewModel, FragmentAirlineSettingBinding>(),
    AirlineSettingFragmentEvent {

    companion object {
        /**
         * Returns a new fragment with no argument bundle.
         */
        fun getInstance(): AirlineSettingFragment {
            return AirlineSettingFragment()
        }
    }


    private val unitManager = UnitManager.getInstance()
    /**
     * Safety-height bounds of 1.5 m and 500 m, converted by UnitManager into the current length
     * unit; they are set at construction and again by updateByUnit.
     */
    private var minSafetyHeight = unitManager.getValueFromMetricByLength(1.5f)
    private var maxSafetyHeight = unitManager.getValueFromMetricByLength(500f)

    /**
     * Recomputes both bounds so they follow the unit setting in force when the view is built;
     * initView calls it each time.
     */
    private fun updateByUnit() {
        //1.5m 500m
        minSafetyHeight = unitManager.getValueFromMetricByLength(1.5f)
        maxSafetyHeight = unitManager.getValueFromMetricByLength(500f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        binding.viewModel = viewModel
    }

    override fun initData() {
        super.initData()

    }

    /**
     * Copies the view model's current values into every widget and label, using each stored choice
     * as an index into its section list. Fallbacks apply while a LiveData is still null: speed 8,
     * height 50, yaw 0, gimbal 1, end action 1, waypoint type 1, lost control 0.
     */
    private fun initViewData() {
        binding.speedWidget.updateValue(viewModel.speed.value ?: 8f)
        binding.heightWidget.updateValue(viewModel.height.value ?: 50f)
        binding.tvYaw.text =
            viewModel.droneYawSection.get(viewModel.droneYawType.value ?: 0)
        binding.tvGimbal.text =
            viewModel.gimbalSection.get(viewModel.gimbalControlType.value ?: 1)
        binding.tvEndAction.text =
            viewModel.finishActionSection.get(viewModel.finishAction.value ?: 1)
        binding.tvWaypointType.text =
            viewModel.waypointTypeSection.get(viewModel.waypointType.value ?: 1)
        binding.tvLostControl.text =
            viewModel.lostControlActionSection.get(viewModel.lostControlAction.value ?: 0)

        // Safe takeoff height is a plain property rather than LiveData, so it has no fallback and
        // no observer; this is the only place it reaches the widget.
        binding.safetyHeightWidget.updateValue(viewModel.safelyTakeoffHeight)

        // a non-null tag makes the checked listener ignore this programmatic change
        binding.pointToPoint.tag = "user"
        // A null gotoFirstPointSafety counts as true, so the switch starts off; the switch is on
        // only when the flag is false.
        binding.pointToPoint.isChecked = !(viewModel.gotoFirstPointSafety.value ?: true)
        binding.pointToPoint.tag = null
    }

    private fun initView() {
        binding.event = this
        updateByUnit()
        binding.safetyHeightWidget.setEvent(object : MissionSafetyHeightSettingWidget.Event {
            override fun onValueChange(value: Float) {
                // Stored straight into the property; nothing observes this change.
                viewModel.safelyTakeoffHeight = value
            }
        })
        binding.heightWidget.setEvent(object : MissionHeightSettingWidget.Event {
            override fun onValueChange(value: Float) {
                Log.e("TAG", "heightWidget onValueChange: $value")
                // postValue delivers on the main thread later, so height.value can still hold the
                // old number right after this call.
                viewModel.height.postValue(value)
            }
        })
        binding.speedWidget.setEvent(object : MissionSpeedSettingWidget.Event {
            override fun onValueChange(value: Float) {
                Log.e("TAG", "speedWidget onValueChange: $value")
                viewModel.speed.postValue(value)
            }
        })

        // Turning the switch on means flag false, and the user must confirm it in a dialog that
        // cannot be dismissed. Turning it off posts true at once. For example, if the user flips
        // it on and taps cancel, the switch reverts and the flag stays true; if they tap confirm,
        // false is posted.
        binding.pointToPoint.setOnCheckedChangeListener { view: SwitchButton?, isChecked: Boolean ->
            if (view == null) return@setOnCheckedChangeListener
            // A non-null tag marks a change made by code, which must neither open the dialog nor
            // write the flag.
            if (view.tag != null) return@setOnCheckedChangeListener
            if (isChecked) {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.app_airline_safe_warn))
                    .setMessage(getString(R.string.app_airline_safety_warn_tip))
                    .setCancelable(false)
                    .setNegativeButton(R.string.app_cancel) { di, i ->
                        binding.pointToPoint.tag = "user"
                        // Puts the switch back under the tag so the reset is not handled as a user
                        // uncheck.
                        binding.pointToPoint.isChecked = false
                        binding.pointToPoint.tag = null
                    }
                    .setPositiveButton(R.string.app_confirm) { di, i ->
                        viewModel.gotoFirstPointSafety.postValue(!isChecked)
                    }
                    .show()
            } else {
                viewModel.gotoFirstPointSafety.postValue(!isChecked)
            }

        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.heightMode.observe(viewLifecycleOwner) { value ->
            if (value != null && value == 0) {
                // In mode 0 the height is clamped to -1500..1500. setValue updates synchronously,
                // so updateValue below reads the clamped number. For example, a stored 2000
                // becomes 1500, while 300 is left as is.
                if ((viewModel.height.value ?: 50F) > 1500) {
                    viewModel.height.value = 1500f
                } else if ((viewModel.height.value ?: 50F) < -1500) {
                    viewModel.height.value = -1500f
                }
            }
            // Mode 0 selects RelativeToStartPoint; any other value, null included, selects EGM96.
            binding.heightWidget.updateHeightMode(
                if (value != null && value == 0)
                    HeightMode.RelativeToStartPoint else HeightMode.EGM96
            )
            binding.heightWidget.updateValue(viewModel.height.value ?: 50F)
        }
        // Only the emission matters here; the parsed value is not read, and all fields are
        // refilled from the view model.
        viewModel.kmzWaypointParse.observe(viewLifecycleOwner) { value ->
            initViewData()
        }
        viewModel.gotoFirstPointSafety.observe(viewLifecycleOwner) { value ->
            if (value != null) {
                // Without the effect the switch flips at once and sends no checked event; with it,
                // the event comes at the animation's end, after any tag would be cleared.
                binding.pointToPoint.setEnableEffect(false)
                // Inverse mapping: a true flag shows the switch off.
                binding.pointToPoint.isChecked = !value
                binding.pointToPoint.setEnableEffect(true)
            }
        }


    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_airline_setting
    }

    override fun onFlightControlConnect(isConnect: Boolean) {
    }

    override fun onRemoteControlConnect(isConnect: Boolean) {
    }

    override fun initVariableId(): Int {
        return 7
    }

    /**
     * Builds a new SpinnerPopup on every click and fills it according to the clicked label's id.
     * Each pick posts the chosen index to its LiveData and sets the label text immediately, so the
     * label does not wait for the posted value. The current index is passed as the selected row,
     * or -1 when the LiveData is null.
     */
    override fun onSelectTypeClick(view: View) {
        val spinnerPopup = SpinnerPopup(requireContext())
        when (view.id) {
            R.id.tv_yaw -> {
                spinnerPopup.setEvent(object : SpinnerPopup.Event {
                    override fun onSelect(position: Int) {
                        viewModel.droneYawType.postValue(position)
                        binding.tvYaw.text =
                            viewModel.droneYawSection.get(position)
                    }
                })
                spinnerPopup.setData(
                    viewModel.droneYawSection,
                    viewModel.droneYawType.value ?: -1
                )
            }

            R.id.tv_gimbal -> {
                spinnerPopup.setEvent(object : SpinnerPopup.Event {
                    override fun onSelect(position: Int) {
                        viewModel.gimbalControlType.postValue(position)
                        binding.tvGimbal.text =
                            viewModel.gimbalSection.get(position)
                    }
                })
                spinnerPopup.setData(
                    viewModel.gimbalSection,
                    viewModel.gimbalControlType.value ?: -1
                )
            }

            R.id.tv_end_action -> {
                spinnerPopup.setEvent(object : SpinnerPopup.Event {
                    override fun onSelect(position: Int) {
                        viewModel.finishAction.postValue(position)
                        binding.tvEndAction.text =
                            viewModel.finishActionSection.get(position)
                    }
                })
                spinnerPopup.setData(
                    viewModel.finishActionSection,
                    viewModel.finishAction.value ?: -1
                )
            }

            R.id.tv_waypoint_type -> {
                spinnerPopup.setEvent(object : SpinnerPopup.Event {
                    override fun onSelect(position: Int) {
                        viewModel.waypointType.postValue(position)
                        binding.tvWaypointType.text =
                            viewModel.waypointTypeSection.get(position)
                    }
                })
                spinnerPopup.setData(
                    viewModel.waypointTypeSection,
                    viewModel.waypointType.value ?: -1
                )
            }
            R.id.tv_lost_control -> {
                spinnerPopup.setEvent(object : SpinnerPopup.Event {
                    override fun onSelect(position: Int) {
                        viewModel.lostControlAction.postValue(position)
                        binding.tvLostControl.text =
                            viewModel.lostControlActionSection.get(position)
                    }
                })
                spinnerPopup.setData(
                    viewModel.lostControlActionSection,
                    viewModel.lostControlAction.value ?: -1
                )
            }
        }
        // The popup is as wide as the clicked label. End action and lost control open shifted up
        // by 400 with bottom gravity; the other three drop straight below the label.
        spinnerPopup.width = view.width
        if (view.id == R.id.tv_end_action || view.id == R.id.tv_lost_control) {
            spinnerPopup.showAsDropDown(view, 0, -400, Gravity.BOTTOM)
        } else {
            spinnerPopup.showAsDropDown(view)
        }
    }

    private fun isSafelyHeightValid(): Boolean {
        return binding.safetyHeightWidget.isHeightValid()
    }

    private fun isSpeedValid(): Boolean {
        return binding.speedWidget.isSpeedValid()
    }

    private fun isHeightValid(): Boolean {
        return binding.heightWidget.isHeightValid()
    }

    /**
     * Returns true without checking when the binding is not set up yet. Checks run in a fixed
     * order (safe takeoff height, speed, height) and stop at the first failure, so at most one
     * long toast appears. The validity rules themselves live in the widgets.
     */
    fun validData(): Boolean {
        if (!bindingInit) {
            return true
        }
        if (!isSafelyHeightValid()) {
            Toast.makeText(
                context,
                requireContext().getString(R.string.app_safely_height_error_tips),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        if (!isSpeedValid()) {
            Toast.makeText(
                context,
                requireContext().getString(R.string.app_speed_error_tips),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        if (!isHeightValid()) {
            Toast.makeText(
                context,
                requireContext().getString(R.string.app_height_error_tips),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        return true
    }

    override fun isParentFragmentViewModel(): Boolean {
        return true
    }

}
