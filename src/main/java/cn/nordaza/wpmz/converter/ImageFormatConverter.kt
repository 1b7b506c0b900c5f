/*
 * Lets XStream read and write ImageFormat as a single text value, with parsing handed to
 * ImageFormat.find and writing using the kmzString property.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.ImageFormat

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class ImageFormatConverter : AbstractSingleValueConverter() {
    override fun canConvert(type: Class<*>?): Boolean {
        return type == ImageFormat::class.java
    }

    override fun fromString(str: String?): Any {
        return ImageFormat.find(str)
    }

    override fun toString(obj: Any?): String {
        if (obj is ImageFormat) {
            return obj.kmzString
        }
        // Null or any other type is written as an empty string.
        return ""
    }
}
