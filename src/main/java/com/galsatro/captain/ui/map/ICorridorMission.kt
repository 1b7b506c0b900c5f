/*
 * Contract for a corridor mission editor whose centre-line nodes produce the path exposed as
 * corridor. Spacing, width and turnaround distance can be set one at a time or passed to
 * loadNodes, where each defaults to null. Changes go to a CorridorChangeListener, and getThumb
 * hands back a bitmap through a callback.
 */
package com.galsatro.captain.ui.map

import android.graphics.Bitmap
import com.galsatro.captain.ui.map.listener.CorridorChangeListener
import dji.sdk.keyvalue.value.common.LocationCoordinate2D

interface ICorridorMission {

    fun basicCorridorInit()

    fun setCorridorChangeListener(listener: CorridorChangeListener)

    fun enableCorridor(enable: Boolean, centerLatLng: LocationCoordinate2D? = null)

    fun enableEdit(edit: Boolean)

    fun enableIntercrop(enable: Boolean)

    fun resetCorridor()

    fun setCorridorSpace(space: Float)

    fun loadNodes(nodes: List<LocationCoordinate2D>, space:Float? = null, turnDistance: Double? = null, width: Double? = null)

    fun getNodes(): List<LocationCoordinate2D>

    val corridor: List<LocationCoordinate2D>

    fun getThumb(res: (Bitmap) -> Unit)

    fun removeCurrentNode()

    fun setPointLocation(type: Int, location: LocationCoordinate2D)

    fun getArea(): Double
    fun setWidth(width: Double)
    fun setTurnaroundDistance(distance: Double)
    fun notifyDEMAdd(path: String)
    fun notifyDEMRemove(path: String)
}
