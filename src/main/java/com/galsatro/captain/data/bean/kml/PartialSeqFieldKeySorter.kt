package com.galsatro.captain.data.bean.kml

import com.thoughtworks.xstream.converters.reflection.FieldKey
import com.thoughtworks.xstream.converters.reflection.FieldKeySorter

/**
 * Field order for writing KML with XStream: fields of a superclass come before those of its
 * subclasses, and within one class fields keep their declaration sequence. The bean classes are
 * declared in the element order of the template format, so the XML follows it.
 */
class PartialSeqFieldKeySorter : FieldKeySorter {

    override fun sort(type: Class<*>?, keyedByFieldKey: MutableMap<Any?, Any?>): MutableMap<Any?, Any?> {
        val sorted = keyedByFieldKey.entries.sortedWith(
            compareBy<MutableMap.MutableEntry<Any?, Any?>>(
                { (it.key as FieldKey).depth },
                { (it.key as FieldKey).order }
            )
        )
        val result = LinkedHashMap<Any?, Any?>()
        sorted.forEach { result[it.key] = it.value }
        return result
    }
}
