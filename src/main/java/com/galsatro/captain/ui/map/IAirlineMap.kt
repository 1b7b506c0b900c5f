/*
 * Contract for a map that edits a waypoint route: single waypoints are added, selected, inserted
 * at a list index or removed, and whole lists are loaded, reordered or cleared before destroy.
 */
package com.galsatro.captain.ui.map

import com.galsatro.captain.data.bean.WaypointEdit
import dji.sdk.keyvalue.value.common.LocationCoordinate2D

interface IAirlineMap {

    fun addWaypoint(waypoint: WaypointEdit)
    fun selectWaypoint(waypoint: WaypointEdit)

    fun insertWaypoint(index: Int, location: LocationCoordinate2D)
    fun deleteCurrentWaypoint()
    fun switchStartEnd()

    fun loadWayPoints(mutableList: MutableList<WaypointEdit>, fromOther: Boolean = false)

    fun clearMission()

    fun destroy()

}
