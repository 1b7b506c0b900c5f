/*
 * Converts WaypointTurnMode to and from one text value for XStream, writing kmzString and
 * resolving text through WaypointTurnMode.find.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.WaypointTurnMode
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class WaypointTurnModeConverter : AbstractSingleValueConverter() {

    override fun canConvert(type: Class<*>?): Boolean {
        return type?.equals(WaypointTurnMode::class.java) ?: false
    }

    override fun fromString(str: String?): Any? {
        return WaypointTurnMode.find(str)
    }

    override fun toString(obj: Any?): String {
        // Null or a value of another type gives an empty string rather than an error.
        if (obj !is WaypointTurnMode){
            return ""
        }
        return obj.kmzString
    }
}
