/*
 * Holds one ring's ordered 3D coordinates; Jackson and JAXB see only the private coordinates
 * field, and code uses coordinateList, which reads and refills that same list instance.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.serializers.Coordinates3DDeSerializer
import cn.nordaza.wpmz.serializers.Coordinates3DSerializer
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import java.io.Serializable
import javax.xml.bind.annotation.XmlElement

public class LinearRing : Serializable {

    /**
     * 经纬度高度坐标数据。
     */
    @JsonDeserialize(using = Coordinates3DDeSerializer::class)
    @JsonSerialize(using = Coordinates3DSerializer::class)
    @JacksonXmlProperty(localName = "coordinates")
    @XmlElement(name = "coordinates", namespace = "")
    private var coordinates: ArrayList<Coordinate3D> = ArrayList()

    @get:JsonIgnore
    @set:JsonIgnore
    var coordinateList: ArrayList<Coordinate3D>
        set(coordinate3DList) {
            // Copied first since the argument may be this very list: for ring.coordinateList =
            // ring.coordinateList, clear would empty it before addAll ran.
            val newCoordinates = ArrayList(coordinate3DList)
            this.coordinates.clear()
            this.coordinates.addAll(newCoordinates)
        }
        get() = coordinates
}
