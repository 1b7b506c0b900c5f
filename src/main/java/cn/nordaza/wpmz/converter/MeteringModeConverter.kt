/*
 * Converts MeteringMode to and from a single text value for XStream, writing kmzString and reading
 * through MeteringMode.find.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.MeteringMode
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class MeteringModeConverter :AbstractSingleValueConverter() {

    override fun canConvert(type: Class<*>?): Boolean {
        return type?.equals(MeteringMode::class.java) ?: false
    }

    override fun fromString(str: String?): Any {
        return MeteringMode.find(str)
    }

    override fun toString(obj: Any?): String {
        // Any other object, null included, is written as an empty string.
        if (obj !is MeteringMode){
            return ""
        }
        return obj.kmzString
    }
}
