/*
 * Edits one waypoint of a mission airline: every control reads and writes the entry in
 * viewModel.waypointEdits that equals viewModel.currentWaypoint. Checkboxes, the height and speed
 * widgets, text fields, seekbars and spinner popups change that entry in place. Posting it back to
 * currentWaypoint makes the currentWaypoint observer redraw the whole form. Coordinate edits and
 * waypoint switches are also passed to the parent AirlineFragment through selectWaypoint. Added
 * actions arrive over EventBus while the view exists, and validData lets a caller check the speed
 * and height widgets, with a toast for the first failure.
 */
package com.galsatro.captain.ui.fragment.mission.setting

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import cn.nordaza.wpmz.common.enums.HeightMode

import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.WaypointActionEdit
import com.galsatro.captain.data.enums.kmz.DroneHeadingMode
import com.galsatro.captain.data.enums.kmz.WaypointHeadingPathMode
import com.galsatro.captain.data.event.WaypointActionEvent
import com.galsatro.captain.databinding.FragmentAirlineWaypointBinding
import com.galsatro.captain.ui.adapter.WaypointActionAddedAdapter
import com.galsatro.captain.ui.event.WaypointSettingFragmentEvent
import com.galsatro.captain.ui.fragment.HEQBaseFragment
import com.galsatro.captain.ui.fragment.mission.AirlineFragment
import com.galsatro.captain.ui.viewmodel.AirlineViewModel
import com.galsatro.captain.ui.widget.mission.MissionHeightSettingWidget
import com.galsatro.captain.ui.widget.mission.MissionSpeedSettingWidget
import com.galsatro.captain.ui.widget.popup.SpinnerPopup
import com.lxj.xpopup.util.KeyboardUtils

import dji.sdk.keyvalue.value.common.LocationCoordinate2D

import androidx.recyclerview.widget.LinearLayoutManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the layout's click-handler target through binding.event, and as the single listener for
 * both seekbars.
 */
class WaypointSettingFragment : HEQBaseFragment<AirlineViewModel, FragmentAirlineWaypointBinding>(),
    WaypointSettingFragmentEvent, SeekBar.OnSeekBarChangeListener {
    /**
     * One adapter serves every waypoint; the currentWaypoint observer swaps in the selected edit's
     * action list.
     */
    private val addedAdapter = WaypointActionAddedAdapter()

    companion object {
        // Builds a fresh fragment with no arguments each call.
        fun getInstance(): WaypointSettingFragment {
            return WaypointSettingFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription lasts from here until onDestroyView, so onWaypointActionEdit only runs
        // while binding has a view to update.
        EventBus.getDefault().register(this);
        initViewEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event target is bound first so layout click expressions reach this fragment. Any
     * heightMode other than 0, null included, shows as EGM96; only 0 shows as relative to the
     * start point.
     */
    private fun initViewEvent() {
        binding.event = this
        binding.heightWidget.updateHeightMode(
            if (viewModel.heightMode.value != 0) {
                HeightMode.EGM96
            } else {
                HeightMode.RelativeToStartPoint
            }
        )
        initSeekbar()
        initCheckBoxs()
        initEditTexts()
    }

    /**
     * Both sliders share this listener; the callbacks tell them apart by view id.
     */
    private fun initSeekbar() {
        binding.sbYaw.setOnSeekBarChangeListener(this)
        binding.sbGimbalPitch.setOnSeekBarChangeListener(this)
    }

    /**
     * Initial states come from the current waypoint and fall back to false when none is selected;
     * the listeners below write into the matching edit.
     */
    private fun initCheckBoxs() {
        binding.cbYaw.isChecked = viewModel.currentWaypoint.value?.droneYawFollow ?: false
        binding.cbType.isChecked = viewModel.currentWaypoint.value?.waypointTypeFollow ?: false
        binding.heightWidget.showEnableEdit(true)
        binding.heightWidget.enableEdit(viewModel.currentWaypoint.value?.heightFollow ?: false)
        binding.heightWidget.setEvent(object : MissionHeightSettingWidget.Event {
            override fun onValueChange(value: Float) {
                // Only the edit's altitude changes here; nothing is posted, so the rest of the
                // form is not redrawn.
                val edit =
                    viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                edit?.altitude = value
            }

            override fun onFollowChange(value: Boolean) {
                val edit =
                    viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                        ?: return
                edit.heightFollow = value
                if (value) {
                    // Turning follow on copies the mission-wide height, or 50 when that is unset.
                    // Posting the edit triggers the currentWaypoint observer, which refreshes
                    // every control.
                    edit.altitude = viewModel.height.value ?: 50f
                }
                viewModel.currentWaypoint.postValue(edit)
            }
        })
        binding.speedWidget.showEnableEdit(true)
        binding.speedWidget.enableEdit(viewModel.currentWaypoint.value?.speedFollow ?: false)
        binding.speedWidget.setEvent(object : MissionSpeedSettingWidget.Event {
            override fun onValueChange(value: Float) {
                val edit =
                    viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                edit?.speed = value
            }

            override fun onFollowChange(value: Boolean) {
                val edit =
                    viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                        ?: return
                edit.speedFollow = value
                if (value) {
                    // Same pattern as height: following copies the mission speed, or 8 when it is
                    // unset.
                    edit.speed = viewModel.speed.value ?: 8f
                }
                viewModel.currentWaypoint.postValue(edit)
            }
        })
        binding.cbType.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener;
            }
            val edit =
                viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                    ?: return@setOnCheckedChangeListener
            edit.waypointTypeFollow = isChecked
            if (isChecked) {
                // Following takes the mission-wide waypoint type, or 0 when it is unset.
                edit.waypointType = viewModel.waypointType.value ?: 0
            }
            viewModel.currentWaypoint.postValue(edit)
        }
        binding.cbYaw.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener;
            }
            val edit =
                viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                    ?: return@setOnCheckedChangeListener
            edit.droneYawFollow = isChecked
            if (isChecked) {
                // Following copies the mission-wide yaw type and resets the path mode and heading
                // to 0. The size check keeps a mode ordinal past the end of droneYawSection from
                // indexing out of range; the label just stays as it was.
                edit.headingMode = DroneHeadingMode.find(viewModel.droneYawType.value ?: 0)
                val index = edit.headingMode.ordinal
                if (index < viewModel.droneYawSection.size) {
                    binding.tvYaw.text = viewModel.droneYawSection[index]
                }
                edit.headingPathMode = WaypointHeadingPathMode.FollowBadArc
                edit.heading = 0f;
            }
            viewModel.currentWaypoint.postValue(edit)
        }
    }

    private fun initEditTexts() {
        binding.inputLat.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideSoftInput(v)
            val text = v.text.toString()
            try {
                var value = text.toDouble();
                if (value < -90) {
                    value = -90.0
                }
                if (value > 90) {
                    value = 90.0;
                }
                val edit =
                    viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                        ?: return@setOnEditorActionListener true
                edit.coordinate.latitude = value;
                (requireParentFragment() as AirlineFragment).selectWaypoint(edit)
                return@setOnEditorActionListener true
            } catch (e: Exception) {
                e.printStackTrace()
                return@setOnEditorActionListener true
            }
        }
        // Longitude is clamped to [-180, 180], so -200 becomes -180.0.
        binding.inputLon.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideSoftInput(v)
            val text = v.text.toString();
            try {
                var value = text.toDouble()
                if (value < -180) {
                    value = -180.0
                }
                if (value > 180) {
                    value = 180.0
                }
                val edit =
                    viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                        ?: return@setOnEditorActionListener true
                edit.coordinate.longitude = value
                (requireParentFragment() as AirlineFragment).selectWaypoint(edit)
                return@setOnEditorActionListener true
            } catch (e: Exception) {
                e.printStackTrace()
                return@setOnEditorActionListener true
            }
        }
        // Pitch is clamped to [-90, 30], and the slider holds pitch + 90, so -45 becomes progress
        // 45.
        binding.inputGimbalPitch.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideSoftInput(v)
            val text = v.text.toString()
            try {
                var value = text.toFloat()
                if (value < -90) {
                    value = -90f
                }
                if (value > 30) {
                    value = 30f
                }
                var edit =
                    viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                edit?.gimbalPitch = value
                binding.inputGimbalPitch.setText(value.toString())
                // When the progress actually changes, onProgressChanged runs and rewrites the
                // field as the whole number progress - 90. For example, 12.7 gives progress 102,
                // and the field ends as "12".
                binding.sbGimbalPitch.progress = (value + 90).toInt()
                return@setOnEditorActionListener true
            } catch (e: Exception) {
                e.printStackTrace()
                return@setOnEditorActionListener true
            }
        }
        // Heading is clamped to [-180, 180], and the slider holds heading + 180, so 90 becomes
        // progress 270.
        binding.inputYaw.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideSoftInput(v)
            val text = v.text.toString()
            try {
                var value = text.toFloat()
                if (value < -180) {
                    value = -180f
                }
                if (value > 180) {
                    value = 180f
                }
                var edit =
                    viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                edit?.heading = value
                binding.inputYaw.setText(value.toString())
                // As with pitch, a changed progress re-enters onProgressChanged, which replaces
                // the text with progress - 180.
                binding.sbYaw.progress = (value + 180).toInt()
                return@setOnEditorActionListener true
            } catch (e: Exception) {
                e.printStackTrace()
                return@setOnEditorActionListener true
            }
        }
    }

    /**
     * Runs on the main thread and appends the posted action to the current waypoint's list. It
     * does nothing when no waypoint is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWaypointActionEdit(actionEdit: WaypointActionEdit) {
        val edit = viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
            ?: return
        Log.e("TAG", "onWaypointActionEdit: ${actionEdit.actionType} ${actionEdit.payloadType}")
        edit.actions.add(actionEdit)
        // The list is hidden while a waypoint has no actions, so it is shown once the first action
        // is added.
        if (binding.actions.visibility == View.GONE) {
            binding.actions.visibility = View.VISIBLE
        }
        addedAdapter.notifyDataSetChanged()
    }


    /**
     * Layout inflated for this fragment's binding.
     */
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = R.layout.fragment_airline_waypoint

    override fun initVariableId() = 7

    override fun isParentFragmentViewModel() = true
    /**
     * All observers are bound to viewLifecycleOwner, so they stop with the view.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.heightMode.observe(viewLifecycleOwner) { value ->
            val edit = viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                ?: return@observe
            // In mode 0 the stored altitude is clamped to ±1500, so 2000 becomes 1500. The widget
            // then shows the new mode and the possibly clamped altitude.
            if (value == 0) {
                if (edit.altitude > 1500f) {
                    edit.altitude = 1500f
                } else if (edit.altitude < -1500f) {
                    edit.altitude = -1500f
                }
            }
            binding.heightWidget.updateHeightMode(if (value != 0) HeightMode.EGM96 else HeightMode.RelativeToStartPoint)
            binding.heightWidget.updateValue(edit.altitude)
        }
        viewModel.speed.observe(viewLifecycleOwner) { value ->
            val edit = viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                ?: return@observe
            // Mission-wide speed changes reach the widget only for a waypoint that follows them.
            // The edit's stored speed is not changed here.
            if (edit.speedFollow) {
                binding.speedWidget.updateValue(value)
            }
        }
        viewModel.height.observe(viewLifecycleOwner) { value ->
            val edit = viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                ?: return@observe
            // Mission height changes are shown only when the waypoint follows them.
            if (edit.heightFollow) {
                binding.heightWidget.updateValue(value)
            }
        }
        viewModel.droneYawType.observe(viewLifecycleOwner) { value ->
            if (binding.cbYaw.isChecked) {
                binding.tvYaw.text = viewModel.droneYawSection[value]
                val edit =
                    viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                        ?: return@observe
            }
        }
        viewModel.gimbalControlType.observe(viewLifecycleOwner) { value ->
            if (value == 0) {
                binding.sbGimbalPitch.isEnabled = false
                binding.inputGimbalPitch.isEnabled = false
            } else if (value == 1) {
                binding.sbGimbalPitch.isEnabled = true
                binding.inputGimbalPitch.isEnabled = true
            }
        }
        viewModel.waypointType.observe(viewLifecycleOwner) { value ->
            if (binding.cbType.isChecked) {
                binding.tvWaypointType.text = viewModel.waypointTypeSection[value]
            }
        }
        // Exposes the view model to the layout's binding expressions.
        binding.viewMode = viewModel
        // This is the one redraw path: every post to currentWaypoint refreshes all controls from
        // the edit. The sliders use the same offsets as the fields, so heading -30 shows as
        // progress 150. The rotation control is enabled only for heading mode ordinal 3, and is
        // drawn white when enabled and dimmed otherwise.
        viewModel.currentWaypoint.observe(viewLifecycleOwner) { edit ->
            binding.cbYaw.isChecked = edit.droneYawFollow
            binding.cbType.isChecked = edit.waypointTypeFollow
            binding.speedWidget.updateValue(edit.speed)
            binding.speedWidget.enableEdit(edit.speedFollow)
            binding.heightWidget.updateValue(edit.altitude)
            binding.heightWidget.enableEdit(edit.heightFollow)
            binding.sbYaw.progress = (edit.heading + 180).toInt()
            binding.sbGimbalPitch.progress = (edit.gimbalPitch + 90).toInt()
            binding.tvWaypointType.text = viewModel.waypointTypeSection[edit.waypointType]
            binding.tvYaw.text = viewModel.waypointDroneYawSection[edit.headingMode.ordinal]
            binding.tvRotation.isEnabled = edit.headingMode.ordinal == 3
            binding.tvRotation.setTextColor(if (edit.headingMode.ordinal == 3) Color.WHITE else Color.parseColor(
                "#959595"))

            // The selected edit's position sets the arrows. Index 0 disables previous, the last
            // index disables next, and a single waypoint disables both.
            val e = viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
                ?: return@observe
            val index = viewModel.waypointEdits.indexOf(e)
            if (index == 0) {
                Glide.with(this@WaypointSettingFragment).load(R.mipmap.app_ic_left_disable)
                    .into(binding.previous)
                binding.previous.isClickable = false;
            } else {
                Glide.with(this@WaypointSettingFragment).load(R.mipmap.app_ic_left_enable)
                    .into(binding.previous)
                binding.previous.isClickable = true;
            }
            if (index >= viewModel.waypointEdits.size - 1) {
                Glide.with(this@WaypointSettingFragment).load(R.mipmap.app_ic_right_disable)
                    .into(binding.next)
                binding.next.isClickable = false
            } else {
                Glide.with(this@WaypointSettingFragment).load(R.mipmap.app_ic_right_enable)
                    .into(binding.next)
                binding.next.isClickable = true
            }
            binding.tvWaypointType.text = viewModel.waypointTypeSection[edit.waypointType]
            // The label is 1-based, so index 0 gets the suffix "1".
            binding.waypointName.text =
                requireContext().getString(R.string.app_airline_waypoint) + "${index + 1}"
            // The layout manager and adapter are reattached on every redraw, and the list is
            // hidden while the edit has no actions.
            binding.actions.layoutManager = LinearLayoutManager(requireContext())
            binding.actions.adapter = addedAdapter
            if (e.actions.size == 0) {
                binding.actions.visibility = View.GONE;
            } else {
                binding.actions.visibility = View.VISIBLE;
            }
            addedAdapter.setData(e.actions)
        }
    }

    // Nudges the waypoint by a small step: 0 west, 1 east, 2 north, 3 south.
    override fun onLocationAdjust(type: Int) {
        // The coordinate is replaced with a new object, not changed in place. A type outside 0–3
        // still calls selectWaypoint with the coordinate unchanged.
        var edit = viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
            ?: return
        when (type) {
            0 -> {
                edit.coordinate =
                    LocationCoordinate2D(edit.coordinate.latitude, edit.coordinate.longitude - 0.000001)
            }

            1 -> {
                edit.coordinate =
                    LocationCoordinate2D(edit.coordinate.latitude, edit.coordinate.longitude + 0.000001)
            }

            2 -> {
                edit.coordinate =
                    LocationCoordinate2D(edit.coordinate.latitude + 0.000001, edit.coordinate.longitude)
            }

            3 -> {
                edit.coordinate =
                    LocationCoordinate2D(edit.coordinate.latitude - 0.000001, edit.coordinate.longitude)
            }
        }
        (requireParentFragment() as AirlineFragment).selectWaypoint(edit)
    }

    /**
     * Builds a dropdown the width of the clicked view. Type 0 picks the heading mode, 1 the
     * waypoint type and 2 the turn path mode. Each choice is written straight into the edit and
     * shown in the clicked TextView.
     */
    override fun onSelectTypeClick(view: View, type: Int) {
        val edit = viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
            ?: return
        val tv = view as TextView
        val spinnerPopup = SpinnerPopup(requireContext())
        when (type) {
            0 -> {
                spinnerPopup.setEvent(object : SpinnerPopup.Event {
                    override fun onSelect(position: Int) {
                        edit.headingMode = DroneHeadingMode.find(position)
                        (view as TextView).text =
                            viewModel.waypointDroneYawSection[position]
                        // Any heading mode other than ordinal 3 resets the heading to 0 and shows
                        // droneTurnModeSection[2] on the rotation control. The yaw slider, its
                        // field and its limit labels are visible only for mode 3.
                        if (position != 3) {
                            edit.heading = 0f
                            binding.tvRotation.text = viewModel.droneTurnModeSection[2]
                        }
                        binding.tvRotation.isEnabled = position == 3
                        binding.tvRotation.setTextColor(if (position == 3) Color.WHITE else Color.parseColor(
                            "#959595"))
                        binding.yawMin.visibility =
                            if (position == 3) View.VISIBLE else View.GONE
                        binding.yawMax.visibility =
                            if (position == 3) View.VISIBLE else View.GONE
                        binding.sbYaw.visibility =
                            if (position == 3) View.VISIBLE else View.GONE
                        binding.inputYaw.visibility =
                            if (position == 3) View.VISIBLE else View.GONE
                    }
                })
                spinnerPopup.setData(viewModel.waypointDroneYawSection, edit.headingMode.ordinal)
            }

            1 -> {
                spinnerPopup.setEvent(object : SpinnerPopup.Event {
                    override fun onSelect(position: Int) {
                        edit.waypointType = position
                        (view as TextView).text = viewModel.waypointTypeSection[position]
                    }
                })
                spinnerPopup.setData(viewModel.waypointTypeSection, edit.waypointType)
            }

            2 -> {
                // The turn path can be chosen only in heading mode ordinal 3; otherwise no popup
                // opens.
                if (edit.headingMode.ordinal != 3) {
                    return
                }
                spinnerPopup.setEvent(object : SpinnerPopup.Event {
                    override fun onSelect(position: Int) {
                        edit.headingPathMode = WaypointHeadingPathMode.find(position)
                        (view as TextView).text = viewModel.droneTurnModeSection[position]
                    }
                })
                spinnerPopup.setData(viewModel.droneTurnModeSection, edit.headingPathMode.ordinal)
            }

        }
        spinnerPopup.width = tv.width
        spinnerPopup.showAsDropDown(view);

    }

    /**
     * Type 0 steps back and any other value steps forward, with no wrap at either end. For
     * example, at index 2 of three waypoints, stepping forward returns without a change.
     */
    override fun onPointChange(type: Int) {
        val edit = viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
            ?: return
        var current = viewModel.waypointEdits.indexOf(edit)
        val editNew = if (type == 0) {
            if (current <= 0) {
                return
            }
            viewModel.waypointEdits[--current]
        } else {
            if (current >= viewModel.waypointEdits.size - 1) {
                return
            }
            viewModel.waypointEdits[++current]
        }
        // The new edit is both posted, which redraws this form, and passed to the parent.
        viewModel.currentWaypoint.postValue(editNew)
        (requireParentFragment() as AirlineFragment).selectWaypoint(editNew)
    }

    override fun onAddActionClick(view: View) {
        // Only sends the request over EventBus; this fragment adds an action when a
        // WaypointActionEdit is posted.
        EventBus.getDefault().post(WaypointActionEvent(0, 0, 0))
    }

    // Seekbar progress starts at 0, so it is shifted by the lower bound of each range.
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // This fires for drags and for progress set in code alike, and only updates the text; the
        // edit is written in onStopTrackingTouch. For example, pitch progress 60 shows as "-30".
        when (seekBar?.id) {
            R.id.sb_gimbal_pitch -> {
                binding.inputGimbalPitch.setText((progress - 90).toString())
            }

            R.id.sb_yaw -> {
                binding.inputYaw.setText((progress - 180).toString())
            }
        }
    }


    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * The value is committed when the finger is lifted. For example, yaw progress 200 stores
     * heading 20.0, and the field shows "20.0".
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val id = seekBar?.id ?: return
        val progress = seekBar.progress;
        val edit = viewModel.waypointEdits.firstOrNull { it == viewModel.currentWaypoint.value }
            ?: return
        when (id) {
            R.id.sb_gimbal_pitch -> {
                edit.gimbalPitch = (progress - 90).toFloat()
                binding.inputGimbalPitch.setText(edit.gimbalPitch.toString())
            }

            R.id.sb_yaw -> {
                edit.heading = (progress - 180).toFloat()
                binding.inputYaw.setText(edit.heading.toString());
            }
        }
    }

    /**
     * Connection changes leave this form untouched.
     */
    override fun onFlightControlConnect(isConnect: Boolean) {

    }

    override fun onRemoteControlConnect(isConnect: Boolean) {

    }

    /**
     * Validity is decided by the speed widget itself.
     */
    private fun isSpeedValid(): Boolean {
        return binding.speedWidget.isSpeedValid()
    }

    /**
     * Validity is decided by the height widget itself.
     */
    private fun isHeightValid(): Boolean {
        return binding.heightWidget.isHeightValid()
    }

    /**
     * Returns true before the binding exists, since there is no form to check yet. Speed is
     * checked before height, and only the first failure shows a toast.
     */
    fun validData(): Boolean {
        if (!bindingInit) {
            return true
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
}
