/*
 * Converts an array of ImageFormat to one comma-joined text value and back for XStream, writing
 * each element by its kmzString and reading each piece through ImageFormat.find.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.ImageFormat
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class ImageFormatListConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type?.equals(Array<ImageFormat>::class.java) ?: false
    }

    override fun fromString(str: String?): Any? {
        val list: MutableList<ImageFormat?> = ArrayList()
        if (str == null) {
            return list
        }
        val s = str.split(",")
        s.forEach {
            // Each piece goes to find exactly as split left it, so "a, b" passes " b" with its
            // leading space.
            list.add(ImageFormat.find(it))
        }
        return list.toTypedArray()
    }

    override fun toString(obj: Any?): String {
        if (obj !is Array<*>) {
            return ""
        }
        try {
            obj as Array<ImageFormat>
            val sb = StringBuilder()
            obj.forEach {
                sb.append((it as ImageFormat).kmzString)
                sb.append(",")
            }
            // Removes the trailing comma the loop left; for an empty array lastIndexOf gives -1,
            // deleteCharAt throws, and the catch returns "".
            sb.deleteCharAt(sb.lastIndexOf(","))
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

}
