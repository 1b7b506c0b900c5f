/*
 * Reads and writes a whole array of Coordinate3D as one text value, one
 * longitude,latitude,altitude triple per line. Parsing splits lines and then commas, and
 * formatting joins the triples back with newlines.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.kml.Coordinate3D

import com.thoughtworks.xstream.converters.ConversionException
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class Coordinate3DListConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == Array<Coordinate3D>::class.java
    }

    override fun fromString(str: String?): Any {
        val list = arrayListOf<Coordinate3D>()
        if (str == null) return list
        try {
            val strs = str.split("\n")
            strs.forEach {
                val coordinate3D = Coordinate3D()
                val args = it.split(",")
                // Lines with fewer than three comma fields, such as a blank final line, are
                // skipped, and fields past the third are ignored.
                if (args.size < 3) return@forEach
                coordinate3D.longitude = args[0].toDouble()
                coordinate3D.latitude = args[1].toDouble()
                coordinate3D.altitude = args[2].toDouble()
                list.add(coordinate3D)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw ConversionException("Invalid coordinate line", e)
        }
        return list.toTypedArray()
    }

    override fun toString(obj: Any?): String {
        // Null or any non-array object is written as a single zero triple.
        if (obj !is Array<*>) return "0.0,0.0,0.0"
        try {
            val coordinate3Ds = obj as Array<Coordinate3D>
            val builder = StringBuilder()
            for (coordinate3D in coordinate3Ds) {
                builder.append("${coordinate3D.longitude},${coordinate3D.latitude},${coordinate3D.altitude}")
                // Each triple ends with a newline, so one coordinate (1.0, 2.0, 3.0) becomes
                // "1.0,2.0,3.0\n" and an empty array becomes an empty string.
                builder.append("\n")
            }
            return builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "0.0,0.0,0.0"
    }
}
