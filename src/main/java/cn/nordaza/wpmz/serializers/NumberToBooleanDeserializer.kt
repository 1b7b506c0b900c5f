/*
 * Prints the field name and text, then yields true only when the text is exactly "1". The values
 * "0" and "true", any other text and a null text all give false.
 */
package cn.nordaza.wpmz.serializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

class NumberToBooleanDeserializer : JsonDeserializer<Boolean>() {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Boolean {
        println(p.currentName() + p.valueAsString)
        return p.valueAsString == "1"
    }
}
