package com.galsatro.captain.ui.fragment.mission

import android.view.View
import android.widget.TextView
import cn.nordaza.wpmz.WPMZManager
import com.galsatro.captain.R
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.ui.map.SurveyUtil
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.v5.ux.mapkit.core.models.DJILatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.FileInputStream

/** Corridor (mapping strip) planning, FlightActivity with "Corridor". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class CorridorFragmentTest : MissionPlanning<CorridorFragment>() {

    override val modeSwitch: View get() = fragment.binding.airlineModeSwitch

    private fun openCorridor(airlineId: Int = -1) = openPlanner(R.id.ll_corridor, "Corridor", airlineId) {
        fragment.viewModel.airlineMode.value == if (airlineId == -1) 1 else 2
    }

    /** Two taps on the map draw a line about 500 m long eastwards along [latitude]. */
    private fun drawLine(latitude: Double = 22.5) {
        map.performMapClick(DJILatLng(latitude, 113.9))
        map.performMapClick(DJILatLng(latitude, 113.905))
        idle(300)
    }

    private fun metres(a: LocationCoordinate2D, b: LocationCoordinate2D) = SurveyUtil.calculateLineDistance(a, b)

    @Test
    fun corridorIsPlannedSavedAndReopened() {
        openCorridor()
        // saving before any line is drawn is refused
        tapSave()
        assertEquals(app.getString(R.string.app_airline_save_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(1, fragment.viewModel.airlineMode.value)

        // two taps draw a line about 500 m long; the 50 m strip is flown in passes 25 m apart
        drawLine()
        assertEquals(6, route().size)
        assertEquals(25.0, metres(route()[1], route()[2]), 0.3)
        assertEquals("6", fragment.binding.bottomBar.findViewById<TextView>(R.id.waypoint_count).text.toString())

        // a 100 m width gives five passes, the last one 100 m from the first
        type(R.id.corridor_width_widget, R.id.input_height, "100")
        type(R.id.height_widget, R.id.input_speed, "80")
        assertEquals(10, route().size)
        assertEquals(100.0, metres(route()[0], route()[8]), 0.5)
        val waypoints = route()

        tapSave { fragment.viewModel.airlineMode.value == 2 }
        assertEquals(app.getString(R.string.app_airline_save_ok), ShadowToast.getTextOfLatestToast())
        val name = fragment.viewModel.airlineNameTemp
        val row = db { AppDatabase.getDatabase().airlineDao().getByName(name) }!!
        assertEquals(3, row.missionType)
        val saved = WPMZManager.getInstance().unzip(FileInputStream(row.kmzPath)).wpml.document.folder.placeMark
        assertEquals(waypoints.map { it.latitude to it.longitude },
            saved.map { it.point.coordinates.latitude to it.point.coordinates.longitude })
        assertTrue(saved.all { it.executeHeight == 80f })
        flight.pause().stop().destroy()

        // the saved corridor reopens with its line, width and height
        openCorridor(row.airlineId)
        assertTrue(idle(3000) { map.polylines.isNotEmpty() && route().size == 10 })
        val bean = fragment.viewModel.corridorBean
        assertEquals(listOf(22.5 to 113.9, 22.5 to 113.905), bean.nodes.map { it.latitude to it.longitude })
        assertEquals(100f, bean.width)
        assertEquals(80f, bean.height)
        flight.pause().stop().destroy()

        // a new corridor starts from the width set last
        openCorridor()
        drawLine(22.6)
        assertEquals(10, route().size)
        assertEquals(100f, fragment.viewModel.corridorBean.width)
    }

    /** With terrain following, the saved corridor is flown at its height above the DEM's ground. */
    @Test
    fun terrainFollowingCorridorKeepsItsHeightAboveGround() {
        openCorridor()
        drawLine()
        type(R.id.height_widget, R.id.input_speed, "80")
        importDem { fragment.viewModel.corridorBean.demFileEntity.size == 1 }
        tapSave { fragment.viewModel.airlineMode.value == 2 }
        assertEquals(app.getString(R.string.app_airline_save_ok), ShadowToast.getTextOfLatestToast())
        val kmz = db { AppDatabase.getDatabase().airlineDao().getByName(fragment.viewModel.airlineNameTemp) }!!.kmzPath
        WPMZManager.getInstance().unzip(FileInputStream(kmz)).wpml.document.folder.placeMark.forEach {
            assertEquals(80 + groundAt(it.point.coordinates.longitude), it.executeHeight.toDouble(), 1.0)
        }
    }

    /** Dismissing the quit prompt shown on back and then saving as usual keeps the planning screen open. */
    @Test
    fun savingAfterDismissingTheQuitPromptKeepsTheScreenOpen() {
        openCorridor()
        drawLine()
        flight.get().onBackPressed()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(prompt.isShowing)
        prompt.cancel()
        idle(300)

        tapSave { fragment.viewModel.airlineMode.value == 2 }
        assertEquals(app.getString(R.string.app_airline_save_ok), ShadowToast.getTextOfLatestToast())
        idle(1500)
        assertFalse("the flight screen is closing", flight.get().isFinishing)
    }
}
