/*
 * Draws and edits a corridor route on a map widget. Tapped points become numbered node markers,
 * and midpoint markers between neighbouring nodes let the user insert a node; dragging a node
 * moves it. The vertex list `nodes` and the marker lists `nodeMarkers` and `centerMarkers` are
 * kept index-aligned: node marker i stands for node i, and center marker i sits between node
 * markers i and i+1. Every change ends in corridorPolylineChange, which rebuilds the line from
 * nodes, width and space, refreshes the corridor polygons and, when a TIFManager exists, draws
 * elevation overlays and caches their groups for the corridor getter. bindMapview has to come
 * first, since every map call here goes through the nullable mapView.
 */
package com.galsatro.captain.ui.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.VectorDrawable
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.ElevationGroup
import com.galsatro.captain.data.enums.ElevationLevel
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.data.utils.CoordinateUtil
import com.galsatro.captain.data.utils.TIFManager
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.data.utils.VibratorUtils
import com.galsatro.captain.ui.map.listener.CorridorChangeListener
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import com.mapbox.mapboxsdk.location.engine.MapboxFusedLocationEngineImpl
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.v5.ux.map.MapWidget
import dji.v5.ux.mapkit.core.camera.DJICameraUpdate
import dji.v5.ux.mapkit.core.camera.DJICameraUpdateFactory
import dji.v5.ux.mapkit.core.maps.DJIMap
import dji.v5.ux.mapkit.core.models.DJIBitmapDescriptor
import dji.v5.ux.mapkit.core.models.DJIBitmapDescriptorFactory
import dji.v5.ux.mapkit.core.models.DJICameraPosition
import dji.v5.ux.mapkit.core.models.DJILatLng
import dji.v5.ux.mapkit.core.models.DJILatLngBounds
import dji.v5.ux.mapkit.core.models.annotations.DJIMarker
import dji.v5.ux.mapkit.core.models.annotations.DJIMarkerOptions
import dji.v5.ux.mapkit.core.models.annotations.DJIPolygon
import dji.v5.ux.mapkit.core.models.annotations.DJIPolygonOptions
import dji.v5.ux.mapkit.core.models.annotations.DJIPolyline
import dji.v5.ux.mapkit.core.models.annotations.DJIPolylineOptions
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Implements ICorridorMission for one bound map widget; all corridor state lives in this instance
 * and is changed both by interface calls and by the map listeners defined below.
 */
class CorridorMissionMap : ICorridorMission {
    /**
     * Set true only while loadNodes runs, so that basicCorridorInit passes loadAll = true to
     * addNode. addNode then returns right after selecting the new node, and skips the per-node
     * listener call and the renumbering; the single rebuild after the loop covers all nodes.
     */
    private var loadAll: AtomicBoolean = AtomicBoolean(false)

    /**
     * Asks the fused location engine once for its last known fix; no updates are requested. On
     * success it centres the camera there at zoom 15 and adds a controller-position marker. A null
     * result does nothing, and a failure only prints the stack trace.
     */
    fun startLocation(context: Context) {
        val mapboxFusedLocationEngineImpl = MapboxFusedLocationEngineImpl(
            context
        )
        mapboxFusedLocationEngineImpl.getLastLocation(object :
            LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult?) {
                result?.lastLocation?.let {
                    val lngLat = DJILatLng(it.latitude, it.longitude)
                    val cameraUpdate: DJICameraUpdate =
                        DJICameraUpdateFactory.newCameraPosition(
                            DJICameraPosition(
                                lngLat,
                                15.0f
                            )
                        )
                    mapView?.map?.moveCamera(cameraUpdate)

                    /*
                                    显示定位
                                 */
                    val markerOptions1: DJIMarkerOptions = DJIMarkerOptions()
                    // The anchor of 0.5, 0.5 centres the icon on the fix instead of hanging it
                    // from its bottom edge.
                    markerOptions1.icon(DJIBitmapDescriptorFactory.fromResource(R.mipmap.marker_controller_position))
                        .position(lngLat)
                        .draggable(false)
                        .anchor(0.5f, 0.5f)
                    rcMarker = mapView?.map?.addMarker(markerOptions1)
                }
            }

            override fun onFailure(exception: Exception) {
                exception.printStackTrace()
            }
        })
    }

    /**
     * Only startLocation writes this; clearCorridor does not remove it, so the position marker
     * survives corridor resets.
     */
    private var rcMarker: DJIMarker? = null
    private var isCorridor = false

    /**
     * Read when markers are created: node markers are draggable, and midpoint markers visible,
     * only if this was true at that moment. enableEdit updates markers that already exist.
     */
    private var editable = false
    private val corridorPolygons = mutableListOf<DJIPolygon>()
    private val nodeMarkers = mutableListOf<DJIMarker>()
    /**
     * The corridor vertices that the line and polygons are built from. Drag and removal use a
     * marker's list position as the node index, so this list must stay in step with nodeMarkers.
     */
    private val nodes = mutableListOf<LocationCoordinate2D>()
    /**
     * Holds one fewer entry than nodeMarkers when consistent. Every loop that re-centres these
     * markers reads nodeMarkers[index + 1].
     */
    private val centerMarkers = mutableListOf<DJIMarker>()
    private var mapView: MapWidget? = null
    /**
     * Spacing passed to CorridorUtil.getLines together with width; set by setCorridorSpace and
     * loadNodes.
     */
    private var space = 25.0f
    /**
     * Read once from MMKV key "CorridorWidth", with 50.0 as fallback, when the instance is built.
     * setWidth and loadNodes change only this field.
     */
    private var width = MMKVClient.decodeDouble("CorridorWidth", 50.0)
    private var corridorLine: DJIPolyline? = null
    /**
     * -1 means nothing is selected. selectNode uses getOrNull, so -1 or a stale index is
     * tolerated.
     */
    private var selectNodeIndex = -1
    /**
     * Keyed by DEM path, so notifyDEMAdd draws each valid area once and notifyDEMRemove can find
     * its polygon.
     */
    private val tifPolygons = mutableMapOf<String, DJIPolygon>()
    /**
     * Filled by corridorPolylineChange from the TIFManager result. While it is empty, the corridor
     * getter returns the unthinned line.
     */
    private val parseLineElevation = mutableListOf<ElevationGroup>()
    private val textBlueColor = Color.parseColor("#1890ff")

    /**
     * Renders an inflated view that is not attached to any window into an ARGB_8888 bitmap. If the
     * view has no size yet, it is measured with UNSPECIFIED specs so it takes its natural size; if
     * that still gives zero width or height, null is returned and no bitmap is made.
     */
    private fun getBitmapFromView(view: View): Bitmap? {
        // 如果View未测量或尺寸为0，尝试测量并布局它
        var width = view.width
        var height = view.height
        if (width <= 0 || height <= 0) {
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            view.measure(widthSpec, heightSpec)
            width = view.measuredWidth
            height = view.measuredHeight
        }

        // 检查尺寸是否有效
        if (width <= 0 || height <= 0) {
            return null
        }
        val bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 如果View已经有尺寸信息，则布局它
        if (view.right > 0 && view.bottom > 0) {
            view.layout(
                view.left,

                view.top,
                view.right,
                view.bottom
            )
        } else {
            // 否则，假设它的位置是(0, 0)
            view.layout(0, 0, width, height)
        }

        // 绘制View
        view.draw(canvas)
        return bitmap
    }

    /**
     * Builds the midpoint-marker icon from app_gmarker_center with its distance label hidden. A
     * new view and bitmap are created on each call.
     */
    private fun genCenterPointView(
        text: String = "",
        showAdd: Boolean = true
    ): DJIBitmapDescriptor {
        val centerViewLayout =
            View.inflate(
                mapView?.context,
                R.layout.app_gmarker_center,
                null
            )
        val distance = centerViewLayout.findViewById<TextView>(R.id.distance)
        distance.visibility = View.GONE
        return DJIBitmapDescriptorFactory.fromBitmap(
            getBitmapFromView(centerViewLayout)
        )
    }

    /**
     * A map tap appends a node at the tapped position. If CoordinateUtil.calculateLineDistance
     * puts the tap more than 2000 from the last node, a toast is shown and nothing is added. The
     * first node has no limit.
     */
    private val clickListener = DJIMap.OnMapClickListener { latlng ->
        val point = LocationCoordinate2D(latlng.latitude, latlng.longitude)
        if (nodes.isNotEmpty()) {
            val lastNode = nodes.last()
            if (CoordinateUtil.calculateLineDistance(
                    lastNode,
                    point
                ) > 2000
            ) {
                Toast.makeText(
                    App.application,
                    App.application
                        .getString(R.string.app_waypoint_distance_too_max),
                    Toast.LENGTH_LONG
                ).show()
                return@OnMapClickListener
            }
        }
        // The vertex is added before addNode because addNode checks nodes.size > 1 to decide on a
        // midpoint marker and selects index nodes.size - 1.
        nodes.add(point)
        addNode(latlng)
        corridorPolylineChange()
    }

    /**
     * Takes the midpoint on each axis as min + (max - min) / 2. For example, longitudes 10.0 and
     * 10.4 give 0.4 / 2 + 10.0 = 10.2.
     */
    private fun getPointsCenter(
        p1: DJILatLng,
        p2: DJILatLng
    ): DJILatLng {
        val lng = (max(
            p1.longitude,
            p2.longitude
        ) - min(
            p1.longitude,
            p2.longitude
        )) / 2.0 + min(p1.longitude, p2.longitude)
        val lat = (max(
            p1.latitude,
            p2.latitude
        ) - min(
            p1.latitude,
            p2.latitude
        )) / 2.0 + min(p1.latitude, p2.latitude)
        return DJILatLng(lat, lng)
    }

    /**
     * Markers are matched by tag, not by identity, so the tags "nodeN" and "centerN" must carry N
     * equal to the list position. The prefixes differ, so at most one branch matches. A node tap
     * selects that node; a midpoint tap inserts a node at the midpoint's position, between its two
     * neighbours. The listener returns true, reporting the click as handled.
     */
    private val markerClickListener =
        DJIMap.OnMarkerClickListener { marker ->
            var selectIndex = nodeMarkers.indexOfFirst { it.tag == marker.tag }
            if (selectIndex > -1) {
                selectNode(selectIndex)
            }
            selectIndex = centerMarkers.indexOfFirst { it.tag == marker.tag }
            if (selectIndex > -1) {
                val position = marker.position
                insertNode(position, selectIndex + 1)
            }
            true
        }

    /**
     * Draws the drawable scaled to width x height and centres the text on it. The drawable must be
     * a VectorDrawable, or the cast throws. The text size is width / 3, which is 20 for the
     * default 60.
     */
    private fun createMarkerBitmap(
        text: String,
        drawableId: Int,
        width: Int = 60,
        height: Int = 60,
        textColor: Int = Color.WHITE
    ): Bitmap {
        val drawable =
            ContextCompat.getDrawable(
                App.application,
                drawableId
            ) as VectorDrawable
        val bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = textColor
        paint.textSize = width / 3f
        paint.textAlign = Paint.Align.CENTER
        val fontMetrics = paint.fontMetrics
        // Ascent is negative, so the baseline sits below the centre. For example, ascent -18 and
        // descent 5 on a 60-high bitmap give 30 - (-13 / 2) = 36.5, which puts the glyphs' middle
        // at the centre.
        val baseline = (canvas.height / 2).toFloat() - (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText(text, canvas.width / 2f, baseline, paint)
        return bitmap
    }

    /**
     * Unselected node icon: app_marker with a blue label.
     */
    private fun createMarkerView(text: String): DJIBitmapDescriptor {
        return DJIBitmapDescriptorFactory.fromBitmap(
            createMarkerBitmap(
                text,
                R.drawable.app_marker,
                textColor = textBlueColor
            )
        )
    }

    /**
     * Selected node icon: app_marker_select with the default white label.
     */
    private fun createMarkerSelectView(text: String): DJIBitmapDescriptor {
        return DJIBitmapDescriptorFactory.fromBitmap(
            createMarkerBitmap(
                text,
                R.drawable.app_marker_select
            )
        )
    }

    /**
     * Only stores the widget. No listeners are attached until enableCorridor or enableEdit runs.
     */
    fun bindMapview(mapView: MapWidget?) {
        this.mapView = mapView
    }

    /**
     * Adds the marker for a node that the caller has already put into nodes. With index -1 the
     * marker is appended, joined to the previous node marker by a midpoint marker, and selected.
     * With an index, the marker is inserted there and its midpoint goes in at index - 1. Unless
     * loadAll ends the call early, it then notifies the listener, renumbers and retags every node
     * marker, re-centres every midpoint marker and reselects a node.
     */
    private fun addNode(
        latLng: DJILatLng,
        index: Int = -1,
        loadAll: Boolean = false
    ) {
        // The label nodeMarkers.size + 1 fits an appended marker; an inserted marker gets its
        // correct number in the renumbering loop below.
        val markerOptions1: DJIMarkerOptions =
            DJIMarkerOptions().zIndex(6)
                .icon(createMarkerView((nodeMarkers.size + 1).toString()))
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .draggable(editable)
        if (index == -1) {
            val marker = mapView?.map?.addMarker(markerOptions1)
            marker?.let {
                // Needs an earlier marker to pair with, so the first node gets no midpoint marker.
                if (nodes.size > 1 && nodeMarkers.size >= 1) {
                    addCenterMarker(nodeMarkers.last().position, marker.position)
                }
                it.tag = "node" + nodeMarkers.size
                nodeMarkers.add(it)
            }
            // During basicCorridorInit, nodes already holds every vertex, so this index lies past
            // the markers built so far until the last one is added. getOrNull in selectNode skips
            // the missing marker, and the last loaded node ends up selected.
            selectNode(nodes.size - 1)
            if (loadAll) {
                return
            }
        } else {
            val marker = mapView?.map?.addMarker(markerOptions1)
            marker?.let {
                if (nodes.size > 1) {
                    addCenterMarker(
                        nodeMarkers.last().position,
                        marker.position,
                        index - 1
                    )
                }
                nodeMarkers.add(index, marker)
            }
        }

        corridorChangeListener?.onCorridorChange()

        // After an insert, every later marker shifts by one, so both the numbers and the tags are
        // rewritten. The loop variable hides the index parameter only inside the loop; the check
        // further down reads the parameter.
        for ((index, marker) in nodeMarkers.withIndex()) {
            val i = index + 1
            marker.setIcon(createMarkerView(i.toString()))
            marker.tag = "node$index"
        }
        // Center marker i is placed between node markers i and i+1. This indexing needs
        // centerMarkers.size to be at most nodeMarkers.size - 1.
        for ((index, marker) in centerMarkers.withIndex()) {
            marker.position = getPointsCenter(
                nodeMarkers[index].position,
                nodeMarkers[index + 1].position
            )
            marker.tag = "center$index"
        }

        if (index != -1) {
            selectNode(index)
        } else {
            // For appends, the previous selection is kept if it is still in range; otherwise the
            // last node is selected.
            if (selectNodeIndex < nodes.size) {
                selectNode(selectNodeIndex)
            } else {
                selectNode(nodes.size - 1)
            }
        }
    }

    /**
     * Creates a fixed midpoint marker that is visible only when editable. Appended markers are
     * tagged here; inserted ones are left untagged until the retagging loop in addNode runs.
     */
    private fun addCenterMarker(
        start: DJILatLng,
        end: DJILatLng,
        index: Int = -1
    ) {
        val markerOptions: DJIMarkerOptions = DJIMarkerOptions().zIndex(6)
            .icon(genCenterPointView())
            .anchor(0.5f, 0.5f)
            .position(getPointsCenter(start, end))
            .draggable(false)
            .visible(editable)
        val marker = mapView?.map?.addMarker(markerOptions)
        marker?.let {
            if (index == -1) {
                it.tag = "center" + centerMarkers.size
                centerMarkers.add(it)
            } else {
                centerMarkers.add(index, it)
            }
        }
    }

    /**
     * Gives the plain icon back to the previously selected marker and the selected icon to the new
     * one. selectNodeIndex is set to index even when no marker exists there.
     */
    private fun selectNode(index: Int) {
        nodeMarkers.getOrNull(selectNodeIndex)?.let {
            it.setIcon(createMarkerView((selectNodeIndex + 1).toString()))
        }

        nodeMarkers.getOrNull(index)?.setIcon(
            createMarkerSelectView((index + 1).toString())
        )

        selectNodeIndex = index
    }


    /**
     * Turning the corridor on rebuilds markers and the line from whatever nodes already holds,
     * then attaches the tap, marker-click and drag listeners. Turning it off removes the drawn
     * objects and detaches the listeners but keeps nodes, so enabling again redraws the same
     * corridor.
     */
    override fun enableCorridor(
        enable: Boolean,
        centerLatLng: LocationCoordinate2D?
    ) {
        isCorridor = enable
        if (enable) {
            basicCorridorInit()
            mapView?.map?.setOnMarkerClickListener(markerClickListener)
            mapView?.map?.setOnMapClickListener(clickListener)
            mapView?.map?.setOnMarkerDragListener(dragListener)
        } else {
            clearCorridor()
            mapView?.map?.removeOnMarkerClickListener(markerClickListener)
            mapView?.map?.removeOnMapClickListener(clickListener)
            mapView?.map?.removeOnMarkerDragListener(dragListener)
        }
    }

    /**
     * Adds one marker per existing node, in order, then rebuilds the line and polygons once. It
     * adds to the marker lists as they are; resetCorridor clears them before calling it.
     */
    override fun basicCorridorInit() {
        for (point in nodes) {
            val lngLat = DJILatLng(point.latitude, point.longitude)
            addNode(lngLat,loadAll = loadAll.get())
        }
        corridorPolylineChange()
    }

    /**
     * Puts the vertex into nodes at the same index its marker will take, which keeps both lists
     * aligned. For example, tapping the midpoint between nodes at indices 1 and 2 inserts at index
     * 2.
     */
    private fun insertNode(latLng: DJILatLng, index: Int) {
        val point = LocationCoordinate2D(
            latLng.latitude,
            latLng.longitude
        )

        nodes.add(index, point)

        addNode(latLng, index)

        corridorPolylineChange()
    }

    /**
     * Applies the edit flag to existing markers: midpoint markers are shown or hidden and node
     * markers made draggable or fixed. It also attaches or detaches the same three listeners as
     * enableCorridor, so with editing off the corridor cannot be changed by touch.
     */
    override fun enableEdit(edit: Boolean) {
        editable = edit
        centerMarkers.forEach {
            it.isVisible = edit
        }
        nodeMarkers.forEach {
            it.isDraggable = edit
        }
        centerMarkers.forEach {
            it.isVisible = edit
        }
        if (edit) {
            mapView?.map?.setOnMarkerClickListener(markerClickListener)
            mapView?.map?.setOnMapClickListener(clickListener)
            mapView?.map?.setOnMarkerDragListener(dragListener)
        } else {
            mapView?.map?.removeOnMarkerClickListener(markerClickListener)
            mapView?.map?.removeOnMapClickListener(clickListener)
            mapView?.map?.removeOnMarkerDragListener(dragListener)
        }
    }

    /**
     * Changing the width rebuilds the line and polygons; the markers stay as they are.
     */
    override fun setWidth(width: Double) {
        this@CorridorMissionMap.width = width
        corridorPolylineChange()
    }

    /**
     * Rebuilds the line with the new spacing; the markers are unchanged.
     */
    override fun setCorridorSpace(space: Float) {
        this.space = space
        corridorPolylineChange()
    }

    /**
     * Copies coordinates into map objects in the same order; notifyDEMAdd also uses it for DEM
     * valid areas.
     */
    private fun corridorVertex2LatLng(locations: List<LocationCoordinate2D>): List<DJILatLng> {
        val latLngs = mutableListOf<DJILatLng>()
        for (location in locations) {
            latLngs.add(DJILatLng(location.latitude, location.longitude))
        }
        return latLngs
    }

    /**
     * Builds one quadrilateral per segment from the two point lists CorridorUtil returns. It takes
     * points i and i+1 from the first list and the same two points, reversed, from the second, so
     * the outline runs around the shape. The second list is indexed with the same i and must be at
     * least as long as the first. With fewer than two lists, the call returns before drawing or
     * notifying.
     */
    private fun corridorPolygonChange() {
        val corridorPolygon =
            CorridorUtil.getPolygon(nodes, width, 0.0)
        if (corridorPolygon.polygon.size < 2) {
            return
        }
        for (i in 0 until corridorPolygon.polygon[0].size - 1) {
            val list = mutableListOf<LocationCoordinate2D>()
            list.add(corridorPolygon.polygon[0][i])
            list.add(corridorPolygon.polygon[0][i + 1])
            list.add(corridorPolygon.polygon[1][i + 1])
            list.add(corridorPolygon.polygon[1][i])
            // Reusing shapes by index moves them in place instead of stacking a new set on every
            // drag event. Shapes past the new count are not removed here, which is why
            // removeCurrentNode clears the list first.
            if (i < corridorPolygons.size) {
                corridorPolygons[i].points = corridorVertex2LatLng(list)
            } else {
                val polygonOptions = DJIPolygonOptions()
                polygonOptions.addAll(corridorVertex2LatLng(list))
                polygonOptions.strokeColor(Color.parseColor("#A01890ff"))
                polygonOptions.fillColor(Color.parseColor("#A01890ff"))
                mapView?.map?.addPolygon(polygonOptions)?.let {
                    corridorPolygons.add(it)
                }
            }
        }
        corridorChangeListener?.onCorridorChange()
    }

    private var corridorChangeListener: CorridorChangeListener? =
        null
    /**
     * On every move event, the node found by the marker's tag position is replaced with the
     * marker's current position and the line is rebuilt, so the corridor follows the drag.
     * Midpoint markers are re-centred, while numbers and tags stay the same. A drag start
     * vibrates; a drag end does nothing.
     */
    private val dragListener = object : DJIMap.OnMarkerDragListener {
        override fun onMarkerDragStart(marker: DJIMarker?) {
            VibratorUtils.vibrator()
        }

        override fun onMarkerDrag(marker: DJIMarker?) {
            marker ?: return
            val index = nodeMarkers.indexOfFirst { it.tag == marker.tag }
            // Skips markers that are not node markers and any index the vertex list does not
            // cover.
            if (index < 0 || index >= nodes.size) return
            // Removing and then inserting at the same index replaces the vertex without shifting
            // any others.
            nodes.removeAt(index)

            nodes.add(index, LocationCoordinate2D(marker.position.latitude, marker.position.longitude))
            corridorPolylineChange()
            for ((index, centerMarker) in centerMarkers.withIndex()) {
                centerMarker.position = getPointsCenter(
                    nodeMarkers[index].position,
                    nodeMarkers[index + 1].position
                )
            }
        }

        override fun onMarkerDragEnd(marker: DJIMarker?) {}
    }
    /**
     * Elevation overlay lines from the last rebuild; corridorPolylineChange removes and redraws
     * all of them each time.
     */
    private val tifPolyline = mutableListOf<DJIPolyline>()

    /**
     * The cached elevation groups are cleared first. If TIFManager.getInstance() is null they stay
     * empty, and getCorridor then returns the unsimplified line.
     */
    private fun corridorPolylineChange() {
        parseLineElevation.clear()
        val line = CorridorUtil.getLines(
            nodes,
            width,
            space.toDouble(),
            0.0,
        )
        val latLngs: MutableList<DJILatLng> = mutableListOf()
        for (loc in line) {
            latLngs.add(
                DJILatLng(
                    loc.latitude,
                    loc.longitude
                )
            )
        }

        // The line is created once and afterwards only its points are replaced. clearCorridor sets
        // it back to null, so the next rebuild creates a new one.
        if (corridorLine == null) {
            val polylineOptions = DJIPolylineOptions()
                .width(5f)
                .zIndex(5f)
                .color(
                    Color.parseColor("#00FFFF")
                )
            polylineOptions.addAll(latLngs)
            corridorLine = mapView?.map?.addPolyline(polylineOptions)
        } else {
            corridorLine?.setPoints(latLngs)
        }

        // The polygons are refreshed after the line, and corridorPolygonChange notifies the
        // listener.
        corridorPolygonChange()
        tifPolyline.forEach {
            it.remove()
        }
        tifPolyline.clear()

        TIFManager.getInstance()?.let { tifManager ->
            val parseLineElevation = tifManager.parseLineElevation(line, 0f)
            parseLineElevation?.forEach {
                val points = it.line
                if (points.isNotEmpty()) {
                    val latLngs: MutableList<DJILatLng> = mutableListOf()
                    for (point in points) {
                        latLngs.add(
                            DJILatLng(
                                point.latitude,
                                point.longitude
                            )
                        )
                    }
                    val polylineOptions = DJIPolylineOptions()
                        .width(20f)
                        .zIndex(100f)
                        .color(
                            it.level.color
                        )
                    polylineOptions.addAll(latLngs)
                    mapView?.map?.addPolyline(polylineOptions)?.let {
                        tifPolyline.add(it)
                    }
                }
            }
            // The field is filled only after all overlays are drawn. A null result leaves it
            // empty, so the corridor getter falls back to the unthinned line.
            this.parseLineElevation.clear()
            if (parseLineElevation != null) {
                this.parseLineElevation.addAll(parseLineElevation)
            }
        }
    }

    /**
     * Replaces nodes with the given list and applies space and width only when they are non-null.
     * Markers are then built in loadAll mode, without clearing existing ones, and the camera is
     * fitted to all node markers with padding 50. loadAllFinish is reported after loadAll is
     * reset.
     */
    override fun loadNodes(
        nodes: List<LocationCoordinate2D>,
        space: Float?,
        turnDistance: Double?,
        width: Double?
    ) {
        loadAll.set(true)
        this.nodes.clear()
        this.nodes.addAll(nodes)
        space?.let {
            this.space = it
        }
        width?.let {
            this.width = it
        }
        basicCorridorInit()
        val points = mutableListOf<DJILatLng>()
        nodeMarkers.forEach {
            points.add(it.position)
        }
        val update = DJICameraUpdateFactory.newLatLngBounds(
            DJILatLngBounds.fromLatLngs(points), 50
        )
        mapView?.map?.moveCamera(update)
        loadAll.set(false)
        corridorChangeListener?.loadAllFinish()
    }

    override fun setTurnaroundDistance(distance: Double) {
        corridorPolylineChange()
    }

    /**
     * Returns the flight line, thinned using the cached elevation groups. With no nodes it returns
     * an empty list; with no groups it returns the raw CorridorUtil line. Otherwise it walks every
     * group's points in order and skips NaN coordinates. The first point is always kept, and so is
     * a point equal to the next line vertex not yet matched. Any other point is kept only if it
     * lies more than 10 from the last kept point and either its group's level differs from
     * currentLevel or its altitude differs by at least 30.
     */
    override val corridor: List<LocationCoordinate2D> get() {
        val result = mutableListOf<LocationCoordinate2D>()

        if (nodes.isEmpty()) {
            return result
        }
        val line = CorridorUtil.getLines(
            nodes,
            width,
            space.toDouble(),
            0.0,
        )
        if (parseLineElevation.isEmpty()) {
            return line
        }
        // altitude follows every kept point. currentLevel changes only when a point is kept for
        // the level or altitude rule, and it starts at UNKNOWN, so the first such point of any
        // other level is kept.
        var currentLevel = ElevationLevel.UNKNOWN
        var altitude = -9999.0
        var index = 0
        parseLineElevation.forEach { group ->
            val points = group.line
            if (points.isNotEmpty()) {
                points.forEach {
                    if (!it.latitude.isNaN() && !it.longitude.isNaN()) {
                        val loc =
                            LocationCoordinate2D(
                                it.latitude,
                                it.longitude
                            )
                        if (index < line.size) {
                            val item = line[index]
                            if (item.latitude == loc.latitude && item.longitude == loc.longitude) {
                                // After a match, return@forEach targets the innermost forEach, so
                                // it moves on to the group's next point rather than leaving the
                                // group.
                                result.add(loc)
                                altitude = it.altitude //地形高度
                                index++
                                return@forEach
                            }
                        }

                        if (result.isNotEmpty()) {
                            if (Util.calculateLineDistance(
                                    loc,
                                    result.last()
                                ) > 10.0
                            ) {
                                if (currentLevel != group.level) {
                                    result.add(loc)
                                    currentLevel = group.level
                                    altitude = it.altitude
                                } else {
                                    val v1 = it.altitude //地形高度
                                    // Example: with the last altitude at 100 and the same level, a
                                    // point 15 away at 128 is dropped, and one at 131 is kept.
                                    if (abs(altitude - v1) >= 30) {
                                        result.add(loc)
                                        currentLevel = group.level
                                        altitude = it.altitude
                                    }
                                }
                            }
                        } else {
                            result.add(loc)
                            altitude = it.altitude //地形高度
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Returns the same list object this class edits, typed as read-only, so later edits are
     * visible through it.
     */
    override fun getNodes(): List<LocationCoordinate2D> {
        return nodes
    }

    override fun setCorridorChangeListener(listener: CorridorChangeListener) {
        this.corridorChangeListener = listener
    }

    /**
     * Removes node markers, midpoint markers, corridor polygons and the line from the map. nodes,
     * the selection, elevation overlays and DEM area polygons stay.
     */
    private fun clearCorridor() {
        nodeMarkers.forEach { it.remove() }
        nodeMarkers.clear()

        centerMarkers.forEach { it.remove() }
        centerMarkers.clear()

        corridorPolygons.forEach { it.remove() }
        corridorPolygons.clear()

        corridorLine?.remove()
        corridorLine = null
    }

    override fun enableIntercrop(enable: Boolean) {
    }

    /**
     * basicCorridorInit then runs on an empty node list, so no markers are created and the line is
     * rebuilt from no nodes.
     */
    override fun resetCorridor() {
        clearCorridor()
        nodes.clear()
        basicCorridorInit()
    }

    /**
     * Draws a DEM file's valid area once per path, then rebuilds so the elevation overlays are
     * recomputed. A path already drawn, a missing TIFManager, a file that does not parse or one
     * with no valid area leaves the map unchanged. The path is recorded only if addPolygon returns
     * a polygon, so after a failed add a later call tries again.
     */
    override fun notifyDEMAdd(path: String) {
        if (tifPolygons.keys.contains(path)) {
            return
        }
        val tifManager = TIFManager.getInstance()
        if (tifManager != null) {
            val tifParse = tifManager.getTIFParse(path)
            if (tifParse != null) {
                val tifValidArea = tifParse.getTIFValidArea()
                if (tifValidArea != null) {
                    val location = tifValidArea
                    val polygonOptions = DJIPolygonOptions()
                    polygonOptions.addAll(corridorVertex2LatLng(location))
                    polygonOptions.strokeColor(Color.parseColor("#40FFA70B"))
                    polygonOptions.fillColor(Color.parseColor("#40FFA70B"))
                    mapView?.map?.addPolygon(polygonOptions)?.let {
                        tifPolygons.put(path, it)
                    }
                    corridorPolylineChange()
                }
            }
        }
    }

    /**
     * Removes the area polygon if one was drawn, and rebuilds the line and overlays in every case.
     */
    override fun notifyDEMRemove(path: String) {
        tifPolygons.remove(path)?.remove()
        corridorPolylineChange()
    }

    /**
     * Removes the selected node, its marker and the midpoint marker that joined it to the previous
     * node, or to the next node when the first one is removed. For example, with four nodes and
     * index 2 selected, node marker 2 and center marker 1 go, and the old center 2 becomes center
     * 1, re-centred between the old nodes 1 and 3.
     */
    override fun removeCurrentNode() {
        if (selectNodeIndex > nodes.size - 1 || selectNodeIndex < 0) {
            return
        }
        nodes.removeAt(selectNodeIndex)
        nodeMarkers.removeAt(selectNodeIndex).remove()
        if (selectNodeIndex > 0) {
            centerMarkers.removeAt(selectNodeIndex - 1).remove()
        } else if (centerMarkers.size > 0) {
            centerMarkers.removeAt(0).remove()
        }
        for ((index, marker) in nodeMarkers.withIndex()) {
            marker.tag = "node$index"
            marker.setIcon(createMarkerView((index + 1).toString()))
        }
        for ((index, marker) in centerMarkers.withIndex()) {
            marker.tag = "center$index"
            marker.position = getPointsCenter(
                nodeMarkers[index].position,
                nodeMarkers[index + 1].position
            )
        }
        // The same index now points to the node that followed the removed one; if the last node
        // was removed, the new last node is selected.
        if (selectNodeIndex < nodes.size) {
            selectNode(selectNodeIndex)
        } else {
            selectNode(nodes.size - 1)
        }
        // Cleared because corridorPolygonChange only reuses or adds shapes and would leave the
        // removed segment's polygon on the map.
        corridorPolygons.forEach { it.remove() }
        corridorPolygons.clear()
        corridorPolylineChange()
    }

    override fun setPointLocation(type: Int, location: LocationCoordinate2D) {

    }

    /**
     * Sums CalculateArea.calculateArea over the same per-segment quadrilaterals that
     * corridorPolygonChange draws, and returns 0.0 when fewer than two outline lists come back.
     */
    override fun getArea(): Double {
        val corridorPolygon =
            CorridorUtil.getPolygon(nodes, width, 0.0)
        if (corridorPolygon.polygon.size < 2) {
            return 0.0
        }
        var result = 0.0
        for (i in 0 until corridorPolygon.polygon[0].size - 1) {
            val list = mutableListOf<LocationCoordinate2D>()
            list.add(corridorPolygon.polygon[0][i])
            list.add(corridorPolygon.polygon[0][i + 1])
            list.add(corridorPolygon.polygon[1][i + 1])
            list.add(corridorPolygon.polygon[1][i])
            result += CalculateArea.calculateArea(list)
        }
        return result
    }

    /**
     * res runs with the map's snapshot. If there is no map widget or map, it is never called.
     */
    override fun getThumb(res: (Bitmap) -> Unit) {
        mapView?.map?.snapshot {
            res.invoke(it!!)
        }
    }
}
