package com.galsatro.captain.data.cloud.device

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Sub-type of a device model; every device this app reports has sub-type 0.
 */
enum class DeviceSubTypeEnum(@get:JsonValue val subType: Int) {
    ZERO(0);

    companion object {
        /**
         * Used when a payload index string is parsed; null for a value this app does not know.
         */
        fun find(subType: Int): DeviceSubTypeEnum? = values().firstOrNull { it.subType == subType }
    }
}
