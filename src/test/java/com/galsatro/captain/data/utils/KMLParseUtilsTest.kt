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
}
