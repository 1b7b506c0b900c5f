/*
 * Holds the Point element's only child, coordinates, as raw text.
 */
package com.galsatro.captain.data.bean.wpml

import com.thoughtworks.xstream.annotations.XStreamAlias

class WPPoint {
    @XStreamAlias("coordinates")
    var coordinates: String? = null //经纬度
}
