/*
 * Supplies two fixed catalogues built in code: the mission action types with their name strings,
 * and the payload profiles that pair a payload type with gimbal pitch and yaw limits and the
 * action types it accepts. Both properties are getters with no backing field, so every read builds
 * a new list with new ActionInfo or PayloadInfo objects. Changing a returned list or item
 * therefore never affects a later read. The class keeps no state and needs no particular call
 * order.
 */
package com.galsatro.captain.ui.models

import com.galsatro.captain.data.bean.ActionInfo
import com.galsatro.captain.data.bean.PayloadInfo
import com.galsatro.captain.data.enums.MissionActionType
import com.galsatro.captain.data.enums.PayloadType

/**
 * Holds no fields; both members are computed on each read, so any instance returns the same
 * content as another.
 */
class DeviceInfoModel {
    /**
     * Returns seven entries, one per action type, in the order Capture, StartVideoRecord,
     * StopVideoRecord, GimbalPitch, GimbalYaw, Hover, DroneYaw; that order comes only from the
     * sequence of add calls below.
     */
    val actionInfo: MutableList<ActionInfo> get() {
        val actionList = mutableListOf<ActionInfo>()
        // Each run block gives item its own scope, which lets every block reuse the name item
        // without clashing with the others.
        run {
            val item = ActionInfo()
            item.type = MissionActionType.Capture
            item.name = "app_action_type_capture"
            actionList.add(item)
        }
        run {
            val item = ActionInfo()
            item.type = MissionActionType.StartVideoRecord
            item.name = "app_action_type_start_video_record"
            actionList.add(item)
        }
        run {
            val item = ActionInfo()
            item.type = MissionActionType.StopVideoRecord
            item.name = "app_action_type_stop_video_record"
            actionList.add(item)
        }
        run {
            val item = ActionInfo()
            item.type = MissionActionType.GimbalPitch
            item.name = "app_action_type_gimbal_pitch"
            actionList.add(item)
        }
        run {
            val item = ActionInfo()
            item.type = MissionActionType.GimbalYaw
            item.name = "app_action_type_gimbal_yaw"
            actionList.add(item)
        }
        // Hover and DroneYaw come last; in payloadInfo only the entry typed Drone lists these two
        // actions, while the camera entries draw from the first five.
        run {
            val item = ActionInfo()
            item.type = MissionActionType.Hover
            item.name = "app_action_type_hover"
            actionList.add(item)
        }
        run {
            val item = ActionInfo()
            item.type = MissionActionType.DroneYaw
            item.name = "app_action_type_drone_yaw"
            actionList.add(item)
        }
        return actionList;
    }

    /**
     * Returns seventeen entries in the order of the run blocks. The entries that set gimbalYawMin
     * and gimbalYawMax are exactly those whose supportAction includes GimbalYaw, and the entries
     * that skip the yaw limits also leave GimbalYaw out, so a yaw range is given only where yaw
     * actions are allowed.
     */
    val payloadInfo: MutableList<PayloadInfo> get() {
        val payloadList = mutableListOf<PayloadInfo>()
        // Index 0 sets only a name, leaving type, gimbal limits and supportAction at PayloadInfo's
        // defaults; it is the one entry with no type assigned.
        run {
            val item = PayloadInfo()
            item.name = "app_empty"
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_ch4"
            item.type = PayloadType.CH4
            // The pitch limits bound the gimbal pitch; here the span is 30 - (-90) = 120 degrees.
            item.gimbalPitchMin = -90F
            item.gimbalPitchMax =30F
            // -(306F) is the same value as -306F, so the yaw range is symmetric with a span of 612
            // degrees.
            item.gimbalYawMin = -(306F)
            item.gimbalYawMax = 306F
            // Five actions: the three capture and recording actions plus both gimbal axes.
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch,
                MissionActionType.GimbalYaw
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_zenmuse_z30"
            item.type = PayloadType.ZenmuseZ30
            // This entry has the widest pitch range in the list: -180 to 30, a span of 210
            // degrees.
            item.gimbalPitchMin = -180F
            item.gimbalPitchMax = 30F
            item.gimbalYawMin = -306F
            item.gimbalYawMax = 306F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch,
                MissionActionType.GimbalYaw
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_zenmuse_h20"
            item.type = PayloadType.ZenmuseH20
            item.gimbalPitchMin = -120F
            item.gimbalPitchMax = 30F
            item.gimbalYawMin = -306F
            item.gimbalYawMax = 306F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch,
                MissionActionType.GimbalYaw
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_zenmuse_h20t"
            item.type = PayloadType.ZenmuseH20T
            item.gimbalPitchMin = -120F
            item.gimbalPitchMax = 30F
            item.gimbalYawMin = -306F
            item.gimbalYawMax = 306F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch,
                MissionActionType.GimbalYaw
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_zenmuse_h20n"
            item.type = PayloadType.ZenmuseH20N
            item.gimbalPitchMin = -120F
            // The neighbouring entries pair a pitch minimum of -120 with a maximum of 30, but here
            // the upper limit is 60, giving a span of 180 degrees.
            item.gimbalPitchMax = 60F
            item.gimbalYawMin = -306F
            item.gimbalYawMax = 306F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch,
                MissionActionType.GimbalYaw
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_zenmuse_xt2"
            item.type = PayloadType.ZenmuseXT2
            // No yaw limits are set for this entry, and GimbalYaw is absent from its actions
            // below.
            item.gimbalPitchMin = -90F
            item.gimbalPitchMax = 30F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_zenmuse_xts"
            item.type = PayloadType.ZenmuseXTS
            item.gimbalPitchMin = -120F
            item.gimbalPitchMax = 30F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_zenmuse_p1"
            item.type = PayloadType.ZenmuseP1
            item.gimbalPitchMin = -120F
            item.gimbalPitchMax = 30F
            item.gimbalYawMin = -306F
            item.gimbalYawMax = 306F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch,
                MissionActionType.GimbalYaw
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_zenmuse_l1"
            item.type = PayloadType.ZenmuseL1
            item.gimbalPitchMin = -120F
            // The upper pitch limit is 20, below the 30 used by most entries, so the span is 140
            // degrees.
            item.gimbalPitchMax = 20F
            item.gimbalYawMin = -306F
            item.gimbalYawMax = 306F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch,
                MissionActionType.GimbalYaw
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_m30"
            item.type = PayloadType.M30Owner
            item.gimbalPitchMin = -120F
            item.gimbalPitchMax = 45F
            // Yaw here is limited to -180..180, a span of 360 degrees, narrower than the ±306 used
            // by the other entries that have a yaw range.
            item.gimbalYawMin = -180F
            item.gimbalYawMax = 180F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch,
                MissionActionType.GimbalYaw
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_m30t"
            item.type = PayloadType.M30TOwner
            item.gimbalPitchMin = -120F
            item.gimbalPitchMax = 45F
            item.gimbalYawMin = -180F
            item.gimbalYawMax = 180F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch,
                MissionActionType.GimbalYaw
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            // Has the same pitch range and the same four actions as the entry at index 6 and the
            // entry that follows; only name and type differ.
            item.name = "app_payload_name_phantom4"
            item.type = PayloadType.Phantom4Owner
            item.gimbalPitchMin = -90F
            item.gimbalPitchMax = 30F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_other"
            item.type = PayloadType.OTHER
            item.gimbalPitchMin = -90F
            item.gimbalPitchMax = 30F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            // Uses the same name string as the entry before it, so name alone doesn't tell the two
            // apart; type does. No gimbal limits are set, so they stay at PayloadInfo's defaults,
            // and only DroneYaw and Hover are allowed.
            item.name = "app_payload_name_other"
            item.type = PayloadType.Drone
            item.supportAction = mutableListOf(
                MissionActionType.DroneYaw,
                MissionActionType.Hover
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            // The last two entries follow the Drone entry and repeat the ±306 yaw and -120..30
            // pitch profile used at indexes 3, 4 and 8; anything that relies on list position
            // finds them at indexes 15 and 16.
            item.name = "app_payload_name_zenmuse_h30"
            item.type = PayloadType.ZenmuseH30
            item.gimbalPitchMin = -120F
            item.gimbalPitchMax = 30F
            item.gimbalYawMin = -306F
            item.gimbalYawMax = 306F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch,
                MissionActionType.GimbalYaw
            )
            payloadList.add(item)
        }
        run {
            val item = PayloadInfo()
            item.name = "app_payload_name_zenmuse_h30t"
            item.type = PayloadType.ZenmuseH30T
            item.gimbalPitchMin = -120F
            item.gimbalPitchMax = 30F
            item.gimbalYawMin = -306F
            item.gimbalYawMax = 306F
            item.supportAction = mutableListOf(
                MissionActionType.Capture,
                MissionActionType.StartVideoRecord,
                MissionActionType.StopVideoRecord,
                MissionActionType.GimbalPitch,
                MissionActionType.GimbalYaw
            )
            payloadList.add(item)
        }
        return payloadList;
    }
}
