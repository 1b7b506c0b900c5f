/*
 * Lets XStream read and write GimbalPitchMode as a single text value. Parsing goes through
 * GimbalPitchMode.find, and writing emits the kmzString property.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.GimbalPitchMode

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class GimbalPitchModeConverter: AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == GimbalPitchMode::class.java
    }

    override fun fromString(str: String?): Any {
        return GimbalPitchMode.find(str)
    }

    override fun toString(obj: Any?): String {
        if (obj is GimbalPitchMode) {
            return obj.kmzString
        }
        // Null or any other type falls through to an empty string.
        return ""
    }
}
