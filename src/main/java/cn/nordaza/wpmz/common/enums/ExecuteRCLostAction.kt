/*
 * Maps the action taken when the remote-control link is lost to its KMZ string. Lookups work by
 * ordinal or by string, and any unmatched value becomes GoBack.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

import kotlin.jvm.JvmStatic

// 该枚举在KMZ中作为字符串，而在WPMZ中作为序号
enum class ExecuteRCLostAction(@JvmField val value: String) {
    /**
     * 返航
     */
    GoBack("goBack"),

    /**
     * 降落
     */
    Landing("landing"),

    /**
     * 悬停等待
     */
    Hover("hover");

    companion object {
        @JvmStatic
        val values: Array<ExecuteRCLostAction> =
            ExecuteRCLostAction.values()

        @JvmStatic
        fun find(ordinal: Int?): ExecuteRCLostAction {
            // Position-based: 2 gives Hover, and null or 3 give GoBack.
            return values.find { it.ordinal == ordinal } ?: GoBack
        }

        @JvmStatic
        @JsonCreator
        fun find(kmzString: String?): ExecuteRCLostAction {
            // Compares only this enum's strings, so "hover" resolves here independently of
            // ActionActuatorFunc.Hover.
            return values.find { it.value == kmzString } ?: GoBack
        }

    }

    @JsonValue
    fun getValue(): String {
        return this.value
    }

}
