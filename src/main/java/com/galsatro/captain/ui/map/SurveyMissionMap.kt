/*
 * Draws and edits an area-survey mission on a DJI map widget: a polygon of vertices, draggable
 * vertex and edge-midpoint markers, a center marker, a start marker and the route produced by
 * Mapping2DRouteGenerator. surveyVertex holds the polygon. Each change flows through
 * surveyVertexChange, surveyCenterChange, surveyPolygonChange and surveyPolylineChange, which
 * create their map objects on first use and then update or rebuild them. Route generation reports
 * progress through SurveyChangeListener.onCalculate. Terrain colouring is parsed on an RxJava io
 * thread and its polylines are added back on the main thread. bindMapview must be called first,
 * because every map call goes through the nullable mapView and does nothing without it.
 */
package com.galsatro.captain.ui.map

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.ElevationGroup
import com.galsatro.captain.data.enums.ElevationLevel
import com.galsatro.captain.data.utils.TIFManager
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.data.utils.VibratorUtils
import com.galsatro.captain.data.utils.mission.Mapping2DRouteGenerator
import com.galsatro.captain.ui.map.listener.SurveyChangeListener
import com.rui.mvvmlazy.utils.common.ToastUtils
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.v5.ux.map.MapWidget
import dji.v5.ux.mapkit.core.camera.DJICameraUpdateFactory
import dji.v5.ux.mapkit.core.maps.DJIMap
import dji.v5.ux.mapkit.core.models.DJIBitmapDescriptor
import dji.v5.ux.mapkit.core.models.DJIBitmapDescriptorFactory
import dji.v5.ux.mapkit.core.models.DJILatLng
import dji.v5.ux.mapkit.core.models.DJILatLngBounds
import dji.v5.ux.mapkit.core.models.annotations.DJIMarker
import dji.v5.ux.mapkit.core.models.annotations.DJIMarkerOptions
import dji.v5.ux.mapkit.core.models.annotations.DJIPolygon
import dji.v5.ux.mapkit.core.models.annotations.DJIPolygonOptions
import dji.v5.ux.mapkit.core.models.annotations.DJIPolyline
import dji.v5.ux.mapkit.core.models.annotations.DJIPolylineOptions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Map objects are created and changed directly inside each method. Only the elevation parse in
 * drawTIFPolyline runs off the calling thread, and its results are handed back on the main thread.
 */
class SurveyMissionMap : ISurveyMission {


    /**
     * Icon of the draggable polygon-center marker, decoded on first use when surveyCenterChange
     * creates that marker.
     */
    private val centerBitmap by lazy {
        DJIBitmapDescriptorFactory.fromResource(R.mipmap.app_ic_aim)
    }


    private var mapView: MapWidget? = null
    /**
     * The view is stored before the descriptors are built, because genVertexView and
     * genCenterPointView inflate their layouts with mapView's context.
     */
    fun bindMapview(mapView: MapWidget) {
        this.mapView = mapView

        vertexViewBitmapDescriptor = genVertexView()
        centerPointViewBitmapDescriptor = genCenterPointView()
    }


    private var vertexViewBitmapDescriptor: DJIBitmapDescriptor? = null
    /**
     * Inflates the vertex layout and renders it to a bitmap; surveyVertexChange calls it again for
     * every marker it creates.
     */
    private fun genVertexView(): DJIBitmapDescriptor {
        val vertexView = View.inflate(mapView?.context, R.layout.app_marker_survey_vertex, null)
        return DJIBitmapDescriptorFactory.fromBitmap(
            Util.getBitmapFromView(vertexView)
        )
    }


    private var centerPointViewBitmapDescriptor: DJIBitmapDescriptor? = null
    /**
     * Renders the edge-midpoint marker from the shared center layout with its distance label
     * hidden, so only the icon shows.
     */
    private fun genCenterPointView(): DJIBitmapDescriptor {
        val vertexView = View.inflate(mapView?.context, R.layout.app_gmarker_center, null)
        vertexView.findViewById<TextView>(R.id.distance).visibility = View.GONE

        return DJIBitmapDescriptorFactory.fromBitmap(
            Util.getBitmapFromView(vertexView)
        )
    }


    /**
     * Index into surveyVertexMarker of the highlighted vertex; -1 means none, and it is the vertex
     * removeCurrentVertex deletes.
     */
    private var selectNodeIndex = -1

    /**
     * Resets the previously highlighted marker to the plain waypoint icon and highlights the new
     * one; getOrNull makes -1 or an index past the list end a no-op on either side.
     */
    private fun selectNode(index: Int) {

        surveyVertexMarker.getOrNull(selectNodeIndex)?.setIcon(genWayPointView(""))
        surveyVertexMarker.getOrNull(index)?.setIcon(genWayPointCheckedView())
        selectNodeIndex = index
    }

    /**
     * Returns a new list on every call, so callers can hand it to map options without sharing
     * surveyVertex.
     */
    private fun surveyVertex2LatLng(): MutableList<DJILatLng> {
        val points = mutableListOf<DJILatLng>()
        if (surveyVertex.isEmpty()) return mutableListOf()
        surveyVertex.forEach {
            points.add(DJILatLng(it.latitude, it.longitude))
        }
        return points
    }

    private var surveyCenter: LocationCoordinate2D? = null
    /**
     * Takes the center from the generator, so setPolygon must already hold the current vertices.
     * If the generator returns null, the existing marker is left where it was.
     */
    private fun surveyCenterChange() {
        surveyCenter = mapping2DRouteGenerator.getPolygonCenter()
        surveyCenter?.apply {
            val latOfSurveyCenter = latitude
            val lonOfSurveyCenter = longitude

            val latLngOfSurveyCenter = DJILatLng(latOfSurveyCenter, lonOfSurveyCenter)

            // Draggability and visibility follow editable only at creation; later changes to the
            // drag flag come from enableEdit.
            if (surveyCenterMarker == null) {
                val markerOptions = DJIMarkerOptions()
                    .zIndex(90)
                    // marker的锚点为中心
                    .anchor(0.5f, 0.5f)
                    .icon(centerBitmap)
                    .position(latLngOfSurveyCenter)
                    .draggable(editable)
                    .visible(editable)

                mapView?.map?.addMarker(markerOptions)?.apply {
                    surveyCenterMarker = this
                    // The drag listener recognises a center drag by comparing marker tags, so this
                    // tag must differ from the "Vertex" and "VertexCenter" tags.
                    tag = "surveyCenter"
                }
            } else {
                surveyCenterMarker?.position = latLngOfSurveyCenter
            }
        }

    }

    private var surveyPolygon: DJIPolygon? = null
    /**
     * Creates the polygon once and afterwards only replaces its points; clearSurvey nulls the
     * reference so the next call creates a fresh polygon.
     */
    private fun surveyPolygonChange() {
        if (surveyPolygon == null) {
            val polygonOptions = DJIPolygonOptions()
            polygonOptions.addAll(surveyVertex2LatLng())
            polygonOptions.zIndex(0f)
            polygonOptions.strokeColor(Color.parseColor("#A01890ff"))
            polygonOptions.fillColor(Color.parseColor("#A01890ff"))
            surveyPolygon = mapView?.map?.addPolygon(polygonOptions)
        } else {
            surveyPolygon?.setPoints(surveyVertex2LatLng())
        }
    }

    /**
     * Places or moves the start marker on the first route point; the "S" title selects the start
     * layout in genWayPointView.
     */
    private fun drawStartPointMarker(flyLine: List<LocationCoordinate2D>) {
        if (flyLine.isEmpty()) return
        val firstP = flyLine.first()
        val latlng = DJILatLng(firstP.latitude, firstP.longitude)
        if (surveyStartMarker == null) {
            surveyStartMarker = mapView?.map?.addMarker(
                DJIMarkerOptions().zIndex(5).anchor(0.5f, 0.5f)
                    .draggable(false).icon(genWayPointView("S")).position(latlng)
            )
        } else {
            surveyStartMarker?.position = latlng
        }
    }

    private var drawTIFPolylineDisposable: Disposable? = null
    private val tifPolyline = mutableListOf<DJIPolyline>()
    /**
     * Regenerates the route from the current vertices and redraws it. onCalculate(true) is sent
     * first, and onCalculate(false) is sent either here when no route can be built or later by
     * drawTIFPolyline once terrain drawing ends or fails.
     */
    private fun surveyPolylineChange() {

        surveyChangeListener?.onCalculate(true)

        mapping2DRouteGenerator.setPolygon(surveyVertex)
        val flyLine = mapping2DRouteGenerator.generate()
        // An empty route removes only the route line; the start marker and terrain polylines from
        // the previous route stay on the map.
        if (flyLine.isEmpty()) {
            //规划的区域无法生成航线
            val message = App.application.getString(R.string.app_invalid_rect)
            ToastUtils.showLong(message)
            surveyLine?.remove()
            surveyLine = null
            surveyChangeListener?.onCalculate(false)
            return
        }
        drawStartPointMarker(flyLine)
        val p = mutableListOf<DJILatLng>()
        flyLine.forEach {
            p.add(DJILatLng(it.latitude, it.longitude))
        }
        if (surveyLine == null) {
            val polylineOptions = DJIPolylineOptions()
                .width(5f)
                .zIndex(5f)
                .color(Color.parseColor("#00FFFF"))
            polylineOptions.addAll(p)
            surveyLine = mapView?.map?.addPolyline(polylineOptions)
        } else {
            surveyLine?.setPoints(p)
        }
        // Listeners hear about the new route before the terrain overlay is parsed, so
        // parseLineElevation can still describe the previous route at that moment.
        surveyChangeListener?.apply {
            onSurveyChange()
        }

        drawTIFPolyline(flyLine)

    }

    /**
     * Elevation groups for the last drawn route, read by the survey getter to add terrain
     * waypoints. Empty until a parse finishes.
     */
    private val parseLineElevation = mutableListOf<ElevationGroup>()

    /**
     * Cancels any earlier parse and removes its polylines before starting a new one, so only one
     * terrain overlay exists at a time. Each non-empty group becomes one polyline coloured by its
     * ElevationLevel. NaN points are dropped, and an empty group adds no line.
     */
    private fun drawTIFPolyline(drawFlyLines: List<LocationCoordinate2D>) {
        drawTIFPolylineDisposable?.dispose()
        tifPolyline.forEach {
            it.remove()
        }
        tifPolyline.clear()

        // 创建一个被观察者
        drawTIFPolylineDisposable =
            Observable.create<List<DJIPolylineOptions>> {
                // A missing TIFManager instance yields an empty list, which clears
                // parseLineElevation and draws no terrain lines.
                val lineElevation = TIFManager.getInstance()?.parseLineElevation(
                    drawFlyLines,
                    surveyAngle.toFloat()
                ) ?: mutableListOf()
                val polylinesOptions = mutableListOf<DJIPolylineOptions>()
                lineElevation.forEach {
                    val lines = it.line
                    if (lines.isNotEmpty()) {
                        val points = mutableListOf<DJILatLng>()
                        lines.forEach { p ->
                            if (!p.latitude.isNaN() && !p.longitude.isNaN()) {
                                points.add(
                                    DJILatLng(
                                        p.latitude,
                                        p.longitude
                                    )
                                )
                            }
                        }
                        val polylineOptions = DJIPolylineOptions()
                            .width(20f)
                            .zIndex(100f)
                            .color(it.level.color)
                        polylineOptions.addAll(points)

                        polylinesOptions.add(polylineOptions)
                    }
                }

                // The shared list is replaced on the main thread, where the survey getter reads it.
                AndroidSchedulers.mainThread().scheduleDirect {
                    parseLineElevation.clear()
                    parseLineElevation.addAll(lineElevation)
                }
                it.onNext(polylinesOptions)
                it.onComplete()
            }
                .concatMap {
                    Observable.fromIterable(it)
                        .delay(50, TimeUnit.MILLISECONDS)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    surveyChangeListener?.run {
                        onCalculate(false)
                    }
                    it.printStackTrace()
                }
                .doOnComplete {
                    surveyChangeListener?.run {
                        onCalculate(false)
                    }
                }
                .subscribe({
                    mapView?.map?.addPolyline(it)?.let {
                        tifPolyline.add(it)
                    }
                }, {})
    }

    /**
     * Parallel to surveyVertex: marker i stands for vertex i, and its tag "Vertex<i>" is what the
     * click and drag listeners match against.
     */
    private var surveyVertexMarker = mutableListOf<DJIMarker>()
    /**
     * One midpoint marker per polygon edge; marker i sits on the edge from vertex i to vertex i+1,
     * the last one closing back to vertex 0.
     */
    private var surveyVertexCenterMarker = mutableListOf<DJIMarker>()
    /**
     * Rebuilds all vertex markers from surveyVertex rather than updating them, so tags and list
     * indexes stay aligned after insertions and removals. It also refreshes the generator's
     * polygon and the midpoint markers.
     */
    private fun surveyVertexChange() {


        val latLng = mutableListOf<DJILatLng>()


        surveyVertexMarker.forEach {
            it.remove()
        }
        surveyVertexMarker.clear()

        surveyVertex.forEach {
            latLng.add(DJILatLng(it.latitude, it.longitude))
            val option = DJIMarkerOptions()
                .zIndex(6)
                .icon(genVertexView())
                .anchor(0.5f, 0.5f)
                .position(latLng.last())
                .draggable(editable)

            val marker = mapView?.map?.addMarker(option)
            marker?.apply {
                this.tag = "Vertex${surveyVertexMarker.size}"
                surveyVertexMarker.add(this)
                // Selecting each marker as it is added leaves the last vertex highlighted once the
                // loop ends; callers that want another vertex selected call selectNode afterwards.
                selectNode(surveyVertexMarker.size - 1)
            }
        }

        mapping2DRouteGenerator.setPolygon(surveyVertex)
        surveyVertexCenterChange()

    }

    /**
     * Rebuilds every midpoint marker. Example with four vertices: markers 0, 1 and 2 sit between
     * v0–v1, v1–v2 and v2–v3, and marker 3 between v3 and v0.
     */
    private fun surveyVertexCenterChange() {

        val latLng = mutableListOf<DJILatLng>()


        surveyVertexCenterMarker.forEach {
            it.remove()
        }
        surveyVertexCenterMarker.clear()

        surveyVertex.forEachIndexed { index, vertex ->
            latLng.add(DJILatLng(vertex.latitude, vertex.longitude))

            val center =
                if (index < surveyVertex.size - 1) {
                    Util.getLineCenter(
                        latLng.last(),
                        DJILatLng(
                            surveyVertex[index + 1].latitude,
                            surveyVertex[index + 1].longitude
                        )
                    )
                } else {
                    Util.getLineCenter(
                        latLng.last(),
                        DJILatLng(surveyVertex[0].latitude, surveyVertex[0].longitude)
                    )
                }

            val latLngCenter = DJILatLng(center.latitude, center.longitude)

            val option = DJIMarkerOptions()
                .zIndex(6)
                .icon(genCenterPointView())
                .anchor(0.5f, 0.5f)
                .position(latLngCenter)
                .draggable(false)
                .visible(editable)

            // The "VertexCenter<i>" tag lets markerClick find which edge was tapped and insert the
            // new vertex after vertex i.
            mapView?.map?.addMarker(option)?.apply {
                this.tag = "VertexCenter${surveyVertexCenterMarker.size}"
                surveyVertexCenterMarker.add(this)
            }
        }

    }


    private var surveyLine: DJIPolyline? = null
    private var surveyStartMarker: DJIMarker? = null
    private var surveyCenterMarker: DJIMarker? = null
    /**
     * Removes every survey overlay from the map and nulls the references so later change methods
     * recreate them; surveyVertex and parseLineElevation are left as they are.
     */
    private fun clearSurvey() {
        // onCalculate(false) is sent only when a parse was still running, since a finished parse
        // has already reported it.
        drawTIFPolylineDisposable?.takeUnless { it.isDisposed }?.let {
            it.dispose()
            surveyChangeListener?.onCalculate(false)
        }
        tifPolyline.forEach {
            it.remove()
        }
        tifPolyline.clear()
        surveyPolygon?.remove()
        surveyPolygon = null
        surveyLine?.remove()
        surveyLine = null
        surveyVertexMarker.forEach {
            it.remove()
        }
        surveyCenterMarker?.remove()
        surveyVertexCenterMarker.forEach {
            it.remove()
        }
        surveyVertexCenterMarker.clear()
        surveyCenterMarker = null
        surveyVertexMarker.clear()

        surveyStartMarker?.remove()
        surveyStartMarker = null
    }

    private var takeoffLatLng: DJILatLng? = null
    private var loiterLatLng: DJILatLng? = null


    private var enableSurvey = false
    private var centerWithLatLng: LocationCoordinate2D? = null
    /**
     * Enabling keeps any existing vertices: the passed center only seeds a default rectangle when
     * surveyVertex is empty. Disabling copies the vertex marker positions back into surveyVertex
     * before clearing the map, so vertex and survey still describe the shape.
     */
    override fun enableSurvey(enable: Boolean, centerLatLng: LocationCoordinate2D?) {
        if (enable) {
            this.centerWithLatLng = centerLatLng
            clearSurvey()
            enableSurvey = true
            centerWithLatLng?.apply {
                basicSurveyInit(this)
            }
        } else {
            enableSurvey = false
            surveyVertex.clear()
            surveyVertexMarker.forEach {
                surveyVertex.add(LocationCoordinate2D(it.position.latitude, it.position.longitude))
            }

            mapView?.map?.removeOnMapClickListener(mapClickListener)
            clearSurvey()
        }
    }

    /**
     * Takes the polygon and route line off the map, then redraws the whole survey through
     * centerWith.
     */
    override fun basicSurveyInit(centerLatLng: LocationCoordinate2D) {
        surveyPolygon?.remove()
        surveyLine?.remove()
        centerWith(centerLatLng)
    }

    /**
     * With no vertices, builds a square around the center and fits the camera to it. The four
     * change methods then redraw vertices, center, polygon and route in that order, because the
     * route step reads the polygon the vertex step passed to the generator.
     */
    private fun centerWith(center: LocationCoordinate2D) {
        if (surveyVertex.isEmpty()) {
            // 以中心点生成默认矩形区域
            surveyVertex.add(LocationCoordinate2D(center.latitude + 0.003, center.longitude - 0.003))
            surveyVertex.add(LocationCoordinate2D(center.latitude + 0.003, center.longitude + 0.003))
            surveyVertex.add(LocationCoordinate2D(center.latitude - 0.003, center.longitude + 0.003))
            surveyVertex.add(LocationCoordinate2D(center.latitude - 0.003, center.longitude - 0.003))
            val bounds = DJILatLngBounds.fromLatLngs(surveyVertex2LatLng())
            mapView?.map?.moveCamera(
                DJICameraUpdateFactory.newLatLngBounds(bounds, 50, 50, 50, 50)
            )
        }
        surveyVertexChange()
        surveyCenterChange()
        surveyPolygonChange()
        surveyPolylineChange()
    }

    override fun circleSurveyInit() {
    }

    /**
     * Replaces the survey with given vertices and optional spacing and angle, clearing the old
     * overlays first so every object is created anew.
     */
    override fun loadVertex(
        vertex: List<LocationCoordinate2D>,
        space: Float?,
        angle: Int?,
        turnDistance: Int?
    ) {
        clearSurvey()
        surveyVertex.clear()
        surveyVertex.addAll(vertex)

        space?.apply {
            surveySpace = this
        }

        angle?.apply {
            surveyAngle = this
        }

        // Angle, spacing and polygon go to the generator before the redraw. A null space or angle
        // keeps the current value.
        mapping2DRouteGenerator.setAngle(surveyAngle)
        mapping2DRouteGenerator.setLineDistance(surveySpace)

        mapping2DRouteGenerator.setPolygon(surveyVertex)
        // If the generator cannot give a center, nothing is drawn and the camera does not move.
        centerWithLatLng = mapping2DRouteGenerator.getPolygonCenter()
        centerWithLatLng?.apply {
            basicSurveyInit(this)
            val latLngs = mutableListOf<DJILatLng>()
            surveyVertexMarker.forEach {
                latLngs.add(it.position)
            }
            val bounds =
                DJILatLngBounds.fromLatLngs(latLngs)
            // The camera is fitted to the vertex markers just created, with 50 of padding on each
            // side.
            mapView?.map?.moveCamera(
                DJICameraUpdateFactory.newLatLngBounds(
                    bounds,
                    50
                )
            )
        }
    }

    private var editable = false

    /**
     * Toggles dragging of vertex and center markers and visibility of midpoint markers. It also
     * adds or removes the drag, marker-click and map-click listeners, so editing gestures only
     * reach this class while edit is true.
     */
    override fun enableEdit(edit: Boolean) {
        editable = edit

        surveyVertexMarker.forEach {
            it.isDraggable = edit
        }
        surveyVertexCenterMarker.forEach {
            it.isVisible = edit
        }
        surveyCenterMarker?.isDraggable = edit

        if (edit) {
            mapView?.map?.setOnMarkerDragListener(dragListener)
            mapView?.map?.setOnMarkerClickListener(markerClick)
            mapView?.map?.setOnMapClickListener(mapClickListener)

        } else {
            mapView?.map?.removeOnMarkerDragListener(dragListener)
            mapView?.map?.removeOnMarkerClickListener(markerClick)
            mapView?.map?.removeOnMapClickListener(mapClickListener)

        }

    }

    /**
     * A map tap starts a survey only when there are no vertices; the tap point becomes the center
     * of the default square.
     */
    private val mapClickListener = DJIMap.OnMapClickListener {
        if (surveyVertex.isEmpty()) {
            enableSurvey(
                true,
                LocationCoordinate2D(it.latitude, it.longitude)
            )
        }
    }

    /**
     * Returning true consumes the tap. A vertex tap only changes the selection, while a midpoint
     * tap splits that edge by inserting a new vertex.
     */
    private val markerClick = DJIMap.OnMarkerClickListener { marker ->

        if (surveyVertexMarker.any { it.tag == marker.tag }) {
            val indexOfClickNode = surveyVertexMarker.indexOfFirst { it.tag == marker.tag }
            if (indexOfClickNode < 0) return@OnMarkerClickListener false
            selectNode(indexOfClickNode)
            return@OnMarkerClickListener true
        }

        if (surveyVertexCenterMarker.any { it.tag == marker.tag }) {
            val indexOfClickNode = surveyVertexCenterMarker.indexOfFirst { it.tag == marker.tag }
            if (indexOfClickNode < 0) return@OnMarkerClickListener false
            //添加点
            val centerMarker = surveyVertexCenterMarker[indexOfClickNode]
            // Example: tapping midpoint 1 of a square inserts a vertex at index 2, between v1 and
            // v2, and selectNode(2) then highlights it.
            surveyVertex.add(
                indexOfClickNode + 1,
                LocationCoordinate2D(centerMarker.position.latitude, centerMarker.position.longitude)
            )

            surveyVertexChange()
            surveyPolygonChange()
            surveyPolylineChange()

            selectNode(indexOfClickNode + 1)
            return@OnMarkerClickListener true
        }
        return@OnMarkerClickListener false
    }

    private val dragListener = object : DJIMap.OnMarkerDragListener {
        override fun onMarkerDragStart(marker: DJIMarker) {
            VibratorUtils.vibrator()
        }

        override fun onMarkerDrag(marker: DJIMarker?) {
            marker ?: return
            // Dragging the center moves the whole polygon by the marker's offset from the last
            // known center. Vertex markers and polygon are redrawn during the drag, and the route
            // only on drag end.
            if (marker.tag == surveyCenterMarker?.tag) {
                surveyCenter?.let { center ->
                    val lat = marker.position.latitude - center.latitude
                    val lon = marker.position.longitude - center.longitude
                    // Example: center (30.0, 120.0) dragged to (30.001, 120.002) adds 0.001 to
                    // each vertex latitude and 0.002 to each longitude.
                    surveyVertex.forEach {
                        it.latitude += lat
                        it.longitude += lon
                    }
                    surveyCenter = mapping2DRouteGenerator.getPolygonCenter()
                    surveyVertexChange()
                    surveyPolygonChange()
                }
                return
            }
            // Vertex drag: the matching vertex is replaced at its index, and midpoints, center and
            // polygon follow the finger while the route waits for drag end.
            val index = surveyVertexMarker.indexOfFirst {
                it.tag == marker.tag
            }
            if (index == -1) return
            surveyVertex.removeAt(index)
            surveyVertex.add(
                index,
                LocationCoordinate2D(marker.position.latitude, marker.position.longitude)
            )
            surveyVertexCenterChange()

            mapping2DRouteGenerator.setPolygon(surveyVertex)
            surveyCenterChange()
            surveyPolygonChange()
        }


        // Sums segment distances along the regenerated route returned by survey. The sum is 0 for
        // an empty or one-point route; three points give two segments.
        override fun onMarkerDragEnd(marker: DJIMarker) {
            val flyLineLength = survey
                .run {
                    val lastLatLng = iterator()
                    if (!lastLatLng?.hasNext()!! || size == 1) return@run 0.0;
                    var length = 0.0
                    var index = -1
                    while (lastLatLng.hasNext()) {
                        index++
                        val latlng = lastLatLng.next()

                        if (index > 0) {
                            length += Util.calculateLineDistance(latlng, this[index - 1])
                        }
                    }
                    length
                }
            //航线过长(无地形数据1000km,有地形数据100km)
            if (flyLineLength > if (tifPolygons.isEmpty()) 1000 * 1000 else 100 * 1000) {
                surveyChangeListener?.onError(-1)
                return
            }

            surveyPolylineChange()
        }
    }

    /**
     * When dragEnd is false only the center and vertex markers refresh. The route is regenerated
     * on a later call with dragEnd true.
     */
    override fun setSurveyAngle(angle: Int, dragEnd: Boolean) {
        surveyAngle = angle
        mapping2DRouteGenerator.setAngle(angle)

        if (surveyVertex.isEmpty()) return
        surveyCenterChange()
        surveyVertexChange()

        if (dragEnd)
            surveyPolylineChange()
    }

    /**
     * Unlike setSurveyAngle, every spacing change regenerates the route at once.
     */
    override fun setSurveySpace(space: Float) {
        surveySpace = space
        mapping2DRouteGenerator.setLineDistance(space)

        if (surveyVertex.isEmpty()) return
        surveyCenterChange()
        surveyVertexChange()
        surveyPolylineChange()
    }

    /**
     * Regenerates the route on each call. Without elevation groups it returns a copy of the route.
     * Otherwise it walks the groups in order, keeping route points and adding terrain turn points
     * between them.
     */
    override val survey: List<LocationCoordinate2D> get() {
        val latLngMap = mutableListOf<LocationCoordinate2D>()

        if (surveyVertex.isEmpty()) return mutableListOf()
        mapping2DRouteGenerator.setPolygon(surveyVertex)
        val flyLine = mapping2DRouteGenerator.generate()
        if (flyLine.isEmpty()) return mutableListOf()

        // Without elevation groups the generated route is returned unchanged. parseLineElevation
        // is replaced on the main thread by drawTIFPolyline, so it may still describe the previous
        // route until that task has run.
        if (parseLineElevation.isEmpty()) {
            flyLine.forEach {
                latLngMap.add(
                    LocationCoordinate2D(
                        it.latitude,
                        it.longitude
                    )
                )
            }
            return latLngMap
        } else {
            //添加地形拐点
            var lastLevel = ElevationLevel.UNKNOWN
            var index = 0
            var lastHeight = -9999.0
            // index points at the next route point still to be matched; groups are expected to
            // contain the route points in order with exactly equal coordinates.
            for (level in parseLineElevation) {
                val line = level.line

                if (line.isNotEmpty()) {
                    line.forEach {
                        if (!it.latitude.isNaN() && !it.longitude.isNaN()) {
                            val tp = LocationCoordinate2D(it.latitude, it.longitude)

                            Log.e("TAG", "getSurvey:$index ${flyLine.size}" )
                            // A point equal to the next route point is always kept and advances
                            // index; it updates lastHeight but not lastLevel.
                            if (index < flyLine.size && flyLine[index].latitude == tp.latitude && flyLine[index].longitude == tp.longitude) {//航线拐点
                                lastHeight = it.altitude
                                latLngMap.add(tp)
                                index++
                                return@forEach
                            } else {
                                //地形拐点
                                if (latLngMap.isNotEmpty()) {
                                    val postNode = latLngMap.last()
                                    val distance = Util.calculateLineDistance(tp, postNode)
                                    // A terrain point is kept only if it lies more than 10 from
                                    // the last kept point and either starts a new level or differs
                                    // from lastHeight by at least 30. Example on the same level
                                    // with lastHeight 100: 125 is skipped and 131 is kept.
                                    if (distance > 10) {
                                        if (lastLevel != level.level) {
                                            //加入
                                            latLngMap.add(tp)
                                            lastLevel = level.level
                                            lastHeight = it.altitude
                                        } else {
                                            //如果高度差小于30米不计入
                                            val height = it.altitude
                                            if (abs(lastHeight - height) >= 30) {
                                                latLngMap.add(tp)
                                                lastLevel = level.level
                                                lastHeight = it.altitude
                                            }
                                        }
                                    }
                                } else {
                                    lastHeight = it.altitude
                                    latLngMap.add(tp)
                                }
                            }
                        }
                    }
                }
            }
            return latLngMap
        }
    }

    /**
     * Returns the live vertex list itself, so a caller's changes alter the survey without any
     * redraw.
     */
    override val vertex: MutableList<LocationCoordinate2D> get() = surveyVertex

    private var surveyChangeListener: SurveyChangeListener? = null
    override fun setSurveyChangeListener(listener: SurveyChangeListener) {
        surveyChangeListener = listener
    }

    /**
     * Does nothing without a valid selection. With two or fewer vertices the survey is cleared,
     * since removing one would leave no polygon.
     */
    override fun removeCurrentVertex() {
        if (selectNodeIndex > surveyVertex.size - 1 || selectNodeIndex < 0) return
        if (surveyVertex.size <= 2) {
            surveyVertex.clear()
            clearSurvey();
            return
        }
        surveyVertex.removeAt(selectNodeIndex)
        surveyVertexMarker.removeAt(selectNodeIndex).let {
            it.remove()
        }

        // Drops the midpoint marker of the edge that ended at the removed vertex.
        // surveyVertexChange below then rebuilds the vertex and midpoint markers from the
        // shortened list.
        if (selectNodeIndex > 0) {
            surveyVertexCenterMarker.removeAt(selectNodeIndex - 1).let {
                it.remove()
            }
        }
        if (selectNodeIndex < surveyVertex.size) {
            selectNode(selectNodeIndex)
        } else {
            selectNode(surveyVertex.size - 1)
        }

        surveyVertexChange()
        surveyPolygonChange()
        surveyPolylineChange()
    }

    /**
     * Acts only after a survey has been started or loaded; it clears the vertices, the takeoff and
     * loiter points and all overlays.
     */
    override fun resetSurvey() {
        if (centerWithLatLng == null) return
        surveyVertex.clear()
        takeoffLatLng = null
        loiterLatLng = null
        clearSurvey()
    }

    /**
     * Hands the map snapshot bitmap to res from the map's snapshot callback.
     */
    override fun getThumb(res: (Bitmap) -> Unit) {
        mapView?.map?.snapshot {
            res(it)
        }
    }

    /**
     * area holds latitude, longitude, latitude, longitude; the four corners form an axis-aligned
     * rectangle. The polygon is stored under the fixed key "id", which removeDEMPolygon looks up.
     */
    override fun addDEMPolygon(i: Int, area: DoubleArray) {
        val polygonOptions =
            DJIPolygonOptions()
        val mPoints = mutableListOf<DJILatLng>()
        mPoints.add(DJILatLng(area[0], area[1]))
        mPoints.add(DJILatLng(area[2], area[1]))
        mPoints.add(DJILatLng(area[2], area[3]))
        mPoints.add(DJILatLng(area[0], area[3]))
        polygonOptions.addAll(mPoints) //标绘的点
        polygonOptions.strokeColor(Color.parseColor("#40FFA70B"))
        polygonOptions.fillColor(Color.parseColor("#40FFA70B"))

        mapView?.map?.addPolygon(polygonOptions)?.apply {
            tifPolygons["id"] = this
        }
    }

    override fun removeDEMPolygon(i: Int) {
        tifPolygons.remove("id")?.remove()
    }

    private var workSpace = ""
    override fun setTIFManagerWorkSpace(workSpace: String) {
        this.workSpace = workSpace
    }


    private var tifPolygons = mutableMapOf<String, DJIPolygon>()


    /**
     * Each DEM file path gets one outline polygon, and repeated paths are ignored. The route is
     * redrawn so drawTIFPolyline can use the new terrain data. Nothing happens if the file yields
     * no valid area.
     */
    override fun notifyDEMAdd(path: String) {
        if (tifPolygons.keys.contains(path)) return
        val tifParse = TIFManager.getInstance()?.getTIFParse(path)
        tifParse?.getTIFValidArea()?.let { area ->
            val latLngOptions =
                DJIPolygonOptions()
            val mPoints = mutableListOf<DJILatLng>()
            area.forEach {
                mPoints.add(DJILatLng(it.latitude, it.longitude))
            }
            latLngOptions.addAll(mPoints) //标绘的点
            latLngOptions.strokeColor(Color.parseColor("#40FFA70B"))
            latLngOptions.fillColor(Color.parseColor("#40FFA70B"))

            mapView?.map?.addPolygon(latLngOptions)?.apply {
                tifPolygons[path] = this
            }
            surveyPolylineChange()

        }
    }

    /**
     * Redraws the route even when the path had no polygon, so the terrain overlay is parsed again.
     */
    override fun notifyDEMRemove(path: String) {
        tifPolygons.remove(path)?.remove()
        surveyPolylineChange()
    }

    /**
     * Shared by every redraw: angle, line distance and polygon set here persist between calls and
     * feed generate and getPolygonCenter.
     */
    private val mapping2DRouteGenerator = Mapping2DRouteGenerator()


    /**
     * Current route angle and line spacing, pushed to the generator by the setters and loadVertex;
     * surveyAngle is also passed to the elevation parse.
     */
    private var surveyAngle = 0
    private var surveySpace = 25f

    /**
     * The polygon vertices in drawing order, with the closing edge back to index 0 implied.
     */
    private val surveyVertex = mutableListOf<LocationCoordinate2D>()

    /**
     * Highlighted vertex icon, used by selectNode with an empty title.
     */
    private fun genWayPointCheckedView(): DJIBitmapDescriptor {
        val drawVertexTitle = ""
        val vertexView =
            View.inflate(mapView?.context, R.layout.app_marker_survey_point, null)
        vertexView.findViewById<TextView>(R.id.waypoint_name).text = drawVertexTitle
        return DJIBitmapDescriptorFactory.fromBitmap(
            Util.getBitmapFromView(vertexView)
        )
    }

    /**
     * The "S" title switches to the start-marker layout; any other title uses the waypoint layout
     * with that text.
     */
    private fun genWayPointView(
        drawVertexTitle: String
    ): DJIBitmapDescriptor {
        val vertexView = View.inflate(
            mapView?.context,
            if (drawVertexTitle == "S") R.layout.app_marker_start else R.layout.app_marker_waypoint,
            null
        )
        vertexView.findViewById<TextView>(R.id.waypoint_name).text = drawVertexTitle
        return DJIBitmapDescriptorFactory.fromBitmap(
            Util.getBitmapFromView(vertexView)
        )
    }

}
