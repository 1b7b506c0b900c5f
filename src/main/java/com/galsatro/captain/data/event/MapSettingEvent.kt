/*
 * Mutable event carrying a string setting type and either a boolean or a map-centre lock value,
 * which start out false and NONE.
 */
package com.galsatro.captain.data.event

import dji.v5.ux.map.MapWidget

class MapSettingEvent {
    var type: String = ""
    var msgBoolean: Boolean = false
    var msgClass: MapWidget.MapCenterLock = MapWidget.MapCenterLock.NONE
    /**
     * These strings are the same as the matching AppKeyMap keys.
     */
    companion object {
        const val MapCenter = "MapCenter"
        const val ShowHomeDirection = "ShowHomeDirection"
        const val ShowHome = "ShowHome"
        const val ShowCameraYaw = "ShowCameraYaw"
        const val ShowFlyPath = "ShowFlyPath"
    }
}
