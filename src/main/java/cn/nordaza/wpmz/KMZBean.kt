package cn.nordaza.wpmz

import cn.nordaza.wpmz.kml.Kml
import cn.nordaza.wpmz.wpml.WPML

import java.io.Serializable

/**
 * The two documents of a KMZ: wpmz/template.kml and wpmz/waylines.wpml. Both start as fresh
 * defaults, so a bean read from an archive missing one of them still has a value there.
 */
class KMZBean : Serializable {
    var kml: Kml = Kml()

    var wpml: WPML = WPML()
}
