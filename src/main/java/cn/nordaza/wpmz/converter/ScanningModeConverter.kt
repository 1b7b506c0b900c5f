/*
 * Converts ScanningMode to and from one text value for XStream: toString writes kmzString and
 * fromString resolves text with ScanningMode.find.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.ScanningMode
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class ScanningModeConverter : AbstractSingleValueConverter() {

    override fun canConvert(type: Class<*>?): Boolean {
        return type?.equals(ScanningMode::class.java) ?: false
    }

    override fun fromString(str: String?): Any? {
        return ScanningMode.find(str)
    }

    override fun toString(obj: Any?): String {
        // Null or another type gives an empty string instead of an error.
        if (obj !is ScanningMode){
            return ""
        }
        return obj.kmzString
    }
}
