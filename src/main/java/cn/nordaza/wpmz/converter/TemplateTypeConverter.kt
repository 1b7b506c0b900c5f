/*
 * Converts TemplateType to and from one text value for XStream; unlike the other enum converters
 * it writes the value property, while reading goes through TemplateType.find.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.TemplateType
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class TemplateTypeConverter : AbstractSingleValueConverter() {

    override fun canConvert(type: Class<*>?): Boolean {
        return type?.equals(TemplateType::class.java) ?: false
    }

    override fun fromString(str: String?): Any? {
        return TemplateType.find(str)
    }

    override fun toString(obj: Any?): String {
        // Null or any other type is written as an empty string.
        if (obj !is TemplateType){
            return ""
        }
        return obj.value
    }
}
