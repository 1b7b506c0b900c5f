/*
 * Converts a CorridorBean into a mapping-strip KMZ mission and reads such a KMZ back into a
 * CorridorBean. buildWPMZ combines buildKml, which holds the template (strip geometry, width,
 * overlap, height mode and DSM references), with buildWPML, which holds the executable waypoint
 * list. Each of the two gets its own MissionConfig from buildMissionConfig, and the result goes to
 * WPMZManager together with the local DSM file paths. parseForCorridorBean does the reverse: it
 * takes geometry and settings from the first KML placemark and waypoints from the WPML folder. It
 * also strips the DSM path prefix that buildKml adds, so files can be looked up by name.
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
import cn.nordaza.wpmz.kml.KmlMappingStripPlackMark
import cn.nordaza.wpmz.kml.MappingStripFolder
import cn.nordaza.wpmz.kml.WaylineCoordinateSysParam
import cn.nordaza.wpmz.kml.enums.ShootType
import cn.nordaza.wpmz.sql.DSMDatabaseManager
import cn.nordaza.wpmz.wpml.WPML
import cn.nordaza.wpmz.wpml.WPMLPlaceMark

import com.galsatro.captain.data.bean.CorridorBean
import com.galsatro.captain.data.utils.TIFManager

import dji.sdk.keyvalue.key.ProductKey
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.sdk.keyvalue.value.product.ProductType
import dji.v5.common.utils.GpsUtils
import dji.v5.et.create
import dji.v5.manager.KeyManager

import java.io.FileInputStream

class MappingStripModel {

    /**
     * Shared DSM file table; parseForCorridorBean uses it to turn DSM names stored in a KMZ back
     * into file entities, and names it cannot find are dropped.
     */
    private val fileDao = DSMDatabaseManager.instance

    /**
     * Writes the KMZ to path. The KML and WPML are built one after the other from the same bean,
     * so the bean must not change meanwhile. DSM files are passed here by their local filePath,
     * while the KML refers to them only by fileName.
     */
    fun buildWPMZ(corridorBean: CorridorBean, path: String) {
        val kmzbean = KMZBean()
        kmzbean.kml = buildKml(corridorBean)
        kmzbean.wpml = buildWPML(corridorBean)

        val localDsmFilePaths: MutableList<String> = ArrayList()
        for (fileEntity in corridorBean.demFileEntity) {
            localDsmFilePaths.add(fileEntity.filePath)
        }
        WPMZManager.getInstance().zipKMZ(
            kmzbean,
            path,
            localDsmFilePaths
        )
    }

    /**
     * Returns a fresh CorridorBean; when the archive's template type is not MappingStrip, the bean
     * comes back with all its defaults untouched.
     */
    fun parseForCorridorBean(path: String): CorridorBean {
        val bean = CorridorBean()
        val kmzbean = WPMZManager.getInstance().unzip(FileInputStream(path))
        if (kmzbean.kml.document.folder.templateType != TemplateType.MappingStrip) {

            return bean
        }
        val folder = kmzbean.kml.document.folder as MappingStripFolder
        val missionConfig = kmzbean.wpml.document.missionConfig
        // Missing mission values fall back to line-space type 0, line space 25.0 and scan angle
        // 10.
        bean.lineSpaceType = missionConfig.lineSpaceType ?: 0
        bean.lineSpace = (missionConfig.lineSpace ?: 25.0).toFloat()
        bean.scanAngle = (missionConfig.scanAngle ?: 10)
        // Only the first placemark is read, which matches buildKml writing exactly one.
        val placeMark: KmlMappingStripPlackMark? = folder.placeMarks.firstOrNull()
        placeMark?.let {
            val list = it.lineString.coordinateList
            Log.e(
                "TAG",
                "parseForSurveyBean: ${list.size} ${it.leftExtend}  ${it.rightExtend}  ${it.margin}"
            )
            // Node altitudes are dropped here; buildKml writes them as 0.0 anyway.
            for (c in list) {
                bean.nodes.add(
                    LocationCoordinate2D(c.latitude, c.longitude)
                )
            }
        }
        val param = folder.waylineCoordinateSysParam
        val dsmFiles = param?.dsmFile
        // The settings below are applied only when a placemark exists; otherwise height, speed,
        // DSM files and the rest keep the bean's defaults.
        placeMark?.let {
            bean.height = it.height
            bean.speed = folder.autoFlightSpeed
            // These four values come from the KML's MissionConfig, while the line-space values
            // above come from the WPML's; buildWPMZ fills both from the same bean.
            bean.finishAction =
                kmzbean.kml.document.missionConfig.finishAction
            bean.exitOnRCLost =
                kmzbean.kml.document.missionConfig.exitOnRCLost
            bean.executeRCLostAction =
                kmzbean.kml.document.missionConfig.executeRCLostAction
            bean.safelyTakeOffHeight =
                kmzbean.kml.document.missionConfig.takeOffSecurityHeight
            bean.isFollowSurface = param?.surfaceFollowModeEnable ?: false
            // Without a coordinate-system param, surface following is off and the relative height
            // falls back to 100.
            bean.surfaceRelativeHeight = param?.surfaceRelativeHeight ?: 100f
            // margin is stored as an Int, so a turn distance written as 12.7 comes back as 12.0.
            bean.turnDistance = placeMark.margin.toDouble()
            bean.overlap = placeMark.overlap
            // Width is rebuilt from the two halves written by buildKml; each half was truncated to
            // Int, so a width of 25 is saved as 12 + 12 and read back as 24.
            bean.width = (placeMark.leftExtend + placeMark.rightExtend).toFloat()
            dsmFiles?.forEach { file ->
                if (file.isNotEmpty()) {
                    // Strips the prefix buildKml adds, so "wpmz/res/dsm/a.tif" is looked up as
                    // "a.tif"; blank entries and names missing from the database are skipped.
                    val fileName = file.replace("wpmz/res/dsm/", "")
                    val fileEntity = fileDao.queryByName(fileName)
                    fileEntity?.let {
                        bean.demFileEntity.add(it)
                    }
                }
            }
        }
        // Waypoints come from the WPML folder, not from the KML nodes.
        val templateList = kmzbean.wpml.document.folder.placeMark
        templateList.forEach { td ->
            val waypoint = LocationCoordinate2D()
            waypoint.longitude = td.point.coordinates.longitude
            waypoint.latitude = td.point.coordinates.latitude
            bean.waypointList.add(waypoint)
            // The first test is always true after the add, so waypointType is overwritten by every
            // waypoint except the last. With three waypoints it ends up holding the second one's
            // turn mode, and with a single waypoint it is never set.
            if (bean.waypointList.size != 0 && bean.waypointList.size != templateList.size) {
                bean.waypointType = td.waypointTurnParam.waypointTurnMode
            }
        }

        return bean

    }

    /**
     * Creates a new MissionConfig on each call, so the KML and WPML each get their own instance.
     * Payload info is fixed; only the flight, RC-loss and line-spacing fields come from the bean.
     */
    private fun buildMissionConfig(
        corridorBean: CorridorBean,
    ): MissionConfig {
        val config = MissionConfig()
        config.flyToWaylineMode = FlyToWaylineMode.Safely
        config.takeOffSecurityHeight = corridorBean.safelyTakeOffHeight
        config.finishAction = corridorBean.finishAction
        config.executeRCLostAction = corridorBean.executeRCLostAction
        config.exitOnRCLost = corridorBean.exitOnRCLost

        config.lineSpaceType = corridorBean.lineSpaceType
        config.lineSpace = corridorBean.lineSpace.toDouble()
        config.scanAngle = corridorBean.scanAngle

        config.payloadInfo.payloadEnumValue = 65535
        config.payloadInfo.payloadSubEnumValue = 0
        config.payloadInfo.customPayloadName = "CH4"
        config.payloadInfo.focalLength = 10
        config.payloadInfo.sensorH = 10
        config.payloadInfo.sensorW = 10
        config.payloadInfo.imageH = 3000
        config.payloadInfo.imageW = 4000
        config.payloadInfo.minShootInterval = 2.5f
        config.payloadInfo.payloadPositionIndex = 0

        // The drone enum values are chosen from the product type KeyManager reports at the moment
        // this runs; any other type, including no value, takes the else branch.
        when (KeyManager.getInstance()
            .getValue(ProductKey.KeyProductType.create())) {
            ProductType.M350_RTK -> {
                config.droneInfo.droneEnumValue = 89
                config.droneInfo.droneSubEnumValue = 0
            }

            ProductType.DJI_MATRICE_400 -> {
                config.droneInfo.droneEnumValue = 181
                config.droneInfo.droneSubEnumValue = 0
            }

            else -> {
                config.droneInfo.droneEnumValue = 60
                config.droneInfo.droneSubEnumValue = 0
            }
        }
        return config
    }

    /**
     * Builds the mapping-strip template. Height mode, shoot height and the DSM list live on the
     * folder's coordinate-system param, while strip geometry, overlap and width live on its single
     * placemark.
     */
    private fun buildKml(
        corridorBean: CorridorBean,
    ): Kml {
        val kml = Kml()
        kml.document.missionConfig = buildMissionConfig(corridorBean)

        val folder = MappingStripFolder()
        folder.templateType = TemplateType.MappingStrip
        folder.templateId = 0
        folder.waylineCoordinateSysParam = WaylineCoordinateSysParam()
        // Surface following selects EGM96 height mode; otherwise heights are relative to the start
        // point.
        if (corridorBean.isFollowSurface) folder.waylineCoordinateSysParam?.heightMode =
            HeightMode.EGM96
        else folder.waylineCoordinateSysParam?.heightMode = HeightMode.RelativeToStartPoint
        // Shoot height is taken from surfaceRelativeHeight whether or not surface following is on.
        folder.waylineCoordinateSysParam?.globalShootHeight = corridorBean.surfaceRelativeHeight
        folder.waylineCoordinateSysParam?.surfaceRelativeHeight = corridorBean.surfaceRelativeHeight
        folder.waylineCoordinateSysParam?.surfaceFollowModeEnable = corridorBean.isFollowSurface
        // DSM entries are written only when files exist; with none, the KML carries no dsmFile
        // list and parsing finds nothing to look up.
        if (corridorBean.demFileEntity.isNotEmpty()) {
            val newDsmFilePath: ArrayList<String> = ArrayList()
            for (name in corridorBean.demFileEntity) {
                newDsmFilePath.add("wpmz/res/dsm/" + name.fileName)
            }

            folder.waylineCoordinateSysParam?.dsmFile = newDsmFilePath
        }

        folder.autoFlightSpeed = corridorBean.speed

        Log.e("TAG", "buildKml: ${corridorBean.height}")
        val placeMark = KmlMappingStripPlackMark()
        placeMark.caliFlightEnable = false
        placeMark.elevationOptimizeEnable = false
        placeMark.smartObliqueEnable = false
        placeMark.smartObliqueGimbalPitch = 0
        placeMark.shootType = ShootType.Time
        placeMark.direction = 0
        placeMark.margin = corridorBean.turnDistance.toInt()
        placeMark.overlap = corridorBean.overlap
        placeMark.height = corridorBean.height

        placeMark.singleLineEnable = false
        placeMark.cuttingDistance = 1000f
        placeMark.boundaryOptimEnable = false
        placeMark.includeCenterEnable = false

        // The width is split evenly and each side is truncated, so a width of 25 gives 12 left and
        // 12 right.
        placeMark.leftExtend = (corridorBean.width / 2f).toInt()
        placeMark.rightExtend = (corridorBean.width / 2f).toInt()
        placeMark.ellipsoidHeight = corridorBean.height
        // With surface following, the ellipsoid height is recomputed from the bean height at the
        // first node through GpsUtils.wgs84Altitude; with no nodes it stays equal to height.
        if (corridorBean.isFollowSurface) corridorBean.nodes.firstOrNull()?.let { f ->
            placeMark.ellipsoidHeight = GpsUtils.wgs84Altitude(
                corridorBean.height.toDouble(),
                f.latitude,
                f.longitude
            ).toFloat()
        }
        // Nodes are written with altitude 0.0; the height is carried by the placemark instead.
        val coordinateList = ArrayList<Coordinate3D>()
        for (location in corridorBean.nodes) {
            coordinateList.add(
                Coordinate3D(location.latitude, location.longitude, 0.0)
            )
        }


        placeMark.lineString.coordinateList = coordinateList
        // Exactly one placemark is stored, and it is the one parseForCorridorBean reads back.
        folder.placeMarks = arrayListOf(placeMark)
        val payloadParam = PayloadParam()
        payloadParam.payloadPositionIndex = 0
        payloadParam.returnMode = ReturnMode.DualReturn
        payloadParam.imageFormat.add(ImageFormat.Wide)
        payloadParam.scanningMode = ScanningMode.Repetitive
        payloadParam.dewarpingEnable = false
        payloadParam.modelColoringEnable = false
        folder.payloadParam = payloadParam
        kml.document.folder = folder
        return kml
    }

    /**
     * Builds the executable wayline with one placemark per entry of waypointList, in list order.
     */
    private fun buildWPML(
        corridorBean: CorridorBean,
    ): WPML {
        val wpml = WPML()
        wpml.document.missionConfig = buildMissionConfig(corridorBean)
        wpml.document.folder.autoFlightSpeed = corridorBean.speed
        wpml.document.folder.templateId = 0
        wpml.document.folder.waylineId = 0
        // Surface following executes heights in WGS84; otherwise they are relative to the start
        // point, which mirrors the choice made in buildKml.
        if (corridorBean.isFollowSurface) wpml.document.folder.executeHeightMode =
            ExecuteHeightMode.WGS84
        else wpml.document.folder.executeHeightMode = ExecuteHeightMode.RelativeToStartPoint
        val templateList = ArrayList<WPMLPlaceMark>()
        corridorBean.waypointList.forEachIndexed { index, location ->
            val tp = WPMLPlaceMark()
            // Equals index, because exactly one placemark is added per iteration.
            tp.index = templateList.size
            tp.risky = false
            tp.point.coordinates.latitude = location.latitude
            tp.point.coordinates.longitude = location.longitude

            tp.waypointSpeed = corridorBean.speed
            tp.executeHeight = corridorBean.height
            tp.useStraightLine = true

            Log.e("TAG", "buildWPML: ${corridorBean.isFollowSurface} ${
                TIFManager.getInstance()?.getElevation(location, 0f)
            }")

            // With surface following, each waypoint's height is surfaceRelativeHeight plus the
            // terrain elevation at that point. If TIFManager has no instance or returns no
            // elevation, 0 is added: 100 with an elevation of 35 gives 135, but a missing
            // elevation gives 100.
            if (corridorBean.isFollowSurface) tp.executeHeight = corridorBean.surfaceRelativeHeight + (TIFManager.getInstance()
                ?.getElevation(location, 0f) ?: 0f)
            // Inner waypoints use the bean's turn mode with a damping distance of 2; the check
            // below overrides the first and last waypoints.
            tp.waypointTurnParam.waypointTurnMode = corridorBean.waypointType
            tp.waypointTurnParam.waypointTurnDampingDist = 2f
            // 首点和尾点改为飞到点并停止
            if (index == 0 || index == corridorBean.waypointList.size - 1) tp.waypointTurnParam.waypointTurnMode =
                WaypointTurnMode.ToPointAndStopWithDiscontinuityCurvature
            templateList.add(tp)
        }

        wpml.document.folder.placeMark = templateList
        return wpml
    }


}
