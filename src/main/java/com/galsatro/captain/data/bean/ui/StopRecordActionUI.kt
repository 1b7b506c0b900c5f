/*
 * Stop-recording action bean; its init sets type to STOP_RECORD and it adds no fields.
 */
package com.galsatro.captain.data.bean.ui

import com.galsatro.captain.data.enums.ui.WaypointActionUIType

//停止录像
class StopRecordActionUI : BaseWaypointActionUI() {
    init {
        type = WaypointActionUIType.STOP_RECORD
    }
}
