/*
 * Holds one payload's description as an XStream bean, with each field bound to a wpml-prefixed
 * element. Nullable fields are left out of the XML while null, and the action-info list is written
 * as repeated sibling elements.
 */
package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

/**
 * 载荷信息
 */
@XStreamAlias("wpml:payloadInfo")
class PayloadInfo {
    @XStreamAlias("wpml:payloadEnumValue")
    var payloadEnumValue: Int? = null

    @XStreamAlias("wpml:payloadSubEnumValue")
    var payloadSubEnumValue: Int? = null

    @XStreamAlias("wpml:payloadPositionIndex")
    var payloadPositionIndex: Int? = null

    // 自定义名称
    @XStreamAlias("wpml:customPayloadName")
    var customPayloadName: String? = null

    @XStreamAlias("wpml:minShootInterval")
    var minShootInterval: Double? = null

    @XStreamAlias("wpml:imageW")
    var imageW: Int? = null

    @XStreamAlias("wpml:imageH")
    var imageH: Int? = null

    @XStreamAlias("wpml:sensorW")
    var sensorW: Int? = null

    @XStreamAlias("wpml:sensorH")
    var sensorH: Int? = null

    @XStreamAlias("wpml:focalLength")
    var focalLength: Int? = null

    /**
     * This is an implicit list, so each entry becomes its own wpml:customPayloadActionInfo element
     * with no wrapper element around the group. A null list writes nothing.
     */
    @XStreamImplicit(itemFieldName = "wpml:customPayloadActionInfo")
    var customPayloadActionInfo: List<CustomPayloadActionInfo>? = null
}
