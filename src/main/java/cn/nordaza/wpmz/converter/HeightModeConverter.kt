/*
 * Lets XStream read and write HeightMode as a single text value, with parsing handed to
 * HeightMode.find and writing using the kmzString property.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.HeightMode

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class HeightModeConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == HeightMode::class.java
    }

    override fun fromString(str: String?): Any {
        return HeightMode.find(str)
    }

    override fun toString(obj: Any?): String {
        if (obj is HeightMode) {
            return obj.kmzString
        }
        // Null or any other type is written as an empty string.
        return ""
    }
}
