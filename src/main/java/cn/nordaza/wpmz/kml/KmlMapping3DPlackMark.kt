/*
 * Unannotated 3D mapping placemark with the 2D placemark's fields and defaults, except that
 * caliFlightEnable is nullable and starts null. Serializers therefore see the plain property
 * names.
 */
package cn.nordaza.wpmz.kml

import cn.nordaza.wpmz.kml.enums.ShootType

class KmlMapping3DPlackMark : KmlBasePlaceMark() {
    var caliFlightEnable: Boolean? = null

    var direction = 0

    var elevationOptimizeEnable = false

    var margin: Int = 0;

    var smartObliqueEnable: Boolean? = null
    var smartObliqueGimbalPitch: Int = 0

    var shootType: ShootType = ShootType.Time
    var overlap: Overlap = Overlap();

    var ellipsoidHeight: Float = 50.0f
    var height: Float = 50.0f

    var polygon: Polygon = Polygon()
}
