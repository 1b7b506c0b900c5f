/*
 * Converts WaypointHeadingMode to and from one text value for XStream: written as kmzString, read
 * back through WaypointHeadingMode.find.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.WaypointHeadingMode
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class WaypointHeadingModeConverter : AbstractSingleValueConverter() {

    override fun canConvert(type: Class<*>?): Boolean {
        return type?.equals(WaypointHeadingMode::class.java) ?: false
    }

    override fun fromString(str: String?): Any? {
        return WaypointHeadingMode.find(str)
    }

    override fun toString(obj: Any?): String {
        // Null or a value of another type is written as an empty string instead of failing.
        if (obj !is WaypointHeadingMode){
            return ""
        }
        return obj.kmzString
    }
}
