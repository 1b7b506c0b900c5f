/*
 * Keeps an editable waypoint route on a DJI map as three index-aligned collections: the
 * WaypointEdit list, one numbered marker per waypoint, and (when addWayPoint is set) one distance
 * label between each consecutive pair, plus a polyline through the waypoint markers. Adding,
 * inserting, deleting, dragging and selecting each update all three together and report the change
 * through MapWaypointEvent. Bulk loads first call clearMission and then re-add points one by one
 * through main-thread posts. The loadWaypointsFromKMZ flag suppresses per-point callbacks and
 * selection during a KMZ load. setCore must run first, because the map references start null and
 * every map call is skipped until they are set.
 */
package com.galsatro.captain.ui.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.VectorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.WaypointEdit
import com.galsatro.captain.data.utils.CoordinateUtil
import com.galsatro.captain.data.utils.VibratorUtils

import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.v5.ux.core.util.UnitManager
import dji.v5.ux.map.MapWidget
import dji.v5.ux.mapkit.core.camera.DJICameraUpdateFactory
import dji.v5.ux.mapkit.core.maps.DJIMap
import dji.v5.ux.mapkit.core.models.DJIBitmapDescriptor
import dji.v5.ux.mapkit.core.models.DJIBitmapDescriptorFactory
import dji.v5.ux.mapkit.core.models.DJILatLng
import dji.v5.ux.mapkit.core.models.DJILatLngBounds
import dji.v5.ux.mapkit.core.models.annotations.DJIMarker
import dji.v5.ux.mapkit.core.models.annotations.DJIMarkerOptions
import dji.v5.ux.mapkit.core.models.annotations.DJIPolyline
import dji.v5.ux.mapkit.core.models.annotations.DJIPolylineOptions

import io.reactivex.rxjava3.disposables.Disposable

import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class MapBoxControl : IAirlineMap {

    constructor()

    /**
     * Stores the widget and its map, then subscribes to unit changes. On each emission every
     * distance label is redrawn from the metric distance held in its CenterTag, so the tag, not
     * the icon, is the stored source of each distance. The subscription is kept in unitDispose so
     * that destroy() can release it.
     */
    fun setCore(mapWidget: MapWidget) {
        this.mapWidget = mapWidget
        map = mapWidget.getMap()
        //切换公制/英制
        unitDispose = UnitManager.getInstance().unitFlowable.doOnError(Throwable::printStackTrace)
                .subscribe {
                    for (marker in markerCenter) {
                        val tag = marker.tag as CenterTag
                        // The cast relies on every center marker carrying a CenterTag, which
                        // drawCenterMarker sets on each marker it adds.
                        marker.setIcon(genCenterView(UnitManager.getInstance().getValueFromMetricByLength(tag.distance), !loadWaypointsFromKMZ.get()))
                    }
                }
    }

    fun startLocation(context: Context) {
    }

    fun removeRCMarker() {
        rcMarker?.remove()
    }

    /**
     * 标记
     */
    private var rcMarker: DJIMarker? = null
    private var map: DJIMap? = null
    private var mapWidget: MapWidget? = null
    /**
     * Gates drawCenterMarker: while false, no distance labels are created and markerCenter stays
     * empty.
     */
    private var addWayPoint = false
    /**
     * Decides whether newly drawn waypoint markers are draggable, and is re-applied through
     * enableAirlineEdit once a bulk load finishes.
     */
    private var airlineEditEnable = false
    private var enableMapEdit = false

    private var event: MapWaypointEvent? = null

    fun setEvent(event: MapWaypointEvent?) {
        this.event = event
    }

    private val TAG = MapBoxControl::class.simpleName
    /**
     * Kept parallel to waypointList. Each marker's tag is its Int position, rewritten after every
     * add, insert and delete so the click and drag listeners can map a marker back to
     * waypointList.
     */
    private var markerWaypoint: MutableList<DJIMarker> =
            mutableListOf() // 航点marker集合
    /**
     * Entry i labels the segment between waypoint i and waypoint i+1 and is tagged with
     * CenterTag(i, distance in metres).
     */
    private var markerCenter: MutableList<DJIMarker> = mutableListOf() // 航点中心marker集合
    /**
     * -1 means nothing is selected; clearMission and switchStartEnd reset it to -1.
     */
    private var selectIndex = -1 // 航点选中的index
    private val waypointList =
            mutableListOf<WaypointEdit>() // 编辑中航点数据
    /**
     * Null after clearMission; the next drawAirlinePolyline creates it, and later calls update its
     * points in place.
     */
    private var airlinePolyline: DJIPolyline? = null
    private var unitDispose: Disposable? = null
    private var markerDragging = false
    /**
     * Tapping a waypoint marker selects its waypoint. Tapping a distance label inserts a new
     * waypoint at the label's position, at index id+1, between the two waypoints it spans. For
     * example, the label with id 2 sits between waypoints 2 and 3, so the new point lands at index
     * 3. Returning true consumes the click.
     */
    private val markerClickListener = DJIMap.OnMarkerClickListener { marker ->
        val waypointMarker =
                markerWaypoint.firstOrNull { marker.tag == it.tag }
        if (waypointMarker != null) {
            val index = marker.tag as Int
            if (index <= waypointList.size)
                selectWaypoint(waypointList[index])
        } else {
            val centerMarker = markerCenter.firstOrNull { marker.tag == it.tag }
            if (centerMarker == null) return@OnMarkerClickListener true
            val position = centerMarker.position
            val data = LocationCoordinate2D(position.latitude, position.longitude)
            val tag = centerMarker.tag as CenterTag
            insertWaypoint((tag.id + 1), data)
        }
        return@OnMarkerClickListener true
    }

    /**
     * On drag start the listener vibrates and selects the dragged waypoint. Each drag step writes
     * the marker's live position into its WaypointEdit, moves the adjacent labels and the
     * polyline, and reports onChange. Labels are created non-draggable, so only waypoint markers
     * take part in drags.
     */
    private val markerDragListener = object : DJIMap.OnMarkerDragListener {
        override fun onMarkerDragStart(marker: DJIMarker?) {
            marker ?: return
            VibratorUtils.vibrator()
            markerDragging = true
            val waypointMarker =
                    markerWaypoint.firstOrNull { marker.tag == it.tag }
            if (waypointMarker != null) {
                val index = marker.tag as Int
                if (index <= waypointList.size)
                    selectWaypoint(waypointList[index])
            }
        }

        override fun onMarkerDrag(marker: DJIMarker?) {
            marker ?: return
            markerWaypoint.firstOrNull { marker.tag == it.tag }?.let {
                val index = marker.tag as Int
                if (index <= waypointList.size) {
                    waypointList[index].coordinate = LocationCoordinate2D(it.position.latitude, it.position.longitude)
                    dragAirline(waypointList[index])
                    event?.onChange(waypointList[index])
                }
            }
        }

        override fun onMarkerDragEnd(marker: DJIMarker?) {
            markerDragging = false
        }
    }

    /**
     * Registered on the map only by enableWaypointAdd, and only when both of its flags are true.
     */
    private val mapClickListener = DJIMap.OnMapClickListener {
        addWaypointByLatLng(it)
    }

    /**
     * 添加航点
     */
    override fun addWaypoint(waypoint: WaypointEdit) {
        // When a previous waypoint exists, a distance label is placed at the midpoint between the
        // last marker and the new coordinate. Because the label is appended, its index equals the
        // previous waypoint's index.
        if (markerWaypoint.size >= 1) {
            val markerData = markerWaypoint.last().position
            val lastWaypointLatLng = LocationCoordinate2D(markerData.latitude, markerData.longitude)
            val currentLatLng = waypoint.coordinate
            val calculateLineDistance = calculateLineDistance(currentLatLng, lastWaypointLatLng)
            val pointsCenter = getPointsCenter(currentLatLng, lastWaypointLatLng)
            val djiLatLng = DJILatLng(pointsCenter.latitude, pointsCenter.longitude)
            drawCenterMarker(djiLatLng, calculateLineDistance.toFloat())
        }
        // During a KMZ load the marker is drawn unselected, and onAdd, selection and the polyline
        // update are skipped; the loader draws the polyline once at the end.
        drawWaypointMarker(waypoint, !loadWaypointsFromKMZ.get())
        waypointList.add(waypoint)
        if (!loadWaypointsFromKMZ.get()) {
            event?.onAdd(waypoint)
            selectWaypoint(waypoint)
            drawAirlinePolyline()
        }
    }

    /**
     * 加载航点flymarker
     */
    private fun drawWaypointMarker(waypoint: WaypointEdit, select: Boolean = true, index: Int = -1) {
        val data = DJILatLng(waypoint.coordinate.latitude, waypoint.coordinate.longitude)
        val icon = getIcon(index, select)
        val options = DJIMarkerOptions().icon(icon).position(data).visible(true).zIndex(100)
                .draggable(airlineEditEnable).anchor(0.5f, 0.5f)
        // -1 appends the marker; any other value inserts it at that position and shifts later
        // markers up by one.
        if (index == -1) {
            mapWidget?.map?.addMarker(options)?.let {
                markerWaypoint.add(it)
            }
        } else {
            mapWidget?.map?.addMarker(options)?.let {
                markerWaypoint.add(index, it)
            }
        }
        // Rewrites every tag to its list position, so an insertion in the middle also renumbers
        // the markers after it.
        for ((i, marker) in markerWaypoint.withIndex()) {
            marker.tag = i
        }
    }

    /**
     * 添加中心点
     */
    private fun drawCenterMarker(pointsCenter: DJILatLng, distance: Float, index: Int = -1) {
        if (addWayPoint) {
            val options = DJIMarkerOptions()
            options.icon(
                    genCenterView(UnitManager.getInstance().getValueFromMetricByLength(distance), !loadWaypointsFromKMZ.get()))
                    .position(pointsCenter)
                    .draggable(false).visible(true).zIndex(100).anchor(0.5f, 0.5f)
            if (index == -1) {
                mapWidget?.map?.addMarker(options)?.let {
                    // An appended label gets the current list size as its id, which is the
                    // position it is about to take.
                    it.tag = CenterTag(markerCenter.size, distance)
                    markerCenter.add(it)
                }
            } else {
                mapWidget?.map?.addMarker(options)?.let {
                    it.tag = CenterTag(index, distance)
                    markerCenter.add(index, it)
                }
            }
            // After an insertion, rewrites each id to its list position while keeping each stored
            // distance.
            for ((i, marker) in markerCenter.withIndex()) {
                val tagCenter = marker.tag as CenterTag
                marker.tag = CenterTag(i, tagCenter.distance)
            }
        }
    }

    /**
     * 创建icon
     * @param index
     * @param select 是否是选中的航点
     */
    private fun getIcon(index: Int, select: Boolean): DJIBitmapDescriptor {
        // Index -1 means the marker about to be appended, so its position is the current marker
        // count. Position 0 shows "S" and any other position shows position+1; for example 0 gives
        // "S", 1 gives "2" and 4 gives "5". The select flag only chooses the selected or
        // unselected drawable.
        val i = if (index != -1) index else markerWaypoint.size
        return if (select)
            if (i == 0) createMarkerSelectView("S") else createMarkerSelectView((i + 1).toString())
        else
            if (i == 0) createMarkerView("S") else createMarkerView((i + 1).toString())
    }

    /**
     * 绘制航线
     */
    private fun drawAirlinePolyline() {
        // The first call builds the polyline from the waypoint markers and re-syncs the label ids.
        // Later calls copy the current marker positions into the existing line, so callers must
        // move the markers before calling this.
        if (airlinePolyline == null) {
            val options = DJIPolylineOptions()
            options.width(15f)
            options.zIndex(6f)
            options.color(Color.parseColor("#00FFFF"))
            markerWaypoint.forEach {
                options.add(it.position)
            }
            markerCenter.forEachIndexed { i, t ->
                t.tag = (t.tag as CenterTag).let {
                    CenterTag(i, it.distance)
                }
            }
            airlinePolyline = mapWidget?.map?.addPolyline(options)
        } else {
            val latLngList = arrayListOf<DJILatLng>()
            for (marker in markerWaypoint) {
                val latLng = marker.position
                latLngList.add(latLng)
            }
            airlinePolyline?.points = latLngList
        }
    }

    /**
     * 删除航点
     */
    override fun deleteCurrentWaypoint() {
        // Removes the selected waypoint's marker and data, reports onDelete, renumbers the
        // following markers, removes one adjoining label and re-measures the label that now
        // bridges the gap.
        if (selectIndex < 0) return
        if (selectIndex <= markerWaypoint.size - 1) {
            markerWaypoint.removeAt(selectIndex).remove()
        }
        if (selectIndex >= waypointList.size) return

        waypointList.removeAt(selectIndex).let {
            event?.onDelete(it)
        }
        // Waypoints from selectIndex onward have moved down one slot, so their numbers are
        // redrawn. For example, deleting position 1 of four turns the old "3" and "4" into "2" and
        // "3".
        for (index in selectIndex until waypointList.size) {
            val icon = getIcon(index, false)
            markerWaypoint[index].setIcon(icon)
        }
        when {
            // A waypoint that has a following segment loses the label to its right. The last
            // waypoint loses the label to its left; for example, after deleting index 3 of four,
            // only labels 0 to 2 exist, so label 2 is removed.
            selectIndex < markerCenter.size -> markerCenter.removeAt(selectIndex).remove()
            selectIndex > 0 -> markerCenter.removeAt(selectIndex - 1).remove()
        }
        markerCenter.forEachIndexed { i, t -> t.tag = CenterTag(i, (t.tag as CenterTag).distance) }
        // When the deleted waypoint had neighbours on both sides, the label at selectIndex-1 now
        // spans them. Its distance, icon and midpoint are recomputed; for example, after deleting
        // B from A,B,C,D, label 0 measures A to C.
        if (selectIndex > 0 && selectIndex < waypointList.size) {
            val p1 = waypointList[selectIndex - 1]
            val p2 = waypointList[selectIndex]
            val point1 = LocationCoordinate2D(p1.coordinate.latitude, p1.coordinate.longitude)
            val point2 = LocationCoordinate2D(p2.coordinate.latitude, p2.coordinate.longitude)
            val calculateLineDistance = calculateLineDistance(point1, point2)
            val pointsCenter = getPointsCenter(point1, point2)
            val djiLatLng = pointsCenter
            val djiMarker = markerCenter[selectIndex - 1]
            (djiMarker.tag as CenterTag).distance = calculateLineDistance.toFloat()
            djiMarker.setIcon(genCenterView(UnitManager.getInstance().getValueFromMetricByLength(calculateLineDistance.toFloat()), true))
            djiMarker.position = DJILatLng(djiLatLng.latitude, djiLatLng.longitude)
        }
        Log.e(TAG, "deleteCurrentWaypoint: ${waypointList.size}")
        // With no waypoints left there is nothing to select.
        if (waypointList.isEmpty()) return
        markerWaypoint.forEachIndexed { index, marker -> marker.tag = index }
        // Selects the waypoint that moved into the deleted slot, or the new last waypoint if the
        // deleted one was last.
        if (selectIndex < waypointList.size)
            selectWaypoint(waypointList[selectIndex])
        else
            selectWaypoint(waypointList[selectIndex - 1])
        drawAirlinePolyline()
    }

    /**
     * 选中航点
     */
    override fun selectWaypoint(waypoint: WaypointEdit) {
        // Uses indexOf, so the waypoint must be held in both lists. It resets the previous
        // selection's icon, then gives the new marker the selected icon. It also moves the marker
        // to the waypoint's stored coordinate, which keeps the marker in step with data edits made
        // elsewhere.
        val index = waypointList.indexOf(waypoint)
        if (index < 0 || index >= markerWaypoint.size) return
        if (selectIndex in 0..(markerWaypoint.size - 1))
            markerWaypoint[selectIndex].setIcon(getIcon(selectIndex, false))
        markerWaypoint[index].let {
            it.setIcon(getIcon(index, true))
            it.position = DJILatLng(waypoint.coordinate.latitude, waypoint.coordinate.longitude)
            selectIndex = index
            event?.onSelect(waypoint)
            drawAirlinePolyline()
        }
    }

    /**
     * 插入航点
     */
    override fun insertWaypoint(index: Int, location: LocationCoordinate2D) {
        // index is the position the new waypoint takes. Both index-1 and index must already exist
        // in waypointList, so a point can only be inserted between two existing waypoints, as the
        // label click does with id+1.
        if (index < 1) return
        //拿到当前中心点之前的航点
        val prev = waypointList[index - 1]
        //拿到当前中心点之后的航点
        val next = waypointList[index]
        val s = LocationCoordinate2D(prev.coordinate.latitude, prev.coordinate.longitude)
        val e = LocationCoordinate2D(next.coordinate.latitude, next.coordinate.longitude)
        // 前p0和s距离
        val prev2sDis = calculateLineDistance(s, location)
        // 之后p1和e距离
        val s2NextDis = calculateLineDistance(e, location)
        val waypoint = WaypointEdit(location)
        // Passing the index inserts the marker at that position and renumbers all marker tags.
        drawWaypointMarker(waypoint, index = index)
        waypointList.add(index, waypoint)
        event?.onAdd(waypoint, index = index)
        // p0--p1中心点
        val sCenter = getPointsCenter(s, location)
        val eCenter = getPointsCenter(e, location)
        // The existing label at index-1 used to span prev to next and is reused for prev to the
        // new point. A new label for the new point to next is inserted at index. For example,
        // inserting at 2 moves label 1 to the midpoint of waypoint 1 and the new point, and adds
        // label 2 between the new point and the former waypoint 2.
        val djiMarker = markerCenter[index - 1]
        djiMarker.position = DJILatLng(sCenter.latitude, sCenter.longitude)
        (djiMarker.tag as CenterTag).distance = prev2sDis.toFloat()
        djiMarker.setIcon(genCenterView(UnitManager.getInstance().getValueFromMetricByLength(prev2sDis.toFloat()), true))
        drawCenterMarker(DJILatLng(eCenter.latitude, eCenter.longitude), s2NextDis.toFloat(), index)
        // Every marker after the new one has moved up a position, so its number increases by one.
        for (n in index + 1 until waypointList.size) {
            markerWaypoint[n].setIcon(getIcon(n, false))
        }
        selectWaypoint(waypoint)
        drawAirlinePolyline()
    }


    /**
     * The reversed list is copied before reloading because loadWayPoints calls clearMission, which
     * empties waypointList before iterating its argument.
     */
    override fun switchStartEnd() {
        waypointList.reverse()
        selectIndex = -1
        val arrayList = arrayListOf<WaypointEdit>()
        for (waypoint in waypointList) {
            arrayList.add(waypoint)
        }
        loadWayPoints(arrayList)
    }

    /**
     * Set for the duration of a KMZ load. It is read by addWaypoint, by the label icon calls, by
     * enableAirlineEdit and by the unit refresh.
     */
    private val loadWaypointsFromKMZ = AtomicBoolean(false)

    /**
     * 从kmz中加载航点
     */
    fun loadWaypointsFromKMZ(mutableList: MutableList<WaypointEdit>) {
        // The flag and addWayPoint are raised before clearMission so that labels are drawn while
        // the loaded points are added.
        loadWaypointsFromKMZ.set(true)
        addWayPoint = true
        clearMission()
        if (mutableList.isEmpty()) return
        // The input is copied into waypointBuck, which the loader then reads by index.
        waypointBuck.clear()
        waypointBuck.addAll(mutableList)
        // Adds one point per runnable, chaining runnables 10 ms apart on the main looper, so the
        // map updates progressively.
        loadWaypointsRunnable = LoadWaypointsRunnable(0)
        handler.post(loadWaypointsRunnable!!)
    }

    /**
     * 加载航点至地图
     */
    override fun loadWayPoints(mutableList: MutableList<WaypointEdit>, fromOther: Boolean) {
        // Every point is posted with the same 50 ms delay, so the points run in posting order
        // shortly after the call. When fromOther is false, addWayPoint keeps its current value, so
        // labels appear only if adding was already enabled. An empty list only clears the map.
        clearMission()
        if (fromOther)
            addWayPoint = true
        mutableList.forEachIndexed { index, waypoint ->
            Handler(Looper.getMainLooper()).postDelayed({
                addWaypoint(waypoint)
                // After the last point, edit mode is re-applied, a raised addWayPoint is lowered,
                // and the camera fits all markers with 50 px padding.
                if (index == mutableList.size - 1) {
                    enableAirlineEdit(airlineEditEnable)
                    if (fromOther) {
                        addWayPoint = false
                    }
                    val arrayList = arrayListOf<DJILatLng>()
                    for (marker in markerWaypoint) {
                        val latLng = marker.position
                        arrayList.add(latLng)
                    }
                    val newLatLngBounds = DJICameraUpdateFactory.newLatLngBounds(DJILatLngBounds.fromLatLngs(arrayList), 50)
                    map?.moveCamera(newLatLngBounds)
                }
            }, 50)
        }
    }

    /**
     * 清空
     */
    override fun clearMission() {
        // Removes the map objects and reports onDelete for every waypoint before the lists are
        // cleared. It also drops the polyline so the next draw creates a fresh one.
        selectIndex = -1
        markerWaypoint.forEach { it.remove() }
        markerCenter.forEach { it.remove() }
        waypointList.forEach {
            event?.onDelete(it)
        }
        markerWaypoint.clear()
        markerCenter.clear()
        waypointList.clear()
        airlinePolyline?.remove()
        airlinePolyline = null
    }

    /**
     * Recomputes the label to the left (index-1) and to the right (index) of the moved waypoint
     * from its neighbours' stored coordinates. Each label gets a fresh CenterTag, and then the
     * polyline is refreshed. This relies on a label existing for every segment.
     */
    private fun dragAirline(waypoint: WaypointEdit) {
        val index = waypointList.indexOf(waypoint)
        if (index < 0) return
        val djiLatLng = LocationCoordinate2D(waypoint.coordinate.latitude, waypoint.coordinate.longitude)
        if (index > 0) {
            val p1 = waypointList[index - 1].coordinate
            val point1 = LocationCoordinate2D(p1.latitude, p1.longitude)
            val pointsCenter = getPointsCenter(point1, djiLatLng)
            val calculateLineDistance: Double = calculateLineDistance(point1, djiLatLng)
            val marker = markerCenter[index - 1]
            marker.setIcon(genCenterView(UnitManager.getInstance().getValueFromMetricByLength(calculateLineDistance.toFloat()), true))
            marker.tag = CenterTag(index - 1, calculateLineDistance.toFloat())
            marker.position = DJILatLng(pointsCenter.latitude, pointsCenter.longitude)
        }
        if (index < waypointList.size - 1) {
            val p1 = waypointList[index + 1].coordinate
            val point1 = LocationCoordinate2D(p1.latitude, p1.longitude)
            val calculateLineDistance: Double = calculateLineDistance(point1, djiLatLng)
            val pointsCenter = getPointsCenter(point1, djiLatLng)
            val marker = markerCenter[index]
            marker.setIcon(genCenterView(UnitManager.getInstance().getValueFromMetricByLength(calculateLineDistance.toFloat()), true))
            marker.tag = CenterTag(index, calculateLineDistance.toFloat())
            marker.position = DJILatLng(pointsCenter.latitude, pointsCenter.longitude)
        }
        drawAirlinePolyline()
    }

    /**
     * 是否有相同的航点
     */
    fun hadPointInLatLng(djiLatLng: DJILatLng): Int {
        // Compares only against the last waypoint: it returns that waypoint's index when the point
        // is within 1.5 by CoordinateUtil's measure, and -1 otherwise or when the list is empty.
        if (waypointList.lastOrNull() != null) {
            val coordinate = LocationCoordinate2D(djiLatLng.latitude, djiLatLng.longitude)
            val distance = CoordinateUtil.calculateLineDistance(coordinate, waypointList.last().coordinate)
            if (distance < 1.5) return waypointList.size - 1
        }
        return -1
    }

    fun addWaypointByLatLng(djiLatLng: DJILatLng) {
        if (waypointList.lastOrNull() != null) {
            val coordinate = LocationCoordinate2D(djiLatLng.latitude, djiLatLng.longitude)
            // The first waypoint is always accepted; later ones farther than 2000 from the last,
            // by CoordinateUtil's measure, are rejected with a toast.
            if (CoordinateUtil.calculateLineDistance(coordinate, waypointList.last().coordinate) > 2000) {
                Toast.makeText(App.application, App.application.getString(R.string.app_waypoint_distance_too_max), Toast.LENGTH_LONG).show()
                return
            }
        }
        addWaypoint(WaypointEdit(LocationCoordinate2D(djiLatLng.latitude, djiLatLng.longitude)))
    }

    /**
     * 允许添加航点
     */
    fun enableWaypointAdd(enable: Boolean, enableMapEdit: Boolean = true) {
        this.addWayPoint = enable
        this.enableMapEdit = enableMapEdit
        // The map click listener is attached only when both flags are true, and removed otherwise.
        if (enable && enableMapEdit) {
            mapWidget?.map?.setOnMapClickListener(mapClickListener)
        } else {
            mapWidget?.map?.removeOnMapClickListener(mapClickListener)
        }
    }

    /**
     * 开始航线编辑
     */
    fun enableAirlineEdit(enable: Boolean) {
        // Enabling attaches the click and drag listeners, refreshes the labels and makes every
        // waypoint marker draggable. Disabling removes the listeners first; during a KMZ load it
        // then returns, leaving icons and draggability as they are.
        this.airlineEditEnable = enable
        if (enable) {
            mapWidget?.map?.setOnMarkerClickListener(markerClickListener)
            mapWidget?.map?.setOnMarkerDragListener(markerDragListener)
            for (marker in markerCenter) {
                val tag = marker.tag as CenterTag
                marker.setIcon(genCenterView(UnitManager.getInstance().getValueFromMetricByLength(tag.distance), true))
            }
            for (marker in markerWaypoint) {
                marker.setDraggable(true)
            }
        } else {
            mapWidget?.map?.removeOnMarkerClickListener(markerClickListener)
            mapWidget?.map?.removeOnMarkerDragListener(markerDragListener)
            if (loadWaypointsFromKMZ.get()) return
            for (marker in markerCenter) {
                val tag = marker.tag as CenterTag
                marker.setIcon(genCenterView(UnitManager.getInstance().getValueFromMetricByLength(tag.distance), false))
            }
            for (marker in markerWaypoint) {
                marker.setDraggable(false)
            }
        }
    }

    /**
     * Text color for the numbers on unselected waypoint markers.
     */
    private val textBlueColor = Color.parseColor("#1890ff")

    private fun genWaypointView(number: String): DJIBitmapDescriptor {
        val waypointMarkerView = View.inflate(mapWidget?.context, R.layout.app_marker_waypoint, null)
        waypointMarkerView.findViewById<TextView>(R.id.waypoint_name).text = number
        return DJIBitmapDescriptorFactory.fromBitmap(saveViewAsBitmap(waypointMarkerView))
    }

    private fun genWayPointCheckedView(number: String): DJIBitmapDescriptor {
        val waypointMarkerView = View.inflate(mapWidget?.context, R.layout.app_marker_waypoint_checked, null)
        // A number of "1" is shown as "S".
        waypointMarkerView.findViewById<TextView>(R.id.waypoint_name).text = if (number == "1") "S" else number
        return DJIBitmapDescriptorFactory.fromBitmap(saveViewAsBitmap(waypointMarkerView))
    }

    private fun genCenterView(distance: Float, showAdd: Boolean = false): DJIBitmapDescriptor {
        // Truncates the unit-converted distance to an integer; for example 12.7 becomes "12"
        // followed by the unit string.
        return createCenterMarkerView(distance.toInt())
    }

    private fun createCenterMarkerView(number: Int): DJIBitmapDescriptor {
        return DJIBitmapDescriptorFactory
                .fromBitmap(createMarkerBitmap("$number${UnitManager.getInstance().getUintStrByLength()}", drawableId = R.drawable.app_center_marker, textColor = Color.BLACK, height = 30))
    }

    private fun createMarkerView(number: String): DJIBitmapDescriptor {
        return DJIBitmapDescriptorFactory.fromBitmap(createMarkerBitmap(number, drawableId = R.drawable.app_marker, textColor = textBlueColor))
    }

    private fun createMarkerSelectView(number: String): DJIBitmapDescriptor {
        return DJIBitmapDescriptorFactory.fromBitmap(createMarkerBitmap(number, drawableId = R.drawable.app_marker_select))
    }

    /**
     * Scales the vector drawable to fill the whole bitmap, then draws the text centred over it.
     * The text size is a third of the width, so the default 60 px width gives 20 px text.
     */
    private fun createMarkerBitmap(number: String, drawableId: Int, width: Int = 60, height: Int = 60, textColor: Int = Color.WHITE): Bitmap {
        // The cast requires the resource to be a VectorDrawable.
        val markerIcon = ContextCompat.getDrawable(App.application, drawableId) as VectorDrawable
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        markerIcon.setBounds(0, 0, canvas.width, canvas.height)
        markerIcon.draw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = textColor
        paint.textSize = width / 3.0f
        paint.textAlign = Paint.Align.CENTER
        val fontMetrics = paint.fontMetrics
        // ascent is negative, so subtracting half of ascent+descent moves the baseline down until
        // the glyph box is vertically centred.
        val baseline = canvas.height / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText(number, canvas.width / 2.0f, baseline, paint)
        return bitmap
    }

    fun compressQuality(srcBitmap: Bitmap, quality: Int): Bitmap {
        // Re-encodes the bitmap as JPEG at the given quality and decodes it back; JPEG stores no
        // alpha channel.
        val baos = ByteArrayOutputStream()
        srcBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        val bytes = baos.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    private fun saveViewAsBitmap(view: View): Bitmap? {
        // An inflated view that has never been laid out reports zero size, so it is measured with
        // unconstrained specs first.
        var width = view.width
        var height = view.height
        if (width <= 0 || height <= 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            width = view.measuredWidth
            height = view.measuredHeight
        }
        if (width > 0 && height > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // A view with no previous layout is laid out at the origin with its measured size. If
            // the size is still zero, the method returns null.
            if (view.right > 0 && view.bottom > 0) {
                view.layout(view.left, view.top, view.right, view.bottom)
                view.draw(canvas)
            } else {
                view.layout(0, 0, width, height)
                view.draw(canvas)
            }
            return compressQuality(bitmap, 10)
        }
        return null
    }


    /**
     * Holds the most recently scheduled load step.
     */
    private var loadWaypointsRunnable: LoadWaypointsRunnable? = null

    /**
     * Adds waypointBuck[index] and then either schedules the next index or, after the last one,
     * finishes the load.
     */
    private inner class LoadWaypointsRunnable(val index: Int) : Runnable {
        override fun run() {
            addWaypoint(waypointBuck[index])
            if (index == waypointBuck.size - 1) {
                // 传递完成操作
                enableAirlineEdit(airlineEditEnable)
                // The flag is cleared before the polyline is drawn and the last waypoint is
                // selected, so both run with the normal, non-KMZ behaviour.
                loadWaypointsFromKMZ.set(false)
                addWayPoint = false
                drawAirlinePolyline()
                event?.loadAllFinish()
                val arrayList = arrayListOf<DJILatLng>()
                for (marker in markerWaypoint) {
                    val latLng = marker.position
                    arrayList.add(latLng)
                }
                val newLatLngBounds = DJICameraUpdateFactory.newLatLngBounds(DJILatLngBounds.fromLatLngs(arrayList), 50)
                map?.moveCamera(newLatLngBounds)
                selectWaypoint(waypointList.last())
            } else {
                loadWaypointsRunnable = LoadWaypointsRunnable(index + 1)
                loadWaypointsRunnable?.let {
                    handler.postDelayed(it, 10)
                }
            }
        }

    }

    // posts runnables on the main thread
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val waypointBuck = arrayListOf<WaypointEdit>()

    /**
     * Haversine formula: 2·asin(√(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlon/2))) multiplied by
     * the radius in km times 1000, rounded to whole metres. For example, a latitude difference of
     * 0.001° gives about 111.3 m, which rounds to 111.
     */
    private fun calculateLineDistance(location1: LocationCoordinate2D, location2: LocationCoordinate2D): Double {
        val radiansLat1 = Math.toRadians(location1.latitude)
        val radiansLat2 = Math.toRadians(location2.latitude)
        val radiansLon1 = Math.toRadians(location1.longitude)
        val radiansLon2 = Math.toRadians(location2.longitude)
        return Math.round(2.0 * Math.asin(sqrt(sin((radiansLat1 - radiansLat2) / 2.0).pow(2.0) + cos(radiansLat1) * cos(radiansLat2) * sin((radiansLon1 - radiansLon2) / 2.0).pow(2.0))) * this.EARTH_RADIUS_GPS84 * 1000.0).toDouble()
    }

    /**
     * Sums the lengths of consecutive segments; zero or one waypoint gives 0.0.
     */
    fun calculateTotalLength(): Double {
        return waypointList.foldIndexed(0.0, operation = { index, acc, waypoint ->
            if (index != 0) {
                acc + calculateLineDistance(
                        waypoint.coordinate,
                        waypointList[index - 1].coordinate
                )
            } else {
                acc
            }
        })
    }

    fun calculateTotalTime(): Int {
        // Each segment's length in metres is divided by the speed of the waypoint it starts from
        // and truncated per segment. For example, 100 m at speed 3 adds 33.
        return waypointList.foldIndexed(
                0,
                operation = { index, acc, waypoint ->
                    if (index != 0) {
                        acc + (calculateLineDistance(
                                waypoint.coordinate,
                                waypointList[index - 1].coordinate
                        ) / waypointList[index - 1].speed).toInt()
                    } else {
                        acc
                    }
                }
        )
    }

    fun getThumb(res: (bitmap: Bitmap) -> Unit) {
        // The callback runs only when a map is present.
        mapWidget?.map?.snapshot {
            res.invoke(it)
        }
    }

    /**
     * Earth radius in kilometres; calculateLineDistance multiplies it by 1000.
     */
    private val EARTH_RADIUS_GPS84 = 6378.137

    /**
     * 返回两个定位点的中心点
     * @param p1 第一个点
     * @param p2 第二个点
     * @return 两个点之间的中心点
     */
    private fun getPointsCenter(p1: LocationCoordinate2D, p2: LocationCoordinate2D): LocationCoordinate2D {
        // Takes the plain average of the latitudes and of the longitudes (the minimum plus half
        // the span) rather than a great-circle midpoint. For example, latitudes 10 and 12 give 11.
        val endLatLngOffset = (Math.max(p1.longitude, p2.longitude) - Math.min(p1.longitude, p2.longitude)) / 2
        val startLatLngOffset = (Math.max(p1.latitude, p2.latitude) - Math.min(p1.latitude, p2.latitude)) / 2
        val endLatLng = Math.min(p1.longitude, p2.longitude) + endLatLngOffset
        val startLatLng = Math.min(p1.latitude, p2.latitude) + startLatLngOffset
        return LocationCoordinate2D(startLatLng, endLatLng)
    }

    override fun destroy() {
        // Releases only the unit subscription; markers and the polyline stay on the map.
        unitDispose?.dispose()
    }

    /**
     * id is the label's position in markerCenter and distance is in metres. Both are mutable so
     * the code can update a label's tag in place.
     */
    inner class CenterTag constructor(var id: Int, var distance: Float)

    interface MapWaypointEvent {
        /**
         * index is -1 for an appended waypoint, or the insertion position otherwise. loadAllFinish
         * is called only at the end of a KMZ load.
         */
        fun onAdd(waypoint: WaypointEdit, index: Int = -1)
        fun onDelete(waypoint: WaypointEdit)
        fun onSelect(waypoint: WaypointEdit)
        fun loadAllFinish()
        fun onChange(waypoint: WaypointEdit)
    }
}
