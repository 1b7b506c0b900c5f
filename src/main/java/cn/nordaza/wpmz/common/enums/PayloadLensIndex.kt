/*
 * Names payload lenses by the same texts as ImageFormat but in another order, so ordinals differ
 * between the two; only text lookup exists here.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 素材存储⽅式⻰焦点变焦
 */
enum class PayloadLensIndex(@JsonValue val kmzString:String) {

    /**
     * 变焦镜头
     */
    Zoom("zoom"),

    /**
     * ⼴⻆镜头
     */
    Wide("wide"),

    /**
     * 红外镜头
     */
    IR("ir"),

    /**
     * 窄波段镜头
     */
    NarrowBand("narrow_band"),

    /**
     * 可⻅光镜头
     */
    Visable("visable");

    companion object {

        @JvmStatic
        val values = values()

        @JsonCreator
        @JvmStatic
        fun find(kmzString: String?)= values.find { it.kmzString == kmzString }?: Visable

    }
}
