/*
 * Maps wpml:payloadInfo: payload enum, sub value and position index; only the sub value is
 * non-null, defaulting to 0.
 */
package com.galsatro.captain.data.bean.wpml

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("wpml:payloadInfo")
class WPPayloadInfo {
    @field:XStreamAlias("wpml:payloadEnumValue")
    var payloadEnumValue: Int? = null

    @field:XStreamAlias("wpml:payloadSubEnumValue")
    var payloadSubEnumValue: Int = 0

    @field:XStreamAlias("wpml:payloadPositionIndex")
    var payloadPositionIndex: Int? = null
}
