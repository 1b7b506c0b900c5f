/*
 * Lets XStream read and write FinishAction as a single text value, with parsing handed to
 * FinishAction.find and writing using the kmzString property.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.FinishAction

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class FinishActionConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == FinishAction::class.java
    }

    override fun fromString(str: String?): Any {
        return FinishAction.find(str)
    }

    override fun toString(obj: Any?): String {
        if (obj is FinishAction) {
            return obj.kmzString
        }
        // Null or any other type is written as an empty string.
        return ""
    }
}
