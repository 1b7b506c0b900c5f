/*
 * Robolectric tests of survey (2D mapping) planning, driven through the MissionPlanning helpers.
 * openSurvey waits for the view model's airlineMode: 1 while a new mission is being drawn, 2 once
 * a saved one has loaded or a save has gone through. The first test draws an area, changes the
 * line spacing, saves, and checks the database row and the KMZ. It then rebuilds FlightActivity
 * from the saved airlineId and compares the reloaded settings. The second test imports the
 * generated DEM and checks that every saved waypoint's height follows that terrain.
 */
package com.galsatro.captain.ui.fragment.mission

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.nordaza.wpmz.WPMZManager
import com.galsatro.captain.R
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.ui.map.SurveyUtil
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.v5.ux.mapkit.core.models.DJILatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.FileInputStream
import java.util.zip.ZipFile
import kotlin.math.tan

/** Survey (mapping 2D) planning, FlightActivity with "Survey". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class SurveyFragmentTest : MissionPlanning<SurveyFragment>() {

    override val modeSwitch: View get() = fragment.binding.airlineModeSwitch
    private val center = DJILatLng(22.5, 113.9)

    private fun openSurvey(airlineId: Int = -1) = openPlanner(R.id.ll_survey, "Survey", airlineId) {
        fragment.viewModel.airlineMode.value == if (airlineId == -1) 1 else 2
    }

    /** Ground distance between the first two sweep lines: the leg from route point 1 to 2. */
    private fun lineSpacing() = route().let { SurveyUtil.calculateLineDistance(it[1], it[2]) }

    @Test
    fun surveyIsPlannedSavedAndReopened() {
        openSurvey()
        // saving before any area is drawn is refused
        tapSave()
        assertEquals(app.getString(R.string.app_airline_save_fail), ShadowToast.getTextOfLatestToast())
        // A refused save leaves the planner in mode 1, still editing.
        assertEquals(1, fragment.viewModel.airlineMode.value)

        // a tap on the empty map draws a four-corner area and its lawn-mower route, 25 m apart
        map.performMapClick(center)
        idle(500)
        assertEquals(4, map.polygons.first().points.size)
        // With no settings changed, the sweep lines come out 25 m apart, within 0.3 m.
        assertEquals(25.0, lineSpacing(), 0.3)
        // The bottom bar's waypoint count must equal the number of points on the drawn route
        // polyline.
        assertEquals(route().size.toString(),
            fragment.binding.bottomBar.findViewById<TextView>(R.id.waypoint_count).text.toString())

        // spacing from the scan angle, height x tan(10 deg), follows the height typed next
        panel.findViewById<View>(R.id.tv_line_space_type).performClick()
        idle(300)
        (findText(newestWindow(), app.getString(R.string.app_line_space_with_angle))!!.parent as View).performClick()
        idle(300)
        // Scan-angle spacing is height x tan(10 deg). The height before any typing is 50 m, giving
        // about 8.82 m.
        assertEquals(50 * tan(Math.toRadians(10.0)), lineSpacing(), 0.3)
        type(R.id.height_widget, R.id.input_speed, "100")
        // After typing 100 m, the spacing doubles to about 17.63 m.
        assertEquals(100 * tan(Math.toRadians(10.0)), lineSpacing(), 0.3)
        type(R.id.speed_widget, R.id.input_speed, "12")
        // The area and the waypoint count are kept here so they can be compared after the saved
        // mission is reopened.
        val area = map.polygons.first().points.map { it.latitude to it.longitude }
        val waypoints = route().size

        tapSave { fragment.viewModel.airlineMode.value == 2 }
        assertEquals(app.getString(R.string.app_airline_save_ok), ShadowToast.getTextOfLatestToast())
        val name = fragment.viewModel.airlineNameTemp
        // The saved row is found by the name the view model gave the mission; db runs the query
        // off the main thread.
        val row = db { AppDatabase.getDatabase().airlineDao().getByName(name) }!!
        assertEquals(2, row.missionType)
        // The KMZ written for the row holds one placemark per route point.
        assertEquals(waypoints, WPMZManager.getInstance().unzip(FileInputStream(row.kmzPath))
            .wpml.document.folder.placeMark.size)
        // The first activity is torn down, so the reopened planner can only get its area and
        // settings from what was saved.
        flight.pause().stop().destroy()

        // the saved survey reopens with the same area and settings
        openSurvey(row.airlineId)
        assertTrue(idle(3000) { map.polygons.isNotEmpty() })
        val bean = fragment.viewModel.surveyBean
        assertEquals(area, bean.vertex.map { it.latitude to it.longitude })
        assertEquals(100f, bean.height)
        assertEquals(12f, bean.speed)
        // Type 1 is the scan-angle spacing chosen above. Its stored value is checked with a 0.01
        // tolerance, tighter than the 0.3 used for distances measured on the map.
        assertEquals(1, bean.lineSpaceType)
        assertEquals(100 * tan(Math.toRadians(10.0)), bean.lineSpace.toDouble(), 0.01)
        assertEquals(waypoints, route().size)
        assertEquals(name, panel.findViewById<EditText>(R.id.airline_name).text.toString())
    }

    @Test
    fun demImportShapesSurveyHeights() {
        openSurvey()
        map.performMapClick(center)
        idle(500)
        val plain = route().size

        // the DEM is imported and chosen: its terrain adds turning points, and the heights follow it
        importDem { fragment.viewModel.surveyBean.demFileEntity.size == 1 && map.polylines.size > 1 }
        tapSave { fragment.viewModel.airlineMode.value == 2 }
        assertEquals(app.getString(R.string.app_airline_save_ok), ShadowToast.getTextOfLatestToast())
        val kmz = fragment.viewModel.airlineNameTemp.let { n -> db { AppDatabase.getDatabase().airlineDao().getByName(n) } }!!.kmzPath
        // The chosen DEM file is packed into the KMZ under wpmz/res/dsm.
        assertNotNull(ZipFile(kmz).use { it.getEntry("wpmz/res/dsm/hill.tif") })
        val placeMarks = WPMZManager.getInstance().unzip(FileInputStream(kmz)).wpml.document.folder.placeMark
        // Following the terrain adds turning points, so the saved route has more placemarks than
        // the flat one.
        assertTrue(placeMarks.size > plain)
        placeMarks.forEach {
            // Every waypoint flies 50 m above the DEM ground, within 1 m. For example, at
            // longitude 113.9 the ground is 100 + 0.01 / 0.0001 = 200, so the expected height is
            // 250.
            assertEquals(50 + groundAt(it.point.coordinates.longitude), it.executeHeight.toDouble(), 1.0)
        }
    }
}
