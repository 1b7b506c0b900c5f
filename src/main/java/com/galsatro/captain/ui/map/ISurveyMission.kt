/*
 * Contract for an area survey mission: a polygon of vertices yields the survey path, with spacing,
 * angle and turnaround distance set separately or through loadVertex. It also takes a TIF
 * workspace, DEM file paths and DEM polygons keyed by id, and reports changes to a
 * SurveyChangeListener.
 */
package com.galsatro.captain.ui.map

import android.graphics.Bitmap
import com.galsatro.captain.ui.map.listener.SurveyChangeListener
import dji.sdk.keyvalue.value.common.LocationCoordinate2D

interface ISurveyMission {

    fun basicSurveyInit(centerLatLng: LocationCoordinate2D)
    fun circleSurveyInit()

    fun setSurveyChangeListener(listener: SurveyChangeListener)

    fun enableSurvey(enable: Boolean, centerLatLng: LocationCoordinate2D? = null)

    /**
     * The optional settings default to null; turnDistance here is an Int, unlike the Double taken
     * by the corridor mission.
     */
    fun loadVertex(vertex: List<LocationCoordinate2D>, space: Float? = null, angle: Int? = null, turnDistance: Int? = null)

    val vertex: List<LocationCoordinate2D>

    val survey: List<LocationCoordinate2D>

    fun enableEdit(edit: Boolean)

    fun resetSurvey()

    fun getThumb(res: (Bitmap) -> Unit)

    fun setSurveySpace(space: Float)

    fun setSurveyAngle(angle: Int, dragEnd: Boolean = true)

    fun removeCurrentVertex()

    fun setTIFManagerWorkSpace(workSpace: String)

    fun notifyDEMAdd(path: String)
    fun notifyDEMRemove(path: String)
    fun addDEMPolygon(id: Int, area: DoubleArray)
    fun removeDEMPolygon(id: Int)
}
