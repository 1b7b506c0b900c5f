/*
 * Turns a corridor centre line into a back-and-forth flight path using flat-earth offsets.
 * getPolygon offsets every vertex by half the width to both sides, using a perpendicular at the
 * ends and a mitred bisector at bends. It also records the left-edge path with optional entry and
 * exit points, plus the miter angles for each point. getLines starts from that left-edge path and
 * adds parallel passes further right, space metres apart, reversing every other pass so the path
 * snakes across the corridor. calcDeg supplies bearings in degrees clockwise from north, and
 * calcLocation moves a point along such a bearing.
 */
package com.galsatro.captain.ui.map

import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

object CorridorUtil {

    /**
     * angles and bevelAngles hold one entry per turnPolygon point, with 0.0 at the ends and at the
     * entry and exit points, so getLines can index them with turnPolygon indices; polygon holds
     * the left edge, then the right edge.
     */
    class Line {
        var polygon: List<List<LocationCoordinate2D>> = arrayListOf()
        var turnPolygon: List<LocationCoordinate2D> = arrayListOf()
        var angles: MutableList<Double> = arrayListOf()
        var bevelAngles: MutableList<Double> = arrayListOf()
    }

    /**
     * 计算航线两侧的偏移边界及带掉头点的航线
     *
     * @param line 路线
     * @param width 路线排布宽度（米）
     * @param turnDistance 起点、终点处的掉头距离（米），为0时不添加掉头点
     */
    fun getPolygon(line: List<LocationCoordinate2D>, width: Double, turnDistance:Double): Line {
        //计算每个顶点两侧的偏移点
        val l = Line()
        if (line.size < 2) return l
        val initDeg = 90.0
        val leftLocationList = ArrayList<LocationCoordinate2D>()
        val rightLocationList = ArrayList<LocationCoordinate2D>()
        val turnLine = ArrayList<LocationCoordinate2D>()
        val list = arrayListOf<List<LocationCoordinate2D>>()
        line.forEachIndexed { index, point ->
            if (index == 0) {
                // Adding 90 degrees to the bearing toward the next vertex gives the right-hand
                // perpendicular, so a negative distance lands on the left.
                val deg = ((calcDeg(point, line[index + 1]) + initDeg) % 360)
                val leftPoint = calcLocation(point, getRadian(deg), -width / 2)
                val rightPoint = calcLocation(point, getRadian(deg), width / 2)

                if (turnDistance != 0.0){
                    //循环开始前，插入入口点
                    val entryDeg = calcDeg(point, line[index + 1])
                    // Moving a negative turnDistance along the course puts the entry point behind
                    // the start, in line with the left edge.
                    val entryPoint = calcLocation(leftPoint, getRadian(entryDeg), -turnDistance)
                    turnLine.add(entryPoint)
                    l.angles.add(0.0)
                    l.bevelAngles.add(0.0)
                }

                turnLine.add(leftPoint)
                leftLocationList.add(leftPoint)
                rightLocationList.add(rightPoint)
                l.angles.add(0.0)
                l.bevelAngles.add(0.0)
            } else if (index == line.size - 1) {
                // Here the bearing points back toward the previous vertex, so +90 is the left side
                // of the forward course and the signs are swapped.
                val deg = ((calcDeg(point, line[index - 1]) + initDeg) % 360)
                val leftPoint = calcLocation(point, getRadian(deg), width / 2)
                val rightPoint = calcLocation(point, getRadian(deg), -width / 2)

                turnLine.add(leftPoint)

                if (turnDistance != 0.0){
                    //终点加入出口点
                    val exitDeg = calcDeg(point, line[index - 1])
                    // A negative distance away from the previous vertex places the exit point
                    // beyond the end, again on the left edge.
                    val exitPoint = calcLocation(leftPoint, getRadian(exitDeg), -turnDistance)
                    turnLine.add(exitPoint)
                    l.angles.add(0.0)
                    l.bevelAngles.add(0.0)
                }

                leftLocationList.add(leftPoint)
                rightLocationList.add(rightPoint)
                l.angles.add(0.0)
                l.bevelAngles.add(0.0)
            } else {
                val deg1 = calcDeg(line[index - 1], point)
                val deg2 = calcDeg(point, line[index + 1])
                val bigger = max(deg1, deg2)
                // Half the angle between the two legs: a straight pass from 0 to 0 degrees gives
                // 90, and a right-angle turn from 0 to 90 gives 45.
                val bevelAngle = (180 - abs(deg2 - deg1)) / 2
                // Miter length that keeps both offset legs width/2 from the centre line; in the 45
                // degree case it is about 1.41 times width/2.
                val sinX = width / 2 / sin(getRadian(bevelAngle))
                // Bisector of the bend: for legs at 0 and 90 degrees it is 135, and the negative
                // distance below moves toward 315, the outer left corner.
                var degLeft = bigger + bevelAngle
                l.angles.add(degLeft)
                l.bevelAngles.add(bevelAngle)
                val leftPoint = calcLocation(point, getRadian(degLeft), -sinX)
                val rightPoint = calcLocation(point, getRadian(degLeft), sinX)
                turnLine.add(leftPoint)
                leftLocationList.add(leftPoint)
                rightLocationList.add(rightPoint)
            }
        }
        list.add(leftLocationList)
        list.add(rightLocationList)
        l.turnPolygon = turnLine
        l.polygon = list
        return l
    }


    /**
     * @param space 线间距 单位为米
     */
    fun getLines(line: List<LocationCoordinate2D>, width: Double, space: Double, turnDistance: Double = 25.0): List<LocationCoordinate2D> {
        //step1: 获取每个负重区的偏移
        if (line.size < 2) return ArrayList() //布撒区域至少2个点
        val turn = ArrayList<LocationCoordinate2D>()
        val lines = getPolygon(line, width, turnDistance)
        turn.addAll(lines.turnPolygon)
        val hasTurnaroundDistance = turnDistance != 0.0
        // The first and last n points of turn are end points (entry plus start, or the start
        // alone) and are offset along a perpendicular; the rest reuse the stored miter.
        var n = if (hasTurnaroundDistance) 2 else 1
        val offsetLine = ArrayList<LocationCoordinate2D>()
        //添加负重区偏移
        offsetLine.addAll(turn)
        //step2: 逐项偏移

        var lineCount = (width / space).toInt()

        // Example: width 20 and space 5 give 4 passes at 5, 10, 15 and 20 m right of the left
        // edge, the last on the right edge; a space larger than width gives none.
        for (i in 0 until (lineCount)) {
            val closeLine = ArrayList<LocationCoordinate2D>()
            turn.forEachIndexed { index, point ->
                if (index < n) {
                    val initDeg = 90.0
                    val deg = (calcDeg(point, turn[index + 1]) + initDeg) % 360
                    val pigPoint = calcLocation(point, getRadian(deg), space * (i + 1))
                    closeLine.add(pigPoint)
                } else if (index >= turn.size - n) {
                    val initDeg = 90.0
                    val deg = (calcDeg(point, turn[index - 1]) + initDeg) % 360
                    val pigPoint = calcLocation(point, getRadian(deg), -space * (i + 1))
                    closeLine.add(pigPoint)
                } else {
                    val deg = lines.angles[index]
                    val x = lines.bevelAngles[index]
                    // Dividing by the sine of the bevel angle keeps this pass space*(i+1) metres
                    // from the left edge on both legs of a bend.
                    val sinX = space * (i + 1) / sin(getRadian(x))

                    val pigPoint = calcLocation(point, getRadian(deg), sinX)

                    closeLine.add(pigPoint)
                }
            }
            // Even passes are reversed, so pass 0 runs back from the exit end and each pass starts
            // near where the previous one ended.
            if (i % 2 == 1) {
                offsetLine.addAll(closeLine)
            } else {
                offsetLine.addAll(closeLine.reversed())
            }
        }
        return offsetLine
    }

    /**
     * 根据当前点的位置坐标、与偏移方向的角度和偏移距离计算得到新的位置坐标
     *
     * @param point 当前点的位置坐标
     * @param radian 偏移的方向（弧度）
     * @param distance 偏移的距离（单位：米）
     * @return 得到的新的位置坐标
     */
    private fun calcLocation(
        point: LocationCoordinate2D, radian: Double, distance: Double
    ): LocationCoordinate2D {
        // The bearing is clockwise from north, so sine gives the east part and cosine the north
        // part of the distance.
        val dEw = Math.sin(radian) * distance
        val dNs = Math.cos(radian) * distance

        val dRadius = 6378137.0 //地球半径 米
        // Divides by metres per degree of latitude, 2*pi*R/360 or about 111,319 m; longitude is
        // further scaled by cos(latitude), an approximation meant for short offsets.
        val dNewLatitude = point.latitude + dNs / (2 * dRadius * Math.PI / 360)
        val dNewLongitude =
            point.longitude + dEw / (Math.cos(point.latitude * Math.PI / 180) * dRadius * 2 * Math.PI / 360)

        return LocationCoordinate2D(dNewLatitude, dNewLongitude)
    }


    /**
     * 通过给定的两点的经纬度来计算连线的角度
     *
     * @param latLng1 经纬度1
     * @param latLng2 经纬度2
     * @return 连线的方位角（度，0~360）
     */
    private fun calcDeg(latLng1: LocationCoordinate2D, latLng2: LocationCoordinate2D): Double {
        val latMeNorth = getRadian(latLng1.latitude)
        val lonMeNorth = getRadian(latLng1.longitude)
        val latHeNorth = getRadian(latLng2.latitude)
        val lonHeNorth = getRadian(latLng2.longitude)
        val fl = lonHeNorth - lonMeNorth
        val y = sin(fl) * cos(latHeNorth)
        val x = cos(latMeNorth) * sin(latHeNorth) - sin(latMeNorth) * cos(latHeNorth) * cos(fl)
        // Initial great-circle bearing from latLng1 to latLng2, shifted by 360 and taken mod 360
        // so the result lies in [0, 360).
        return ((atan2(y, x) * 180 / Math.PI + 360) % 360)
    }

    private fun getRadian(signFl: Double) = signFl * Math.PI / 180
}
