package cn.nordaza.wpmz.common

import java.io.Serializable

/**
 * A WGS84 point without height, written as "longitude,latitude" by CoordinatesSerializer and
 * CoordinatesConverter.
 */
class Coordinates : Serializable {
    // 经度
    var longitude: Double = 0.0

    // 纬度
    var latitude: Double = 0.0
}
