package com.galsatro.captain.data.cloud.device

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * Names one camera or gimbal as "type-subType-position", e.g. "43-0-0" for an H20T on the front
 * left mount. In JSON it is that string. A part this app does not know reads as null and is
 * written back as "null".
 */
class PayloadIndex() {
    var type: DeviceTypeEnum? = null
    var subType: DeviceSubTypeEnum? = null
    var position: PayloadPositionEnum? = null

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    constructor(payloadIndex: String) : this() {
        val parts = payloadIndex.split("-").map { it.trim().toIntOrNull() }
        type = parts.getOrNull(0)?.let { DeviceTypeEnum.find(it) }
        subType = parts.getOrNull(1)?.let { DeviceSubTypeEnum.find(it) }
        position = parts.getOrNull(2)?.let { PayloadPositionEnum.find(it) }
    }

    @JsonValue
    override fun toString(): String = "${type?.type}-${subType?.subType}-${position?.position}"
}
