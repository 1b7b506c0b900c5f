/*
 * Fragment for the survey or airline settings panel, sharing its parent's AirlineViewModel. Taps
 * on the drone and height-mode fields open SpinnerPopup dropdowns, and each choice is posted into
 * the view model's LiveData. Observers on droneType, airlineName and payloadMap then refresh the
 * views, so most screen updates go through the view model. Taps on a payload slot are posted on
 * EventBus rather than handled here.
 */
package com.galsatro.captain.ui.fragment.mission.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsatro.captain.R
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.data.event.PayloadSelectEvent
import com.galsatro.captain.databinding.FragmentAirlineHomeBinding
import com.galsatro.captain.ui.fragment.HEQBaseFragment
import com.galsatro.captain.ui.viewmodel.AirlineViewModel
import com.galsatro.captain.ui.widget.popup.SpinnerPopup
import com.lxj.xpopup.util.KeyboardUtils
import dji.sdk.keyvalue.key.ProductKey
import dji.sdk.keyvalue.value.product.ProductType
import dji.v5.et.create
import dji.v5.manager.KeyManager
import org.greenrobot.eventbus.EventBus

/**
 * airline setting fragment
 */
class SurveySettingsFragment : HEQBaseFragment<AirlineViewModel, FragmentAirlineHomeBinding>() {

    companion object {
        fun getInstance(): SurveySettingsFragment {
            return SurveySettingsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the observers below can use viewLifecycleOwner, which
        // exists only once the view is created.
        initEvent()
    }

    override fun initVariableId(): Int = 7

    override fun isParentFragmentViewModel(): Boolean = true

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): Int {
        return R.layout.fragment_airline_home
    }

    private fun initEvent() {
        binding.tvDrone.setOnClickListener {
            val sp = SpinnerPopup(requireContext())
            sp.setEvent(object : SpinnerPopup.Event {
                override fun onSelect(position: Int) {
                    // Picking the current type again returns early, so payloads and waypoint
                    // actions are kept.
                    if (viewModel.droneType.value == position) {
                        return
                    }
                    viewModel.droneType.postValue(position)
                    // The map is changed in place: every existing slot becomes UNKNOWN, then slot
                    // 0 is preset. For example, position 1 leaves {0: M30Owner, others UNKNOWN},
                    // position 0 leaves all UNKNOWN, and a null map is skipped.
                    val payloadMap = viewModel.payloadMap.value
                    payloadMap?.let {
                        for (entry in it) {
                            it[entry.key] = PayloadType.UNKNOWN
                        }
                    }
                    if (position == 1) {
                        payloadMap?.put(0, PayloadType.M30Owner)
                    } else if (position == 2) {
                        payloadMap?.put(0, PayloadType.OTHER)
                    }
                    viewModel.payloadMap.postValue(payloadMap)
                    binding.tvDrone.text = viewModel.droneTypeSection[position]

                    // A new drone type clears the actions of every edited waypoint. The current
                    // waypoint, if it equals one of them, is posted again so its observers see the
                    // empty list.
                    val temp = viewModel.currentWaypoint.value
                    val waypoint = viewModel.waypointEdits.firstOrNull { it == temp }
                    viewModel.waypointEdits.forEach {
                        it.actions.clear()
                    }
                    waypoint?.let {
                        it.actions.clear()
                        viewModel.currentWaypoint.postValue(it)
                    }
                }
            })
            // The current choice is preselected, or -1 when no drone type is set yet.
            sp.setData(viewModel.droneTypeSection, viewModel.droneType.value ?: -1)
            sp.setWidth(it.width)
            sp.showAsDropDown(it)
        }
        binding.tvHeightMode.setOnClickListener {
            val sp = SpinnerPopup(requireContext())
            sp.setEvent(object : SpinnerPopup.Event {
                override fun onSelect(position: Int) {
                    viewModel.heightMode.postValue(position)
                    binding.tvHeightMode.text = viewModel.heightModeSection[position]
                }
            })
            sp.setData(viewModel.heightModeSection, viewModel.heightMode.value ?: -1)
            sp.setWidth(it.width)
            sp.showAsDropDown(it, 0, -200, Gravity.BOTTOM)
        }

        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only the draft in airlineNameTemp is updated per keystroke. The committed
            // airlineName is posted only on an editor action.
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                viewModel.airlineNameTemp = s.toString()
            }
        })
        binding.inputName.setOnEditorActionListener { v, _, _ ->
            KeyboardUtils.hideSoftInput(v)
            // Any editor action hides the keyboard and commits the text. Returning true consumes
            // the action.
            viewModel.airlineName.postValue(v.text.toString())
            return@setOnEditorActionListener true
        }
        binding.payload1.setOnClickListener {
            // All three slots post the same first argument, 0, with index 0 to 2 matching the
            // payloadMap keys.
            EventBus.getDefault().post(PayloadSelectEvent(0, index = 0))
        }
        binding.payload2.setOnClickListener {
            EventBus.getDefault().post(PayloadSelectEvent(0, index = 1))
        }
        binding.payload3.setOnClickListener {
            EventBus.getDefault().post(PayloadSelectEvent(0, index = 2))
        }

        viewModel.droneType.observe(viewLifecycleOwner) {
            // The payload panel shows only for drone type 0. It stays hidden for types 1 and 2,
            // whose slot 0 is preset above.
            if (it == 0) {
                binding.payloadPan.visibility = View.VISIBLE
            } else {
                binding.payloadPan.visibility = View.GONE
            }
        }
        viewModel.airlineName.observe(viewLifecycleOwner) {
            Log.e("TAG", "initEvent: $it")
            viewModel.airlineNameTemp = it
            // setText fires afterTextChanged, which writes the same value to airlineNameTemp
            // again.
            binding.inputName.setText(it)
        }
        viewModel.payloadMap.observe(viewLifecycleOwner) {
            val names = requireContext().resources.getStringArray(R.array.app_payload_array)

            // payload names are looked up as string resources by their field name
            it[0]?.let { type ->
                val pi = AirlineViewModel.payloadInfo.first { i -> i.type == type }
                // The R.string field with the same name holds the resource id. first throws if the
                // type is missing from payloadInfo, and getDeclaredField throws if no such string
                // exists. A slot with no map entry keeps its old label.
                val index = R.string::class.java.getDeclaredField(pi.name).get(null).toString().toInt()
                binding.payload1Name.text = getString(index)
            }
            it[1]?.let { type ->
                val pi = AirlineViewModel.payloadInfo.first { i -> i.type == type }
                val index = R.string::class.java.getDeclaredField(pi.name).get(null).toString().toInt()
                binding.payload2Name.text = getString(index)
            }
            it[2]?.let { type ->
                val pi = AirlineViewModel.payloadInfo.first { i -> i.type == type }
                val index = R.string::class.java.getDeclaredField(pi.name).get(null).toString().toInt()
                binding.payload3Name.text = getString(index)
            }
        }

        // Read once, when the view is set up. It is null with no product, and a later drone choice
        // replaces this label.
        val productType: ProductType? = KeyManager.getInstance().getValue(ProductKey.KeyProductType.create())
        // An unrecognized product is labelled as M300_RTK; with no product the label is kept.
        if (productType == ProductType.UNRECOGNIZED) {
            binding.tvDrone.text = ProductType.M300_RTK.toString()
        } else if (productType != null) {
            binding.tvDrone.text = productType.toString()
        }
    }

    /**
     * Flight controller and remote controller connection changes leave this panel unchanged.
     */
    override fun onFlightControlConnect(isConnect: Boolean) {}

    override fun onRemoteControlConnect(isConnect: Boolean) {}
}
