/*
 * Maps the choice made on losing the remote-control link to its KMZ string. This enum offers only
 * the string lookup, with no ordinal lookup.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

import kotlin.jvm.JvmStatic

enum class ExitOnRCLost(@JvmField val value: String) {
    /**
     * 继续
     */
    GoContinue("goContinue"),

    /**
     * 执行遥控器失控动作
     */
    ExecuteLostAction("executeLostAction");

    companion object {
        @JvmStatic
        val values: Array<ExitOnRCLost> = ExitOnRCLost.values()

        @JvmStatic
        @JsonCreator
        fun find(kmzString: String?): ExitOnRCLost {
            // The fallback is ExecuteLostAction, the second constant, so null or an unknown string
            // selects the lost-link action rather than continuing.
            return values.find { it.value == kmzString } ?: ExecuteLostAction
        }
    }

    @JsonValue
    fun getValue(): String {
        return this.value
    }

}
