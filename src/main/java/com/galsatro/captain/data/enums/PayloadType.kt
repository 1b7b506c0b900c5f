/*
 * Payload and aircraft kinds, each tied to the integer code that identifies it in a kmz file; find
 * turns such a code back into its constant.
 */
package com.galsatro.captain.data.enums

/**
 * kmz 文件 Drone 的部分值
 * */
enum class PayloadType(val kmzValue: Int) {
    ZenmuseZ30(20),
    ZenmuseH20(42),
    ZenmuseH20T(43),
    ZenmuseH30(82),
    ZenmuseH30T(83),
    ZenmuseH20N(61),
    ZenmuseXT2(26),
    ZenmuseXTS(41),
    ZenmuseP1(50),
    ZenmuseL1(90742),

    M30Owner(52),
    M30TOwner(53),
    Phantom4Owner(10003),


    // 接入 CH4 后,表示目前链接的是 CH4 设备
    CH4(65534),

    // 接入非 CH4 外部设备
    OTHER(10004),

    Drone(10005),

    UNKNOWN(65535);

    companion object {
        @JvmStatic
        val values = values()

        @JvmStatic
        fun find(kmzValue: Int): PayloadType =
            values.find { it.kmzValue == kmzValue } ?: UNKNOWN
    }
}
