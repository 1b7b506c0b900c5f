/*
 * Reads KML data from a stream into a shared KMLParseResult and turns a parsed result into a
 * mission package saved on device storage. Parsing runs from parse through parseContentElement,
 * parseFolder and parsePlaceMark down to parsePoint, and every step writes into the single result
 * field that parse resets at its start. Export goes through parseResultToDJIKMZ. It writes
 * template.kml (saveKml) and waylines.wpml (saveWPml) into a new directory, zips that directory
 * into a sibling .kmz, and records the package in the airline table. Placemark builders supply the
 * per-point, polygon or line content for both files.
 */
package com.galsatro.captain.data.utils

import android.util.Log
import com.galsatro.captain.data.bean.kml.common.CoordinateSystem
import com.galsatro.captain.data.bean.kml.common.KMLChannel
import com.galsatro.captain.data.bean.kml.common.KMLParseResult
import com.galsatro.captain.data.bean.kml.dji.Document
import com.galsatro.captain.data.bean.kml.dji.Folder
import com.galsatro.captain.data.bean.kml.dji.GlobalWaypointHeadingParam
import com.galsatro.captain.data.bean.kml.dji.Kml
import com.galsatro.captain.data.bean.kml.dji.LineString
import com.galsatro.captain.data.bean.kml.dji.MissionConfig
import com.galsatro.captain.data.bean.kml.dji.Placemark
import com.galsatro.captain.data.bean.kml.dji.Point
import com.galsatro.captain.data.bean.kml.dji.Polygon
import com.galsatro.captain.data.bean.kml.dji.WaylineCoordinateSysParam
import com.galsatro.captain.data.bean.wpml.WPDocument
import com.galsatro.captain.data.bean.wpml.WPFolder
import com.galsatro.captain.data.bean.wpml.WPMissionConfig
import com.galsatro.captain.data.bean.wpml.WPWaypointHeadingParam
import com.galsatro.captain.data.bean.wpml.WPWaypointTurnParam
import com.galsatro.captain.data.bean.wpml.WPml
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.data.enums.MissionType
import com.galsatro.captain.data.utils.kml.KMLUtil
import com.galsatro.captain.ui.map.SurveyUtil
import com.rui.mvvmlazy.base.appContext
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.sdk.keyvalue.value.common.LocationCoordinate3D
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.dom4j.DocumentException
import org.dom4j.Element
import org.dom4j.io.SAXReader

object KMLParseUtils {
    /**
     * Holds the result of the parse in progress. parse replaces it on each call, and the private
     * helpers read and write it, so they only work while parse is running.
     */
    private var result: KMLParseResult? = null

    /**
     * Any exception from parse, including a NumberFormatException from a non-numeric coordinate,
     * is printed and turned into a null return.
     */
    fun readMissionFromKML(inputStream: InputStream): KMLParseResult? {
        try {
            return parse(inputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(DocumentException::class)
    fun parse(inputStream: InputStream): KMLParseResult? {
        val reader = SAXReader()
        val document = reader.read(inputStream)
        val rootElement = document.rootElement
        result = KMLParseResult()
        when (rootElement.name.lowercase()) {
            "kml" -> {
                // Content may sit under a Document element or directly under the kml root. The
                // same walker handles both.
                val documentElement = rootElement.element("Document")
                if (documentElement != null) {
                    parseContentElement(documentElement)
                } else {
                    parseContentElement(rootElement)
                }
            }
        }
        return result
    }

    private fun parseContentElement(contentElement: Element) {
        // The channel must be set before any placemark is parsed, because parsePlaceMark checks it
        // to decide whether to read a coordinate type.
        val name = contentElement.elementText("name")
        if (name != null) {
            if (name.startsWith("OvitalMap")) {
                result?.channel = KMLChannel.OVMap
            }
        }
        // Only the first Folder child is walked. Placemarks placed directly in the content element
        // are parsed as well.
        val folderElement = contentElement.element("Folder")
        if (folderElement != null) {
            parseFolder(folderElement)
        }
        val placemarkElements = contentElement.elements("Placemark") as List<Element>
        placemarkElements.forEach {
            parsePlaceMark(it)
        }
    }

    private fun parseFolder(folderElement: Element) {
        // Only direct Placemark children are taken; folders nested inside this folder are not
        // descended into.
        val placemarks =
            folderElement.elements().filter { it.name == "Placemark" }
        placemarks.forEach {
            parsePlaceMark(it)
        }
    }

    /**
     * Each Point placemark is added to both points and line, so its coordinates serve as
     * standalone points and as line vertices.
     */
    private fun parseHEQKML(element: Element) {
        val placemarks =
            element.elements().filter { it.name == "Placemark" }
        placemarks.forEach { placemark ->
            val pointElement = placemark.element("Point")
            if (pointElement != null) {
                // Each placemark that carries altitudeMode overwrites the previous value, so the
                // last one read wins.
                val altitudeMode = pointElement.elementText("altitudeMode")
                if (altitudeMode != null) {
                    result?.altitudeMode = altitudeMode
                }
                val coordinates = pointElement.elementText("coordinates")
                val point = parsePoint(coordinates)
                if (point != null) {
                    result?.points?.add(point)
                    result?.line?.add(point)
                }
            }
        }
    }

    private fun parsePlaceMark(placeElement: Element) {
        val childElements = placeElement.elements() as List<Element>
        // For OVMap files, a GCJ-02 coordinate type switches coordinateSystem, and parsePoint then
        // converts every later coordinate to WGS-84. The setting stays in effect for the remaining
        // placemarks of the same parse.
        if (result?.channel == KMLChannel.OVMap) {
            val ovCoordType = childElements.firstOrNull {
                it.name == "OvCoordType"
            }?.text

            if (ovCoordType == "GCJ-02") {
                result?.coordinateSystem = CoordinateSystem.GCJ02
            } else if (ovCoordType == "CGCS2000") {
            }
        }
        // A placemark's geometry is picked by priority: a Polygon wins over a LineString, which
        // wins over a Point. Only the first child of the chosen kind is read.
        val polygon = childElements.firstOrNull {
            it.name == "Polygon"
        }
        if (polygon != null) {
            val line = parsePolygonElement(polygon)
            // Each ring of the polygon (the outer ring first, then any inner rings) is added as
            // its own list.
            result?.polygon?.addAll(line)
            return
        }
        val line = childElements.firstOrNull {
            it.name == "LineString"
        }
        if (line != null) {
            val altitudeMode = line.elementText("altitudeMode")
            if (altitudeMode != null) {
                result?.altitudeMode = altitudeMode
            }
            // LineString vertices are appended to line. Several line placemarks therefore join
            // into one continuous list in document order.
            result?.line?.addAll(parseCoordinates(line.elementText("coordinates")))
            return
        }
        val point = childElements.firstOrNull {
            it.name == "Point"
        }
        if (point != null) {
            val altitudeMode = point.elementText("altitudeMode")
            if (altitudeMode != null) {
                result?.altitudeMode = altitudeMode
            }
            val coordinateString = point.elementText("coordinates")
            val point3D = parsePoint(coordinateString)
            if (point3D != null) {
                result?.points?.add(point3D)
            }
        }


    }

    /**
     * Returns rings in order, with the outer boundary at index 0. parseResultToDJIKMZ relies on
     * that order to take the survey area.
     */
    private fun parsePolygonElement(polygonElement: Element): MutableList<List<LocationCoordinate3D>> {
        val polygon = mutableListOf<List<LocationCoordinate3D>>()
        val extrude = polygonElement.element("extrude")
        val altitudeMode = polygonElement.elementText("altitudeMode")
        if (altitudeMode != null) {
            result?.altitudeMode = altitudeMode
        }
        val outerBoundaryIsElement = polygonElement.element("outerBoundaryIs")
        if (outerBoundaryIsElement != null) {
            val linearRingElement = outerBoundaryIsElement.element("LinearRing")
            if (linearRingElement != null) {
                polygon.add(parseLinearRingElement(linearRingElement))
            } else {
                // Without an outer LinearRing, an empty list is returned and any inner boundaries
                // are ignored.
                return polygon
            }
        } else {
            return polygon
        }
        val innerBoundaryIs = polygonElement.elements("innerBoundaryIs") as List<Element>
        if (!innerBoundaryIs.isEmpty()) {
            innerBoundaryIs.forEach { innerBoundary ->
                val element = innerBoundary.element("LinearRing") ?: return@forEach
                val coordinates = parseLinearRingElement(element)
                polygon.add(coordinates)
            }
        }
        return polygon
    }

    private fun parseLinearRingElement(ringElement: Element): List<LocationCoordinate3D> {
        val coordinateText = ringElement.elementText("coordinates")
        return parseCoordinates(coordinateText)
    }

    private fun parsePoint(pointString: String): LocationCoordinate3D? {
        // KML gives "lon,lat" or "lon,lat,alt"; a missing altitude reads as 0.
        val point3d = pointString.split(",")
        // A tuple with fewer than two comma parts, such as an empty string, yields null.
        // parseCoordinates treats this as the end of the list.
        if (point3d.size < 2) {
            return null
        }
        // Index 1 is latitude and index 0 is longitude. For example, "116.4,39.9,50" gives
        // latitude 39.9, longitude 116.4, altitude 50.
        if (result?.coordinateSystem == CoordinateSystem.GCJ02) {
            // The conversion receives latitude then longitude, and its first two results are used
            // as latitude and longitude. The altitude is carried over unchanged.
            val gps = CoordinateUtil.gcj02_To_Gps84(
                point3d[1].toDouble(),
                point3d[0].toDouble()
            )
            // An altitude part that does not parse as a number also falls back to 0.0, while a bad
            // latitude or longitude throws.
            return LocationCoordinate3D(gps[0],gps[1],point3d.getOrNull(2)?.toDoubleOrNull() ?: 0.0)
        }
        return LocationCoordinate3D(
            point3d[1].toDouble(),
            point3d[0].toDouble(),
            point3d.getOrNull(2)?.toDoubleOrNull() ?: 0.0
        )
    }

    private fun parseCoordinates(coordinates: String): List<LocationCoordinate3D> {
        val line = mutableListOf<LocationCoordinate3D>()
        // Tuples are separated by any run of whitespace (spaces, newlines, indentation)
        val lineArray = coordinates.trim().split(Regex("\\s+"))
        // split always returns at least one element, so this check always passes. Blank input
        // becomes [""], which parsePoint rejects, giving an empty list.
        if (lineArray.isNotEmpty()) {
            lineArray.forEach {
                val point = parsePoint(it)
                if (point != null) {
                    line.add(point)
                } else {
                    // Parsing stops at the first malformed tuple, and the points read before it
                    // are kept.
                    return line
                }
            }
        }
        return line
    }

    /**
     * Returns false when the chosen mission has no geometry or the .kmz file is missing after
     * zipping. Returns true only after the airline row has been inserted. The points list of
     * kmlParseResult is overwritten along the way.
     */
    suspend fun parseResultToDJIKMZ(
        kmlParseResult: KMLParseResult,
        name: String,
        missionType: MissionType
    ): Boolean {
        // The timestamp suffix makes each export's directory, and the .kmz named after it,
        // distinct for repeated exports with the same name.
        val kmzPath =
            "${appContext.getExternalFilesDir("Mission")?.path}/ext-${name}-${System.currentTimeMillis()}"
        val kmzFile = File(kmzPath)
        if (!kmzFile.exists()) {
            kmzFile.mkdir()
        }
        val kmlPath = "$kmzPath/template.kml"
        val wpmlPath = "$kmzPath/waylines.wpml"
        val thumbPath = "$kmzPath/thumb.png"
        when (missionType) {
            MissionType.Waypoint -> {
                if (kmlParseResult.line.isEmpty()) {
                    return false
                }
                // For line-based missions, the waypoints written to the wpml are exactly the
                // parsed line vertices, replacing any standalone points.
                kmlParseResult.points.clear()
                kmlParseResult.points.addAll(kmlParseResult.line)
                saveKml(kmlPath, kmlParseResult.line, missionType)
            }

            MissionType.Corridor -> {
                if (kmlParseResult.line.isEmpty()) {
                    return false
                }
                kmlParseResult.points.clear()
                kmlParseResult.points.addAll(kmlParseResult.line)
                saveKml(kmlPath, kmlParseResult.line, missionType)
            }

            MissionType.Survey -> {
                if (kmlParseResult.polygon.isEmpty()) {
                    return false
                }
                // Only the first ring, which is the outer boundary, is used. Inner rings do not
                // affect the survey.
                val polygonLine = kmlParseResult.polygon[0]
                if (polygonLine.isEmpty()) {
                    return false
                }
                saveKml(kmlPath, polygonLine, missionType)
                val points = polygonLine.map {
                    LocationCoordinate2D(it.latitude, it.longitude)
                }
                // The survey lines are generated from the outer ring as 2-D points. Their altitude
                // is then set to 0.0, which genKMZPlaceMarkList turns into a height of 100.
                val path = SurveyUtil.drawFlyLines(
                    points, 50.0, 0, 0.0
                )
                kmlParseResult.points.clear()
                path.forEach {
                    val point = LocationCoordinate3D(it.latitude, it.longitude, 0.0)
                    kmlParseResult.points.add(point)
                }
            }
        }
        // The wpml is always built from points, so a survey's wpml holds the generated flight-line
        // path, while its kml holds the boundary polygon.
        saveWPml(wpmlPath, kmlParseResult.points)
        zipKmz(kmzPath)
        // zipKmz deletes a partial archive when it fails, so this existence check is what turns a
        // zip failure into a false return.
        if (!File("${kmzFile.parent}/${kmzFile.name}.kmz").exists()) {
            return false
        }
        kmzFile.let {
            saveAirline("${it.parent}/${it.name}.kmz", thumbPath, missionType)
        }
        return true
    }

    private fun saveAirline(kmzPath: String, thumbPath: String, type: MissionType) {
        val db = AppDatabase.getDatabase().airlineDao();
        val airline = AirlineEntity()
        // The stored name is the directory name, ext-<name>-<timestamp>, without the extension.
        airline.name = File(kmzPath).name.replace(".kmz", "")
        airline.createTime = System.currentTimeMillis()
        airline.updateTime = System.currentTimeMillis()
        airline.location = ""
        airline.thumbPath = thumbPath
        airline.kmzPath = kmzPath
        // The numeric codes stored for each mission type are 1 for waypoint, 2 for survey and 3
        // for corridor.
        when (type) {
            MissionType.Corridor -> {
                airline.missionType = 3
            }

            MissionType.Waypoint -> {
                airline.missionType = 1
            }

            MissionType.Survey -> {
                airline.missionType = 2
            }
        }
        db.insert(airline);

    }

    private fun saveKml(
        kmlPath: String,
        points: List<LocationCoordinate3D>,
        missionType: MissionType
    ) {
        val kml = Kml()
        kml.document = Document()
        val missionConfig = MissionConfig()
        missionConfig.globalTransitionalSpeed = 5f
        missionConfig.finishAction ="goHome"
        kml.document?.missionConfig = missionConfig
        kml.document?.folder = genKMLFolder(missionType)
        // The placemark shape follows the mission type. Waypoint missions get one placemark per
        // point, survey missions get one polygon placemark, and corridor missions get one line
        // placemark.
        when (missionType) {
            MissionType.Waypoint -> kml.document?.folder?.placemarkList =
                genKMZPlaceMarkList(points)

            MissionType.Survey -> {
                kml.document?.folder?.placemarkList = genSurveyKMZPlaceMarkList(points)
            }

            MissionType.Corridor -> {
                kml.document?.folder?.placemarkList = genCorridorKMZPlaceMarkList(points)
            }
        }
        kml.document?.createTime = (System.currentTimeMillis())
        kml.document?.updateTime = (System.currentTimeMillis())
        val kmlStr = KMLUtil.kmlToXml(kml)
        val writer = FileWriter(kmlPath)
        writer.write(kmlStr)
        writer.close()

    }

    /**
     * The template type string is chosen from the mission type. The remaining settings are fixed
     * defaults: heights relative to the start point, a global height of 100, a speed of 5, and
     * headings that follow the wayline.
     */
    private fun genKMLFolder(missionType: MissionType): Folder {
        val folder = Folder()
        when (missionType) {
            MissionType.Waypoint -> folder.templateType = "waypoint"
            MissionType.Survey -> folder.templateType = "mapping2d"
            MissionType.Corridor -> folder.templateType = "mappingStrip"
        }
        folder.templateId = 0
        val waylineCoodSysParam = WaylineCoordinateSysParam()
        waylineCoodSysParam.heightMode = "relativeToStartPoint"
        folder.waylineCoordinateSysParam = waylineCoodSysParam
        folder.autoFlightSpeed = 5f
        folder.globalHeight = 100f
        folder.gimbalPitchMode = "usePointSetting"
        val heading = GlobalWaypointHeadingParam()
        heading.waypointHeadingAngle = 0
        heading.waypointHeadingMode = "followWayline"
        heading.waypointPoiPoint = "0.000000,0.000000,0.000000"
        folder.globalWaypointHeadingParam = heading
        folder.globalWaypointTurnMode = "toPointAndStopWithDiscontinuityCurvature"
        return folder
    }


    /**
     * Unlike saveKml, this writes per-point waypoint placemarks for every mission type.
     */
    private fun saveWPml(wpmlPath: String, points: List<LocationCoordinate3D>) {
        val wpml = WPml()
        wpml.document = WPDocument()
        val missionConfig = WPMissionConfig()
        missionConfig.globalTransitionalSpeed = 5f
        val folder = WPFolder()
        folder.templateId = 0
        folder.autoFlightSpeed = 5f
        folder.executeHeightMode = "relativeToStartPoint"
        wpml.document?.folder = folder
        folder.placeMarkList = genKMZPlaceMarkList(points)
        wpml.document?.missionConfig = missionConfig
        val wpmlStr = KMLUtil.wpmlToXml(wpml)
        val writer = FileWriter(wpmlPath)
        writer.write(wpmlStr)
        writer.close()
    }

    private fun zipKmz(dir: String) {
        val inputFile = File(dir)
        try {
            // The archive is written next to the directory, under the directory's name with .kmz
            // appended.
            val outputStream = FileOutputStream(inputFile.parent + "/" + inputFile.name + ".kmz")
            val zipOutputStream = ZipOutputStream(outputStream)
            val files = inputFile.listFiles() ?: return
            // Each file in the directory, with no recursion, becomes an entry under "wpmz/",
            // keeping its own name.
            files.forEach {  file->
                val zipEntry = ZipEntry(
                    "wpmz/" + file.name
                )
                zipOutputStream.putNextEntry(zipEntry)
                val fileInputReader = FileReader(file)
                // Each file is read as text through FileReader and re-encoded with toByteArray
                // before being written into the entry.
                val data = fileInputReader.use { it.readText() }.toByteArray()
                zipOutputStream.write(data)
                zipOutputStream.closeEntry()
            }
            zipOutputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure removes the incomplete archive, which makes parseResultToDJIKMZ report
            // false.
            File(inputFile.parent + "/" + inputFile.name + ".kmz").delete()
        }
    }

    /**
     * Builds one placemark whose polygon lists every vertex on its own line as "lon,lat,0". For
     * example, latitude 39.9 and longitude 116.4 become "116.4,39.9,0". The parsed altitudes are
     * dropped.
     */
    private fun genSurveyKMZPlaceMarkList(vertex: List<LocationCoordinate3D>): List<Placemark> {
        val list = mutableListOf<Placemark>()
        val place = Placemark()
        place.shootType = "time"
        place.direction = 0
        place.margin = 25
        place.waypointTurnParam = getTurnParam()
        val polygon = Polygon()
        val sb = StringBuilder()
        sb.append("\n")
        vertex.forEach {
            val lon = it.longitude.toString() + ","
            val lat = it.latitude.toString() + ","
            val alt = "0\n"
            sb.append(lon + lat + alt)
        }
        polygon.outerBoundaryIs.linearRing.coordinates = sb.toString()
        place.polygon = polygon
        list.add(place)
        return list
    }

    /**
     * Builds one line placemark with the same "lon,lat,0" per-line format as the survey polygon,
     * extended by 25 on each side.
     */
    private fun genCorridorKMZPlaceMarkList(nodes: List<LocationCoordinate3D>): List<Placemark> {
        val list = mutableListOf<Placemark>()
        val place = Placemark()
        place.shootType = "time"
        place.direction = 0
        place.leftExtend = 25
        place.rightExtend = 25
        place.margin = 0
        place.waypointTurnParam = getTurnParam()
        val lineString = LineString()
        val sb = StringBuilder()
        sb.append("\n")
        nodes.forEach {
            val lon = it.longitude.toString() + ","
            val lat = it.latitude.toString() + ","
            val alt = "0\n"
            sb.append(lon + lat + alt)
        }
        lineString.coordinates = sb.toString()
        place.lineString = lineString
        list.add(place)
        return list
    }

    /**
     * Builds one placemark per point, in input order. Each point is written as "lon,lat" with no
     * altitude part.
     */
    private fun genKMZPlaceMarkList(points: List<LocationCoordinate3D>): List<Placemark> {
        val list = mutableListOf<Placemark>()
        points.forEach { node ->
            val place = Placemark()
            place.waypointHeadingParam = getHeadingParam()
            place.waypointTurnParam = getTurnParam()
            // The index is read before the add, so placemarks are numbered 0, 1, 2 and so on in
            // input order.
            place.index = list.size
            val point = Point()
            val lon = node.longitude.toString() + ","
            val lat = node.latitude.toString()
            point.coordinates = lon + lat
            place.point = point
            // The altitude is truncated before the zero test. So 0.7 becomes 0 and is replaced by
            // 100, while 50.6 is kept as 50.6. The same rule sets height, ellipsoidHeight and
            // executeHeight.
            place.height = if (node.altitude.toInt() == 0) 100f else node.altitude.toFloat()
            place.ellipsoidHeight = if (node.altitude.toInt() == 0) 100f else node.altitude.toFloat()
            place.useGlobalHeight = 1
            place.useGlobalSpeed = 1
            place.useGlobalHeadingParam = 1
            place.useGlobalTurnParam = 1
            place.gimbalPitchAngle = 0F
            place.executeHeight = if (node.altitude.toInt() == 0) 100f else node.altitude.toFloat()
            place.waypointSpeed = 5f
            list.add(place)

        }
        Log.e("TAG", "genKMZPlaceMarkList: "+list.size )

        return list
    }

    /**
     * Returns a new object on each call with fixed values: headings follow the wayline and the
     * point of interest is at the origin.
     */
    private fun getHeadingParam(): WPWaypointHeadingParam {
        val heading = WPWaypointHeadingParam()
        heading.waypointHeadingMode = "followWayline"
        heading.waypointHeadingAngle = 0.0f
        heading.waypointPoiPoint = "0.000000,0.000000,0.000000"
        return heading
    }

    /**
     * Returns a new object on each call with fixed values. Every placemark built here uses it, and
     * it is public, so other code can share the same turn settings.
     */
    fun getTurnParam(): WPWaypointTurnParam {
        val turn = WPWaypointTurnParam()
        turn.waypointTurnDampingDist = 5f
        turn.waypointTurnMode = "toPointAndStopWithDiscontinuityCurvature"
        return turn
    }
}
