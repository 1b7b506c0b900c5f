/*
 * Converts XML integer flags to booleans and back for JAXB.
 */
package cn.nordaza.wpmz.adapter

import android.util.Log

import javax.xml.bind.annotation.adapters.XmlAdapter

class BooleanAdapter : XmlAdapter<Int?, Boolean?>() {

    @Throws(Exception::class)
    override fun unmarshal(value: Int?): Boolean? {
        Log.e("TAG", "unmarshal: $value")
        // Any value other than 1, null included, gives false, never null.
        return value == 1
    }

    @Throws(Exception::class)
    override fun marshal(value: Boolean?): Int? {
        // Null is written as 0, the same as false.
        return if (value ?: false) 1 else 0
    }

}
