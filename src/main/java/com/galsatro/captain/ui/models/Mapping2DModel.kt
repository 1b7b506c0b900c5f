/*
 * Converts a SurveyBean describing a 2D mapping survey to and from a zipped waypoint-mission
 * package that holds a KML template part and a WPML execution part. buildWPMZ builds both parts
 * from the same bean, and each part gets its own MissionConfig from buildMissionConfig.
 * parseForSurveyBean goes the other way: it unzips a package, reads the polygon and settings from
 * the first mapping placemark, resolves referenced DSM files by name through the database, and
 * collects the waypoints from the WPML folder. DSM entries are written as "wpmz/res/dsm/" plus the
 * file name and stripped back to the bare name when parsed, so both sides must use the same
 * prefix.
 */
package com.galsatro.captain.ui.models

import android.util.Log

import cn.nordaza.wpmz.KMZBean
import cn.nordaza.wpmz.WPMZManager
import cn.nordaza.wpmz.common.MissionConfig
import cn.nordaza.wpmz.common.PayloadParam
import cn.nordaza.wpmz.common.enums.ExecuteHeightMode
import cn.nordaza.wpmz.common.enums.FlyToWaylineMode
import cn.nordaza.wpmz.common.enums.HeightMode
import cn.nordaza.wpmz.common.enums.ImageFormat
import cn.nordaza.wpmz.common.enums.ReturnMode
import cn.nordaza.wpmz.common.enums.ScanningMode
import cn.nordaza.wpmz.common.enums.TemplateType
import cn.nordaza.wpmz.common.enums.WaypointTurnMode
import cn.nordaza.wpmz.kml.Coordinate3D
import cn.nordaza.wpmz.kml.Kml
import cn.nordaza.wpmz.kml.KmlMapping2DPlackMark
import cn.nordaza.wpmz.kml.Mapping2DFolder
import cn.nordaza.wpmz.kml.WaylineCoordinateSysParam
import cn.nordaza.wpmz.kml.enums.ShootType
import cn.nordaza.wpmz.sql.DSMDatabaseManager
import cn.nordaza.wpmz.wpml.WPML
import cn.nordaza.wpmz.wpml.WPMLPlaceMark

import com.galsatro.captain.data.bean.SurveyBean
import com.galsatro.captain.data.utils.TIFManager
import com.galsatro.captain.data.utils.TIFParser

import dji.sdk.keyvalue.key.ProductKey
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.sdk.keyvalue.value.product.ProductType
import dji.v5.common.utils.GpsUtils
import dji.v5.et.create
import dji.v5.manager.KeyManager

import java.io.FileInputStream

class Mapping2DModel {

    private val TAG = "Mapping2DModel"
    /**
     * Builds the KML and WPML parts from the same bean, then zips them to path together with the
     * file paths of every demFileEntity; with no DEM files the list passed is empty.
     */
    fun buildWPMZ(surveyBean: SurveyBean, path: String) {
        val kmzBean = KMZBean()
        kmzBean.kml = buildKml(surveyBean)
        kmzBean.wpml = buildWPML(surveyBean)
        val list = arrayListOf<String>()
        surveyBean.demFileEntity.forEach {
            list.add(it.filePath)
            Log.e("TAG", "buildWPMZ ffff: "+it.filePath)
        }
        WPMZManager.getInstance().zipKMZ(kmzBean, path, list)
    }

    private var tifParser = TIFParser()
    /**
     * Database lookup used by parseForSurveyBean to turn DSM file names stored in a package back
     * into file entities.
     */
    private var fileDao = DSMDatabaseManager.instance
    /**
     * The returned bean keeps its default values for anything the package does not supply.
     */
    fun parseForSurveyBean(path: String): SurveyBean {
        val surveyBean = SurveyBean()
        val bean = WPMZManager.getInstance().unzip(FileInputStream(path))
        val baseFolder = bean.kml.document.folder
        // Packages whose template is not Mapping2d produce a bean with nothing filled in.
        if (baseFolder.templateType != TemplateType.Mapping2d) return surveyBean
        // Only the first placemark is read; any further placemarks are ignored.
        val pm = (baseFolder as Mapping2DFolder).placeMarks.firstOrNull()
        if (pm != null) {
            val array = pm.polygon.outerBoundaryIs.linearRing.coordinateList
            Log.e("TAG", "parseForSurveyBean: "+array.size)
            // Each polygon vertex becomes a 2D coordinate; the stored altitude is dropped.
            for (country in array){
                surveyBean.vertex.add(LocationCoordinate2D(country.latitude, country.longitude))
            }
        }
        val pp = baseFolder.waylineCoordinateSysParam
        if (pp != null) {
            val param = pp.dsmFile
        }

        val mc = bean.wpml.document.missionConfig
        // Missing values fall back to 0, 25f and 10 respectively.
        surveyBean.lineSpaceType = mc.lineSpaceType?.toInt() ?: 0
        surveyBean.lineSpace = mc.lineSpace?.toFloat() ?: 25f
        surveyBean.scanAngle = mc.scanAngle ?: 10
        // Heights, speed, direction and the return settings are read only when a mapping placemark
        // exists.
        if (pm != null) {
            surveyBean.height = pm.height
            surveyBean.speed = baseFolder.autoFlightSpeed
            surveyBean.angle = pm.direction
            surveyBean.finishAction = bean.kml.document.missionConfig.finishAction
            surveyBean.exitOnRCLost = bean.kml.document.missionConfig.exitOnRCLost
            surveyBean.executeRCLostAction = bean.kml.document.missionConfig.executeRCLostAction
            surveyBean.safelyTakeOffHeight = bean.kml.document.missionConfig.takeOffSecurityHeight
            surveyBean.isFollowSurface = baseFolder.waylineCoordinateSysParam?.surfaceFollowModeEnable ?: false
            // Without a coordinate-system parameter, surface following is off and the relative
            // height falls back to 150f.
            surveyBean.surfaceRelativeHeight = baseFolder.waylineCoordinateSysParam?.surfaceRelativeHeight ?: 150f
            surveyBean.turnDistance = pm.margin.toDouble()
            surveyBean.overlap = pm.overlap

            // Entries are turned back into bare names, e.g. "wpmz/res/dsm/area.tif" becomes
            // "area.tif". Empty entries and names not found in the database are skipped without
            // error.
            baseFolder.waylineCoordinateSysParam?.dsmFile?.forEach {
                if (it.isNotEmpty()) {
                    var name = it.replace("wpmz/res/dsm/", "")
                    var file = fileDao.queryByName(name)
                    Log.e(TAG, "parseForSurveyBean: ${name} ${file?.fileName}")
                    if (file != null){
                        surveyBean.demFileEntity.add(file)
                    }
                }

            }
        }

        // Waypoints come from the WPML placemarks in their stored order.
        val waylineArray = bean.wpml.document.folder.placeMark
        for (p in waylineArray) {
            val waypoint = LocationCoordinate2D()
            waypoint.longitude = p.point.coordinates.longitude
            waypoint.latitude = p.point.coordinates.latitude
            surveyBean.waypointList.add(waypoint)
            // After the add the size is never 0, so the turn mode is copied for every placemark
            // except the last, and the last copy wins. With four placemarks, waypointType ends up
            // as the mode of the third; with one placemark it is never set.
            if (surveyBean.waypointList.size == 0 || surveyBean.waypointList.size == waylineArray.size){

            }else{
                surveyBean.waypointType = p.waypointTurnParam.waypointTurnMode
            }
        }
        return surveyBean
    }

    /**
     * Fixes the fly-to mode to Safely, copies the bean's return and spacing settings, fills in a
     * fixed payload description and picks drone values from the product type of the connected
     * aircraft. It runs once for the KML and once for the WPML, so each part holds its own config
     * object.
     */
    private fun buildMissionConfig(surveyBean: SurveyBean): MissionConfig {
        // 任务数据
        val missionConfig = MissionConfig()
        missionConfig.flyToWaylineMode = FlyToWaylineMode.Safely // 飞向航线模式
        missionConfig.takeOffSecurityHeight = surveyBean.safelyTakeOffHeight // 安全起飞高度
        missionConfig.finishAction = surveyBean.finishAction // 航线结束动作
        missionConfig.executeRCLostAction = surveyBean.executeRCLostAction // 失控动作
        missionConfig.exitOnRCLost = surveyBean.exitOnRCLost // 失控后是否退出任务
        missionConfig.lineSpaceType = surveyBean.lineSpaceType // 航线间距类型
        missionConfig.scanAngle = surveyBean.scanAngle // 扫射角度
        // The bean keeps spacing as Float, while the config takes a Double.
        missionConfig.lineSpace = surveyBean.lineSpace.toDouble() // 航线间距
        var payloadInfo = missionConfig.payloadInfo // 负载信息
        payloadInfo.payloadEnumValue = 65535 // 负载类型
        payloadInfo.payloadSubEnumValue = 0 // 负载子类型
        payloadInfo.customPayloadName = "CH4" // 自定义负载名称
        payloadInfo.focalLength = 10 // 焦距
        payloadInfo.sensorH = 10 // 传感器高度
        payloadInfo.sensorW = 10 // 传感器宽度
        payloadInfo.imageH = 3000 // 图像高度
        payloadInfo.imageW = 4000 // 图像宽度
        payloadInfo.minShootInterval = 2.5f // 最小拍摄间隔
        payloadInfo.payloadPositionIndex = 0 // 负载位置索引

        var droneInfo = missionConfig.droneInfo // 无人机信息
        // Any product type other than the two matched here falls to the else branch.
        when (KeyManager.getInstance().getValue(ProductKey.KeyProductType.create())) {
            ProductType.M350_RTK -> {
                droneInfo.droneEnumValue = 89
                droneInfo.droneSubEnumValue = 0
            }

            ProductType.DJI_MATRICE_400 -> {
                droneInfo.droneEnumValue = 181
                droneInfo.droneSubEnumValue = 0
            }

            else -> {
                droneInfo.droneEnumValue = 60
                droneInfo.droneSubEnumValue = 0
            }

        }

        return missionConfig
    }

    /**
     * The folder holds the template settings, and its single placemark holds the survey polygon
     * and the photo settings.
     */
    private fun buildKml(surveyBean: SurveyBean): Kml {
        val kml = Kml()

        kml.document.missionConfig = buildMissionConfig(surveyBean)

        val folder = Mapping2DFolder()
        folder.templateType = TemplateType.Mapping2d
        folder.templateId = 0

        folder.waylineCoordinateSysParam = WaylineCoordinateSysParam()
        // Surface following switches heights to EGM96; otherwise heights are relative to the
        // take-off point.
        if (surveyBean.isFollowSurface) {
            folder.waylineCoordinateSysParam?.heightMode = HeightMode.EGM96
        } else {
            folder.waylineCoordinateSysParam?.heightMode = HeightMode.RelativeToStartPoint
        }
        // 飞行器飞行相对于地面高度
        folder.waylineCoordinateSysParam?.globalShootHeight = surveyBean.surfaceRelativeHeight
        // 高层与地面距离 ，同globalShootHeight
        folder.waylineCoordinateSysParam?.surfaceRelativeHeight = surveyBean.surfaceRelativeHeight
        // 是否开启地面跟随模式
        folder.waylineCoordinateSysParam?.surfaceFollowModeEnable = surveyBean.isFollowSurface
        // dsmFile is set only when DEM files are attached; otherwise it keeps the
        // WaylineCoordinateSysParam default.
        if (surveyBean.demFileEntity.isNotEmpty()) {
            val list = arrayListOf<String>()
            surveyBean.demFileEntity.forEach {
                list.add("wpmz/res/dsm/"+ it.fileName)
            }
            folder.waylineCoordinateSysParam?.dsmFile = list
        }

        // 全局航线速度，单位: m/s，影响飞机从上一航线点到下一航线点的平飞速度
        folder.autoFlightSpeed = surveyBean.speed

        val pm = KmlMapping2DPlackMark()
        pm.caliFlightEnable = false
        pm.elevationOptimizeEnable = false
        pm.smartObliqueEnable = false
        pm.smartObliqueGimbalPitch = 0
        pm.shootType = ShootType.Time
        pm.direction = surveyBean.angle
        // The Double is truncated to Int, so 12.7 is written as 12 and read back by the parser as
        // 12.0.
        pm.margin = surveyBean.turnDistance.toInt()
        pm.overlap = surveyBean.overlap
        pm.height = surveyBean.height
        // The ellipsoid height starts equal to the flight height.
        pm.ellipsoidHeight = surveyBean.height
        // With surface following and at least one vertex, it is replaced by GpsUtils.wgs84Altitude
        // for the flight height at the first vertex. An empty polygon keeps the plain height.
        if (surveyBean.isFollowSurface) {
            surveyBean.vertex.firstOrNull()?.let {
                pm.ellipsoidHeight = GpsUtils.wgs84Altitude(surveyBean.height.toDouble(), it.latitude, it.longitude).toFloat()
            }
        }

        val arr = arrayListOf<Coordinate3D>()
        for (point in surveyBean.vertex) {
            // Vertices are written with altitude 0.0, and the parser discards the altitude again.
            arr.add(Coordinate3D(point.latitude, point.longitude, 0.0))
        }
        pm.polygon.outerBoundaryIs.linearRing.coordinateList = arr
        folder.placeMarks = arrayListOf(pm)

        // Payload settings are fixed values and do not depend on the bean.
        val pp = PayloadParam()
        pp.payloadPositionIndex = 0 // 负载位置索引
        pp.returnMode = ReturnMode.DualReturn // 回波模式
        pp.dewarpingEnable = false // 是否启用去畸变
        pp.scanningMode = ScanningMode.Repetitive // 扫描模式
        pp.modelColoringEnable = false // 是否启用模型着色
        pp.imageFormat.add(ImageFormat.Wide)

        folder.payloadParam = pp

        kml.document.folder = folder
        return kml
    }

    /**
     * Creates one execution placemark for each entry of waypointList, in list order. All
     * placemarks share the bean's speed and height except in surface-following mode.
     */
    private fun buildWPML(surveyBean: SurveyBean): WPML {
        val wpml = WPML()

        wpml.document.missionConfig = buildMissionConfig(surveyBean)
        // 全局航线速度，单位: m/s，影响飞机从上一航线点到下一航线点的平飞速度
        wpml.document.folder.autoFlightSpeed = surveyBean.speed

        wpml.document.folder.templateId = 0
        wpml.document.folder.waylineId = 0

        // 根据地面跟随模式设置不同的航线参数
        if (surveyBean.isFollowSurface) {
            wpml.document.folder.executeHeightMode = ExecuteHeightMode.WGS84
        } else {
            wpml.document.folder.executeHeightMode = ExecuteHeightMode.RelativeToStartPoint
        }

        val arr = arrayListOf<WPMLPlaceMark>()
        for ((index, point) in surveyBean.waypointList.withIndex()) {
            val pm = WPMLPlaceMark()
            // arr.size equals index at this point, so placemarks are numbered 0, 1, 2 and so on
            // without gaps.
            pm.index = arr.size
            pm.risky = false
            pm.point.coordinates.latitude = point.latitude
            pm.point.coordinates.longitude = point.longitude
            pm.waypointSpeed = surveyBean.speed
            pm.executeHeight = surveyBean.height
            pm.useStraightLine = true
            // 根据地面跟随模式设置不同的航线参数
            if (surveyBean.isFollowSurface) {
                // The height is surfaceRelativeHeight plus the terrain elevation from TIFManager
                // at the point. If there is no manager instance or no elevation, 0f is used, e.g.
                // 150 + 32.5 = 182.5, or plain 150.
                pm.executeHeight = surveyBean.surfaceRelativeHeight + (TIFManager.getInstance()?.getElevation(point, surveyBean.angle.toFloat())?: 0f)
                Log.e("TAG", "buildWPML: ${TIFManager.getInstance()?.getElevation(point, surveyBean.angle.toFloat()) ?: 0f} ${pm.executeHeight}", )
            }
            // The default turn for intermediate points is a coordinated turn with a 2f damping
            // distance.
            pm.waypointTurnParam.waypointTurnMode = WaypointTurnMode.CoordinateTurn
            pm.waypointTurnParam.waypointTurnDampingDist = 2f

            // The first and last points stop at the point. With four waypoints, indexes 0 and 3
            // stop and 1 and 2 turn; a single waypoint is both first and last.
            if (index == 0 || index == surveyBean.waypointList.size - 1) {
                pm.waypointTurnParam.waypointTurnMode =
                    WaypointTurnMode.ToPointAndStopWithDiscontinuityCurvature
            }

            arr.add(pm)
        }
        wpml.document.folder.placeMark = arr

        return wpml
    }
}
