/*
 * Converts RecordPointCloudOperate to and from one text value for XStream: written as kmzString,
 * read back through RecordPointCloudOperate.find.
 */
package cn.nordaza.wpmz.converter

import cn.nordaza.wpmz.common.enums.RecordPointCloudOperate
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter

class RecordPointCloudOperateConverter : AbstractSingleValueConverter() {

    override fun canConvert(type: Class<*>?): Boolean {
        return type?.equals(RecordPointCloudOperate::class.java) ?: false
    }

    override fun fromString(str: String?): Any? {
        return RecordPointCloudOperate.find(str)
    }

    override fun toString(obj: Any?): String {
        // Null or any other type is written as an empty string instead of failing.
        if (obj !is RecordPointCloudOperate){
            return ""
        }
        return obj.kmzString
    }
}
