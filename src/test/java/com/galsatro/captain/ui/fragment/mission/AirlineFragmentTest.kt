/*
 * Drives the waypoint route editor through a FlightActivity built with the Airline extra.
 * airlineFragment finds the editor by its tag, child reaches its setting panels, and clickPopupRow
 * taps popup rows by their text. settle and waitFor mix real sleeps with main-looper time, so
 * background work gets to finish. One test plans a route, saves it, checks the KMZ, tries to fly,
 * renames it and reopens it from the library. The other test inserts a waypoint through a distance
 * label after a deletion.
 */
package com.galsatro.captain.ui.fragment.mission

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.enums.MissionActionType
import com.galsatro.captain.data.enums.WaypointMissionEditType
import com.galsatro.captain.ui.activity.AirlineLibraryActivity
import com.galsatro.captain.ui.activity.FlightActivity
import com.galsatro.captain.ui.fragment.mission.setting.AirlineHomeFragment
import com.galsatro.captain.ui.fragment.mission.setting.AirlineSettingFragment
import com.galsatro.captain.ui.fragment.mission.setting.WaypointSettingFragment
import com.galsatro.captain.ui.map.MapBoxControl
import com.galsatro.captain.ui.widget.HEQMap
import dji.v5.ux.mapkit.core.maps.DJIMap
import dji.v5.ux.mapkit.core.models.DJILatLng
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile
import kotlin.concurrent.thread

/**
 * The waypoint route job as a user runs it: FlightActivity with the Airline extra, taps on
 * HEQMap's map, the setting panel, the payload and action popups, save, fly, and reopening the
 * saved route from the library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class AirlineFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Filled by the handler set in setUp, so RxJava errors that reach the global handler are
     * recorded instead of going to the default one; it is asserted empty after the fly attempt.
     */
    private val rxErrors = mutableListOf<Throwable>()
    /**
     * The tap positions in tap order; later assertions index them by waypoint number, so points[1]
     * is the waypoint given a photo action.
     */
    private val points = listOf(
        DJILatLng(30.0, 120.0), DJILatLng(30.001, 120.0), DJILatLng(30.001, 120.001)
    )

    @Before
    fun setUp() {
        RxJavaPlugins.setErrorHandler { rxErrors.add(it) }
    }

    @After
    fun tearDown() {
        // Clears the global error handler so it does not carry over into other tests.
        RxJavaPlugins.reset()
    }

    @Test
    fun plansSavesFliesAndReopensWaypointRoute() {
        val flight = openNewRoute()
        val airline = airlineFragment(flight.get())

        // saving before any waypoint is placed is refused
        airline.binding.airlineModeSwitch.performClick()
        settle(300)
        assertEquals(app.getString(R.string.app_airline_save_fail), ShadowToast.getTextOfLatestToast())
        // isNullOrEmpty also covers the null that list() returns when the Mission directory does
        // not exist.
        assertTrue(app.getExternalFilesDir("Mission")!!.list().isNullOrEmpty())

        // three taps on the map
        val map = flight.get().findViewById<HEQMap>(R.id.map_view).djiMap.map!!
        points.forEach { map.performMapClick(it); settle(100) }
        settle(1500)
        assertEquals(3, airline.viewModel.waypointEdits.size)

        // route name, route height 80 m and finish action "land" in the setting panel
        child<AirlineHomeFragment>(airline).binding.inputName.run {
            setText("Pipeline north"); onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        val setting = child<AirlineSettingFragment>(airline)
        setting.binding.heightWidget.findViewById<EditText>(R.id.input_speed).run {
            setText("80"); onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        setting.binding.tvEndAction.performClick()
        clickPopupRow(R.id.recyclerView, app.getString(R.string.app_finish_action_land))
        settle(300)

        // payload slot 1 gets an H20, then waypoint 2 is picked on the map and gets a photo action
        child<AirlineHomeFragment>(airline).binding.payload1.performClick()
        clickPopupRow(R.id.recyclerView, app.getString(R.string.app_payload_name_zenmuse_h20))
        // Waypoint markers carry their zero-based index as an Int tag, so tag 1 is the second
        // point tapped.
        map.performMarkerClick(map.markers.first { it.tag == 1 })
        settle(300)
        child<WaypointSettingFragment>(airline).binding.llAction.performClick()
        clickPopupRow(R.id.recycler_payload_action, app.getString(R.string.app_action_type_capture))
        settle(300)

        airline.binding.airlineModeSwitch.performClick()
        // Mode 2 is what a finished save leaves; 1 is the editing mode that openNewRoute waits
        // for.
        waitFor("the route saved") { airline.viewModel.airlineMode.value == 2 }
        assertEquals(app.getString(R.string.app_airline_save_ok), ShadowToast.getTextOfLatestToast())
        val kmz = File(app.getExternalFilesDir("Mission"), "Pipeline north.kmz")
        ZipFile(kmz).use { zip ->
            for (name in listOf("wpmz/template.kml", "wpmz/waylines.wpml")) {
                val xml = zip.getInputStream(zip.getEntry(name)).reader().readText()
                // Splitting on the opening tag and dropping the text before the first one leaves
                // one piece per Placemark, in file order, so piece i is checked against points[i].
                val placemarks = xml.split("<Placemark>").drop(1)
                assertEquals(name, 3, placemarks.size)
                placemarks.forEachIndexed { i, p ->
                    assertTrue("$name $i", p.contains("${points[i].longitude},${points[i].latitude}"))
                    assertTrue("$name $i", p.contains("<wpml:executeHeight>80.0</wpml:executeHeight>"))
                    // The equality fails both when the second waypoint lacks takePhoto and when
                    // any other waypoint has it.
                    assertEquals("$name $i", i == 1, p.contains("takePhoto"))
                }
                assertTrue(name, xml.contains("<wpml:finishAction>autoLand</wpml:finishAction>"))
            }
            // the gimbal setting shown at start, "follow point", is the waypoints' own pitch
            assertTrue(zip.getInputStream(zip.getEntry("wpmz/template.kml")).reader().readText()
                .contains("<wpml:gimbalPitchMode>usePointSetting</wpml:gimbalPitchMode>"))
        }
        // Polled on its own, because the mode change alone does not show that thumb.png in the
        // route's folder has content yet.
        waitFor("the thumbnail") { File(kmz.parentFile, "Pipeline north/thumb.png").length() > 0 }

        // flying: the limit check asks the aircraft, and none is connected
        airline.binding.airlineExecute.performClick()
        settle(500)
        // The toast text doubles as the failure message, so a mismatch shows what was actually
        // shown.
        assertTrue(ShadowToast.getTextOfLatestToast().toString(), ShadowToast.getTextOfLatestToast().contains("Disconnected"))
        assertTrue(rxErrors.toString(), rxErrors.isEmpty())

        // back to editing, renamed and saved again: the same library row follows
        airline.binding.airlineModeSwitch.performClick()
        child<AirlineHomeFragment>(airline).binding.inputName.run {
            setText("Pipeline south"); onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        airline.binding.airlineModeSwitch.performClick()
        waitFor("the renamed route saved") { airline.viewModel.airlineMode.value == 2 }
        flight.pause().stop().destroy()

        // the library lists the route; tapping it reopens it in the editor
        val library = Robolectric.buildActivity(AirlineLibraryActivity::class.java).setup().get()
        val list = library.findViewById<RecyclerView>(R.id.airline_list)
        waitFor("the route in the library") { rowWithText(list, "Pipeline south") != null }
        // The rename changed the existing row rather than adding a second one; the row count at
        // the end confirms there is only one.
        assertEquals(null, rowWithText(list, "Pipeline north"))
        rowWithText(list, "Pipeline south")!!.performClick()
        // Replays the intent that the library started on the tap, so the reopened editor sees
        // exactly the extras the library set.
        val reopen = Robolectric.buildActivity(FlightActivity::class.java, shadowOf(library).nextStartedActivity).setup()
        val reopened = airlineFragment(reopen.get())
        waitFor("the saved waypoints loaded") { reopened.viewModel.waypointEdits.size == 3 }
        reopened.viewModel.waypointEdits.forEachIndexed { i, w ->
            assertEquals(points[i].latitude, w.coordinate.latitude, 1e-9)
            assertEquals(points[i].longitude, w.coordinate.longitude, 1e-9)
            assertEquals(80f, w.altitude)
            assertEquals(if (i == 1) listOf(MissionActionType.Capture) else listOf(), w.actions.map { it.actionType })
        }
        val reMap = reopen.get().findViewById<HEQMap>(R.id.map_view).djiMap.map!!
        assertEquals(points, waypointMarkers(reMap).map { it.position })
        var rows = 0
        // The DAO call runs on its own thread, and join waits for it before rows is read.
        thread { rows = AppDatabase.getDatabase().airlineDao().getAll().size }.join()
        assertEquals(1, rows)
    }

    /** After four map taps and deleting the second waypoint, tapping the last distance label adds a waypoint between the last two. */
    @Test
    fun lastDistanceLabelAfterDeleteInsertsBetweenLastTwo() {
        val flight = openNewRoute()
        val airline = airlineFragment(flight.get())
        val map = flight.get().findViewById<HEQMap>(R.id.map_view).djiMap.map!!
        // The fourth point lies east of the first, giving waypoints 0 to 3.
        val four = points + DJILatLng(30.0, 120.001)
        four.forEach { map.performMapClick(it); settle(100) }
        map.performMarkerClick(map.markers.first { it.tag == 1 })
        airline.binding.topMenu.getChildAt(2).performClick() // the top menu's delete-waypoint button
        settle(300)

        // Distance labels carry a CenterTag, and the one with the largest id is taken as the label
        // of the last segment. After waypoint 1 is deleted the route is four[0], four[2], four[3],
        // so the new point should land third, at the label's position.
        val label = map.markers.filter { it.tag is MapBoxControl.CenterTag }.maxBy { (it.tag as MapBoxControl.CenterTag).id }
        val tapped = label.position
        map.performMarkerClick(label)
        settle(300)

        assertEquals(
            listOf(four[0], four[2], tapped, four[3]).map { it.latitude to it.longitude },
            airline.viewModel.waypointEdits.map { it.coordinate.latitude to it.coordinate.longitude }
        )
    }

    /** Opens the flight screen on a new waypoint route in map editing and waits for its editing mode. */
    private fun openNewRoute(): ActivityController<FlightActivity> {
        val flight = Robolectric.buildActivity(
            FlightActivity::class.java,
            Intent(app, FlightActivity::class.java).putExtra("Airline", true)
                .putExtra("WaypointEditType", WaypointMissionEditType.MAP_EDIT.ordinal)
        ).setup()
        val airline = airlineFragment(flight.get())
        waitFor("a new route in editing mode") {
            // A non-empty airlineNameTemp shows the new route has been named, not only that the
            // mode has switched.
            airline.viewModel.airlineMode.value == 1 && airline.viewModel.airlineNameTemp.isNotEmpty()
        }
        return flight
    }

    private fun airlineFragment(activity: FlightActivity) =
        activity.supportFragmentManager.findFragmentByTag("Airline") as AirlineFragment

    private inline fun <reified T : Fragment> child(parent: Fragment): T =
        parent.childFragmentManager.fragments.filterIsInstance<T>().first()

    /**
     * Only waypoint markers have Int tags; distance labels, tagged with CenterTag, are left out.
     */
    private fun waypointMarkers(map: DJIMap) = map.markers.filter { it.tag is Int }.sortedBy { it.tag as Int }

    /** Taps the row showing text in the list of the popup on screen. */
    private fun clickPopupRow(listId: Int, text: String) {
        settle(300)
        // The most recently shown popup, which is the one the previous click opened.
        val list = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(listId)
        val row = rowWithText(list, text) ?: error("no row '$text' in ${texts(list)}")
        row.performClick()
        settle(300)
    }

    private fun rowWithText(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }

    /**
     * Collects the text of every TextView under view, depth first, including view itself.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun settle(ms: Long) {
        // Runs ms/50 rounds: below 50 ms nothing happens, and 120 gives two rounds, or 100 ms.
        // Each round sleeps in real time so background threads can progress, then runs the main
        // looper forward by the same 50 ms.
        repeat((ms / 50).toInt()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        // The deadline is 20 seconds of wall-clock time. The condition is checked before each
        // settle, so the wait ends as soon as it holds, and the assertion fails the test once the
        // deadline has passed.
        val deadline = System.currentTimeMillis() + 20_000
        while (!cond()) {
            assertFalse("timed out waiting for $what", System.currentTimeMillis() > deadline)
            settle(100)
        }
    }
}
