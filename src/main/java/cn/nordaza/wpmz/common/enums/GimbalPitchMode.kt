/*
 * Converts gimbal pitch control text to a constant and back for Jackson, defaulting to
 * UsePointSetting.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 航线飞⾏过程云台俯仰⾓控制⽅式
 */
enum class GimbalPitchMode(@JsonValue val kmzString:String) {
    /**
     * 使⽤航点设置
     */
    UsePointSetting("usePointSetting"),

    /**
     * 过程保持⼀致
     */
    Manual("manual");

    companion object {

        @JvmStatic
        val values = values()

        @JsonCreator
        @JvmStatic
        fun find(kmzString: String?)= values.find { it.kmzString == kmzString }?: UsePointSetting

        @JvmStatic
        fun find(ordinal:Int?)= values.find { it.ordinal == ordinal }?: UsePointSetting
    }
}
