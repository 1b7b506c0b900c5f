/*
 * Lets XStream read and write ExecuteRCLostAction as a single text value. Parsing goes through
 * ExecuteRCLostAction.find, and writing emits the value property.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.ExecuteRCLostAction

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class ExecuteRCLostActionConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == ExecuteRCLostAction::class.java
    }

    override fun fromString(str: String?): Any {
        return ExecuteRCLostAction.find(str)
    }

    override fun toString(obj: Any?): String {
        if (obj is ExecuteRCLostAction) {
            return obj.value
        }
        // Null or any other type falls through to an empty string instead of throwing.
        return ""
    }
}
