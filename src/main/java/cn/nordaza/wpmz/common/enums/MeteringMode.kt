/*
 * Converts metering-mode text to a constant and back; unknown text, null or an unknown position
 * all resolve to Average.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 测光模式
 */
enum class MeteringMode(@JsonValue val kmzString:String) {

    /**
     * 均值
     */
    Average("average"),

    /**
     * 点测光
     */
    Spot("spot");

    companion object {

        @JvmStatic
        val values = values()

        @JsonCreator
        @JvmStatic
        fun find(kmzString: String?)= values.find { it.kmzString == kmzString }?: Average

        /**
         * find(1) gives Spot, while find(2) or find(null) gives Average.
         */
        @JvmStatic
        fun find(ordinal:Int?)= values.find { it.ordinal == ordinal }?: Average
    }
}
