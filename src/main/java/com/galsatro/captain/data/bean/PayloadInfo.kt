/*
 * Describes one payload: its index, type, name, supported mission actions and gimbal angle limits,
 * defaulting to pitch -90 to 30 and yaw -180 to 180 degrees.
 */
package com.galsatro.captain.data.bean

import com.galsatro.captain.data.enums.MissionActionType
import com.galsatro.captain.data.enums.PayloadType

class PayloadInfo {
    var index: Int = 0  //对应机器schema文件里的payloadEnumValue
    var type: PayloadType = PayloadType.UNKNOWN
    var name: String = ""
    var supportAction: MutableList<MissionActionType> = mutableListOf()  //支持的action
    var gimbalPitchMin: Float = -90.0f  //负责该负载的云台俯仰角最小
    var gimbalPitchMax: Float = 30.0f  //负责该负载的云台俯仰角最大
    var gimbalYawMin: Float = -180.0f  //保持不变
    var gimbalYawMax: Float = 180f  //保持不变
}
