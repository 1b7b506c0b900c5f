/*
 * Maps the echo return modes to their KMZ text and back for Jackson.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 回波模式
 */
enum class ReturnMode(@JsonValue val kmzString:String) {

    /**
     * 单回波（最⻓回波）
     */
    SingleReturnStrongest("singleReturnStrongest"),

    /**
     * 双回波（最⻓、最后回波）
     */
    DualReturn("dualReturn"),

    /**
     * 三回波（最⻓、第⼀、最后回波）
     */
    TripleReturn("tripleReturn");

    companion object {

        @JvmStatic
        val values = values()

        @JsonCreator
        @JvmStatic
        fun find(kmzString: String?)= values.find { it.kmzString == kmzString }?: SingleReturnStrongest

    }
}
