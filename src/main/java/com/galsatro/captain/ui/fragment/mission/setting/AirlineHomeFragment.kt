/*
 * Builds the route settings screen, where the user picks a drone type and height mode, types a
 * route name and opens the payload slots, and it stores every choice in an AirlineViewModel; the
 * fragment reports true for isParentFragmentViewModel. Each click listener opens a SpinnerPopup
 * whose onSelect posts new values to the view model's LiveData, and observers registered in
 * initEvent redraw the labels from those values. Payload slot clicks are not handled here but are
 * posted as PayloadSelectEvent on the default EventBus. The parent calls validData to reject a
 * blank route name.
 */
package com.galsatro.captain.ui.fragment.mission.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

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

class AirlineHomeFragment : HEQBaseFragment<AirlineViewModel, FragmentAirlineHomeBinding>() {

    companion object {
        /**
         * Each call builds a new fragment with no arguments.
         */
        fun getInstance(): AirlineHomeFragment {
            return AirlineHomeFragment()
        }
    }

    /**
     * 初始化页面的一些事件
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and observers are registered once for each view creation; the observers are
        // bound to viewLifecycleOwner, so LiveData drops them along with the view.
        initEvent()
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_airline_home
    }

    override fun initVariableId(): Int {
        return 7
    }

    override fun isParentFragmentViewModel(): Boolean {
        return true
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        // 设置无人机类型
        binding.tvDrone.setOnClickListener { view ->
            val spinnerPopup = SpinnerPopup(requireContext())
            spinnerPopup.setEvent(object : SpinnerPopup.Event {
                override fun onSelect(position: Int) {
                    // Picking the type already selected changes nothing; the first pick, made
                    // while droneType is still null, always goes through. For example, with
                    // droneType 1, picking 1 again is skipped, but picking 2 resets the payloads
                    // and the actions.
                    if (viewModel.droneType.value == null || viewModel.droneType.value != position) {
                        viewModel.droneType.postValue(position)
                        //设置默认载荷
                        val payloadMap = viewModel.payloadMap.value
                        // Every slot already in the map is reset to UNKNOWN, and then slot 0 gets
                        // a default: position 1 gives M30Owner, position 2 gives OTHER, and any
                        // other position leaves every slot UNKNOWN.
                        payloadMap?.forEach {
                            payloadMap[it.key] = PayloadType.UNKNOWN
                        }
                        when (position) {
                            1 -> payloadMap?.set(0, PayloadType.M30Owner)
                            2 -> payloadMap?.set(0, PayloadType.OTHER)
                            else -> {
                            }
                        }
                        // The same map instance is posted back so that the payloadMap observer
                        // redraws all three slot names.
                        viewModel.payloadMap.postValue(payloadMap)
                        binding.tvDrone.text = viewModel.droneTypeSection[position]
                        // The current waypoint is looked up by equality before all actions are
                        // cleared. Its emptied actions are then reposted, so observers of
                        // currentWaypoint see the change; nothing is posted when no edit matches.
                        val currentEdit = viewModel.waypointEdits.find {
                            it == viewModel.currentWaypoint.value
                        }
                        for (waypointEdit in viewModel.waypointEdits) {
                            waypointEdit.actions.clear()
                        }
                        currentEdit?.let {
                            it.actions.clear()
                            viewModel.currentWaypoint.postValue(it)
                        }

                    }
                }
            })
            // The current selection is passed in, or -1 while droneType has no value.
            spinnerPopup.setData(viewModel.droneTypeSection, viewModel.droneType.value ?: -1)
            // The dropdown is made exactly as wide as the label that was tapped.
            spinnerPopup.setWidth(view.width)
            spinnerPopup.showAsDropDown(view)
        }

        // 设置高度
        binding.tvHeightMode.setOnClickListener { view ->
            val spinnerPopup = SpinnerPopup(requireContext())
            spinnerPopup.setEvent(object : SpinnerPopup.Event {
                override fun onSelect(position: Int) {
                    viewModel.heightMode.postValue(position)
                    binding.tvHeightMode.text = viewModel.heightModeSection[position]
                }
            })
            spinnerPopup.setData(viewModel.heightModeSection, viewModel.heightMode.value ?: -1)
            spinnerPopup.setWidth(view.width)
            spinnerPopup.showAsDropDown(view, 0, -200, 80)
        }

        // 监听输入框输入内容
        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (null == s) {
                    return
                }
                // 将内容存入ViewModel中
                viewModel.airlineNameTemp = s.toString()
            }
        })

        // 监听输入框点击确定按钮
        binding.inputName.setOnEditorActionListener { v, i, _ ->
            KeyboardUtils.hideSoftInput(v)
            // Posting airlineName fires the observer below, which writes the same text back into
            // the input and into airlineNameTemp.
            viewModel.airlineName.postValue(v.text.toString())
            // Returning true consumes the editor action, so the keyboard does not also run its
            // default behavior.
            true
        }

        // 选择载荷
        binding.payload1.setOnClickListener {
            // The last argument is the slot index, 0, 1 or 2, which matches the keys of payloadMap
            // used by the observer below.
            EventBus.getDefault().post(
                PayloadSelectEvent(
                    0, PayloadType.UNKNOWN, 0
                )
            )
        }
        binding.payload2.setOnClickListener {
            EventBus.getDefault().post(
                PayloadSelectEvent(
                    0, PayloadType.UNKNOWN, 1
                )
            )
        }
        binding.payload3.setOnClickListener {
            EventBus.getDefault().post(
                PayloadSelectEvent(
                    0, PayloadType.UNKNOWN, 2
                )
            )
        }

        viewModel.droneType.observe(viewLifecycleOwner) {
            // The payload panel is shown only when drone type 0 is selected; every other type
            // hides it.
            if (it == 0) {
                binding.payloadPan.visibility = View.VISIBLE
            } else {
                binding.payloadPan.visibility = View.GONE
            }
        }

        viewModel.airlineName.observe(viewLifecycleOwner) {
            Log.e("TAG", "initEvent: " + it)
            viewModel.airlineNameTemp = it
            binding.inputName.setText(it)
        }
        viewModel.heightMode.observe(viewLifecycleOwner) {
            // Only the values 0 and 1 update the label; any other value leaves the label as it is.
            if (it in 0..1) {
                binding.tvHeightMode.text = viewModel.heightModeSection[it]
            }
        }
        // For each slot that has a type, the matching payloadInfo entry is found, and its name is
        // used as the name of a static field on R.string whose value is the string resource id.
        // For example, a name "x" reads R.string.x and shows that string. If no entry matches,
        // first throws, and a name with no matching field also throws.
        viewModel.payloadMap.observe(viewLifecycleOwner) {
            val payloadNames = requireContext().resources.getStringArray(R.array.app_payload_array)
            // 载荷名称通过反射从字符串资源中按名称查找
            it[0]?.let { placeholderType ->
                val placeholder = AirlineViewModel.payloadInfo.first { info ->
                    info.type == placeholderType
                }
                binding.payload1Name.text = getString(
                    R.string::class.java.getDeclaredField(placeholder.name).get(null).toString().toInt()
                )
            }
            it[1]?.let { placeholderType ->
                val placeholder = AirlineViewModel.payloadInfo.first { info ->
                    info.type == placeholderType
                }
                binding.payload2Name.text = getString(
                    R.string::class.java.getDeclaredField(placeholder.name).get(null).toString().toInt()
                )
            }
            it[2]?.let { placeholderType ->
                val placeholder = AirlineViewModel.payloadInfo.first { info ->
                    info.type == placeholderType
                }
                binding.payload3Name.text = getString(
                    R.string::class.java.getDeclaredField(placeholder.name).get(null).toString().toInt()
                )
            }
        }

        // 检查连接的飞机型号
        // 未识别的型号默认按M300显示
        val productType =
            KeyManager.getInstance().getValue(ProductKey.KeyProductType.create())
        // This runs once when the view is created and, when a product type is known, overwrites
        // the drone label with the connected product. An unrecognized product is shown as M300_RTK.
        if (productType == ProductType.UNRECOGNIZED) {
            binding.tvDrone.text = ProductType.M300_RTK.toString()
        } else if (productType != null) {
            // 显示当前连接的是哪一台无人机
            binding.tvDrone.text = productType.toString()
        }

    }

    /**
     * 内容校验
     */
    fun validData(): Boolean {
        // Before the binding exists there is nothing to check, so validation passes.
        if (!bindingInit) {
            return true
        }
        // A name made only of whitespace, such as "   ", fails here as well as an empty one. A
        // toast is shown and false is returned.
        if (binding.inputName.text.toString().isEmpty() || binding.inputName.text.toString()
                .isBlank()
        ) {
            Toast.makeText(
                context,
                requireContext().getString(R.string.app_airline_name_error_tips),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        return true
    }

    /**
     * Connection changes are ignored; the drone label comes only from the single product type read
     * in initEvent.
     */
    override fun onFlightControlConnect(isConnect: Boolean) {
    }

    override fun onRemoteControlConnect(isConnect: Boolean) {
    }
}
