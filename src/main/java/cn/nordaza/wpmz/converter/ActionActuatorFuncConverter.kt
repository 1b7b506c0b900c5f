/*
 * Lets XStream read and write ActionActuatorFunc as a single text value, with parsing handed to
 * ActionActuatorFunc.find and writing using the value property.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.ActionActuatorFunc

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class ActionActuatorFuncConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == ActionActuatorFunc::class.java
    }

    override fun fromString(str: String?): Any {
        return ActionActuatorFunc.find(str)
    }

    override fun toString(obj: Any?): String {
        // Null or any object of another type is written as an empty string rather than failing.
        if (obj !is ActionActuatorFunc) return ""
        return obj.value
    }
}
