/*
 * Builds a list of image formats from a comma-separated text value. Each part is looked up with
 * ImageFormat.find, and each format is kept only at its first appearance, in input order.
 */
package cn.nordaza.wpmz.serializers

import cn.nordaza.wpmz.common.enums.ImageFormat
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

class ImageFormatArrayDeSerializer : JsonDeserializer<ArrayList<ImageFormat>>() {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): ArrayList<ImageFormat> {
        try {
            // A null text falls back to a one-element list holding Visable.
            val v = p.valueAsString ?: return arrayListOf(ImageFormat.Visable)
            val result = ArrayList<ImageFormat>()
            v.split(",").forEach {
                (ImageFormat.find(it)).apply {
                    // If two parts resolve to the same format, only the first adds an entry.
                    if (!result.contains(this)) {
                        result += ImageFormat.find(it)
                    }
                }
            }
            p.nextToken()

            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return arrayListOf(ImageFormat.Visable)
    }
}
