/*
 * Lets XStream read and write ExecuteHeightMode as a single text value. Parsing goes through
 * ExecuteHeightMode.find, and writing emits the value property.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.ExecuteHeightMode

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class ExecuteHeightModeConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == ExecuteHeightMode::class.java
    }

    override fun fromString(str: String?): Any {
        return ExecuteHeightMode.find(str)
    }

    override fun toString(obj: Any?): String {
        if (obj is ExecuteHeightMode) {
            return obj.value
        }
        // Null or any other type falls through to an empty string.
        return ""
    }
}
