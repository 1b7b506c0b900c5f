/*
 * Shows a panel for adding an action to a waypoint. The caller passes the available payloads to
 * setPayload; the user picks a payload, then picks one of its supported actions or a fixed drone
 * action. Each pick is posted on the default EventBus as a WaypointActionEdit, built from the
 * click position, the action type and the selected payloadInfo, which both action lists read.
 * Layout managers and listeners are set in onAttachedToWindow. show and hide switch visibility and
 * set a slide animation.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.galsatro.captain.data.bean.ActionInfo
import com.galsatro.captain.data.bean.PayloadInfo
import com.galsatro.captain.data.bean.WaypointActionEdit
import com.galsatro.captain.data.enums.MissionActionType
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.databinding.WidgetWaypointActionSettingBinding
import com.galsatro.captain.ui.adapter.PayloadAdapter
import com.galsatro.captain.ui.adapter.WaypointActionAdapter
import com.galsatro.captain.ui.viewmodel.AirlineViewModel

import org.greenrobot.eventbus.EventBus

class WaypointActionSettingWidget(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = WidgetWaypointActionSettingBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = PayloadAdapter()

    private val waypointActionAdapter = WaypointActionAdapter()

    /**
     * Holds only the fixed list from droneActionArray, not actions from the selected payload.
     */
    private val droneActionAdapter = WaypointActionAdapter()

    private var payloadIndex = 0
    /**
     * The selected payload. It stays an empty PayloadInfo until setPayload or a payload click
     * replaces it, and both action listeners read its index when they post.
     */
    private var payloadInfo : PayloadInfo = PayloadInfo()


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 选择载荷adapter
        binding.recyclerPayload.layoutManager = LinearLayoutManager(context)
        adapter.setEvent(object : PayloadAdapter.ClickEvent {
            override fun onSelect(position: Int, payloadInfo: PayloadInfo) {
                // Records the selection and rebuilds the payload action list for the chosen payload.
                payloadIndex = position
                this@WaypointActionSettingWidget.payloadInfo = payloadInfo
                // Keeps the order of supportAction and drops any type with no matching entry in
                // AirlineViewModel.actionInfo.
                waypointActionAdapter.setData(payloadInfo.supportAction.mapNotNull { action ->
                    AirlineViewModel.actionInfo.find { it.type == action }
                })
            }

        })
        // An empty listener makes the panel clickable, so taps on its blank areas are consumed
        // here and do not reach views behind it.
        setOnClickListener { }
        binding.recyclerPayload.adapter = adapter

        //选择载荷动作adapter
        binding.recyclerPayloadAction.layoutManager = LinearLayoutManager(context)
        waypointActionAdapter.setEvent(object : WaypointActionAdapter.ClickEvent {
            override fun onSelect(position: Int, type: MissionActionType) {
                val waypointActionEdit = WaypointActionEdit()
                // The position in the filtered payload action list, so the first listed action
                // gives type 0.
                waypointActionEdit.type = position
                waypointActionEdit.actionType = type
                waypointActionEdit.payloadType = payloadInfo.type
                waypointActionEdit.payloadIndex = payloadInfo.index
                EventBus.getDefault().post(waypointActionEdit)
            }
        })
        binding.recyclerPayloadAction.adapter = waypointActionAdapter
        //选择飞行器动作adapter
        binding.recyclerDroneAction.layoutManager = LinearLayoutManager(context)
        droneActionAdapter.setData(droneActionArray())
        droneActionAdapter.setEvent(object : WaypointActionAdapter.ClickEvent {
            override fun onSelect(position: Int, type: MissionActionType) {
                val waypointActionEdit = WaypointActionEdit()
                // Shifted by 5 from the click position: Hover at position 0 gives type 5 and
                // DroneYaw at position 1 gives type 6.
                waypointActionEdit.type = position + 5
                waypointActionEdit.actionType = type
                // payloadType is always Drone here, but payloadIndex still comes from the selected
                // payload.
                waypointActionEdit.payloadType = PayloadType.Drone
                waypointActionEdit.payloadIndex = payloadInfo.index
                EventBus.getDefault().post(waypointActionEdit)
            }
        })
        binding.recyclerDroneAction.adapter = droneActionAdapter
        binding.close.setOnClickListener {
            hide()
        }
    }

    private fun droneActionArray() : List<ActionInfo> {
        val droneActionArray = mutableListOf<ActionInfo>()
        val actionInfo = ActionInfo()
        actionInfo.type = MissionActionType.Hover
        actionInfo.name = "app_action_type_hover"
        droneActionArray.add(actionInfo)
        val actionInfo2 = ActionInfo()
        actionInfo2.type = MissionActionType.DroneYaw
        actionInfo2.name = "app_action_type_drone_yaw"
        droneActionArray.add(actionInfo2)
        return droneActionArray
    }

    fun setPayload(payloadList: List<PayloadInfo>) {
        // A single payload needs no choice, so its picker and title are hidden. That payload is
        // still selected.
        if (payloadList.size <= 1) {
            binding.recyclerPayload.visibility = View.GONE
            binding.selectPayloadTitle.visibility = View.GONE
        } else {
            binding.recyclerPayload.visibility = View.VISIBLE
            binding.selectPayloadTitle.visibility = View.VISIBLE
        }
        adapter.setData(payloadList)
        // payloadList must hold at least one entry, because first() throws NoSuchElementException
        // on an empty list.
        val firstPayload = payloadList.first()
        adapter.setSelectIndex(0)
        val actionInfoList = firstPayload.supportAction
        this.payloadInfo = firstPayload
        val actionList = mutableListOf<ActionInfo>()
        actionInfoList.forEach { action ->
            val findAction = AirlineViewModel.actionInfo.find { it.type == action }
            if (findAction != null) {
                actionList.add(findAction)
            }
        }
        // If the panel is already visible, show returns early, so the action list keeps its old
        // entries even though the payload list was just replaced.
        show(actionList)
    }

    fun show(actionInfoList: List<ActionInfo>) {
        if (this.visibility == VISIBLE) {
            return
        }
        waypointActionAdapter.setData(actionInfoList)
        this.visibility = VISIBLE
        // false makes the panel slide in from the right edge.
        this.animation = AnimationUtils.makeInAnimation(context, false)
    }

    fun hide() {
        if (this.visibility == GONE) {
            return
        }
        this.visibility = GONE
        // true makes the panel slide out toward the right edge.
        this.animation = AnimationUtils.makeOutAnimation(context, true)
    }
}
