/*
 * Maps height reference modes to their KMZ strings, with the same pair of lookups and Jackson
 * hooks as the other enums here. Any unknown input resolves to RelativeToStartPoint.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

import kotlin.jvm.JvmStatic

// 该枚举在KMZ中作为字符串，而在WPMZ中作为序号
enum class ExecuteHeightMode(@JvmField val value: String) {
    /**
     * 相对起飞点高度
     */
    RelativeToStartPoint("relativeToStartPoint"),

    /**
     * 大地坐标系WGS84绝对高度
     */
    WGS84("WGS84"),

    /**
     * 实时仿地高度
     */
    RealTimeFollowSurface("realTimeFollowSurface");

    companion object {
        @JvmStatic
        val values: Array<ExecuteHeightMode> = ExecuteHeightMode.values()

        @JvmStatic
        fun find(ordinal: Int?): ExecuteHeightMode {
            // Position-based: 1 gives WGS84, and 3 or null give RelativeToStartPoint.
            return values.find { it.ordinal == ordinal } ?: RelativeToStartPoint
        }

        @JvmStatic
        @JsonCreator
        fun find(kmzString: String?): ExecuteHeightMode {
            // Exact match only: "wgs84" in lower case does not equal "WGS84" and yields
            // RelativeToStartPoint.
            return values.find { it.value == kmzString } ?: RelativeToStartPoint
        }
    }

    @JsonValue
    fun getValue(): String {
        return this.value
    }
}
