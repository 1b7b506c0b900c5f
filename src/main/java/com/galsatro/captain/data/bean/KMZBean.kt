/*
 * Pairs optional KML and WPML mission parts; Serializable, both null until assigned.
 */
package com.galsatro.captain.data.bean

import com.galsatro.captain.data.bean.kml.dji.Kml
import com.galsatro.captain.data.bean.wpml.WPml
import java.io.Serializable

class KMZBean: Serializable {
    var kml: Kml? = null

    var wpml: WPml? = null
}
