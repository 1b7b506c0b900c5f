/*
 * Maps the KML Folder for one wayline: template and wayline ids, distance, duration, global speed,
 * height mode and placemarks. Non-null fields with defaults are always written; nullable ones are
 * dropped by XStream while null.
 */
package com.galsatro.captain.data.bean.wpml

import com.galsatro.captain.data.bean.kml.dji.Placemark
import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

@XStreamAlias("Folder")
class WPFolder {
    @field:XStreamAlias("wpml:templateId")
    var templateId: Int = 0

    @field:XStreamAlias("wpml:waylineId")
    var waylineId: Int = 0

    /**
     * 飞行距离
     */
    @field:XStreamAlias("wpml:distance")
    var distance: Double? = 100.0 // 100m

    /**
     * 预估飞行时间
     */
    @field:XStreamAlias("wpml:duration")
    var duration: Double? = 10.0 //秒

    /**
     * 航线全局速度，单位：m/s
     */
    @field:XStreamAlias("wpml:autoFlightSpeed")
    var autoFlightSpeed: Float = 8f

    @field:XStreamAlias("wpml:executeHeightMode")
    var executeHeightMode: String? = null


    /**
     * Implicit list of kml.dji Placemark items: each is written as its own Placemark element
     * directly inside Folder, with no wrapper.
     */
    @XStreamImplicit(itemFieldName = "Placemark")
    var placeMarkList: List<Placemark>? = null
}
