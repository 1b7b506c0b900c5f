package com.galsatro.captain.data.utils.mission

import android.util.Log
import com.galsatro.captain.ui.map.SurveyUtil
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.MultiLineString
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.operation.buffer.BufferOp
import org.locationtech.jts.operation.buffer.BufferParameters
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/**
 * 2D施測規劃
 * @property polygon MutableList<LocationCoordinate2D>
 * @property flightHeight Float
 * @property lineDistance Float
 * @property margin Float
 * @property intercropping Boolean
 * @property cameraParams CameraParams
 */
class Mapping2DRouteGenerator {
    private val TAG = this::class.java.simpleName
    /**
     * Index 0 is always the southernmost vertex, ties broken by westernmost; only setPolygon
     * writes the list, and it stays empty until three or more points are given.
     */
    private var polygon: MutableList<LocationCoordinate2D> = mutableListOf<LocationCoordinate2D>()
    private var flightHeight: Float = 100.0f  // 飛行高度，單位是米
    private var lineDistance: Float = 25f  // 航線間距，單位是米
    private var mainAngle: Int = 0      // 主方向、角度
    private var sideOverlap: Int = 0    // 航片側向重疊率
    private var frontOverlap: Int = 0    // 航片前向重疊率
    private var margin: Float = 0f  // 外框留邊
    private var intercropping: Boolean = true       // 是否切割
    private var cameraParams: CameraParams = CameraParams()
    private val geometryFactory = GeometryFactory()
    /**
     * Lists under three points are ignored and the previous polygon is kept. The vertices are
     * rotated, not re-sorted, so winding order is preserved: [B, A, C] with A southernmost becomes
     * [A, C, B].
     */
    fun setPolygon(polygon: List<LocationCoordinate2D>) {
        if (polygon.size < 3) return
        this.polygon.clear()
        val polygonLatitude = ArrayList<Double>()
        val polygonLongitude = ArrayList<Double>()
        for (item in polygon) {
            polygonLatitude.add(item.latitude)
        }
        val theMin = polygonLatitude.min()
        val arrayListWithTheMin =
            polygon.filter { it.latitude == theMin }
        for (item in arrayListWithTheMin) {
            polygonLongitude.add(item.longitude)
        }
        val theMinLongitude = polygonLongitude.min()
        // Matching both coordinates picks the southernmost vertex and, among those, the
        // westernmost; duplicates resolve to the first occurrence, as indexOf does.
        var theFirsiPoint: LocationCoordinate2D? = null
        for (item in polygon) {
            if (item.latitude == theMin && item.longitude == theMinLongitude) {
                theFirsiPoint = item
                break
            }
        }
        val index: Int = polygon.indexOf(theFirsiPoint)
        val sortList = ArrayList<LocationCoordinate2D>()
        for (i in index..polygon.lastIndex) {
            sortList.add(polygon[i])
        }
        for (i in 0 until index) {
            sortList.add(polygon[i])
        }
        this.polygon.addAll(sortList)
    }

    fun setAngle(angle: Int) {
        mainAngle = angle
    }

    fun setCameraParams(cameraParams: CameraParams) {
        this.cameraParams = cameraParams
        updateLineDistance()
    }

    fun setFlightHeight(flightHeight: Float) {
        // Heights of zero or less are ignored and the previous height is kept.
        if (flightHeight <= 0) return
        this.flightHeight = flightHeight
        updateLineDistance()
    }

    fun setSideOverlap(sideOverlap: Int) {
        // Overlaps under 10 percent are ignored; the default of 0 stays in use until a valid value
        // is set.
        if (sideOverlap < 10) return
        this.sideOverlap = sideOverlap
        updateLineDistance()
        Log.e(TAG, "setSideOverlap: $lineDistance")
    }

    /**
     * A spacing set here is overwritten by the next setCameraParams, setFlightHeight or
     * setSideOverlap call, since each recomputes lineDistance; call this last to keep a manual
     * spacing. Values below 1 are ignored.
     */
    fun setLineDistance(lineDistance: Float) {
        if (lineDistance < 1) return
        this.lineDistance = lineDistance
    }

    fun setMargin(margin: Float) {
        this.margin = margin
    }

    /**
     * Ground swath width = frameWidth × flightHeight / focal. Both sensor values are divided by
     * 1000, so only their ratio matters. Example with the defaults 35 and 15 at 100 m: swath 233.3
     * m, and at 70 percent side overlap the spacing is 233.3 × 0.3 = 70 m.
     */
    private fun updateLineDistance() {
        val sensor_width = cameraParams.frameWidth
        var f = cameraParams.focal.toDouble()
        // A zero focal length would divide by zero, so 25 is used instead.
        if (f == 0.0) f = 25.0
        f = f / 1000
        val sensor_width_mm = sensor_width / 1000
        val H = flightHeight
        val underLap = sensor_width_mm * H / f       //影像地面覆蓋寬度
        this.lineDistance = (underLap - sideOverlap / 100.0 * underLap).toFloat()
    }

    private val EARTH_RADIUS = 6378137.0

    private fun addMarginForPolygon(polygon: Polygon, distance: Double): Polygon {
        // A zero margin skips projection and buffering; a negative margin shrinks the area. If
        // buffering returns null the unbuffered polygon is used.
        if (distance == 0.0) return polygon
        return (bufferWgs84PolygonMeters(polygon, distance) ?: polygon) as Polygon
    }

    inner class Line(val startPoint: LocationCoordinate2D, val stopPoint: LocationCoordinate2D) {
        /**
         * Plain mean of the degree values, not a geodesic midpoint.
         */
        val centerPoint: LocationCoordinate2D =
            LocationCoordinate2D(
                (startPoint.latitude + stopPoint.latitude) / 2,
                (startPoint.longitude + stopPoint.longitude) / 2
            )

        override fun toString(): String {
            return "start:$startPoint  stop:$stopPoint"
        }

    }

    /**
     * 生成指定論Mapping2DRoute
     */
    fun generate(): MutableList<LocationCoordinate2D> {
        // Any exception, including the one min and max raise when no polygon has been set, is
        // caught and printed, and the points collected so far are returned, possibly none.
        val result = mutableListOf<LocationCoordinate2D>()
        try {
            val mainLineList = arrayListOf<Line>()
            //作一初始全邊形（Rect）
            val maxRect = getMaxRect(polygon)
            val mainLines = getLongitudeLines(maxRect, lineDistance)
            mainLines.forEach {
                // Each sweep line is turned back by mainAngle about the padded rect center, the
                // same center getLongitudeLines used when measuring the polygon.
                val start = transform(it.startPoint, maxRect.center, -mainAngle)
                val stop = transform(it.stopPoint, maxRect.center, -mainAngle)
                mainLineList.add(Line(start, stop))
            }

            val pointList = mutableListOf<Coordinate>()
            polygon.forEach {
                val longitude = it.longitude
                val latitude = it.latitude
                // JTS coordinates here are x = longitude, y = latitude; every conversion in this
                // class keeps that order.
                pointList.add(Coordinate(longitude, latitude))
            }
            // JTS requires a closed ring, so the first vertex is repeated at the end.
            pointList.add(Coordinate(polygon.first().longitude, polygon.first().latitude))
            val polygonRoute = geometryFactory.createPolygon(pointList.toTypedArray())

            val polygonRouteWithMargin = addMarginForPolygon(polygonRoute, margin.toDouble())
            // Counts only lines that actually crossed the area, so the alternation stays right
            // when some lines miss it.
            var count = 0
            mainLineList.forEach {
                //切分線
                val points = getIntersectionPointWithRect(it, polygonRouteWithMargin)
                if (points != null && points.size >= 2) {
                    // Every other line is reversed to give a back-and-forth path instead of
                    // returning to the same side each time.
                    if (count % 2 == 0) {
                        result.addAll(points)
                    } else {
                        result.addAll(points.reversed())
                    }
                    count++
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Returns null for an empty or invalid intersection. A single segment gives its two ends. For
     * several segments it keeps the start of the first and the end of each later one, so with two
     * pieces the gap between them becomes part of one straight leg. Any other result type, such as
     * a point from a line that only touches, gives an empty list, which generate skips.
     */
    private fun getIntersectionPointWithRect(
        lineA: Line,
        rectangle: Polygon
    ): MutableList<LocationCoordinate2D>? {
        val coordinateA =
            arrayOf(
                Coordinate(lineA.startPoint.longitude, lineA.startPoint.latitude),
                Coordinate(lineA.stopPoint.longitude, lineA.stopPoint.latitude)
            )

        val lineString: LineString = geometryFactory.createLineString(coordinateA)
        val cross: Geometry = lineString.intersection(rectangle)
        Log.e(TAG, "getIntersectionPointWithRect: $cross")
        return if (cross.isEmpty || !cross.isValid) {
            null
        } else {
            val list = mutableListOf<LocationCoordinate2D>()
            if (cross is LineString) {
                list.add(
                    LocationCoordinate2D(
                        cross.startPoint.coordinate.y,
                        cross.startPoint.coordinate.x
                    )
                )
                list.add(
                    LocationCoordinate2D(
                        cross.endPoint.coordinate.y,
                        cross.endPoint.coordinate.x
                    )
                )
            } else if (cross is MultiLineString) {
                for (i in 0 until cross.numGeometries) {
                    val lineString = cross.getGeometryN(i) as LineString
                    if (i == 0) {
                        list.add(
                            LocationCoordinate2D(
                                lineString.startPoint.coordinate.y,
                                lineString.startPoint.coordinate.x
                            )
                        )
                    } else {
                        list.add(
                            LocationCoordinate2D(
                                lineString.endPoint.coordinate.y,
                                lineString.endPoint.coordinate.x
                            )
                        )
                    }
                }
            }
            list
        }
    }

    /**
     * Same as the Polygon overload, but it builds and closes the ring itself from the list and
     * does not reject an invalid intersection.
     */
    private fun getIntersectionPointWithRect(
        lineA: Line,
        polygon: List<LocationCoordinate2D>
    ): MutableList<LocationCoordinate2D>? {
        val coordinateA =
            arrayOf(
                Coordinate(lineA.startPoint.longitude, lineA.startPoint.latitude),
                Coordinate(lineA.stopPoint.longitude, lineA.stopPoint.latitude)
            )
        val pointList = mutableListOf<Coordinate>()
        polygon.forEach {
            val longitude = it.longitude
            val latitude = it.latitude
            pointList.add(Coordinate(longitude, latitude))
        }
        pointList.add(Coordinate(polygon.first().longitude, polygon.first().latitude))

        val lineString: LineString = geometryFactory.createLineString(coordinateA)
        val polygonRoute = geometryFactory.createPolygon(pointList.toTypedArray())
        val cross: Geometry = lineString.intersection(polygonRoute)
        Log.e(TAG, "getIntersectionPointWithRect: $cross")
        return if (cross.isEmpty) {
            null
        } else {
            val list = mutableListOf<LocationCoordinate2D>()
            if (cross is LineString) {
                list.add(
                    LocationCoordinate2D(
                        cross.startPoint.coordinate.y,
                        cross.startPoint.coordinate.x
                    )
                )
                list.add(
                    LocationCoordinate2D(
                        cross.endPoint.coordinate.y,
                        cross.endPoint.coordinate.x
                    )
                )
            } else if (cross is MultiLineString) {
                for (i in 0 until cross.numGeometries) {
                    val lineString = cross.getGeometryN(i) as LineString
                    if (i == 0) {
                        list.add(
                            LocationCoordinate2D(
                                lineString.startPoint.coordinate.y,
                                lineString.startPoint.coordinate.x
                            )
                        )
                    } else {
                        list.add(
                            LocationCoordinate2D(
                                lineString.endPoint.coordinate.y,
                                lineString.endPoint.coordinate.x
                            )
                        )
                    }
                }
            }
            list
        }
    }

    /**
     * 取得兩線段交點
     * 兩線段相同或沒有交點時回傳 null
     */
    private fun getIntersectionPoint(lineA: Line, lineB: Line): LocationCoordinate2D? {
        val coordinateA =
            arrayOf(
                Coordinate(lineA.startPoint.longitude, lineA.startPoint.latitude),
                Coordinate(lineA.stopPoint.longitude, lineA.stopPoint.latitude)
            )
        val coordinateB =
            arrayOf(
                Coordinate(lineB.startPoint.longitude, lineB.startPoint.latitude),
                Coordinate(lineB.stopPoint.longitude, lineB.stopPoint.latitude)
            )
        val lineStringA: LineString = geometryFactory.createLineString(coordinateA)
        val lineStringB: LineString = geometryFactory.createLineString(coordinateB)
        // Exactly equal segments would meet in a whole line rather than a point, so they return
        // null. For a collinear overlap the first coordinate of the overlap is returned.
        if (lineStringA.equals(lineStringB)) return null
        val cross = lineStringA.intersection(lineStringB)
        return if (cross.isEmpty)
            null
        else
            LocationCoordinate2D(cross.coordinate.y, cross.coordinate.x)
    }

    /**
     * Transform 函数将一个点从其原始的地理坐标系统转换到一个新的坐标系统
     *
     * @param location 原始点的地理坐标，包括纬度和经度。
     * @param center 新坐标系统的中心点，作为坐标转换的参考点。
     * @param deg 旋转角度，以度为单位，用于计算坐标转换的角度。
     * @return 返回一个新的 LocationCoordinate2D 对象，表示转换后的点的坐标。
     */
    private fun transform(
        location: LocationCoordinate2D,
        center: LocationCoordinate2D,
        deg: Int
    ): LocationCoordinate2D {
        //如果是地圖的座標系統，如google map
        //上為 +90度，依左旋轉
        //轉成正交系統 360~270方向先
        val radiance = PI * deg / -180
        // Rotates by -deg about center, treating longitude and latitude degrees as planar x and y
        // with no latitude scaling. Positive deg turns clockwise: with deg = 90, a point 1 unit
        // east of center ends 1 unit south.
        val longitude =
            ((location.longitude - center.longitude) * cos(radiance)) -
                    ((location.latitude - center.latitude) * sin(radiance)) + center.longitude
        val latitude =
            (location.longitude - center.longitude) * sin(radiance) +
                    (location.latitude - center.latitude) * cos(radiance) + center.latitude
        return LocationCoordinate2D(latitude, longitude)
    }

    private fun calculateLineDistance(
        latLng1: LocationCoordinate2D,
        latLng2: LocationCoordinate2D
    ): Double {
        val radLat1 = SurveyUtil.getRadian(latLng1.latitude)
        val radLat2 = SurveyUtil.getRadian(latLng2.latitude)
        val a = radLat1 - radLat2
        val b = SurveyUtil.getRadian(latLng1.longitude) - SurveyUtil.getRadian(latLng2.longitude)
        // Haversine form; multiplied by EARTH_RADIUS in meters, the result is in meters.
        var m = 2 * kotlin.math.asin(
            (kotlin.math.sqrt(
                (kotlin.math.sin((a / 2)).pow(2.0) + kotlin.math.cos(radLat1) *
                        kotlin.math.cos(radLat2) * kotlin.math.sin((b / 2))
                    .pow(2.0))
            ))
        )
        m *= EARTH_RADIUS//將經緯度距離轉換成地面距離
        return m
    }


    /** 依距離與緯度，計算經度跨度（以弧度為單位） */
    private fun calculateLongitudeDiffRadians(distanceKm: Double, latitudeDegrees: Double): Double {
        // 將緯度轉換為弧度
        val latitudeRadians = Math.toRadians(latitudeDegrees)

        // 計算在給定緯度上每經度的地面距離
        val cosLat = Math.cos(latitudeRadians)

        // 防止除以零，如果接近兩極角度，則會發生除以極小或零的情況
        if (Math.abs(cosLat) < 1e-12) {
            // 在極點附近，經度的地球弧度角大約趨近無限大
            return Double.POSITIVE_INFINITY
        } 
        // 這是那點位於距離 'distanceKm' 的經度與中心經度之間的地球中心（以弧度為單位）所得的弧
        return distanceKm / (EARTH_RADIUS * cosLat)
    }

    /** 依距離與緯度，計算經度跨度（以角度為單位） */
    private fun calculateLongitudeDiffDegrees(distanceKm: Double, latitudeDegrees: Double): Double {
        // Example: 1000 at latitude 60 gives 1000 / (6378137 × 0.5) ≈ 3.14e-4 rad ≈ 0.018°. Near
        // the poles the radians helper returns positive infinity, which is passed through
        // unchanged.
        val deltaRadians = calculateLongitudeDiffRadians(distanceKm, latitudeDegrees)

        if (deltaRadians.isInfinite()) {
            return deltaRadians // 如果為無限大則返回無限大
        }
        
        // 將弧度轉換為度
        return Math.toDegrees(deltaRadians)
    }

    /**
     * 生成經線
     *
     * @param maxRect MaxRect
     * @param lineInterval Float
     * @return List<Line>
     */
    private fun getLongitudeLines(maxRect: MaxRect, lineInterval: Float): List<Line> {
        // Extents come from the polygon after transform by mainAngle about the rect center. Ground
        // width is measured along the northern edge of those extents and turned into a degree
        // step, so the step matches lineInterval at that latitude.
        val listLine = mutableListOf<Line>()
        val latitude = ArrayList<Double>()
        val longitude = ArrayList<Double>()

        val center = maxRect.center
        //經度線從左往右畫
        //條件是圖形規劃時，一開始就要以頂點 +center+1，為起始點
        //這邊依照經緯距離與現在地球的距離有多少來作換算，方法是以經緯度所成的弧長作換算
        //先取最大與最小作為地面距離的參考線
        val pointArray = polygon.map {
            transform(it, center, mainAngle)
        }
        pointArray.forEach {
            latitude.add(it.latitude)
            longitude.add(it.longitude)
        }
        val maxLatitude = latitude.max()
        val minLongitude = longitude.min()
        val maxLongitude = longitude.max()
        //取A下的直角三角行長度高度，與上側線段長度
        val base = LocationCoordinate2D(maxLatitude, minLongitude)
        val top = LocationCoordinate2D(maxLatitude, maxLongitude)

        //先取得一開始的，起始線
        //代表是左邊第一根線
        val startLineP1: LocationCoordinate2D =
            LocationCoordinate2D(maxRect.leftTop.latitude, maxRect.leftTop.longitude)
        val startLineP2: LocationCoordinate2D =
            LocationCoordinate2D(maxRect.rightTop.latitude, maxRect.rightTop.longitude)
        //主線方向寬度
        val mainLineHeight = calculateLineDistance(base, top)
        //實際經線距離 = 直角三角形高 / (寬度 / 經線間距)
        //主線條數 = (寬度 / 經線間距)
        val lineCount = mainLineHeight / lineInterval
        //以比例算，這邊作為緯度，看不出來是經線、還是緯橫線
        val actualLineDistance = (maxLongitude - minLongitude) / lineCount

        //模擬經線
        val actualLineCount = ceil(lineCount).toInt()
        // The inclusive range gives ceil(count) + 1 lines, starting half a step west of the
        // minimum longitude. Example: width 200 m and interval 70 m give count 2.857 and four
        // lines at -0.5, 0.5, 1.5 and 2.5 steps, the last still inside the 2.857-step span. Each
        // line spans the padded rect's half-diagonal south and north of its center, so it covers
        // the rect at any angle.
        val reach = kotlin.math.hypot(
            maxRect.leftTop.latitude - center.latitude,
            maxRect.leftTop.longitude - center.longitude
        )
        for (i in 0..actualLineCount) {
            //轉換規則是最遠端再拉回來，以平行線作切分作換算的
            //然後，需要以正交系統作，甚麼方向拉回原來DJI的正交系統作處理
            val line: Line = Line(
                LocationCoordinate2D(
                    center.latitude - reach,
                    minLongitude - (actualLineDistance / 2) + (actualLineDistance * i)
                ),
                LocationCoordinate2D(
                    center.latitude + reach,
                    minLongitude - (actualLineDistance / 2) + (actualLineDistance * i)
                )
            )
            listLine.add(line)
        }
        return listLine
    }


    /**
     * 在polygon周圍新增邊界，並裁剪邊界
     * @param polygon List<LocationCoordinate2D>
     * @return MaxRect
     */
    private fun getMaxRect(polygon: List<LocationCoordinate2D>): MaxRect {
        //最大轉成一個正交系統，計算出，四個點為矩型範圍
        val latitude = ArrayList<Double>()
        val longitude = ArrayList<Double>()
        polygon.forEach {
            latitude.add(it.latitude)
        }
        polygon.forEach {
            longitude.add(it.longitude)
        }
        // Pads each side by a quarter of the larger span, in degrees: spans of 0.01° latitude and
        // 0.02° longitude give 0.005° on all four sides. The padding is symmetric, so center is
        // the center of the polygon's bounding box. An empty list makes max throw.
        var diffLat = latitude.max()!! - latitude.min()!!
        var diffLon = longitude.max()!! - longitude.min()!!
        //最大長度
        var theMax = maxOf(diffLon, diffLat)
        theMax = theMax / 4
        //最大最小值
        val minLatitude = latitude.min()!! - theMax
        val maxLatitude = latitude.max()!! + theMax
        val minLongitude = longitude.min()!! - theMax
        val maxLongitude = longitude.max()!! + theMax
        //最後東西北南
        //左上角
        val leftTop = LocationCoordinate2D(
            maxLatitude,
            minLongitude
        )
        //右上角
        val rightTop = LocationCoordinate2D(
            maxLatitude,
            maxLongitude
        )
        //右下角
        val rightBottom = LocationCoordinate2D(
            minLatitude,
            maxLongitude
        )
        //左下角
        val leftBottom = LocationCoordinate2D(
            minLatitude,
            minLongitude
        )
        //中心
        val center = LocationCoordinate2D(
            (minLatitude + maxLatitude) / 2,
            (minLongitude + maxLongitude) / 2
        )
        return MaxRect(leftTop, rightTop, rightBottom, leftBottom, center)
    }


    private inner class MaxRect(
        val leftTop: LocationCoordinate2D,
        val rightTop: LocationCoordinate2D,
        val rightBottom: LocationCoordinate2D,
        val leftBottom: LocationCoordinate2D,
        val center: LocationCoordinate2D
    )


    fun getGSD() {

    }

    /**
     * Computes a buffered polygon in WGS84 (EPSG:4326) coordinates using meter-based buffering.
     * This approach projects the coordinates to a local meter-based system centered at the polygon centroid.
     *
     * @param polygon The input polygon in WGS84 coordinates (longitude, latitude)
     * @param meters  The buffer distance in meters. Positive for outward buffer, negative for inward buffer
     * @return The buffered polygon in WGS84 coordinates (longitude, latitude)
     *
     * @see Coordinate Represents a coordinate in the system
     * @see GeometryFactory Factory for creating geometry objects
     * @see Geometry The base class for JTS geometries
     */
    private fun bufferWgs84PolygonMeters(polygon: Polygon, meters: Double): Geometry? {
        // The projection is centered on the centroid, so its accuracy falls off with distance from
        // it; meters is the buffer distance in that local plane.
        val geometryFactory = polygon.factory

        // Calculate the centroid of the input polygon to use as the projection center
        val centroid = polygon.centroid.coordinate
        val projector = LocalProjector(centroid.x, centroid.y)

        // Project all coordinates from WGS84 to meter-based coordinates
        val metricCoords = polygon.coordinates.map { projector.toMeters(it) }.toTypedArray()
        val metricPolygon = geometryFactory.createPolygon(metricCoords)

        // Configure buffer parameters (mitre joins for sharp corners)
        val bufferParams = BufferParameters().apply {
            joinStyle = BufferParameters.JOIN_MITRE // Use mitre joins
            // A corner whose mitre would reach beyond 2.5 times the buffer distance is beveled
            // instead of kept sharp.
            mitreLimit = 2.5 // Limit for mitre joins
            quadrantSegments = 8 // Number of segments per quadrant (higher = smoother)
        }
        // Create the buffer operation on the meter-based polygon
        val bufferOp = BufferOp(metricPolygon, bufferParams)
        // Get the buffered geometry in meters
        val bufferResult: Geometry = bufferOp.getResultGeometry(meters)
        // Project the buffered coordinates back to WGS84 (longitude, latitude)
        val bufferedLonLatCoords: Array<out Coordinate> =
            bufferResult.coordinates.map { projector.toLonLat(it) }.toTypedArray()

        // Create and return the final polygon in WGS84 coordinates
        return geometryFactory.createPolygon(bufferedLonLatCoords)
    }

    /**
     * Helper class for projecting between WGS84 geographic coordinates and local meter-based coordinates.
     * This implementation provides accurate conversions for small areas (within a few kilometers) by
     * using a local tangent plane approximation centered at a reference point.
     *
     * @param lon0 The longitude of the projection center in degrees
     * @param lat0 The latitude of the projection center in degrees
     *
     *
     * @see Coordinate Represents a coordinate in the system
     */
    class LocalProjector(
        lon0: Double,
        lat0: Double,
    ) {
        // Convert center coordinates to radians for calculations
        private val lat0Rad = Math.toRadians(lat0) // Center latitude in radians
        private val lon0Rad = Math.toRadians(lon0) // Center longitude in radians

        /**
         * Convert from WGS84 geographic coordinates to local meter-based coordinates.
         *
         * The conversion uses the following approach:
         * 1. Convert input coordinates to radians
         * 2. Calculate differences from center point in radians
         * 3. Multiply by Earth radius and scale factors to get meters
         * 4. The x-coordinate is scaled by cos(lat0) to account for the Earth's curvature
         *
         * @param c The input coordinate in WGS84 (longitude, latitude)
         * @return A new coordinate in local meter coordinates (x, y)
         */
        fun toMeters(c: Coordinate): Coordinate {
            // Equirectangular projection: 0.001° of longitude is about 111.3 m at a center
            // latitude of 0 and about 55.7 m at 60°, since x is scaled by cos(lat0) while y is
            // not.
            val lat = Math.toRadians(c.y)
            val lon = Math.toRadians(c.x)
            val x = R * (lon - lon0Rad) * cos(lat0Rad)
            val y = R * (lat - lat0Rad)
            return Coordinate(x, y)
        }

        /**
         * Convert from local meter-based coordinates back to WGS84 geographic coordinates.
         *
         * This is the inverse operation of [toMeters]:
         * 1. Divide meter coordinates by Earth radius and scale factors to get radians
         * 2. Add these values to the center point in radians
         * 3. Convert back to degrees
         *
         * Note: The x-coordinate is divided by cos(lat0) to correct for the scaling applied in [toMeters].
         *
         * @param c The input coordinate in local meter coordinates (x, y)
         * @return A new coordinate in WGS84 (longitude, latitude)
         */
        fun toLonLat(c: Coordinate): Coordinate {
            // Inverse of toMeters for the same center, so a ring closed before projection stays
            // closed after the round trip.
            val lon = Math.toDegrees(lon0Rad + c.x / (R * cos(lat0Rad)))
            val lat = Math.toDegrees(lat0Rad + c.y / R)
            return Coordinate(lon, lat)
        }

        companion object {
            // Earth's radius in meters (WGS84 equatorial radius)
            const val R = 6378137.0
        }
    }

    /**
     * Returns the padded rect center, which is the bounding-box center, not the area centroid;
     * null until a polygon of three or more points is set.
     */
    fun getPolygonCenter(): LocationCoordinate2D? {
        if (polygon.size < 3) return null
        return getMaxRect(polygon).center
    }

    class CameraParams {
        var frameHeight: Float = 25f
        var frameWidth: Float = 35f
        var pixelWidth: Int = 3840
        var pixelHeight: Int = 2160
        var focal: Float = 15f
        var intervalShoot: Double = 2.5
    }
}
