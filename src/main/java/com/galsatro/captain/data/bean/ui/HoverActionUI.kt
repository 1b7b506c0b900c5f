/*
 * Hover action bean; its init tags it HOVER and time defaults to 5.0.
 */
package com.galsatro.captain.data.bean.ui

import com.galsatro.captain.data.enums.ui.WaypointActionUIType

//悬停
class HoverActionUI : BaseWaypointActionUI() {
    init {
        type = WaypointActionUIType.HOVER
    }

    var time = 5.0f
}
