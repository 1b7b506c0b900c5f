/*
 * Maps repetitive and non-repetitive scanning to their KMZ text and back for Jackson.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 扫描模式
 */
enum class ScanningMode(@JsonValue val kmzString:String) {

    /**
     * 重复
     */
    Repetitive("repetitive"),

    /**
     *无重复
     */
    NonRepetitive("nonRepetitive");

    companion object {

        @JvmStatic
        val values = values()

        @JsonCreator
        @JvmStatic
        fun find(kmzString: String?)= values.find { it.kmzString == kmzString }?: Repetitive

    }
}
