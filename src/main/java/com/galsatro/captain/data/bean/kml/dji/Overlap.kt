package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * Forward (H) and side (W) overlap, in percent, of the lidar and camera footprints in a survey.
 */
@XStreamAlias("wpml:overlap")
class Overlap {
    @XStreamAlias("wpml:orthoLidarOverlapH")
    var orthoLidarOverlapH: Int? = null

    @XStreamAlias("wpml:orthoLidarOverlapW")
    var orthoLidarOverlapW: Int? = null

    @XStreamAlias("wpml:orthoCameraOverlapH")
    var orthoCameraOverlapH: Int? = null

    @XStreamAlias("wpml:orthoCameraOverlapW")
    var orthoCameraOverlapW: Int? = null
}
