/*
 * Lets XStream read and write ActionTriggerType as a single text value, with parsing handed to
 * ActionTriggerType.find and writing using the value property.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.ActionTriggerType

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class ActionTriggerTypeConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == ActionTriggerType::class.java
    }

    override fun fromString(str: String?): Any {
        return ActionTriggerType.find(str)
    }

    override fun toString(obj: Any?): String {
        // Null or any object of another type is written as an empty string rather than failing.
        if (obj !is ActionTriggerType) return ""
        return obj.value
    }
}
