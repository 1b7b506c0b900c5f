/*
 * Shows a waypoint's pending actions as a list in which each row has a label, a remove button and,
 * for angle and hover actions, a slider plus a text field that stay in sync. Each row edits the
 * WaypointActionEdit objects inside the list handed to setData, and the close button removes items
 * from that same list. The slider works in offset units: progress equals the value minus the range
 * minimum. The range comes from the AirlineViewModel.payloadInfo entry whose type matches the
 * action's payloadType; hover and drone yaw use fixed ranges.
 */
package com.galsatro.captain.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galsatro.captain.R
import com.galsatro.captain.data.bean.PayloadInfo
import com.galsatro.captain.data.bean.WaypointActionEdit
import com.galsatro.captain.data.enums.MissionActionType
import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.ui.viewmodel.AirlineViewModel
import com.lxj.xpopup.util.KeyboardUtils

class WaypointActionAddedAdapter : RecyclerView.Adapter<WaypointActionAddedAdapter.PayloadViewHolder>() {

    /**
     * Holds the caller's list itself rather than a copy, so value edits and removals made here are
     * visible to whoever passed it in.
     */
    private var dataList: MutableList<WaypointActionEdit> = mutableListOf()

    /**
     * Stores one PayloadInfo per PayloadType; calling setPayloadInfo again for the same type
     * replaces the earlier entry.
     */
    private val map = mutableMapOf<PayloadType, PayloadInfo>()

    var event: ClickEvent? = null

    interface ClickEvent {
        /**
         * Receives the adapter position of the row to remove.
         */
        fun onRemove(position: Int)
    }

    /**
     * Replaces the whole backing list and rebinds every row; there are no per-item change
     * notifications.
     */
    fun setData(data: MutableList<WaypointActionEdit>) {
        dataList = data
        notifyDataSetChanged()
    }

    fun setPayloadInfo(payloadType: PayloadType, payloadInfo: PayloadInfo) {
        map[payloadType] = payloadInfo
    }

    fun clearPayloadInfo() {
        map.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_waypoint_action_angle, parent, false)
        return PayloadViewHolder(view)
    }

    override fun onBindViewHolder(holder: PayloadViewHolder, position: Int) {
        val action = dataList[position]
        // When no payload entry matches the action's payloadType, binding stops here and none of
        // the views below are updated for this row.
        val info = AirlineViewModel.payloadInfo.firstOrNull { it.type == action.payloadType }
            ?: return
        // A fresh listener is attached on every bind, so it captures this row's action and info.
        // The fromUser check keeps the progress assignments made later in this method from writing
        // back into the action.
        holder.sbAngle.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                when (action.actionType) {
                    MissionActionType.GimbalYaw -> {
                        // Progress is an offset from the minimum. For example, with gimbalYawMin
                        // at -90, a progress of 30 gives -60.0 in both the field and the action.
                        holder.inputAngle.setText((progress.toFloat() + info.gimbalYawMin).toString())
                        action.yawAngle = progress.toFloat() + info.gimbalYawMin
                    }

                    MissionActionType.GimbalPitch -> {
                        holder.inputAngle.setText((progress.toFloat() + info.gimbalPitchMin).toString())
                        action.pitchAngle = progress.toFloat() + info.gimbalPitchMin
                    }

                    MissionActionType.Hover -> {
                        // Progress 0..29 maps to a hover time of 1..30, so progress 0 gives 1.
                        holder.inputAngle.setText((progress + 1).toString())
                        action.hoverTime = progress.toFloat() + 1f
                    }

                    MissionActionType.DroneYaw -> {
                        // Progress 0..360 maps to -180..180, so progress 90 gives -90.
                        holder.inputAngle.setText((progress - 180).toString())
                        action.droneYawAngle = progress.toFloat() - 180f
                    }

                    else -> {}
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        // The slider max is the width of the range, and progress is the current value minus the
        // minimum, truncated by toInt. For example, a pitch range of -90..30 gives max 120, and a
        // pitchAngle of -45.5 gives progress 44.
        if (action.actionType == MissionActionType.GimbalPitch) {
            holder.sbAngle.max = (info.gimbalPitchMax - info.gimbalPitchMin).toInt()
            holder.sbAngle.progress = (action.pitchAngle - info.gimbalPitchMin).toInt()
            holder.inputAngle.setText(action.pitchAngle.toString())
            holder.angleMin.text = info.gimbalPitchMin.toString()
            holder.angleMax.text = info.gimbalPitchMax.toString()
        } else if (action.actionType == MissionActionType.GimbalYaw) {
            holder.sbAngle.max = (info.gimbalYawMax - info.gimbalYawMin).toInt()
            holder.sbAngle.progress = (action.yawAngle - info.gimbalYawMin).toInt()
            holder.inputAngle.setText(action.yawAngle.toString())
            holder.angleMin.text = info.gimbalYawMin.toString()
            holder.angleMax.text = info.gimbalYawMax.toString()
        } else if (action.actionType == MissionActionType.Hover) {
            // A hover range of 1..30 needs 29 slider steps.
            holder.sbAngle.max = (30 - 1)
            holder.sbAngle.progress = (action.hoverTime - 1).toInt()
            holder.inputAngle.setText(action.hoverTime.toString())
            holder.angleMin.text = "1"
            holder.angleMax.text = "30"
        } else if (action.actionType == MissionActionType.DroneYaw) {
            // Drone yaw spans -180..180, which gives 360 slider steps.
            holder.sbAngle.max = (180 + 180)
            holder.sbAngle.progress = (action.droneYawAngle + 180).toInt()
            holder.inputAngle.setText(action.droneYawAngle.toString())
            holder.angleMin.text = "-180"
            holder.angleMax.text = "180"
        }
        // The numeric action.type codes 0..6 pick the label, and any other value shows the unknown
        // text.
        when (action.type) {
            0 -> holder.name.setText(holder.itemView.context.getString(R.string.app_action_type_capture))
            1 -> holder.name.setText(holder.itemView.context.getString(R.string.app_action_type_start_video_record))
            2 -> holder.name.setText(holder.itemView.context.getString(R.string.app_action_type_stop_video_record))
            3 -> holder.name.setText(holder.itemView.context.getString(R.string.app_action_type_gimbal_pitch))
            4 -> holder.name.setText(holder.itemView.context.getString(R.string.app_action_type_gimbal_yaw))
            5 -> holder.name.setText(holder.itemView.context.getString(R.string.app_action_type_hover))
            6 -> holder.name.setText(holder.itemView.context.getString(R.string.app_action_type_drone_yaw))
            else -> holder.name.setText(holder.itemView.context.getString(R.string.app_unknown))
        }

        // Only codes 3..6 (gimbal pitch, gimbal yaw, hover, drone yaw) carry an adjustable value.
        // The other codes hide all four value controls.
        if (action.type in 3..6) {
            holder.angleMin.visibility = View.VISIBLE
            holder.angleMax.visibility = View.VISIBLE
            holder.inputAngle.visibility = View.VISIBLE
            holder.sbAngle.visibility = View.VISIBLE
        } else {
            holder.angleMin.visibility = View.GONE
            holder.angleMax.visibility = View.GONE
            holder.inputAngle.visibility = View.GONE
            holder.sbAngle.visibility = View.GONE
        }

        // Removes by the position captured when the row was bound, then rebinds every row so that
        // each close listener gets its new position.
        holder.close.setOnClickListener {
            dataList.removeAt(position)
            notifyDataSetChanged()
        }

        // When the IME action fires, this parses the text, clamps it to the same range the slider
        // uses, moves the slider, and writes the value into the action. Returning true consumes
        // the event. Non-numeric text makes toFloat throw; the exception is caught and logged, and
        // the action keeps its old value.
        holder.inputAngle.setOnEditorActionListener { v, actionId, event ->
            val text = v.text.toString()
            KeyboardUtils.hideSoftInput(v)
            try {
                var angle = text.toFloat()
                when (action.actionType) {
                    MissionActionType.GimbalYaw -> {
                        // For example, with a yaw range of -120..120, typing 200 is clamped to
                        // 120, the field shows 120.0, and progress becomes 240.
                        if (angle > info.gimbalYawMax) angle = info.gimbalYawMax
                        if (angle < info.gimbalYawMin) angle = info.gimbalYawMin
                        holder.sbAngle.progress = (angle - info.gimbalYawMin).toInt()
                        v.text = angle.toString()
                        action.yawAngle = angle
                    }

                    MissionActionType.GimbalPitch -> {
                        if (angle > info.gimbalPitchMax) angle = info.gimbalPitchMax
                        if (angle < info.gimbalPitchMin) angle = info.gimbalPitchMin
                        holder.sbAngle.progress = (angle - info.gimbalPitchMin).toInt()
                        v.text = angle.toString()
                        action.pitchAngle = angle
                    }

                    MissionActionType.Hover -> {
                        if (angle > 30f) angle = 30f
                        // For example, typing 0 becomes 1.0, and the slider goes to progress 0.
                        if (angle < 1f) angle = 1f
                        v.text = angle.toString()
                        holder.sbAngle.progress = (angle - 1).toInt()
                        action.hoverTime = angle
                    }

                    MissionActionType.DroneYaw -> {
                        if (angle > 180f) angle = 180f
                        // For example, typing -200 becomes -180.0, and progress becomes 0.
                        if (angle < -180f) angle = -180f
                        v.text = angle.toString()
                        holder.sbAngle.progress = (angle + 180).toInt()
                        action.droneYawAngle = angle
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            true
        }

        // Drone-body actions hide the payload label. Other payloads show a localized name.
        if (info.type == PayloadType.Drone) {
            holder.payloadName.visibility = View.GONE
        } else {
            holder.payloadName.visibility = View.VISIBLE
            // The payload name is the name of a string resource, resolved reflectively
            val field = R.string::class.java.getDeclaredField(info.name)
            // The static int field holds a resource id. If info.name does not match any R.string
            // field, getDeclaredField throws NoSuchFieldException, and it is not caught in this
            // method.
            val value = field.get(null)!!.toString().toInt()
            holder.payloadName.text = holder.itemView.context.getString(value)
        }
    }

    override fun getItemCount() = dataList.size

    /**
     * Looks up the child views once for each inflated row, so rebinding reuses these references.
     */
    inner class PayloadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val close: ImageView = view.findViewById(R.id.close)
        val sbAngle: SeekBar = view.findViewById(R.id.sb_angle)
        val inputAngle: EditText = view.findViewById(R.id.input_angle)
        val angleMin: TextView = view.findViewById(R.id.angle_min)
        val angleMax: TextView = view.findViewById(R.id.angle_max)
        val payloadName: TextView = view.findViewById(R.id.payload_name)
    }
}
