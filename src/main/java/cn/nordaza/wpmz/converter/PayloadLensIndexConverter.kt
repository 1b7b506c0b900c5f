/*
 * Converts PayloadLensIndex to and from one text value for XStream: toString writes kmzString,
 * fromString looks the text up with PayloadLensIndex.find.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.PayloadLensIndex
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class PayloadLensIndexConverter : AbstractSingleValueConverter() {

    override fun canConvert(type: Class<*>?): Boolean {
        return type?.equals(PayloadLensIndex::class.java) ?: false
    }

    override fun fromString(str: String?): Any? {
        return PayloadLensIndex.find(str)
    }

    override fun toString(obj: Any?): String {
        // Null or a value of another type gives an empty string rather than an error.
        if (obj !is PayloadLensIndex){
            return ""
        }
        return obj.kmzString
    }
}
