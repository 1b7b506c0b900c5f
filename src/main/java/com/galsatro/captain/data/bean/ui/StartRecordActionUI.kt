/*
 * Start-recording action bean; its init sets type to START_RECORD and it adds no fields.
 */
package com.galsatro.captain.data.bean.ui

import com.galsatro.captain.data.enums.ui.WaypointActionUIType

//开始录像
class StartRecordActionUI : BaseWaypointActionUI() {
    init {
        type = WaypointActionUIType.START_RECORD
    }
}
