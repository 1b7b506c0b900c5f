/*
 * Maps the way of flying to the route to its KMZ string. Jackson uses getValue and find(String),
 * JAXB uses the XmlEnumValue names, and find(Int) uses declaration order. Unmatched input from
 * either lookup becomes Safely.
 */
package cn.nordaza.wpmz.common.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

import javax.xml.bind.annotation.XmlEnumValue

import kotlin.jvm.JvmStatic

// 该枚举在KMZ中作为字符串，而在WPMZ中作为序号
enum class FlyToWaylineMode(@JvmField val value: String) {
    /**
     * This JAXB name must stay equal to the constructor string, or the JAXB and Jackson paths
     * write different text.
     */
    @XmlEnumValue("safely")
    Safely("safely"),

    @XmlEnumValue("pointToPoint")
    PointToPoint("pointToPoint");

    companion object {
        @JvmStatic
        val values: Array<FlyToWaylineMode> = FlyToWaylineMode.values()

        @JvmStatic
        fun find(ordinal: Int?): FlyToWaylineMode {
            // Position-based: 1 gives PointToPoint, and null or 2 give Safely.
            return values.find { it.ordinal == ordinal } ?: Safely
        }

        @JvmStatic
        @JsonCreator
        fun find(kmzString: String?): FlyToWaylineMode {
            return values.find { it.value == kmzString } ?: Safely
        }
    }

    @JsonValue
    fun getValue(): String {
        return this.value
    }

}
