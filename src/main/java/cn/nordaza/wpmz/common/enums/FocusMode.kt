/*
 * Converts focus-mode text of a KMZ file to a constant and back: Jackson writes kmzString and
 * reads text through find.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 对焦模式
 */
enum class FocusMode(@JsonValue val kmzString:String) {

    /**
     * 对第⼀个航⻮点对焦
     */
    FirstPoint("firstPoint"),

    /**
     * ⾃定义对焦
     */
    Custom("custom");

    companion object {

        @JvmStatic
        val values = values()

        @JsonCreator
        @JvmStatic
        fun find(kmzString: String?)= values.find { it.kmzString == kmzString }?: FirstPoint

        @JvmStatic
        fun find(ordinal:Int?)= values.find { it.ordinal == ordinal }?: FirstPoint
    }
}
