package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 高度模式
 */
enum class HeightMode(@JsonValue val kmzString:String) {

    /**
     * 相对起飞点高度模式
     */
    RelativeToStartPoint("relativeToStartPoint"),

    /**
     * 海⻜⾼度模式
     */
    EGM96("EGM96"),

    /**
     * 使⽤地形数据库获取的⾃适应同航线飞⾏相对地⾯⾼度模式
     */
    AboveGroundLevel("aboveGroundLevel"),

    /**
     * 智慧航线⾃适应⾼度模式
     */
    RealTimeFollowSurface("realTimeFollowSurface");

    companion object {

        @JvmStatic
        val values = values()

        /**
         * Matching is exact, so the casing of "EGM96" and "realTimeFollowSurface" must be kept;
         * anything else becomes RelativeToStartPoint.
         */
        @JsonCreator
        @JvmStatic
        fun find(kmzString: String?)= values.find { it.kmzString == kmzString }?: RelativeToStartPoint

        /**
         * Null or out-of-range ordinals also yield RelativeToStartPoint.
         */
        @JvmStatic
        fun find(ordinal:Int?)= values.find { it.ordinal == ordinal }?: RelativeToStartPoint
    }
}
