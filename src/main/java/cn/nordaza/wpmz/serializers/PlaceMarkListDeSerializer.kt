/*
 * Deserializes placemark lists by printing the current field name and value, then returning null
 * every time, so no list is built.
 */
package cn.nordaza.wpmz.serializers

import cn.nordaza.wpmz.kml.KmlMapping2DPlackMark
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

class PlaceMarkListDeSerializer : JsonDeserializer<ArrayList<KmlMapping2DPlackMark>?>() {


    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): ArrayList<KmlMapping2DPlackMark>? {
        println(p.currentName() + " " + p.currentValue())
        p.valueAsString
        return null
    }
}
