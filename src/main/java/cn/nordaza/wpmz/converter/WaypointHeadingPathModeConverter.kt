/*
 * Converts WaypointHeadingPathMode to and from one text value for XStream: written as kmzString,
 * read back through WaypointHeadingPathMode.find.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.WaypointHeadingPathMode
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class WaypointHeadingPathModeConverter : AbstractSingleValueConverter() {

    override fun canConvert(type: Class<*>?): Boolean {
        return type?.equals(WaypointHeadingPathMode::class.java) ?: false
    }

    override fun fromString(str: String?): Any? {
        return WaypointHeadingPathMode.find(str)
    }

    override fun toString(obj: Any?): String {
        // Null or a value of another type is written as an empty string instead of failing.
        if (obj !is WaypointHeadingPathMode){
            return ""
        }
        return obj.kmzString
    }
}
