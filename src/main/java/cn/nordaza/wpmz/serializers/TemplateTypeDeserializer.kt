/*
 * Prints the text value, then resolves it to a TemplateType by exact, case-sensitive constant
 * name.
 */
package cn.nordaza.wpmz.serializers

import cn.nordaza.wpmz.common.enums.TemplateType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

class TemplateTypeDeserializer : JsonDeserializer<TemplateType>() {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): TemplateType {
        println(p.valueAsString)
        val i = p.valueAsString
        // An unknown name makes valueOf throw IllegalArgumentException. A null text also fails
        // here, since valueOf takes a non-null string.
        return TemplateType.valueOf(i)
    }
}
