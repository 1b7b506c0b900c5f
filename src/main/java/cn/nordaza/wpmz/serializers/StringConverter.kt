/*
 * Converts any string to the Int 0 after printing it.
 */
package cn.nordaza.wpmz.serializers

import com.fasterxml.jackson.databind.util.StdConverter

class StringConverter : StdConverter<String, Int>() {
    override fun convert(value: String): Int {
        println("convert $value")
        return 0
    }
}
