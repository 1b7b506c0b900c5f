/*
 * Lets XStream read and write FlyToWaylineMode as a single text value. Parsing goes through
 * FlyToWaylineMode.find, and writing emits the value property.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.FlyToWaylineMode

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class FlyToWaylineModeConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == FlyToWaylineMode::class.java
    }

    override fun fromString(str: String?): Any {
        return FlyToWaylineMode.find(str)
    }

    override fun toString(obj: Any?): String {
        if (obj is FlyToWaylineMode) {
            return obj.value
        }
        // Null or any other type falls through to an empty string.
        return ""
    }
}
