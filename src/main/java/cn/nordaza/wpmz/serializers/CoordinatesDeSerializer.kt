/*
 * Reads a comma-separated text value into a Coordinates object, with the first part as longitude
 * and the second as latitude. Any further parts are ignored.
 */
package cn.nordaza.wpmz.serializers

import cn.nordaza.wpmz.common.Coordinates
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

class CoordinatesDeSerializer : JsonDeserializer<Coordinates?>() {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Coordinates? {
        // A null text gives null instead of an empty Coordinates.
        val v = p.valueAsString ?: return null
        val result = Coordinates()
        // A missing or non-numeric part is printed and swallowed. For "12.5" the longitude is set,
        // the index fails, and the object is returned with its latitude untouched.
        try {
            val arr = v.split(",")
            result.longitude = arr[0].toDouble()
            result.latitude = arr[1].toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }
}
