package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

/**
 * The template folder: template type (waypoint, mapping2d or mappingStrip), the route-wide
 * settings, the placemarks and the payload parameters. Null fields and lists are left out.
 */
@XStreamAlias("Folder")
class Folder {
    @XStreamAlias("wpml:templateType")
    var templateType: String? = null

    /**
     * Always written; waylines.wpml refers to the template by this id (0).
     */
    @XStreamAlias("wpml:templateId")
    var templateId: Int = 0

    @XStreamAlias("wpml:waylineCoordinateSysParam")
    var waylineCoordinateSysParam: WaylineCoordinateSysParam? = null

    // 全局飞行速度 m/s
    @XStreamAlias("wpml:autoFlightSpeed")
    var autoFlightSpeed: Float? = null

    // 全局航线高度 m
    @XStreamAlias("wpml:globalHeight")
    var globalHeight: Float? = null

    @XStreamAlias("wpml:gimbalPitchMode")
    var gimbalPitchMode: String? = null

    @XStreamAlias("wpml:globalWaypointHeadingParam")
    var globalWaypointHeadingParam: GlobalWaypointHeadingParam? = null

    @XStreamAlias("wpml:globalWaypointTurnMode")
    var globalWaypointTurnMode: String? = null

    /**
     * Each placemark is a sibling Placemark element with no wrapper.
     */
    @XStreamImplicit(itemFieldName = "Placemark")
    var placemarkList: List<Placemark>? = null

    /**
     * The same list as placemarkList, under the name waylines.wpml's WPFolder uses. It has no
     * field of its own, so XStream does not see it.
     */
    var placeMarkList: List<Placemark>?
        get() = placemarkList
        set(value) {
            placemarkList = value
        }

    @XStreamImplicit(itemFieldName = "wpml:payloadParam")
    var payloadParam: List<PayloadParam>? = null
}
