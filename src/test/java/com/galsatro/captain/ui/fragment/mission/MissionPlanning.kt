package com.galsatro.captain.ui.fragment.mission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.nordaza.wpmz.sql.DSMDatabaseManager
import com.galsatro.captain.R
import com.galsatro.captain.run.grantRequestedPermissions
import com.galsatro.captain.ui.activity.AirlineLibraryActivity
import com.galsatro.captain.ui.activity.FlightActivity
import com.galsatro.captain.ui.widget.HEQMap
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.v5.ux.mapkit.core.maps.DJIMap
import org.gdal.gdal.gdal
import org.gdal.gdalconst.gdalconstConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/**
 * Shared steps of the survey and corridor planning tests: the route library's "create" and its
 * mission type dialog open FlightActivity, as the user does; taps go to the map stand-in and
 * typing to the settings panel.
 */
abstract class MissionPlanning<F : WaypointBaseFragment<*, *>> {

    protected val app get() = RuntimeEnvironment.getApplication()
    private lateinit var library: ActivityController<AirlineLibraryActivity>
    protected lateinit var flight: ActivityController<FlightActivity>

    @Suppress("UNCHECKED_CAST")
    protected val fragment: F get() = flight.get().supportFragmentManager.findFragmentByTag("Airline") as F
    protected val map: DJIMap get() = flight.get().findViewById<HEQMap>(R.id.map_view).djiMap.map!!
    protected val panel: View get() = fragment.requireView().findViewById(R.id.mission_edit_panel)
    /** The fragment's edit/save switch. */
    protected abstract val modeSwitch: View

    protected fun idle(ms: Long, until: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return true
            Thread.sleep(20)
        }
        return until()
    }

    /**
     * Opens the planner: a new mission through "create" and the type dialog's choice, or the saved
     * airlineId as the library's list opens it. Waits until the fragment has its airline.
     */
    protected fun openPlanner(typeChoice: Int, extra: String, airlineId: Int = -1, ready: () -> Boolean) {
        grantRequestedPermissions()
        if (!::library.isInitialized) library = Robolectric.buildActivity(AirlineLibraryActivity::class.java).setup()
        val intent = if (airlineId == -1) {
            library.get().findViewById<View>(R.id.create).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(typeChoice).performClick()
            shadowOf(library.get()).nextStartedActivity
        } else {
            Intent(app, FlightActivity::class.java).putExtra(extra, true).putExtra("AirlineId", airlineId)
        }
        flight = Robolectric.buildActivity(FlightActivity::class.java, intent).setup()
        assertTrue(idle(5000, ready))
    }

    protected fun route() = map.polylines.first().points.map { LocationCoordinate2D(it.latitude, it.longitude) }

    /** Types text into the setting widget's field and presses the keyboard's done. */
    protected fun type(widget: Int, input: Int, text: String) {
        val edit = panel.findViewById<View>(widget).findViewById<EditText>(input)
        edit.setText(text)
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle(300)
    }

    /** Runs a Room query off the main thread, as Room requires. */
    protected fun <T> db(query: () -> T): T = Executors.newSingleThreadExecutor().submit(query).get()

    /** A finger's tap, for views that act on touches rather than clicks. */
    protected fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle(500)
    }

    /** A 200 x 200 DEM of 0.0001 deg cells around the area, rising 1 m a column to the east. */
    private fun makeDem(): File {
        val file = File(app.cacheDir, "hill.tif")
        val ds = gdal.GetDriverByName("GTiff").Create(file.path, 200, 200, 1, gdalconstConstants.GDT_Float32)
        ds.SetGeoTransform(doubleArrayOf(113.89, 0.0001, 0.0, 22.51, 0.0, -0.0001))
        ds.GetRasterBand(1).WriteRaster(0, 0, 200, 200, FloatArray(200 * 200) { 100f + it % 200 })
        ds.delete()
        return file
    }

    /** The ground height of [makeDem]'s DEM at [longitude]. */
    protected fun groundAt(longitude: Double) = 100 + (longitude - 113.89) / 0.0001

    /**
     * Terrain following on, the DEM list opened, a file imported through the picker; then the
     * listed DEM chosen, until [chosen] holds, and the list closed.
     */
    protected fun importDem(chosen: () -> Boolean) {
        tap(panel.findViewById(R.id.enable_follow_surface))
        panel.findViewById<View>(R.id.dsm_file_select_layout).performClick()
        idle(300)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.import_dem).performClick()
        idle(300)
        val pick = shadowOf(flight.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(flight.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(makeDem())))
        val list = dialog.findViewById<RecyclerView>(R.id.recycler)
        assertTrue(idle(5000) { list.childCount == 1 })
        assertEquals("hill.tif", DSMDatabaseManager.instance.queryAll().single().fileName)
        list.getChildAt(0).performClick()
        assertTrue(idle(5000, chosen))
        dialog.findViewById<View>(R.id.close).performClick()
    }

    /** Taps the mode switch (save while editing) and waits for the answer toast. */
    protected fun tapSave(done: () -> Boolean = { true }) {
        ShadowToast.reset()
        modeSwitch.performClick()
        idle(5000) { ShadowToast.getTextOfLatestToast() != null && done() }
    }

    /** The newest window the app added (a dialog or popup). */
    @Suppress("UNCHECKED_CAST")
    protected fun newestWindow(): View {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).last()
    }

    protected fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
