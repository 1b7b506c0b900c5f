/*
 * Wraps a list of 3D coordinates for a KML LineString, serialized through the Coordinates3D
 * serializer pair.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.serializers.Coordinates3DDeSerializer
import cn.nordaza.wpmz.serializers.Coordinates3DSerializer

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.thoughtworks.xstream.annotations.XStreamAlias

import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

class LineString : Serializable {

    @JacksonXmlProperty(localName = "coordinates")
    @JsonSerialize(using = Coordinates3DSerializer::class)
    @JsonDeserialize(using = Coordinates3DDeSerializer::class)
    @XStreamAlias("coordinates")
    @XmlElement(name = "coordinates", namespace = "")
    private var coordinates = ArrayList<Coordinate3D>()

    /**
     * Hidden from Jackson so the list is not written twice; the getter returns the backing list
     * itself, while the setter copies elements into it.
     */
    @get:JsonIgnore
    @set:JsonIgnore
    var coordinateList: ArrayList<Coordinate3D>
        get() = coordinates
        set(coordinate3DList) {
            // Assigning the backing list to itself would otherwise clear it and then add from the
            // now-empty list, leaving no coordinates.
            if (coordinate3DList === coordinates) return
            coordinates.clear()
            coordinates.addAll(coordinate3DList)
        }

}
