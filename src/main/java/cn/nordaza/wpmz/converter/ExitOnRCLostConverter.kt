/*
 * Lets XStream read and write ExitOnRCLost as a single text value, with parsing handed to
 * ExitOnRCLost.find and writing using the value property.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.ExitOnRCLost

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class ExitOnRCLostConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == ExitOnRCLost::class.java
    }

    override fun fromString(str: String?): Any {
        return ExitOnRCLost.find(str)
    }

    override fun toString(obj: Any?): String {
        if (obj is ExitOnRCLost)
            return obj.value
        // Null or any other type is written as an empty string.
        return ""
    }
}
