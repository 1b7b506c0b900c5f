/*
 * Geodesy helpers for DJI LocationCoordinate2D values and plain latitude/longitude doubles:
 * haversine distance, polygon area, bearings, a GCJ-02 to GPS84 offset conversion and inverse
 * Gauss projection from plane x/y to degrees. calculateArea first takes the shoelace area on
 * degree-scaled metres and switches to the spherical-excess method, built on angle and bearing,
 * once that result exceeds one square kilometre. gcj02_To_Gps84 relies on transform, which calls
 * outOfChina, transformLat and transformLon and reads the mutable pi, a and ee fields.
 * CGS2000ToWGS84 and xytolatlon share one footpoint-latitude series, while xyTowgs84 iterates for
 * it and chains gaussLongToDegreen, rad2dms and dms2dec.
 */
package com.galsatro.captain.data.utils

import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import java.util.Locale
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * 坐标转换、距离与面积计算工具
 */
object CoordinateUtil {

     /**
      * Number of arc-seconds in one radian (180·3600/π); rad2dms scales radians by it before
      * splitting into degrees, minutes and seconds.
      */
     private const val arcSecondsPerRadian = 206264.80624709636
     /**
      * Conversion factors shared by bearing and the area methods: degreesPerRadian ≈ 57.2958 and
      * radiansPerDegree ≈ 0.0174533.
      */
     private const val degreesPerRadian = (360 / (2 * Math.PI))
     private const val radiansPerDegree = (2 * Math.PI / 360)

     /**
      * Mean radius in metres, used only by the spherical area; calculateLineDistance uses
      * EARTH_RADIUS_GPS84, which is in kilometres, so the two radii differ in both value and unit.
      */
     private const val earthRadiusMeters = 6371006.0
     private const val EARTH_RADIUS_GPS84 = 6378.137
     // 每度对应的弧长(米)，按 earthRadiusMeters 计算
     private val metersPerDegree = 111195.03136431385

     /**
      * 计算两个点之间的直线距离
      * @param location1 位置点1
      * @param location2 位置点2
      * @return 距离(单位:米)
      */
     fun calculateLineDistance(
          location1: LocationCoordinate2D,
          location2: LocationCoordinate2D
     ): Double {
          // Haversine formula: a and b are the latitude and longitude differences in radians, and
          // s becomes the central angle between the points.
          val radLat1 = Math.toRadians(location1.latitude)
          val radLat2 = Math.toRadians(location2.latitude)
          val a = radLat1 - radLat2
          val b = Math.toRadians(location1.longitude) - Math.toRadians(location2.longitude)
          var s = 2 * asin(
               sqrt(
                    sin(a / 2).pow(2.0) +
                            (cos(radLat1) * cos(radLat2)
                                    * sin(b / 2).pow(2.0))
                    )
          )
          // Central angle times the radius in kilometres, then ×1000 for metres; an asin of a
          // square root is never negative. Example: points 1° apart in latitude on one meridian
          // give 0.0174533 rad, 111.3195 km, 111319.5 m.
          s *= EARTH_RADIUS_GPS84
          s = abs(s * 1000)
          return s
     }

     /**
      * 计算面积
      * @param pointList 点列表
      * @return 面积(单位:平方米)
      */
     fun calculateArea(pointList: List<LocationCoordinate2D>): Double {
          // Fewer than three points cannot enclose an area, so empty, one-point and two-point
          // lists all return 0.
          if (pointList.isEmpty()) {
               return 0.0
          }
          if (pointList.size <= 2) {
               return 0.0
          }
          // The planar estimate is computed first; above 1e6 m² (1 km²) the spherical-excess
          // result is returned instead, otherwise the planar value is.
          val area = planarPolygonAreaMeters2(pointList)
          return if (area > 1e6) sphericalPolygonAreaMeters2(pointList) else area
     }

     /**
      * 计算球面多边形面积
      * @param pointList 点列表
      * @return 面积(单位:平方米)
      */
     fun sphericalPolygonAreaMeters2(pointList: List<LocationCoordinate2D>): Double {
          // poly_pts and loop_pts are both the point count; indices wrap with % so the last two
          // angles reuse the first vertices, giving one angle per vertex.
          val poly_pts = pointList.size
          val loop_pts = pointList.size
          var angleSum = 0.0
          //循环计算所有相邻的三个顶点间的角度之和
          for (i in 0 until loop_pts) {
               // Each call measures the turn at the middle point i+1. Example with 4 points:
               // angles at vertices 1, 2, 3 and 0.
               angleSum += angle(
                    pointList[i],
                    pointList[(i + 1) % poly_pts],
                    pointList[(i + 2) % poly_pts]
               )
          }

          //判断角度是否异常
          var delta = angleSum - (poly_pts - 2) * 180
          // delta is the spherical excess in degrees: the angle sum minus the flat sum (n−2)·180.
          // Depending on traversal direction, angle can return exterior angles whose sum is about
          // 360n minus the interior sum; a delta above 420 is taken as that case and rebuilt from
          // 360n − angleSum. Example: a small triangle read the other way sums to about 900, delta
          // 720, rebuilt as (1080 − 900) − 180 ≈ 0.
          if (delta > 420) {
               delta =  ((360 * poly_pts  ) - angleSum) - (poly_pts - 2) * 180

          } else if (delta > 300 && delta < 420) {
               // Between 300 and 420 the excess is folded to |360 − delta|; exactly 420, and
               // anything up to 300, is used unchanged.
               delta = 360 - delta
               delta = abs(delta)
          }
          //返回由弧度计算出的面积
          return delta * radiansPerDegree * (earthRadiusMeters) * (earthRadiusMeters)
     }

     /**
      * 计算三个点之间的角度
      * @param point1 点1
      * @param point2 点2
      * @param point3 点3
      * @return 角度(单位:度)
      */
     fun angle(point1: LocationCoordinate2D, point2: LocationCoordinate2D, point3: LocationCoordinate2D): Double {
          // Turn at point2 from the direction toward point1 to the direction toward point3, both
          // as bearings from point2; a negative difference is wrapped into [0, 360). Example:
          // bearings 90 and 180 give −90, returned as 270.
          var angle = bearing(point2, point1) - bearing(point2, point3)
          if (angle < 0) {
               angle += 360
          }
          return angle
     }

     /**
      * 计算两个点之间的方位角
      * @param from 点1
      * @param to 点2
      * @return 角度(单位:度)
      */
     fun bearing(from: LocationCoordinate2D, to: LocationCoordinate2D): Double {
          // Inputs are degrees converted to radians.
          val lat1 = from.latitude * radiansPerDegree
          val lng1 = from.longitude * radiansPerDegree
          val lat2 = to.latitude * radiansPerDegree
          val lng2 = to.longitude * radiansPerDegree
          // Forward azimuth clockwise from north: the longitude difference is taken as lng1 − lng2
          // and the atan2 result negated, which matches the usual form with lng2 − lng1. Example:
          // from (0, 0) to (0, 1), atan2(−0.01745, 0) is −π/2, negated to π/2, i.e. 90° east.
          var a = -atan2(
               sin(lng1 - lng2) * cos(lat2),
               cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(lng1 - lng2)
          )
          // Negative results are shifted by 2π so the returned degrees lie in [0, 360).
          if (a < 0) a += Math.PI * 2

          //弧度转化为角度
          return a * degreesPerRadian
     }

     /**
      * 计算平面多边形面积
      * @param pointList 点列表
      * @return 面积(单位:平方米)
      */
     fun planarPolygonAreaMeters2(pointList: List<LocationCoordinate2D>): Double {
          // Shoelace formula over a local metric projection: x =
          // longitude·metersPerDegree·cos(latitude), y = latitude·metersPerDegree, each vertex
          // scaled by its own latitude cosine; the index wraps so the last vertex pairs with the
          // first.
          val loop_pts = pointList.size
          var sum = 0.0
          for (i in 0 until loop_pts) {
               val a =
                    (pointList[i].longitude * metersPerDegree * cos(pointList[i].latitude * radiansPerDegree)
                            * (pointList[(i + 1) % pointList.size].latitude * metersPerDegree))
               val b =
                    (pointList[(i + 1) % pointList.size].longitude * metersPerDegree * cos(pointList[(i + 1) % pointList.size].latitude * radiansPerDegree)
                            * (pointList[i].latitude * metersPerDegree))
               // a − b is the cross product x_i·y_{i+1} − x_{i+1}·y_i; taking half the absolute
               // sum makes clockwise and counter-clockwise orders give the same area.
               sum += a - b
          }
          return abs(sum / 2)
     }


     /**
      * Mutable public parameters read by transform: pi, a (ellipsoid semi-major axis in metres)
      * and ee (first eccentricity squared); assigning new values changes every later transform
      * result.
      */
     var pi = 3.14159265358979324
     var a = 6378245.0
     var ee = 0.00669342162296594323


     /**
      * Latitude offset series in the shifted inputs x = lon − 105 and y = lat − 35 supplied by
      * transform; a polynomial term is followed by three groups of sine terms, each scaled by 2/3.
      */
     fun transformLat(x: Double, y: Double): Double {
          var ret =
               -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
          ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(
               2.0 * x * pi
          )) * 2.0 / 3.0
          ret += (20.0 * sin(y * pi) + 40.0 * sin(y / 3.0 * pi)) * 2.0 / 3.0
          ret += (160.0 * sin(y / 12.0 * pi) + 320 * sin(
               y * pi / 30.0
          )) * 2.0 / 3.0
          return ret
     }

     /**
      * Longitude counterpart of transformLat with the same inputs; its sine groups depend on x
      * only, while transformLat's later groups use y.
      */
     fun transformLon(x: Double, y: Double): Double {
          var ret =
               300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
          ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(
               2.0 * x * pi
          )) * 2.0 / 3.0
          ret += (20.0 * sin(x * pi) + 40.0 * sin(x / 3.0 * pi)) * 2.0 / 3.0
          ret += (150.0 * sin(x / 12.0 * pi) + 300.0 * sin(
               x / 30.0 * pi
          )) * 2.0 / 3.0
          return ret
     }

     /**
      * Bounding-box test in degrees: true when longitude or latitude falls outside the fixed
      * rectangle, so points on its edges count as inside.
      */
     fun outOfChina(lat: Double, lon: Double): Boolean {
          return if (lon < 72.004 || lon > 137.8347) true
          else (lat < 0.8293 || lat > 55.8271)
     }

     fun transform(lat: Double, lon: Double): DoubleArray {
          var dLat = 0.0
          var dLon = 0.0
          // Points outside the box are returned unchanged, so gcj02_To_Gps84 also returns them
          // unchanged (2·v − v = v).
          if (outOfChina(lat, lon)) {
               return doubleArrayOf(lat, lon)
          }
          // Raw offsets are evaluated at the input point, with the series centred on longitude 105
          // and latitude 35.
          dLat = transformLat(lon - 105.0, lat - 35.0)
          dLon = transformLon(lon - 105.0, lat - 35.0)
          val radLat = lat / 180.0 * pi
          var magic = sin(radLat)
          magic = 1 - ee * magic * magic
          val sqrtMagic = sqrt(magic)
          // Converts the offsets to degrees using the meridian radius a(1−ee)/magic^1.5 for
          // latitude and the prime-vertical radius a/√magic scaled by cos(latitude) for longitude,
          // where magic = 1 − ee·sin²(lat).
          dLat = dLat * 180.0 / (a * (1 - ee) / (magic * sqrtMagic) * pi)
          dLon = dLon * 180.0 / (a / sqrtMagic * cos(radLat) * pi)
          // Result is the input plus the offset, in [lat, lon] order.
          val mgLat = lat + dLat
          val mgLon = lon + dLon
          return doubleArrayOf(mgLat, mgLon)
     }

     /**
      * 将火星坐标系 (GCJ-02) 转换为地球坐标系 (GPS84)
      * 返回 doubleArrayOf(lat, lon)
      */
     fun gcj02_To_Gps84(lat: Double, lon: Double): DoubleArray {
          // Inverts transform in one step: 2·v − (v + offset) = v − offset, with the offset taken
          // at the given point; the output keeps [lat, lon] order even though index 1 is read
          // first.
          val gps = transform(lat, lon)
          val lontitude = lon * 2 - gps[1]
          val latitude = lat * 2 - gps[0]
          return doubleArrayOf(latitude, lontitude)
     }

     /**
      * 将 CGCS2000 转为 WGS84
      *
      * @param x 高斯投影 x 的坐标
      * @param y 高斯投影 y 的坐标
      */
     fun CGS2000ToWGS84(x: Double, y: Double): DoubleArray {
          //第一偏心率
          val e = 0.0818191910428
          //第二偏心率
          val ePrime = sqrt(2.7233160744475E11) / 6356752.31414
          //极点处子午圈曲率半径
          val c = 6399593.625864381
          // Inverse Gauss–Krüger projection: x is turned into the angle beta by dividing by a(1 −
          // e²) times the meridian-arc series in e, with a = 6378137.0.
          val threeE2 = 3 * e * e
          //去掉加常数 500000
          val dy = y - 500000.0
          //β
          val beta = x / ((1 - 0.006694380022898204) * 6378137.0 * (threeE2 / 4 + 1 +
                  45 * e * e * e * e / 64 + 175 * e * e * e * e * e * e / 256 +
                  11025 * e * e * e * e * e * e * e * e / 16384 +
                  43659 * e * e * e * e * e * e * e * e * e * e / 65536))
          // Shared factors of the sin(4β) and sin(6β) terms of the footpoint series.
          val e4x21 = 21 * e * e * e * e
          val e8x151 = 151 * e * e * e * e * e * e * e * e
          //底点纬度
          val fai = (threeE2 / 8 + threeE2 * e * e / 16 + 213 * e * e * e * e * e * e / 2048 +
                  255 * e * e * e * e * e * e * e * e / 4096) * sin(2 * beta) + beta +
                  (e4x21 / 256 + e4x21 * e * e / 256 + 533 * e * e * e * e * e * e * e * e / 8192) * sin(4 * beta) +
                  (e8x151 / 6144 + e8x151 / 4096) * sin(6 * beta) +
                  1097 * e * e * e * e * e * e * e * e / 131072 * sin(8 * beta)
          //t η
          val t0 = tan(fai)
          // eta is e′²·cos²(fai) and v = √(1 + eta); c/v gives N and c/v³ the meridian radius used
          // in the latitude term.
          val ePrime2 = ePrime * ePrime
          val eta = cos(fai) * ePrime2 * cos(fai)
          val v = sqrt(1 + ePrime2 * cos(fai) * cos(fai))
          //卯酉圈曲率半径 N
          val n0 = c / v
          //高阶改正项系数为 0
          val higherOrder = 0.0
          // With higherOrder = 0 both bracketed correction terms vanish, so latitude keeps only
          // its first dy² term while longitude keeps its full series in dy, dy³ and dy⁵.
          val dy2 = dy * dy
          val n2 = n0 * n0
          //B l
          val lat = (fai - t0 / (c / (v * v * v) * 2) * dy * (dy / n0) * (1 -
                  (5 + 3 * t0 * t0 + eta - 9 * eta * t0 * t0) * higherOrder * (dy2 / n2) +
                  higherOrder * (61 + 90 * t0 * t0 + 45 * t0 * t0 * t0 * t0) * (dy2 * dy * dy / (n2 * n0 * n0)))) /
                  0.0174532925199433
          // Dividing by 0.0174532925199433 (radians per degree) converts to degrees; 117 is then
          // added to the longitude difference.
          val lon = (1 / (n0 * cos(fai)) * dy -
                  1 / (6 * n0 * n0 * n0 * cos(fai)) * (1 + 2 * t0 * t0 + eta) * dy * dy * dy +
                  1 / (120 * n0 * n0 * n0 * n0 * n0 * cos(fai)) * (5 + 28 * t0 * t0 + 24 * t0 * t0 * t0 * t0) * dy * dy * dy * dy * dy) /
                  0.0174532925199433 + 117.0
          // Returned as [lat, lon] in degrees.
          return doubleArrayOf(lat, lon)
     }

     /**
      * 将固定的高斯投影坐标转换为经纬度坐标(中央子午线 123 度)
      * 打印 "经度,纬度" 并返回 doubleArrayOf(纬度, 经度)
      */
     fun xytolatlon(): DoubleArray {
          //第一偏心率
          val e = 0.0818191910428
          //第二偏心率
          val ePrime = sqrt(2.7233160744475E11) / 6356752.31414
          //极点处子午圈曲率半径
          val c = 6399593.625864381
          // Same footpoint and series computation as CGS2000ToWGS84 but on fixed inputs, with 123
          // added to the longitude; dy2 and dy4 are stored constants rather than products of dy.
          val threeE2 = 3 * e * e
          val x = 4998860.4083
          //去掉加常数后的横坐标及其平方、四次方
          val dy = 112508.89249999996
          val dy2 = 1.2658250891576548E10
          val dy4 = 1.6023131563409847E20
          val beta = x / ((1 - 0.006694380022898204) * 6378137.0 * (threeE2 / 4 + 1 +
                  45 * e * e * e * e / 64 + 175 * e * e * e * e * e * e / 256 +
                  11025 * e * e * e * e * e * e * e * e / 16384 +
                  43659 * e * e * e * e * e * e * e * e * e * e / 65536))
          val e4x21 = 21 * e * e * e * e
          val e8x151 = 151 * e * e * e * e * e * e * e * e
          //底点纬度
          val fai = (threeE2 / 8 + threeE2 * e * e / 16 + 213 * e * e * e * e * e * e / 2048 +
                  255 * e * e * e * e * e * e * e * e / 4096) * sin(2 * beta) + beta +
                  (e4x21 / 256 + e4x21 * e * e / 256 + 533 * e * e * e * e * e * e * e * e / 8192) * sin(4 * beta) +
                  (e8x151 / 6144 + e8x151 / 4096) * sin(6 * beta) +
                  1097 * e * e * e * e * e * e * e * e / 131072 * sin(8 * beta)
          // dan plays the role of t0 in CGS2000ToWGS84.
          val dan = tan(fai)
          val ePrime2 = ePrime * ePrime
          val eta = cos(fai) * ePrime2 * cos(fai)
          val v = sqrt(1 + ePrime2 * cos(fai) * cos(fai))
          //卯酉圈曲率半径 N
          val n = c / v
          //高阶改正项系数为 0
          val higherOrder = 0.0
          val n2 = n * n
          // l is the longitude difference in radians from the three-term series; higherOrder = 0
          // again removes the latitude corrections.
          val l = 1 / (cos(fai) * n) * dy -
                  1 / (6 * n * n * n * cos(fai)) * (1 + 2 * dan * dan + eta) * dy * dy * dy +
                  1 / (120 * n * n * n * n * n * cos(fai)) * (5 + 28 * dan * dan + 24 * dan * dan * dan * dan) * dy * dy * dy * dy * dy
          // Both values are converted to degrees and then pass through retain6.
          val result = doubleArrayOf(
               retain6((fai - dan / (c / (v * v * v) * 2) * dy * (dy / n) * (1 -
                       (5 + 3 * dan * dan + eta - 9 * eta * dan * dan) * higherOrder * (dy2 / n2) +
                       higherOrder * (61 + 90 * dan * dan + 45 * dan * dan * dan * dan) * (dy4 / (n2 * n * n)))) /
                       0.0174532925199433),
               retain6(l / 0.0174532925199433 + 123.0)
          )
          println(result[1].toString() + "," + result[0])
          return result
     }

     private fun retain6(num :Double): Double {
          return String.format(Locale.ROOT, "%.10f", num).toDouble()
     }


     /**
      * 高斯投影坐标转换为经纬度
      * @param x 高斯投影 x 坐标
      * @param y 高斯投影 y 坐标
      */
     fun xyTowgs84(x: Double, y: Double) {

          // 获取该投影带的中央经线
          val centralMeridian = gaussLongToDegreen(x, y, 6)
          // Drops the zone number in front of y and the false easting of 500000
          val y2 = y % 1000000 - 500000

          // 迭代求底点纬度
          var fai1 = x / 6367449.145766291
          // Fixed-point iteration for the footpoint latitude: each step subtracts the periodic
          // series from x and divides by the same constant as the first guess; the loop ends once
          // fai1 − previous is below 0.0001 rad.
          var previous = 0.0
          while (fai1 - previous >= 0.0001) {
               val next = (x - (-32077.0172307268 * sin(fai1 * 2.0) / 2.0 + 67.33039860364383 * sin(fai1 * 4.0) / 4.0 -
                       0.13188597743733652 * sin(fai1 * 6.0) / 6.0 + 0.00024462948002847807 * sin(fai1 * 8.0) / 8.0)) /
                       6367449.145766291
               previous = fai1
               fai1 = next
          }
          // w is the shared denominator of N and M; eta below is e′²·cos²(fai1).
          val w = sqrt(1.0 - 0.0066943799901413 * sin(fai1) * sin(fai1))
          // 卯酉圈曲率半径N
          val n1 = 6378137.0 / w
          // 子午圈曲率半径M
          val e1m1 = 6335439.3272928195 / w.pow(3.0)
          val eta = 0.0067394967422764 * cos(fai1) * cos(fai1)
          val tanFai1 = tan(fai1)
          // 纬度(弧度)
          val b = fai1 - tanFai1 * y2 * y2 / (e1m1 * 2.0 * n1) +
                  (tanFai1 * 3.0 * tanFai1 + 5.0 + eta - 9.0 * eta * tanFai1 * tanFai1) * tanFai1 * y2.pow(4.0) /
                  (e1m1 * 24.0 * n1.pow(3.0)) -
                  (90.0 * tanFai1 * tanFai1 + 61.0 + tanFai1.pow(4.0) * 45.0) * tanFai1 * y2.pow(6.0) /
                  (e1m1 * 720.0 * n1.pow(5.0))
          // 相对中央经线的经差(弧度)
          val l = y2 / (cos(fai1) * n1) -
                  (2.0 * tanFai1 * tanFai1 + 1.0 + eta) * y2.pow(3.0) / (n1.pow(3.0) * 6.0 * cos(fai1)) +
                  (28.0 * tanFai1 * tanFai1 + 5.0 + tanFai1.pow(4.0) * 24.0) * y2.pow(5.0) / (n1.pow(5.0) * 120.0 * cos(fai1))
          // L is the absolute longitude in radians: the zone's central meridian plus the series
          // difference l.
          val l0 = centralMeridian
          val L = l0 + l
          // 纬度的度分秒
          val BD = rad2dms(b)
          // 经度的度分秒
          val LD = rad2dms(L)
          // Going through rad2dms and dms2dec floors each value to whole arc-seconds; the result
          // is printed as latitude:longitude in degrees and nothing is returned.
          val longlat = dms2dec(BD).toString() + ":" + dms2dec(LD)
          println(longlat)
     }

     /**
      * 根据高斯坐标 y 推算中央经线(弧度)
      * @param x 高斯投影 x 坐标
      * @param y 高斯投影 y 坐标; the part from one million metres up is the zone number
      * @param zone zone width in degrees, 6 or 3
      */
     fun gaussLongToDegreen(x: Double, y: Double, zone: Int): Double {
          // The result depends only on y. Example: y = 20602000 is in 6° zone 20, so 117°, which
          // is ≈ 2.042 rad (π taken as 3.1415926). A y without its zone number gives zone 0.
          val number = Math.floor(y / 1000000)
          // In 3° zones the meridian is number·3 with no offset, e.g. y = 39500000 gives 117°.
          return (if (zone == 6) number * 6 - 3 else number * 3) / 180.0 * 3.1415926
     }

     /**
      * @return 将弧度值转度分秒
      */
     fun rad2dms(rad: Double): DoubleArray {
          val dms = doubleArrayOf(0.0, 0.0, 0.0)

          // Floor at each step splits radians into [degrees, minutes, seconds]. Example: 0.5 rad
          // is 103132.40″, giving 28°, 38′, 52″. For negative input floor makes the degree part
          // more negative while minutes and seconds stay non-negative.
          dms[0] = Math.floor(rad * arcSecondsPerRadian / 3600.0)
          dms[1] = Math.floor((rad * arcSecondsPerRadian - dms[0] * 3600.0) / 60.0)
          dms[2] = Math.floor(rad * arcSecondsPerRadian - dms[0] * 3600).toInt() - dms[1] * 60

          return dms
     }

     /**
      * @return 将度分秒格式的数据转成度为单位的小数
      */
     fun dms2dec(dms: DoubleArray): Double {
          // Example: [28, 38, 52] gives 28.647778, the input floored to whole seconds.
          return dms[0] + dms[1] / 60.0 + dms[2] / 3600.0
     }

}
