package cn.nordaza.wpmz.kml

import java.io.Serializable

/**
 * One vertex of a LineString or LinearRing. The constructor takes latitude first, while the text
 * form (toString, read back by Coordinates3DDeSerializer) is "longitude,latitude,altitude".
 */
class Coordinate3D(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var altitude: Double = 0.0
) : Serializable {
    override fun toString(): String {
        return "$longitude,$latitude,$altitude"
    }
}
