package com.galsatro.captain.data.cloud.device

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Device model numbers of the cloud protocol: aircraft, cameras and remote controllers, sent as
 * the number. CH4_V2 is the methane payload; its number is the one CloudSDKManager writes into
 * the live video id ("176889-0-<mount>"), so both reports name the same camera.
 */
enum class DeviceTypeEnum(@get:JsonValue val type: Int) {
    M350(89),
    M300(60),
    Z30(20),
    FPV(39),
    H20(42),
    H20T(43),
    H20N(61),
    CH4_V2(176889),
    RC(56),
    RC_PLUS(119),
    RC_PRO(144);

    companion object {
        /**
         * Used when a payload index string is parsed; null for a model this app does not know.
         */
        fun find(type: Int): DeviceTypeEnum? = values().firstOrNull { it.type == type }
    }
}
