/*
 * Maps the end-of-route action to its KMZ string, which is held in kmzString. Jackson writes it
 * through getKmzString and reads it through find(String). Both lookups default to GoHome, not the
 * first constant NoAction.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

import kotlin.jvm.JvmStatic

// 该枚举在KMZ中作为字符串，而在WPMZ中作为序号
enum class FinishAction(@JvmField val kmzString: String) {
    /**
     * 无动作
     */
    NoAction("noAction"),

    /**
     * 返航
     */
    GoHome("goHome"),

    /**
     * 自动降落
     */
    AutoLand("autoLand"),

    /**
     * 飞向第一个航点
     */
    GotoFirstWaypoint("gotoFirstWaypoint");

    companion object {
        @JvmStatic
        val values: Array<FinishAction> = FinishAction.values()

        @JvmStatic
        fun find(ordinal: Int?): FinishAction {
            // Position-based: 0 gives NoAction and 3 gives GotoFirstWaypoint, while null or 7 give
            // GoHome.
            return values.find { it.ordinal == ordinal } ?: GoHome
        }

        @JvmStatic
        @JsonCreator
        fun find(kmzString: String?): FinishAction {
            // Exact comparison, so null or "GoHome" in a different case also land on GoHome.
            return values.find { it.kmzString == kmzString } ?: GoHome
        }
    }

    @JsonValue
    fun getKmzString(): String {
        return this.kmzString
    }

}
