/*
 * Splits a comma-separated text value into a list of strings and keeps every part. For example,
 * "a,,b" gives "a", "" and "b".
 */
package cn.nordaza.wpmz.serializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

class DSMArrayDeSerializer : JsonDeserializer<ArrayList<String>?>() {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): ArrayList<String> {
        try {
            // A null text gives an empty list rather than null.
            val v = p.valueAsString ?: return arrayListOf()
            val result = ArrayList<String>()
            v.split(",").forEach {
                result += it
            }
            p.nextToken()

            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return arrayListOf()
    }
}
