/*
 * Maps action trigger types to their KMZ strings. Jackson reads them through find(String) and
 * writes them through getValue. The ordinal lookup serves the numeric form. Every unmatched input,
 * from either lookup, becomes ReachPoint.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

import kotlin.jvm.JvmStatic

// 该枚举在KMZ中作为字符串，而在WPMZ中作为序号
enum class ActionTriggerType(@JvmField val value: String) {
    /**
     * 到达航点
     */
    ReachPoint("reachPoint"),

    /**
     * 航段间动作
     */
    BetweenAdjacentPoints("betweenAdjacentPoints"),

    /**
     * 等时触发
     */
    MultipleTiming("multipleTiming"),

    /**
     * 等距触发
     */
    MultipleDistance("multipleDistance");

    companion object {
        @JvmStatic
        val values: Array<ActionTriggerType> = ActionTriggerType.values()

        @JvmStatic
        fun find(ordinal: Int?): ActionTriggerType {
            // Position-based: 2 gives MultipleTiming, and 4 or null give ReachPoint. Reordering
            // constants changes these numbers.
            return values.find { it.ordinal == ordinal } ?: ReachPoint
        }

        @JvmStatic
        @JsonCreator
        fun find(kmzString: String?): ActionTriggerType {
            // Case-sensitive, so "MultipleDistance" with a capital M falls back to ReachPoint.
            return values.find { it.value == kmzString } ?: ReachPoint
        }
    }

    @JsonValue
    fun getValue(): String {
        return this.value
    }
}
