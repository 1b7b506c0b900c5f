/*
 * Offers waypoint, survey and corridor mission types and closes after one is tapped. Each option
 * notifies the listener first and then stores the same type in MissionManager.missionType, so code
 * inside onType still reads the previously stored type. The window is centered and 318 dp wide,
 * with a transparent background and no dimming behind it.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.galsatro.captain.R
import com.galsatro.captain.data.enums.MissionType
import com.galsatro.captain.data.utils.MissionManager
import com.galsatro.captain.databinding.DialogMissionTypeBinding
import com.rui.mvvmlazy.utils.common.ScreenUtil

class MissionTypeDialog(context: Context, val event: Event) : BaseDialog(context) {

    val binding: DialogMissionTypeBinding =
        DialogMissionTypeBinding.inflate(LayoutInflater.from(context), null, false)

    override fun bindLayout(): Int {
        return R.layout.dialog_mission_type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val window = window
        val params = window?.attributes
        window?.setBackgroundDrawableResource(com.rui.base.R.color.transparent)
        params?.gravity = Gravity.CENTER
        params?.width = ScreenUtil.dip2px(context, 318f)
        params?.dimAmount = 0f
        window?.attributes = params

        // Each handler passes and stores the same MissionType, so the listener and MissionManager
        // end up agreeing on the choice.
        binding.llWaypoint.setOnClickListener {
            event.onType(MissionType.Waypoint)
            MissionManager.missionType = MissionType.Waypoint
            dismiss()
        }
        binding.llSurvey.setOnClickListener {
            event.onType(MissionType.Survey)
            MissionManager.missionType = MissionType.Survey
            dismiss()
        }
        binding.llCorridor.setOnClickListener {
            event.onType(MissionType.Corridor)
            MissionManager.missionType = MissionType.Corridor
            dismiss()
        }
    }

    interface Event {
        fun onType(type: MissionType)
    }

}
