/*
 * Common base for waypoint action UI beans: every field has a default, and each subclass
 * overwrites type in its init block.
 */
package com.galsatro.captain.data.bean.ui

import com.galsatro.captain.data.enums.PayloadType
import com.galsatro.captain.data.enums.ui.WaypointActionUIType

import dji.sdk.keyvalue.value.common.ComponentIndexType

open class BaseWaypointActionUI {
    var type: WaypointActionUIType = WaypointActionUIType.UNKNOWN
    var payloadType: PayloadType = PayloadType.UNKNOWN
    var payloadIndex: ComponentIndexType = ComponentIndexType.LEFT_OR_MAIN
}
