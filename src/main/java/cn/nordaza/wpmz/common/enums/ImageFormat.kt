/*
 * Names the payload image formats of a KMZ file: Jackson writes kmzString and reads text back
 * through find, with Visable as the fallback.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 载荷画幅
 */
enum class ImageFormat(@JsonValue val kmzString:String) {
    /**
     * 广角
     */
    Wide("wide"),

    /**
     * 变焦
     */
    Zoom("zoom"),

    /**
     * 红外
     */
    IR("ir"),

    /**
     * 多光谱
     */
    NarrowBand("narrow_band"),

    /**
     * 可见光
     */
    Visable("visable");

    companion object {

        @JvmStatic
        val values = values()

        @JsonCreator
        @JvmStatic
        fun find(kmzString: String?)= values.find { it.kmzString == kmzString }?: Visable

        @JvmStatic
        fun find(ordinal:Int?)= values.find { it.ordinal == ordinal }?: Visable
    }
}
