/*
 * Lets XStream read and write FocusMode as a single text value, with parsing handed to
 * FocusMode.find and writing using the kmzString property.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.FocusMode

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class FocusModeConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == FocusMode::class.java
    }

    override fun fromString(str: String?): Any {
        return FocusMode.find(str)
    }

    override fun toString(obj: Any?): String {
        if (obj is FocusMode) {
            return obj.kmzString
        }
        // Null or any other type is written as an empty string.
        return ""
    }
}
