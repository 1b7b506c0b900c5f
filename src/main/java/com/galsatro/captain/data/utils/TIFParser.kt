/*
 * Loads a GeoTIFF elevation raster through GDAL and answers height queries by coordinate. parse
 * must succeed first: it opens the dataset and caches the geotransform origin and pixel size, the
 * raster size, band 1 and its no-data value, which every later lookup reads. Lookups turn
 * longitude and latitude into fractional pixel indices as (coord - origin) / pixelSize, with no
 * reprojection, and then read raster cells. computeTargetAltitude adds bilinear sampling plus a
 * per-call step limit, and keeps lastTargetAlt between calls.
 */
package com.galsatro.captain.data.utils

import android.util.Log
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import org.gdal.gdal.Band
import org.gdal.gdal.Dataset
import org.gdal.gdal.gdal
import org.gdal.gdalconst.gdalconstConstants
import org.gdal.osr.CoordinateTransformation
import org.gdal.osr.SpatialReference
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class TIFParser {

    /**
     * Null until parse opens a file; deInit clears it again.
     */
    private var dataSet: Dataset? = null
    val TAG = TIFParser::class.simpleName


    // Geo转换参数
    private var xOrigin: Double = 0.0
    /**
     * These four fields come from GDAL geotransform slots 0, 3, 1 and 5: the top-left x, the
     * top-left y, the pixel width and the pixel height. The pixel height is normally negative for
     * north-up rasters, so latitude falls as the row index rises.
     */
    private var yOrigin: Double = 0.0
    private var pixelWidth: Double = 0.0
    private var pixelHeight: Double = 0.0

    // 像素尺寸
    private var xSize: Int = 0
    /**
     * These hold the column and row counts. The lookups clamp or bounds-check pixel indices
     * against them.
     */
    private var ySize: Int = 0




    /**
     * Drivers must be registered before gdal.Open in parse; this runs once for each instance that
     * is created.
     */
    init {
        // Register all GDAL drivers
        gdal.AllRegister()
    }
    private var band: Band? = null
    private var getGeoTransform: DoubleArray? = null


    /**
     * Cells equal to this value count as empty. It stays -32767 unless parse reads a value from
     * the band.
     */
    private var noValueData: Double = -32767.0

    private val lookAheadMeters = 40            // 前视距离
    private val sampleStepMeters = 5.0          // 前视半径前进步长
    private val elevationService: ElevationService = ElevationService()

    /**
     * Zero doubles as the "no previous target" marker in computeTargetAltitude.
     */
    var lastTargetAlt: Float = 0.0f

    /**
     * Returns false when GDAL cannot open the path. Every lookup depends on the fields filled
     * here.
     */
    fun parse(tifPath: String): Boolean {
        dataSet = null

        dataSet = gdal.Open(tifPath)      //读取tif文件
        if (dataSet != null) {

            // If there is no geotransform, parse returns false, but dataSet has already been
            // assigned.
            getGeoTransform = dataSet?.GetGeoTransform() ?: return false

            // 获取变换参数
            this.getGeoTransform?.let {
                xOrigin = it[0]
                yOrigin = it[3]
                pixelWidth = it[1]
                pixelHeight = it[5]
            }
            // Raster size, which bounds the pixels read when an elevation is looked up
            xSize = dataSet?.rasterXSize ?: 0
            ySize = dataSet?.rasterYSize ?: 0

            band = dataSet?.GetRasterBand(1)
            // The array is pre-filled with the default. If the band leaves the slot null, the !!
            // below throws and the catch restores -32767.
            val noValueArray = arrayOfNulls<Double>(1)
            noValueArray[0] = -32767.0
            band?.GetNoDataValue(noValueArray)
            noValueData = try {
                noValueArray[0]!!
            } catch (e: Exception) {
                -32767.0
            }

            return true
        } else {
            return false
        }
    }

    /**
     * Returns null until a dataset is open.
     */
    fun getTIFArea(): DoubleArray? {
        dataSet ?: return null
        xSize = dataSet?.rasterXSize ?: 0
        ySize = dataSet?.rasterYSize ?: 0

        // The layout is top latitude, left longitude, bottom latitude, right longitude, pixel
        // width, pixel height. Example: origin lon 120.0 and lat 31.0, pixel size 0.0001 by
        // -0.0001, 1000 columns by 2000 rows, gives bottom 31.0 - 0.2 = 30.8 and right 120.0 + 0.1
        // = 120.1.
        val area = doubleArrayOf(
            yOrigin,
            xOrigin,
            yOrigin + pixelHeight * ySize,
            xOrigin + pixelWidth * xSize,
            pixelWidth,
            pixelHeight
        )
        Log.e(TAG, "getTIFArea: ${area[0]}  ${area[1]}  ${area[2]}  ${area[3]}"  )

        return area
    }

    /**
     * getTIFArea() read as a property (JVM getter getTifArea, so the two do not clash).
     */
    val tifArea: DoubleArray?
        get() = getTIFArea()

    /**
     * Traces a coarse outline of the valid data. It samples every 10th row and column. The first
     * pass adds, for each sampled row from the top, the leftmost valid sample. The second pass
     * adds, from the bottom up, the rightmost one. Rows with no valid sample add nothing. Each
     * point is a pixel's top-left corner, not its centre.
     */
    fun getTIFValidArea(): List<LocationCoordinate2D>? {
        dataSet ?: return null
        xSize = dataSet?.rasterXSize ?: 0
        ySize = dataSet?.rasterYSize ?: 0
        val selectAreaList: MutableList<LocationCoordinate2D> = mutableListOf()
        // 自上而下逐行查找第一个有效像素
        for (i in 0 until ySize step 10) {
            // The break keeps at most one point per row in this pass.
            for (i1 in 0 until xSize step 10) {

                // Pre-filled with 0, so a cell that is not read counts as valid unless the no-data
                // value is 0.
                val tifData = FloatArray(1){ 0.0f }
                band?.ReadRaster(i1, i, 1, 1, tifData)

                if (tifData[0] != noValueData.toFloat()) {

                    val lat = yOrigin + pixelHeight * i
                    val lng = xOrigin + pixelWidth * i1
                    selectAreaList.add(LocationCoordinate2D(lat, lng))
                    break
                }
            }
        }


        // 自下而上逐行反向查找第一个有效像素
        for (tifX in ySize downTo 0 step 10) {
            // Here tifX walks rows and tifY walks columns, both starting one past the last index.
            for (tifY in xSize downTo 0 step 10) {
                // Pre-filled with the no-data value, so a cell that is not read is treated as
                // empty in this pass.
                val tifData = FloatArray(1) { noValueData.toFloat() }
                band?.ReadRaster(tifY, tifX, 1, 1, tifData)

                if (tifData[0] != noValueData.toFloat()) {

                    val lat = yOrigin + pixelHeight * tifX
                    val lng = xOrigin + pixelWidth * tifY
                    selectAreaList.add(LocationCoordinate2D(lat, lng))
                    break
                }
            }
        }
        return selectAreaList
    }

    private fun getXY(lng: Double, lat: Double) {
        dataSet ?: return
        // Geo信息
        val srs = SpatialReference(dataSet?.GetProjection())
        val dstSrs = SpatialReference()
        dstSrs.ImportFromEPSG(4326) // WGS84 的 EPSG 代码

        // 坐标转换（如果需要）
        val transform = CoordinateTransformation(dstSrs, srs)

        val xy = transform.TransformPoint(lng, lat)

        // 像素坐标
        val xPixel = (lng - xOrigin) / pixelWidth
        val yPixel = (lat - yOrigin) / pixelHeight

        Log.e(TAG, "getXY: $xPixel $yPixel ${xy[0]} ${xy[1]}")

    }

    /**
     * Only the dataset reference is dropped. band, the transform fields and lastTargetAlt keep
     * their values.
     */
    fun deInit() {
        dataSet = null
    }

    /**
     * True from the moment parse assigns dataSet, even when parse then returns false.
     */
    fun isInitDateSet() : Boolean {
        return dataSet != null

    }



    /**
     * 获取指定位置的高度数据
     * @param band 高程波段
     * @param location 坐标位置
     * @return 高度值，如果获取失败返回 Float.NaN
     */
    fun getElevation(band: Band, location: LocationCoordinate2D): Float {
        // 计算像素坐标
        val xPixel = ((location.longitude - xOrigin) / pixelWidth).toInt()
        val yPixel = ((location.latitude - yOrigin) / pixelHeight).toInt()
        // NaN stays in the array if the read writes nothing.
        val elevationArray = FloatArray(1) { Float.NaN }
        band.ReadRaster(
            xPixel,
            yPixel,
            1, 1,
            elevationArray
        )
        return elevationArray[0]
    }

    /**
     * 获取指定位置的高度数据（三次卷积重采样）
     */
    fun getElevationNearest(band: Band, location: LocationCoordinate2D): Float {
        // Uses the same truncated pixel as getElevation; the window extends 4 cells right and down
        // from it.
        val xPixel = ((location.longitude - xOrigin) / pixelWidth).toInt()
        val yPixel = ((location.latitude - yOrigin) / pixelHeight).toInt()
        val elevationArray = FloatArray(16) { Float.NaN }
        // The buffer is the same 4x4 size as the window, so no scaling is applied, and only
        // element 0, the window's top-left cell, is returned.
        band.ReadRaster(
            xPixel,
            yPixel,
            4, 4,
            4, 4,
            gdalconstConstants.GDT_Float32,
            elevationArray,
            gdalconstConstants.GRIORA_Cubic
        )
        return elevationArray[0]
    }


    /**
     * 双线性插值获取高度数据
     * @param location 坐标位置
     * @param yawDeg 角度（度），当前未参与计算
     * @return 插值后的高度值，如果获取失败返回 Float.NaN
     */
    private fun getElevationBilinear(location: LocationCoordinate2D, yawDeg: Float = 0f): Float {
        // Returns NaN before parse has set band.
        val band = this.band ?: return Float.NaN

        // 计算精确的像素坐标（浮点数）
        val xPixelFloat = (location.longitude - xOrigin) / pixelWidth
        val yPixelFloat = (location.latitude - yOrigin) / pixelHeight

        // 获取周围四个像素的坐标（限制在栅格范围内）
        val xFloor = kotlin.math.floor(xPixelFloat).toInt()
        // The four neighbour indices are clamped into the raster so every read stays in range. At
        // the last column or row, left and right (or top and bottom) become the same cell.
        val yFloor = kotlin.math.floor(yPixelFloat).toInt()
        val xLeft = maxOf(0, minOf( xFloor, xSize - 1))
        val yTop = maxOf(0, minOf( yFloor, ySize - 1))
        val xRight = maxOf(0, minOf( xFloor + 1, xSize - 1))
        val yBottom = maxOf(0, minOf( yFloor + 1, ySize - 1))

        // 读取四个像素点的高度值
        val leftTop =  DoubleArray(1)
        val leftBottom = DoubleArray(1)
        val rightTop =  DoubleArray(1)
        val rightBottom = DoubleArray(1)

        band.ReadRaster(xLeft, yTop, 1, 1, leftTop)
        band.ReadRaster(xLeft, yBottom, 1, 1, leftBottom)
        band.ReadRaster(xRight, yTop, 1, 1, rightTop)
        band.ReadRaster(xRight, yBottom, 1, 1, rightBottom)

        // 计算插值权重
        val xWeight = xPixelFloat - xLeft
        // The weights use the unclamped fractional position, so for points outside the raster they
        // fall outside 0..1. Example: x 10.25 and y 4.5 give weights 0.25 and 0.5.
        val yWeight = yPixelFloat - yTop

        // If any of the four corners equals no-data, the result is NaN instead of a blend with the
        // marker value.
        val noValue = noValueData
        // 检查是否有noData值
        if (leftTop[0] == noValue || leftBottom[0] == noValue ||
            rightTop[0] == noValue || rightBottom[0] == noValue) {
            return Float.NaN
        }

        // 双线性插值计算
        val topValue = (leftTop[0] * (1 - xWeight) + rightTop[0] * xWeight)
        // Continuing the example with corners leftTop 100, rightTop 104, leftBottom 108 and
        // rightBottom 112: top = 101, bottom = 109, and the result is 105.
        val bottomValue = (leftBottom[0] * (1 - xWeight) + rightBottom[0] * xWeight)

        val result = (topValue * (1 - yWeight) + bottomValue * yWeight)
        return result.toFloat()
    }


    /**
     *  双线性插值算法
     *  Q11 --------- Q21
     *  |             |
     *  |             |
     *  Q12 --------- Q22
     *
     */
    private fun getElevation(location: LocationCoordinate2D): Double {
        // 像素坐标（浮点）
        val xF = (location.longitude - xOrigin) / pixelWidth
        val yF = (location.latitude - yOrigin) / pixelHeight

        val x0 = floor(xF).toInt()
        val y0 = floor(yF).toInt()
        if (x0 < 0 || y0 < 0 || x0 + 1 >= xSize || y0 + 1 >= ySize) return Double.NaN

        val dx = xF - x0
        val dy = yF - y0

        val qArray = DoubleArray(4) {
            0.0
        }
        band?.ReadRaster(x0, y0, 2, 2, qArray)
        val q00 = qArray[0]
        val q10 = qArray[1]
        val q01 = qArray[2]
        val q11 = qArray[3]

        val noValue = noValueData
        if (q00 == noValue || q10 == noValue || q01 == noValue || q11 == noValue) {
            return Double.NaN
        }

        val a = q00 * (1 - dx) * (1 - dy)
        val b = q10 * dx * (1 - dy)
        val c = q01 * (1 - dx) * dy
        val d = q11 * dx * dy

        return a + b + c + d

    }


    /**
     *  公式： 像素中心点到无人机航向的权重
     */
    private fun getWeight(x: Int, y: Int, uavX: Double, uavY: Double, headingVec: DoubleArray): Double {
        val pixelWidth = pixelWidth
        val pixelHeight = pixelHeight

        val dx = x * pixelWidth + pixelWidth / 2.0 - uavX
        val dy = y * pixelHeight + pixelHeight / 2.0 - uavY

        val len = sqrt(dx * dx + dy * dy)
        val unitX = if (len > 0) dx / len else dx
        val unitY = if (len > 0) dy / len else dy

        val dot = unitX * headingVec[0] + unitY * headingVec[1]
        return (1 + dot) / 2.0
    }

    /**
     * Returns NaN before parse has set band; otherwise it returns the bilinear sample at the
     * point.
     */
    fun getElevation(location: LocationCoordinate2D, angle: Float): Float {
        if (band == null) {
            return Float.NaN
        }
        return getElevationBilinear(location, angle)
    }

    private fun metersPerDegreeLat(): Double {
        // 纬度每度长度 ~111,320 m
        return 111_320.0
    }

    private fun metersPerDegreeLon(latDeg: Double): Double {
        // 经度每度长度 ~111,320 * cos(lat) m
        return 111_320.0 * cos(Math.toRadians(latDeg))
    }

    /**
     * Takes longitude first, while LocationCoordinate2D takes latitude first. headingDeg does not
     * take part in the result.
     */
    fun computeTargetAltitude(lon: Double, lat: Double, headingDeg: Double): Float {
        var altitude = getElevationBilinear(LocationCoordinate2D(lat, lon))
        // NaN covers out-of-band corners and no-data cells.
        if (!altitude.isNaN() && altitude != Float.NEGATIVE_INFINITY) {
            // 限制相邻两次目标高度的变化幅度
            if (lastTargetAlt == 0f) {
                // The first valid sample is adopted as-is, with no limit applied.
                lastTargetAlt = altitude
                altitude = lastTargetAlt
            } else {
                val offset = altitude.toDouble() - lastTargetAlt
                // Each call moves the target at most 7 up or 5 down. Example: with a last target
                // of 100, a sample of 120 gives 107, and a sample of 90 gives 95.
                val newOffset = clamp(offset, -5.0, 7.0)
                Log.e(TAG, "computeTargetAltitude: $newOffset")
                lastTargetAlt = (lastTargetAlt + newOffset).toFloat()
                altitude = lastTargetAlt
            }
        } else {
            // With no valid sample, the previous target is held; before any target exists, the
            // result is NaN.
            if (lastTargetAlt == 0f) {
                altitude =  Float.NaN
            } else {
                altitude = lastTargetAlt
            }
        }

        return altitude
    }

    /**
     * Returns v limited to the range [minValue, maxValue], provided minValue is not greater than
     * maxValue.
     */
    private fun clamp(v: Double, minValue: Double, maxValue: Double): Double {
        return max(minValue, min(maxValue, v))
    }
}
