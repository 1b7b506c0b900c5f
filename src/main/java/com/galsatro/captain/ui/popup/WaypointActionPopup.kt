/*
 * A popup that lists payloads, the actions the selected payload supports and two fixed drone
 * actions. Each action click posts a WaypointActionEdit on EventBus. setPayload fills the payload
 * list, selects its first entry and loads that payload's actions. A payload click swaps the
 * selection and reloads the actions. Both action lists read selectPayload when they build an edit,
 * so setPayload should run before actions are clicked. Action rows are looked up in
 * AirlineViewModel.actionInfo by type, and types with no entry are skipped.
 */
package com.galsatro.captain.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.ActionInfo
import com.galsatro.captain.data.bean.PayloadInfo
import com.galsatro.captain.data.bean.WaypointActionEdit
import com.galsatro.captain.data.enums.MissionActionType
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.ui.adapter.PayloadAdapter
import com.galsatro.captain.ui.adapter.WaypointActionAdapter
import com.galsatro.captain.ui.viewmodel.AirlineViewModel
import org.greenrobot.eventbus.EventBus

class WaypointActionPopup : PopupWindow {

    val context: Context
    private lateinit var close: ImageView
    private lateinit var selectPayloadTitle: TextView
    private lateinit var recyclerPayload: RecyclerView
    private lateinit var recyclerPayloadAction: RecyclerView
    private lateinit var recyclerDroneAction: RecyclerView

    /**
     * Property initializers run before this body, so the adapters init() wires up already exist.
     * An outside-touchable popup with a background drawable closes on a touch outside it.
     */
    constructor (context: Context) : super(context) {
        this.context = context
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_waypoint_action_setting, null)
        isOutsideTouchable = true
        setBackgroundDrawable(context.getDrawable(R.drawable.app_bg_btn_tran))
        init()

    }

    private fun init() {
        close = contentView.findViewById(R.id.close)
        selectPayloadTitle = contentView.findViewById(R.id.select_payload_title)
        recyclerPayload = contentView.findViewById(R.id.recycler_payload)
        recyclerPayload.layoutManager = LinearLayoutManager(context)
        // A payload click changes the selection used by later action posts and reloads the
        // payload action list for the chosen payload.
        adapter.setEvent(object : PayloadAdapter.ClickEvent {
            override fun onSelect(position: Int, payloadInfo: PayloadInfo) {
                payloadIndex = position
                selectPayload = payloadInfo
                waypointActionAdapter.setData(payloadInfo.supportAction.mapNotNull { action ->
                    AirlineViewModel.actionInfo.firstOrNull { it.type == action }
                })
            }
        })
        contentView.setOnClickListener {

        }
        recyclerPayload.adapter = adapter

        recyclerPayloadAction = contentView.findViewById(R.id.recycler_payload_action)
        recyclerPayloadAction.layoutManager = LinearLayoutManager(context)
        waypointActionAdapter.setEvent(object : WaypointActionAdapter.ClickEvent {
            override fun onSelect(position: Int, type: MissionActionType) {
                val edit = WaypointActionEdit()
                // Payload action rows post their list position as the edit type.
                edit.type = position
                edit.actionType = type
                edit.payloadType = selectPayload.type
                edit.payloadIndex = selectPayload.index
                EventBus.getDefault().post(edit)
            }
        })
        recyclerPayloadAction.adapter = waypointActionAdapter

        recyclerDroneAction = contentView.findViewById(R.id.recycler_drone_action)
        recyclerDroneAction.layoutManager = LinearLayoutManager(context)
        droneActionAdapter.setData(droneActionArray())
        droneActionAdapter.setEvent(object : WaypointActionAdapter.ClickEvent {
            override fun onSelect(position: Int, type: MissionActionType) {
                val edit = WaypointActionEdit()
                // Drone rows are numbered from 5, so Hover posts type 5 and DroneYaw posts 6.
                edit.type = position + 5
                edit.actionType = type
                edit.payloadType = PayloadType.Drone
                // The payload type is Drone, but the index still comes from whichever payload is
                // selected.
                edit.payloadIndex = selectPayload.index
                EventBus.getDefault().post(edit)
            }
        })
        recyclerDroneAction.adapter = droneActionAdapter
        close.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The order of this list sets the numbers that the drone click handler posts.
     */
    private fun droneActionArray(): List<ActionInfo> {
        val list = ArrayList<ActionInfo>()
        list.add(ActionInfo().apply {
            this.type = MissionActionType.Hover
            name = "app_action_type_hover"
        })
        list.add(ActionInfo().apply {
            this.type = MissionActionType.DroneYaw
            name = "app_action_type_drone_yaw"
        })
        return list
    }

    private val adapter = PayloadAdapter()
    private val waypointActionAdapter = WaypointActionAdapter()
    private val droneActionAdapter = WaypointActionAdapter()
    /**
     * Starts as an empty PayloadInfo until setPayload or a payload click replaces it. Its type and
     * index go into every payload action edit.
     */
    private var selectPayload = PayloadInfo()
    private var payloadIndex: Int = 0

    fun setPayload(payloadList: List<PayloadInfo>) {

        // With zero or one payload there is nothing to choose, so the chooser and its title are
        // hidden.
        if (payloadList.size <= 1) {
            recyclerPayload.visibility = View.GONE
            selectPayloadTitle.visibility = View.GONE
        } else {
            recyclerPayload.visibility = View.VISIBLE
            selectPayloadTitle.visibility = View.VISIBLE
        }
        adapter.setData(payloadList)

        // An empty list makes first() throw, so callers must pass at least one payload.
        val first = payloadList.first()
        // Marks row 0 and loads its actions the same way a payload click does, but the click
        // handler itself is not called.
        adapter.setSelectIndex(0)
        val supportAction = first.supportAction
        selectPayload = first
        val list = ArrayList<ActionInfo>()
        // Keeps the order of supportAction and drops types missing from actionInfo. For example,
        // [A, B] where only A has an entry gives [A].
        for (action in supportAction) {
            val actionInfo = AirlineViewModel.actionInfo.firstOrNull {
                it.type == action
            }
            actionInfo?.let {
                list.add(it)
            }
        }
        waypointActionAdapter.setData(list)
    }

}
