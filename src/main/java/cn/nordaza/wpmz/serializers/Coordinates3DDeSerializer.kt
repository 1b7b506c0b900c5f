/*
 * Turns a text value of newline-separated comma lists into a list of 3D coordinates for Jackson.
 * Each line is split on commas, and trailing empty parts are trimmed. Only lines left with exactly
 * three parts become points. Lines with other counts, blank lines included, are skipped without
 * notice.
 */
package cn.nordaza.wpmz.serializers

import cn.nordaza.wpmz.kml.Coordinate3D
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

class Coordinates3DDeSerializer : JsonDeserializer<ArrayList<Coordinate3D>?>() {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): ArrayList<Coordinate3D>? {
        // A null text value gives a null list, not an empty one.
        val v = p.valueAsString ?: return null
        val result = ArrayList<Coordinate3D>()
        val arr = v.split("\n")
        println("size ${arr.size}   ${p.valueAsString}")
        arr.forEach {
            val arr1 = it.split(",")
            // Drop trailing empty parts, keeping everything up to the last non-empty one
            var arr2 = arrayOf<String>()
            run {
                arr1.reversed().forEachIndexed { index, s ->
                    if (s != "") {
                        // For "1,2,3,," the reversed scan first finds a non-empty part at index 2,
                        // so the slice is 0..2 and three parts remain.
                        arr2 = arr1.slice(0..arr1.size - 1 - index).toTypedArray()
                        return@run
                    }
                }
            }
            if (arr2.size == 3) {
                // The first field goes to the second constructor argument and the second field to
                // the first, while the third stays last. A non-numeric part throws here, and the
                // exception is not caught.
                val c = Coordinate3D(arr2[1].toDouble(), arr2[0].toDouble(), arr2[2].toDouble())
                result += c
            }
        }
        p.nextToken()
        return result
    }
}
