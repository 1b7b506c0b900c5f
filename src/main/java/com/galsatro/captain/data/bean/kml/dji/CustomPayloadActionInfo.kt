/*
 * Maps wpml:customPayloadActionInfo, which describes one custom payload action by name, type,
 * parameter bounds and index. Its numeric fields start at 0, not null, so they are written even
 * when unset.
 */
package com.galsatro.captain.data.bean.kml.dji

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("wpml:customPayloadActionInfo")
class CustomPayloadActionInfo {
    @XStreamAlias("wpml:customActionName")
    var customActionName: String? = null
    @XStreamAlias("wpml:customActionType")
    var customActionType: Int? = 0
    @XStreamAlias("wpml:customActionMinParamValue")
    var customActionMinParamValue: Int? = 0
    @XStreamAlias("wpml:customActionMaxParamValue")
    var customActionMaxParamValue: Int? = 0
    @XStreamAlias("wpml:customActionIndex")
    var customActionIndex: Int? = 0
}
