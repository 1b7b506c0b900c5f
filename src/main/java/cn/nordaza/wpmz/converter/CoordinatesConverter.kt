/*
 * Reads and writes a Coordinates value as a single "longitude,latitude" text field for XStream.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.Coordinates

import com.thoughtworks.xstream.converters.ConversionException
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class CoordinatesConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == Coordinates::class.java
    }

    /**
     * Expects "longitude,latitude"; extra fields are ignored. A missing or bad value throws a
     * ConversionException.
     */
    override fun fromString(str: String?): Any {
        val coordinates = Coordinates()
        // Null input yields a newly constructed Coordinates instead of an error.
        if (str == null) return coordinates
        try {
            // For "113.5,22.3,0" the split gives three fields, and only the first two are used:
            // longitude 113.5 and latitude 22.3.
            val strs = str.split(",")
            coordinates.longitude = strs[0].toDouble()
            coordinates.latitude = strs[1].toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            throw ConversionException("Invalid coordinates", e)
        }
        return coordinates
    }

    override fun toString(obj: Any?): String {
        // Null or any object of another type is written as "0.0,0.0".
        if (obj !is Coordinates) return "0.0,0.0"
        val coordinates = obj as Coordinates
        return "${coordinates.longitude},${coordinates.latitude}"
    }
}
