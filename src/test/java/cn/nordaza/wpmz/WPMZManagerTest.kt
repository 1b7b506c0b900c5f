/*
 * Round-trips missions through the KMZ writer and reader. A survey and a corridor are written by
 * their models into a temporary folder and unzipped through WPMZManager; the template folder and
 * wayline placemarks are then compared with the input. The other tests feed hand-made input to
 * single pieces: a one-entry zip for the height-mode reading, an XStream set up with
 * KmlDocumentConverter, and CoordinatesConverter with a bare number.
 */
package cn.nordaza.wpmz

import cn.nordaza.wpmz.common.MissionConfig
import cn.nordaza.wpmz.common.enums.ExecuteRCLostAction
import cn.nordaza.wpmz.common.enums.ExitOnRCLost
import cn.nordaza.wpmz.common.enums.FinishAction
import cn.nordaza.wpmz.common.enums.HeightMode
import cn.nordaza.wpmz.common.enums.TemplateType
import cn.nordaza.wpmz.common.enums.WaypointTurnMode
import cn.nordaza.wpmz.converter.CoordinatesConverter
import cn.nordaza.wpmz.converter.KmlDocumentConverter
import cn.nordaza.wpmz.kml.Coordinate3D
import cn.nordaza.wpmz.kml.KmlDocument
import cn.nordaza.wpmz.kml.Mapping2DFolder
import cn.nordaza.wpmz.kml.MappingStripFolder
import cn.nordaza.wpmz.kml.Overlap
import com.galsatro.captain.data.bean.CorridorBean
import com.galsatro.captain.data.bean.SurveyBean
import com.galsatro.captain.ui.models.Mapping2DModel
import com.galsatro.captain.ui.models.MappingStripModel
import com.thoughtworks.xstream.XStream
import com.thoughtworks.xstream.converters.ConversionException
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.ObjectOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class WPMZManagerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Used as both the survey's polygon and the corridor's centre line, so both read-backs compare
     * against this list.
     */
    private val area = listOf(LocationCoordinate2D(30.1, 120.1), LocationCoordinate2D(30.1, 120.2), LocationCoordinate2D(30.2, 120.15))
    private val route = listOf(LocationCoordinate2D(30.11, 120.11), LocationCoordinate2D(30.12, 120.13), LocationCoordinate2D(30.13, 120.12))
    /**
     * Four different rates, so two fields swapped on the way out or in give a mismatch.
     */
    private val overlap = Overlap().apply { orthoCameraOverlapH = 80; orthoCameraOverlapW = 65; orthoLidarOverlapH = 55; orthoLidarOverlapW = 45 }

    private fun Overlap.rates() = listOf(orthoCameraOverlapH, orthoCameraOverlapW, orthoLidarOverlapH, orthoLidarOverlapW)
    private fun List<Coordinate3D>.latLng() = map { it.latitude to it.longitude }
    private fun List<LocationCoordinate2D>.pairs() = map { it.latitude to it.longitude }
    /**
     * Same order as actions below. List equality compares element by element, so the enums and the
     * Float 35f must match exactly.
     */
    private fun MissionConfig.actions() = listOf(finishAction, exitOnRCLost, executeRCLostAction, takeOffSecurityHeight)
    private val actions = listOf(FinishAction.AutoLand, ExitOnRCLost.GoContinue, ExecuteRCLostAction.Hover, 35f)

    /**
     * Yields a KMZBean holding the kml template and the wpml wayline document.
     */
    private fun read(path: File) = WPMZManager.getInstance().unzip(FileInputStream(path))

    /** Checks the wayline file: every waypoint at its place and height, the turn modes and the mission's actions. */
    private fun assertWaylines(bean: KMZBean, height: Float, speed: Float) {
        val marks = bean.wpml.document.folder.placeMark
        assertEquals(route.pairs(), marks.map { it.point.coordinates.latitude to it.point.coordinates.longitude })
        // Each of the three waypoints carries the mission height, for example [75f, 75f, 75f] for
        // the survey.
        assertEquals(List(3) { height }, marks.map { it.executeHeight })
        assertEquals(List(3) { speed }, marks.map { it.waypointSpeed })
        // Only the last waypoint's turn mode is checked.
        assertEquals(WaypointTurnMode.ToPointAndStopWithDiscontinuityCurvature, marks.last().waypointTurnParam.waypointTurnMode)
        assertEquals(actions, bean.wpml.document.missionConfig.actions())
        assertEquals(actions, bean.kml.document.missionConfig.actions())
    }

    @Test
    fun mapping2DAndMappingStripKmzReadBackTheSameMission() {
        val survey = SurveyBean().apply {
            vertex.addAll(area); waypointList.addAll(route); height = 75f; speed = 6f; angle = 30
            turnDistance = 12.0; overlap = this@WPMZManagerTest.overlap; safelyTakeOffHeight = 35f
            finishAction = FinishAction.AutoLand; exitOnRCLost = ExitOnRCLost.GoContinue; executeRCLostAction = ExecuteRCLostAction.Hover
        }
        val surveyKmz = File(tmp.root, "survey.kmz")
        Mapping2DModel().buildWPMZ(survey, surveyKmz.path)

        val surveyBack = read(surveyKmz)
        // The cast throws ClassCastException if the template came back with another folder type.
        val folder = surveyBack.kml.document.folder as Mapping2DFolder
        assertEquals(TemplateType.Mapping2d, folder.templateType)
        // single() fails unless exactly one placemark was written.
        val area2D = folder.placeMarks.single()
        assertEquals(area.pairs(), area2D.polygon.outerBoundaryIs.linearRing.coordinateList.latLng())
        // Height, direction and margin come from height 75f, angle 30 and turnDistance 12.0.
        // Margin is expected as the Int 12, and equality checks type too, so 12.0 or 12f would
        // fail.
        assertEquals(listOf(75f, 30, 12), listOf(area2D.height, area2D.direction, area2D.margin))
        assertEquals(overlap.rates(), area2D.overlap.rates())
        assertWaylines(surveyBack, 75f, 6f)

        val corridor = CorridorBean().apply {
            nodes.addAll(area); waypointList.addAll(route); height = 60f; speed = 7f; width = 40f
            overlap = this@WPMZManagerTest.overlap; safelyTakeOffHeight = 35f
            finishAction = FinishAction.AutoLand; exitOnRCLost = ExitOnRCLost.GoContinue; executeRCLostAction = ExecuteRCLostAction.Hover
        }
        val corridorKmz = File(tmp.root, "corridor.kmz")
        MappingStripModel().buildWPMZ(corridor, corridorKmz.path)

        val corridorBack = read(corridorKmz)
        val strip = corridorBack.kml.document.folder as MappingStripFolder
        assertEquals(TemplateType.MappingStrip, strip.templateType)
        val line = strip.placeMarks.single()
        // The corridor's nodes come back as the line string, in order.
        assertEquals(area.pairs(), line.lineString.coordinateList.latLng())
        // Width 40f is split evenly, 40 / 2 = 20 on each side, and each side is expected as an
        // Int.
        assertEquals(listOf(60f, 20, 20), listOf(line.height, line.leftExtend, line.rightExtend))
        assertEquals(overlap.rates(), line.overlap.rates())
        assertWaylines(corridorBack, 60f, 7f)

        // both documents, as read back, can be written with Java serialization
        ObjectOutputStream(ByteArrayOutputStream()).use { it.writeObject(surveyBack.kml); it.writeObject(corridorBack.kml) }
    }

    /** A route file whose height mode is written "realTimeFollowSurface", as WPML spells it, reads back as real-time surface following. */
    @Test
    fun realTimeFollowSurfaceHeightModeReadsBack() {
        // Only the template type and the height mode are given, so reading must succeed with every
        // other field absent.
        val kml = """<kml xmlns="http://www.opengis.net/kml/2.2" xmlns:wpml="http://www.dji.com/wpmz/1.0.3"><Document><Folder>
            <wpml:templateType>waypoint</wpml:templateType>
            <wpml:waylineCoordinateSysParam><wpml:heightMode>realTimeFollowSurface</wpml:heightMode></wpml:waylineCoordinateSysParam>
            </Folder></Document></kml>"""
        val kmz = File(tmp.root, "follow.kmz")
        // The zip holds just the template entry; no wayline file is written.
        ZipOutputStream(kmz.outputStream()).use { it.putNextEntry(ZipEntry("wpmz/template.kml")); it.write(kml.toByteArray()) }

        // waylineCoordinateSysParam is nullable, so a file read without that block gives null and
        // fails here.
        assertEquals(HeightMode.RealTimeFollowSurface, read(kmz).kml.document.folder.waylineCoordinateSysParam?.heightMode)
    }

    /** A document written by its XStream converter reads back as a document holding the folder's values. */
    @Test
    fun kmlDocumentConverterReadsBackADocument() {
        // allowTypesByWildcard lets XStream's type allow-list accept the wpmz classes; fromXML
        // would refuse them otherwise.
        val xStream = XStream().apply { registerConverter(KmlDocumentConverter()); allowTypesByWildcard(arrayOf("cn.nordaza.wpmz.**")) }
        // Only autoFlightSpeed is set, to 12f, and it is the one value checked after the read.
        val xml = xStream.toXML(KmlDocument().apply { folder.autoFlightSpeed = 12f })

        assertEquals(12f, (xStream.fromXML(xml) as KmlDocument).folder.autoFlightSpeed)
    }

    /** Coordinates text without a latitude is refused rather than read as a point at latitude 0. */
    @Test(expected = ConversionException::class)
    fun coordinatesWithoutLatitudeAreRefused() {
        // The test passes only if this throws ConversionException; a normal return or any other
        // exception fails it.
        CoordinatesConverter().fromString("120.1")
    }
}
