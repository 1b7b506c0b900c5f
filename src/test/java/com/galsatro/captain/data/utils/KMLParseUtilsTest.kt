package com.galsatro.captain.data.utils

import com.galsatro.captain.data.bean.WaypointEdit
import com.galsatro.captain.data.bean.kml.dji.Document
import com.galsatro.captain.data.bean.kml.dji.Folder
import com.galsatro.captain.data.bean.kml.dji.Kml
import com.galsatro.captain.data.utils.kml.KMLUtil
import com.galsatro.captain.ui.models.AirlineMode
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class KMLParseUtilsTest {

    /** A waypoint template as the route editor writes it (KMLUtil/XStream) reads back with the same points. */
    @Test
    fun waypointTemplateWrittenByKmlUtilReadsBack() {
        val points = listOf(22.5431 to 113.9341, 22.5440 to 113.9355, 22.5452 to 113.9349)
        val kml = Kml().apply {
            document = Document().apply {
                folder = Folder().apply {
                    templateType = "waypoint"
                    placemarkList = AirlineMode().genKMZPlaceMarkList(
                        points.map { WaypointEdit(LocationCoordinate2D(it.first, it.second)) }, 80f, 6f
                    )
                }
            }
        }
        val xml = KMLUtil.kmlToXml(kml)

        val result = KMLParseUtils.readMissionFromKML(xml.byteInputStream())!!

        assertEquals(points, result.points.map { it.latitude to it.longitude })
    }

    /** A KML path whose coordinates hold two lon,lat pairs a line over several indented lines reads as all its points, in order. */
    @Test
    fun lineStringWithSeveralPairsPerLineReadsEveryPoint() {
        val kml = """<kml xmlns="http://www.opengis.net/kml/2.2"><Document><Placemark><LineString>
            <coordinates>
                113.9341,22.5431 113.9355,22.5440
                113.9349,22.5452 113.9362,22.5460
                113.9370,22.5448 113.9381,22.5437
            </coordinates></LineString></Placemark></Document></kml>"""

        val result = KMLParseUtils.readMissionFromKML(kml.byteInputStream())!!

        assertEquals(
            listOf(22.5431 to 113.9341, 22.5440 to 113.9355, 22.5452 to 113.9349, 22.5460 to 113.9362, 22.5448 to 113.9370, 22.5437 to 113.9381),
            result.line.map { it.latitude to it.longitude }
        )
    }

    /** A Gauss-Krüger point whose easting carries its 6° zone number (zone 20, central meridian 117°) prints "lat:lon" in that zone. */
    @Test
    fun gaussPointWithItsZoneNumberConvertsInThatZone() {
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out))
        try {
            CoordinateUtil.xyTowgs84(2544000.0, 20602000.0)
        } finally {
            System.setOut(console)
        }

        val (lat, lon) = out.toString().trim().split(":").map { it.toDouble() }
        // whole arc-seconds are kept
        assertEquals(22.99202, lat, 1e-3)
        assertEquals(117.99481, lon, 1e-3)
    }
}
