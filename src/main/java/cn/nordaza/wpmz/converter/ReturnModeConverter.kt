/*
 * Converts ReturnMode to and from one text value for XStream, writing kmzString and reading
 * through ReturnMode.find.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.ReturnMode
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class ReturnModeConverter :AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type?.equals(ReturnMode::class.java) ?: false
    }

    override fun fromString(str: String?): Any {
        return ReturnMode.find(str)
    }

    override fun toString(obj: Any?): String {
        // Null or any other type is written as an empty string.
        if (obj !is ReturnMode){
            return ""
        }
        return obj.kmzString
    }
}
