/*
 * Holds a set of elevation raster files and answers elevation and coverage questions against them.
 * Each file is opened by a TIFParser and paired with a JTS polygon of its valid area, and both are
 * stored by path in two maps that addTIF fills and removeTIF empties together. Each add or remove
 * also looks the file up in DSMDatabaseManager on an IO thread, then tells registered TIFFileEvent
 * listeners on the main thread. getElevation picks the parser whose polygon contains a point.
 * parseLineElevation samples a polyline, looks up a height for each sample and splits the route
 * into runs inside five equal height bands, which it hands to listeners and returns. One shared
 * instance is reached through getInstance and torn down with deInitInstance.
 */
package com.galsatro.captain.data.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import cn.nordaza.wpmz.sql.DEMFileEntity
import cn.nordaza.wpmz.sql.DSMDatabaseManager
import com.galsatro.captain.data.bean.ElevationGroup
import com.galsatro.captain.data.enums.ElevationLevel
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.sdk.keyvalue.value.common.LocationCoordinate3D
import dji.v5.ux.mapkit.core.models.DJILatLng
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.io.ParseException
import org.locationtech.jts.io.WKTReader
import kotlin.math.cos
import kotlin.math.sin

class TIFManager {
    private val TAG = TIFManager::class.simpleName
    /**
     * Parser per file path. mutableMapOf keeps insertion order, and that order decides which file
     * answers in getElevation when polygons overlap.
     */
    private val tifParserMap = mutableMapOf<String,TIFParser>()
    /**
     * Valid-area polygon per file path, stored under the same keys as tifParserMap. getElevation
     * skips any parser whose path has no entry here.
     */
    private var tifRegionMap = mutableMapOf<String,Geometry>()
    /**
     * Main-looper handler that delivers group results from the early-return path of the grouping
     * loops.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    interface TIFFileEvent{
        fun onFileAdd(file: DEMFileEntity)
        fun onFileRemove(file: DEMFileEntity)
        fun onElevationGroupChange(elevationGroup: List<ElevationGroup>)
    }

    /**
     * Registered listeners. addEvent keeps duplicates out and deInit empties the list.
     */
    private val eventList = mutableListOf<TIFFileEvent>()


    fun getTIFParse(path: String):TIFParser? {
        return tifParserMap[path]
    }

    fun getTIFFileList():List<String> {
        // Returns a fresh list, so callers can't change the key set and their copy stays fixed
        // while files are added or removed.
        return tifParserMap.keys.toMutableList()
    }

    /**
     * With one file, the route must lie inside that file's exact polygon. With several files, it
     * only has to lie inside the single bounding rectangle of all polygons together. The
     * coordinates are joined into a LineString, so contains requires every vertex and every
     * segment between them to lie inside. A coordinate list that can't be built into a geometry
     * yields false.
     */
    fun isInTIFRegion(coordinate: List<LocationCoordinate2D>): Boolean {
        val layers = tifRegionMap.values
        if (layers.isEmpty()) return false
        if (layers.size == 1) {
            val pol = layers.first()
            val points = createGeometry(multiPoint2String(coordinate)) ?: return false
            return pol.contains(points)
        } else {
            val collection = GeometryFactory().createGeometryCollection(layers.toTypedArray())
            val boundingBox = collection.envelope
            val points = createGeometry(multiPoint2String(coordinate)) ?: return false
            return boundingBox.contains(points)
        }
    }

    companion object {
        private var manager:TIFManager? = null
        fun getInstance() :TIFManager{
            // Creates the instance on the first call and returns that same instance until
            // deInitInstance clears it.
            return manager ?: TIFManager().also { manager = it }
        }

        fun deInitInstance() {
            // Drops every file and listener before forgetting the instance, so the next
            // getInstance starts empty.
            manager?.deInit()
            manager = null
        }
    }

    /**
     * Registers a file only if it parses with its init date set and yields a valid-area polygon.
     * Any failed step returns silently without touching the maps, and a path that is already
     * present is ignored.
     */
    fun addTIF(path: String) {
        if (tifParserMap.keys.contains(path)) return
        val parse = TIFParser()
        parse.parse(path)
        if (!parse.isInitDateSet()) return
        val region = parse.getTIFValidArea() ?: return
        val area = createGeometry(tifArea2String(region)) ?: return
        // The database lookup only drives the onFileAdd notification. It runs on an IO thread and
        // reports on the main thread. A missing record is logged and then swallowed by the empty
        // error consumer, so no listener hears about it.
        Observable.create<DEMFileEntity> { emitter ->
            val info = DSMDatabaseManager
                .instance
                .queryByPath(path)
            if (info == null) emitter.onError(Throwable("No Local TIF"))
            else {
                emitter.onNext(info)
                emitter.onComplete()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                Log.e(TAG, "addTIF: no local tif", )
            }
            .subscribe({ info->
                eventList.forEach {
                    it.onFileAdd(info)
                }
            }, {})

        // The maps are filled right away, without waiting for the lookup, so getElevation can use
        // the file before listeners are told about it.
        tifRegionMap[path] = area
        tifParserMap[path] = parse
    }

    fun deInit() {
        // Listeners are cleared first, so the removal notifications below reach none of the
        // listeners cleared here.
        eventList.clear()
        // 复制一份key，removeTIF会修改map
        ArrayList(tifParserMap.keys).forEach {
            removeTIF(it)
        }
    }

    /**
     * Mirrors addTIF. It sends onFileRemove asynchronously after the same database lookup, then
     * synchronously drops the parser, releasing it through its deInit, and drops the polygon.
     * Unknown paths are ignored.
     */
    fun removeTIF(path:String) {
        if (!tifParserMap.containsKey(path)) return
        Observable.create<DEMFileEntity> { emitter ->
            val info = DSMDatabaseManager
                .instance
                .queryByPath(path)
            if (info == null) emitter.onError(Throwable("No Local TIF"))
            else {
                emitter.onNext(info)
                emitter.onComplete()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                Log.e(TAG, "removeTIF: no local tif", )
            }
            .subscribe({ info->
                eventList.forEach {
                    it.onFileRemove(info)
                }
            }, {})
        val time = tifParserMap.remove(path)
        time?.deInit()
        if (!tifRegionMap.containsKey(path)) return
        tifRegionMap.remove(path)
    }

    private fun createGeometry(wkt: String) :Geometry? {
        // Parses WKT text. Both ParseException and the IllegalArgumentException JTS throws for
        // invalid shapes are printed and turned into null, so callers treat a bad shape as "no
        // answer".
        val reader = WKTReader()
        try {
            return reader.read(wkt)
        }catch (e: ParseException){
            e.printStackTrace()
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds WKT with longitude first, since WKT expects x then y. Example with (lat 2, lon 1) and
     * (lat 4, lon 3): the loop gives "LineString(1.0 2.0, 3.0 4.0, ". Removing the last space and
     * then the last comma leaves "LineString(1.0 2.0, 3.0 4.0", and the bracket closes it.
     */
    private fun multiPoint2String(coordinate: List<LocationCoordinate2D>):String {
        if (coordinate.isEmpty()) return ""
        val builder = StringBuilder()
        builder.append("LineString(")
        for (item in coordinate) {
            builder.append(item.longitude)
            builder.append(" ")
            builder.append(item.latitude)
            builder.append(", ")
        }
        builder.deleteCharAt(builder.lastIndexOf(" "))
        builder.deleteCharAt(builder.lastIndexOf(","))
        builder.append(")")
        return builder.toString()
    }

    /**
     * Writes a POLYGON ring and repeats the first vertex at the end to close the ring. For three
     * vertices A, B and C the text lists A B C A.
     */
    private fun tifArea2String(coordinate: List<LocationCoordinate2D>):String {
        if (coordinate.isEmpty()) return ""
        val builder = StringBuilder()
        builder.append("POLYGON((")
        for (item in coordinate) {
            builder.append(item.longitude)
            builder.append(" ")
            builder.append(item.latitude)
            builder.append(", ")
        }
        builder.append(coordinate[0].longitude)
            .append(" ")
            .append(coordinate[0].latitude)
        builder.append("))")
        return builder.toString()
    }

    /**
     * If only one file is loaded, it answers every query with no check against its polygon. With
     * several files, the first one in insertion order whose polygon contains the point answers.
     * NaN means no file is loaded, the point can't be built, or no polygon contains it.
     */
    fun getElevation(location:LocationCoordinate2D, angle:Float):Float {
        if (tifParserMap.isEmpty()) return Float.NaN
        if (tifParserMap.values.size == 1){
            return tifParserMap.values.first().getElevation(location, angle)
        }
        // Point WKT is longitude then latitude, matching the polygons built by tifArea2String.
        val area = createGeometry("POINT(${location.longitude.toString()} ${location.latitude.toString()})") ?: return Float.NaN
        for (item in tifParserMap.entries){
            val tifArea = tifRegionMap[item.key] ?: continue
            if (tifArea.contains(area)){
                return item.value.getElevation(location, angle)
            }
        }
        return Float.NaN
    }
    /**
     * Same lookup as the public overload, but takes raw latitude and longitude. It also returns
     * NaN early when DJILatLng reports the pair as not available.
     */
    private fun getElevation(lat:Double, long:Double, angle:Float):Float {
        if (!DJILatLng(lat, long).isAvailable) return Float.NaN
        if (tifParserMap.isEmpty()) return Float.NaN
        if (tifParserMap.values.size == 1){
            return tifParserMap.values.first().getElevation(LocationCoordinate2D(lat, long), angle)
        }
        val area = createGeometry("POINT($long $lat)") ?: return Float.NaN
        for (item in tifParserMap.entries){
            val tifArea = tifRegionMap[item.key] ?: continue
            if (tifArea.contains(area)){
                return item.value.getElevation(LocationCoordinate2D(lat, long), angle)
            }
        }
        return Float.NaN
    }

    /**
     * Splits an ordered list of 3D points into runs whose altitude stays within one of five equal
     * bands between the lowest and highest altitude. Example: min 100 and max 200 give gap 20,
     * with bands 100-120 up to 180-200. An altitude of 130 falls in LEVEL_2, while a boundary
     * value such as 120 takes the lower band because when picks its first match. If all altitudes
     * are equal, gap is 0 and every point lands in LEVEL_1. An empty list throws from maxOf.
     */
    private fun groupElevation(points:List<LocationCoordinate3D>):MutableList<ElevationGroup> {
        val max = points.maxOf { it.altitude }
        val min = points.minOf { it.altitude }
        val level = 5.0
        val gap = (max - min)/level
        var group = ElevationGroup()
        val list = mutableListOf<ElevationGroup>()
        // This starting value lies outside every band as long as altitudes stay above -9999, so
        // the first point opens a new group.
        var lastAltitude = -9999.0
        points.forEachIndexed { index, item ->
            if (group.level != ElevationLevel.UNKNOWN && index == points.lastIndex){
                group.line.add(item)
                group.stopPoint = item
                list.add(group)
                handler.post {
                    eventList.forEach {
                        it.onElevationGroupChange(list)
                    }
                }
                return list
            }
            when(item.altitude){
                in min .. min + gap ->{
                    val bool = lastAltitude in min .. min + gap
                    // lastAltitude is updated before the branch, so the next point is compared
                    // against this one.
                    lastAltitude = item.altitude
                    if (!bool){
                        if (group.level != ElevationLevel.UNKNOWN){
                            group.line.add(item)
                            group.stopPoint = item
                            list.add(group)
                        }
                        group = ElevationGroup()
                        group.level = ElevationLevel.LEVEL_1
                        group.line.add(item)
                        group.startPoint = item
                        group.minAltitude = min.toFloat()
                        group.maxAltitude = (min + gap).toFloat()
                    }else{
                        group.line.add(item)
                    }
                }
                in min + gap .. min + 2*gap ->{
                    val bool = lastAltitude in min + gap .. min + 2*gap
                    lastAltitude = item.altitude
                    if (!bool){
                        if (group.level != ElevationLevel.UNKNOWN){
                            group.line.add(item)
                            group.stopPoint = item
                            list.add(group)
                        }
                        group = ElevationGroup()
                        group.level = ElevationLevel.LEVEL_2
                        group.minAltitude = (min + gap).toFloat()
                        group.maxAltitude = (min + 2*gap).toFloat()
                        group.line.add(item)
                        group.startPoint = item
                    }else{
                        group.line.add(item)
                    }
                }
                in min + 2*gap .. min + 3*gap ->{
                    val bool = lastAltitude in min + 2*gap .. min + 3*gap
                    lastAltitude = item.altitude
                    if (!bool){
                        if (group.level != ElevationLevel.UNKNOWN){
                            group.line.add(item)
                            group.stopPoint = item
                            list.add(group)
                        }
                        group = ElevationGroup()
                        group.level = ElevationLevel.LEVEL_3
                        group.minAltitude = (min + 2*gap).toFloat()
                        group.maxAltitude = (min + 3*gap).toFloat()
                        group.startPoint = item
                        group.line.add(item)
                    }else{
                        group.line.add(item)
                    }
                }
                in min + 3*gap .. min + 4*gap ->{
                    val bool = lastAltitude in min + 3*gap .. min + 4*gap
                    lastAltitude = item.altitude
                    if (!bool){
                        if (group.level != ElevationLevel.UNKNOWN){
                            group.line.add(item)
                            group.stopPoint = item
                            list.add(group)
                        }
                        group = ElevationGroup()
                        group.level = ElevationLevel.LEVEL_4
                        group.minAltitude = (min + 3*gap).toFloat()
                        group.maxAltitude = (min + 4*gap).toFloat()
                        group.startPoint = item
                        group.line.add(item)
                    }else{
                        group.line.add(item)
                    }
                }
                in min + 4*gap .. min + 5*gap ->{
                    val bool = lastAltitude in min + 4*gap .. min + 5*gap
                    lastAltitude = item.altitude
                    if (!bool){
                        if (group.level != ElevationLevel.UNKNOWN){
                            group.line.add(item)
                            group.stopPoint = item
                            list.add(group)
                        }
                        group = ElevationGroup()
                        group.level = ElevationLevel.LEVEL_5
                        group.startPoint = item
                        group.minAltitude = (min + 4*gap).toFloat()
                        group.maxAltitude = (min + 5*gap).toFloat()
                        group.line.add(item)
                    }else{
                        group.line.add(item)
                    }
                }
            }

        }
        // Reached only when the last point arrives while no group is open, for example with a
        // single point. That point's group is never added to the list and no listener is told.
        return list
    }

    /**
     * Samples the polyline, looks up an elevation for each sample, drops samples without one and
     * groups the rest using the same band rules as groupElevation. Fewer than two vertices, or no
     * sample with an elevation, returns an empty list without telling listeners.
     */
    fun parseLineElevation(line:List<LocationCoordinate2D>, angle:Float):MutableList<ElevationGroup> {
        if (line.size < 2) return mutableListOf()
        val points = mutableListOf<LocationCoordinate3D>()
        line.forEachIndexed { index, pot ->
            if (index < line.size - 1){
                var newPoints = interpolatePoints(pot, line[index + 1])
                points.addAll(newPoints)
            }
        }
        // Appends the final vertex after all the segments' samples.
        points.add(LocationCoordinate3D(line.last().latitude, line.last().longitude, 0.0))
        points.forEach {
            // Heights come from the private overload. Samples outside every file become NaN and
            // are removed next, so gaps in coverage simply shorten the sampled line.
            it.altitude = getElevation(it.latitude, it.longitude, angle).toDouble()
        }
        points.removeIf { it.altitude.isNaN() }
        if (points.isEmpty()) return mutableListOf()
        // Max and min are taken after filtering, so the bands span only the heights actually
        // found.
        val max = points.maxOf { it.altitude }
        val min = points.minOf { it.altitude }
        Log.e(TAG, "parseLineElevation: ${min} ${max}" )
        val level = 5.0
        val gap = (max - min)/level
        var group = ElevationGroup()
        val list = mutableListOf<ElevationGroup>()
        var lastAltitude = -9999.0
        points.forEachIndexed { index, item ->
            if (group.level != ElevationLevel.UNKNOWN && index == points.lastIndex){
                group.line.add(item)
                group.stopPoint = item
                list.add(group)
                handler.post {
                    eventList.forEach {
                        it.onElevationGroupChange(list)
                    }
                }
                return list
            }
            when(item.altitude){
                in min .. min + gap ->{
                    val bool = lastAltitude in min .. min + gap
                    lastAltitude = item.altitude
                    if (!bool){
                        if (group.level != ElevationLevel.UNKNOWN){
                            group.line.add(item)
                            group.stopPoint = item
                            list.add(group)
                        }
                        group = ElevationGroup()
                        group.level = ElevationLevel.LEVEL_1
                        group.line.add(item)
                        group.startPoint = item
                        group.minAltitude = min.toFloat()
                        group.maxAltitude = (min + gap).toFloat()
                    }else{
                        group.line.add(item)
                    }
                }
                in min + gap .. min + 2*gap ->{
                    val bool = lastAltitude in min + gap .. min + 2*gap
                    lastAltitude = item.altitude
                    if (!bool){
                        if (group.level != ElevationLevel.UNKNOWN){
                            group.line.add(item)
                            group.stopPoint = item
                            list.add(group)
                        }
                        group = ElevationGroup()
                        group.level = ElevationLevel.LEVEL_2
                        group.minAltitude = (min + gap).toFloat()
                        group.maxAltitude = (min + 2*gap).toFloat()
                        group.line.add(item)
                        group.startPoint = item
                    }else{
                        group.line.add(item)
                    }
                }
                in min + 2*gap .. min + 3*gap ->{
                    val bool = lastAltitude in min + 2*gap .. min + 3*gap
                    lastAltitude = item.altitude
                    if (!bool){
                        if (group.level != ElevationLevel.UNKNOWN){
                            group.line.add(item)
                            group.stopPoint = item
                            list.add(group)
                        }
                        group = ElevationGroup()
                        group.level = ElevationLevel.LEVEL_3
                        group.minAltitude = (min + 2*gap).toFloat()
                        group.maxAltitude = (min + 3*gap).toFloat()
                        group.startPoint = item
                        group.line.add(item)
                    }else{
                        group.line.add(item)
                    }
                }
                in min + 3*gap .. min + 4*gap ->{
                    val bool = lastAltitude in min + 3*gap .. min + 4*gap
                    lastAltitude = item.altitude
                    if (!bool){
                        if (group.level != ElevationLevel.UNKNOWN){
                            group.line.add(item)
                            group.stopPoint = item
                            list.add(group)
                        }
                        group = ElevationGroup()
                        group.level = ElevationLevel.LEVEL_4
                        group.minAltitude = (min + 3*gap).toFloat()
                        group.maxAltitude = (min + 4*gap).toFloat()
                        group.startPoint = item
                        group.line.add(item)
                    }else{
                        group.line.add(item)
                    }
                }
                in min + 4*gap .. min + 5*gap ->{
                    val bool = lastAltitude in min + 4*gap .. min + 5*gap
                    lastAltitude = item.altitude
                    if (!bool){
                        if (group.level != ElevationLevel.UNKNOWN){
                            group.line.add(item)
                            group.stopPoint = item
                            list.add(group)
                        }
                        group = ElevationGroup()
                        group.level = ElevationLevel.LEVEL_5
                        group.startPoint = item
                        group.minAltitude = (min + 4*gap).toFloat()
                        group.maxAltitude = (min + 5*gap).toFloat()
                        group.line.add(item)
                    }else{
                        group.line.add(item)
                    }
                }
            }

        }
        // Reached only when no group was open at the last point, such as with a single sample. In
        // that case the list is empty, and unlike the early return, listeners are called directly
        // on the caller's thread.
        eventList.forEach {
            it.onElevationGroupChange(list)
        }
        return list
    }

    /**
     * Splits a segment into at least one equal step by linear interpolation of latitude and
     * longitude. It returns steps + 2 points: start, then the fractions 0 through 1, so start
     * appears twice and the final point is end. Example: a distance of 35 truncates to 3 steps,
     * giving points at fractions 0, 0, 1/3, 2/3 and 1. Altitudes start at 0 and are filled in
     * later.
     */
    private fun interpolatePoints(start:LocationCoordinate2D, end:LocationCoordinate2D,num:Int = 0):MutableList<LocationCoordinate3D> {
        // 按每10米一份计算两点之间的分段数
        val distance = (CoordinateUtil.calculateLineDistance(start, end) / 10).toInt().coerceAtLeast(1)

        val points = mutableListOf<LocationCoordinate3D>()
        points.add(LocationCoordinate3D(start.latitude, start.longitude, 0.0))

        // 生成distance + 1个插值点
        for (i in 0 until distance + 1) {
            val lat = start.latitude + i.toDouble()/distance * (end.latitude - start.latitude)
            val lon = start.longitude + i.toDouble()/distance * (end.longitude - start.longitude)
            points.add(LocationCoordinate3D(lat, lon, 0.0))
        }
        return points
    }

    // 绕中心点旋转点经纬度的函数
    private fun transform(location: LocationCoordinate2D, center:LocationCoordinate2D, deg: Int):LocationCoordinate2D {
        // Negating the angle makes a positive deg turn the point clockwise in the
        // longitude-latitude plane, with longitude as x. Example: deg 90 and a point one unit east
        // of center give rad -π/2, which moves the point to one unit south. The rotation works on
        // raw degrees and does not scale longitude by latitude.
        var deg = deg
        deg = -deg
        val rad = deg * Math.PI/180
        val lon = (location.longitude - center.longitude) * cos(rad) - (location.latitude - center.latitude) * sin(rad) + center.longitude
        val lat = (location.longitude - center.longitude) * sin(rad) + (location.latitude - center.latitude) * cos(rad) + center.latitude
        return LocationCoordinate2D(lat, lon)
    }

    /**
     * Ignores a listener that is already registered, so it is not added to eventList a second
     * time.
     */
    fun addEvent(event: TIFFileEvent) {
        if (eventList.contains(event)) return
        eventList.add(event)
    }

    fun removeEvent(event: TIFFileEvent) {
        eventList.remove(event)
    }
}
