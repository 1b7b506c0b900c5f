package com.galsatro.captain.ui.activity

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.SurveyBean
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.run.idleUntil
import com.galsatro.captain.ui.models.Mapping2DModel
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * Every test runs in a landscape 960dp by 540dp mdpi configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class AirlineLibraryActivityTest {

    /**
     * The document provider the system picker hands a Uri from: it names the picked file. Its bytes
     * are fed through Robolectric's content resolver (a ParcelFileDescriptor stream cannot be closed
     * on JDK 17 without --add-opens java.base/java.io).
     */
    class PickerProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        /**
         * No MIME type is given, so KML, KMZ and other files can differ here only by their
         * reported name.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getDatabase().airlineDao()

    /** Room refuses the main thread: the test reads and writes rows on a worker, as the app does. */
    private fun <T> io(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

    @Before
    fun setUp() {
        // Each test gets a fresh folder; pick serves files from it by name.
        picked = File(app.cacheDir, "picked").apply { mkdirs() }
        Robolectric.setupContentProvider(PickerProvider::class.java, "picker")
        // Only the rows are removed; route files left by earlier tests stay on disk.
        io { dao.getAll().forEach { dao.delete(it) } }
    }

    private fun Activity.shownNames(): List<String> {
        val list = findViewById<RecyclerView>(R.id.airline_list)
        // A hidden list counts as showing no routes; otherwise only rows currently attached as
        // children are read.
        if (list.visibility != View.VISIBLE) return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.airline_name)?.text?.toString() }
    }

    /** The one of the views with this id that is on screen (the empty view's buttons or the list's menu cell). */
    private fun Activity.shown(id: Int): View {
        fun all(v: View): List<View> = listOf(v).filter { it.id == id } +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // Views are gathered depth first and the first one shown is returned; this throws when no
        // view with the id is shown.
        return all(window.decorView).first { it.isShown }
    }

    /** The user picks a file in the system picker: the GetContent result comes back with its Uri. */
    private fun Activity.pick(name: String) {
        // While routes are listed the list's import cell is used, otherwise the empty view's
        // import button.
        shown(if (findViewById<View>(R.id.airline_list).isShown) R.id.file_import else R.id.kmz_import).performClick()
        // Takes the request off the activity's queue, so each pick answers the launch its own
        // click made.
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val uri = Uri.parse("content://picker/$name")
        // The supplier opens the file anew on each read, so a name picked again serves its
        // rewritten bytes.
        shadowOf(contentResolver).registerInputStreamSupplier(uri) { File(picked, name).inputStream() }
        // The reply carries the request's own intent so that Robolectric routes it to the waiting
        // launch.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun savedRoute(name: String): AirlineEntity {
        // Mission/<name>.kmz sits beside a Mission/<name> folder holding thumb.png; both hold a
        // few bytes of text, and the delete check later expects both to be gone.
        val dir = File(app.getExternalFilesDir("Mission"), name).apply { mkdirs() }
        val kmz = File(dir.parentFile, "$name.kmz").apply { writeText("kmz") }
        val thumb = File(dir, "thumb.png").apply { writeText("png") }
        return AirlineEntity().apply {
            // Type 1 matches what the waypoint import is checked for below, and type 2 the survey
            // import.
            this.name = name; missionType = 1; kmzPath = kmz.path; thumbPath = thumb.path
            createTime = System.currentTimeMillis(); updateTime = createTime
            io { dao.insert(this) }
        }
    }

    @Test
    fun routesListedDeletedAndImported() {
        val first = savedRoute("Route A")
        savedRoute("Route B")

        // home screen: the airline button opens the library
        val home = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        home.findViewById<View>(R.id.airline).performClick()
        val opened = shadowOf(home).nextStartedActivity
        // The library is built from the intent the home screen started, extras included.
        val library = Robolectric.buildActivity(AirlineLibraryActivity::class.java, opened).setup().get()
        idleUntil("the two routes") { library.shownNames().sorted() == listOf("Route A", "Route B") }

        // create: mission type, then waypoint edit type, opens the flight screen for planning
        library.shown(R.id.create).performClick()
        // The first dialog chooses the mission type and the second, shown after it, the edit type;
        // each lookup takes the newest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_waypoint).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_map_edit).performClick()
        val flight = shadowOf(library).nextStartedActivity
        // Creation only starts FlightActivity, which is never built here.
        assertEquals(FlightActivity::class.java.name, flight.component?.className)
        assertTrue(flight.getBooleanExtra("Airline", false))

        // edit mode, select Route A, delete, confirm
        library.findViewById<View>(R.id.select).performClick()
        idleUntil("edit mode") { library.findViewById<View>(R.id.ll_delete).visibility == View.VISIBLE }
        val list = library.findViewById<RecyclerView>(R.id.airline_list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.airline_name).text == "Route A" }.performClick()
        library.findViewById<View>(R.id.ll_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil("Route A deleted") { library.shownNames() == listOf("Route B") }
        assertEquals(listOf("Route B"), io { dao.getAll() }.map { it.name })
        assertFalse(File(first.kmzPath).exists())
        assertFalse(File(first.thumbPath).exists())

        // import a KML of a few placemarks as a waypoint route
        File(picked, "Field walk.kml").writeText(
            """<?xml version="1.0" encoding="UTF-8"?>
            <kml xmlns="http://www.opengis.net/kml/2.2"><Document><name>Field walk</name><Folder>
              <Placemark><name>Path</name><LineString><altitudeMode>relativeToGround</altitudeMode>
                <coordinates>
                  113.9341,22.5431,60 113.9355,22.5440,60 113.9349,22.5452,60
                </coordinates></LineString></Placemark>
              <Placemark><name>Gate</name><Point><coordinates>113.9330,22.5425,0</coordinates></Point></Placemark>
            </Folder></Document></kml>""".trimIndent()
        )
        library.pick("Field walk.kml")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_waypoint).performClick()
        idleUntil("the KML route") { library.shownNames().size == 2 }
        val imported = io { dao.getAll() }.single { it.name != "Route B" }
        assertEquals(1, imported.missionType)
        val template = ZipFile(imported.kmzPath).use { zip -> zip.getInputStream(zip.getEntry("wpmz/template.kml")).reader().readText() }
        // Points are searched as the template prints them: 22.5440 appears as 22.544.
        listOf("113.9341,22.5431", "113.9355,22.544", "113.9349,22.5452").forEach { assertTrue(it, template.contains(it)) }
        assertTrue(template.contains("<wpml:templateType>waypoint</wpml:templateType>"))
        ZipFile(imported.kmzPath).use { assertTrue(it.getEntry("wpmz/waylines.wpml") != null) }

        // import a survey KMZ saved by the survey planner
        Mapping2DModel().buildWPMZ(SurveyBean().apply {
            vertex.addAll(listOf(LocationCoordinate2D(30.1, 120.1), LocationCoordinate2D(30.1, 120.2), LocationCoordinate2D(30.2, 120.15)))
            waypointList.addAll(vertex)
        }, File(picked, "Survey field.kmz").path)
        // No type dialog is answered here: the survey kmz is expected to import straight away.
        library.pick("Survey field.kmz")
        idleUntil("the KMZ route") { library.shownNames().size == 3 }
        val survey = io { dao.getAll() }.single { it.name == "Survey field" }
        assertEquals(2, survey.missionType)
        // The survey kmz is stored byte for byte, unlike the KML, which is rebuilt as a template.
        assertEquals(File(picked, "Survey field.kmz").readBytes().toList(), File(survey.kmzPath).readBytes().toList())
    }

    @Test
    fun fileNeitherKmlNorKmzIsRefused() {
        File(picked, "notes.txt").writeText("route?")
        val library = Robolectric.buildActivity(AirlineLibraryActivity::class.java).setup().get()
        library.pick("notes.txt")
        // One idle of the main looper, then the refusal is checked: a toast, no dialog shown and
        // no stored row.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.app_airline_file_not_support), ShadowToast.getTextOfLatestToast())
        assertEquals(0, ShadowDialog.getShownDialogs().size)
        assertTrue(io { dao.getAll() }.isEmpty())
    }

    /** A second import under a taken name, answered with Replace, turns the listed route into the new one and leaves the first one's file as it was. */
    @Test
    fun importUnderTakenNameReplacesTheRoute() {
        val area = listOf(LocationCoordinate2D(30.1, 120.1), LocationCoordinate2D(30.1, 120.2), LocationCoordinate2D(30.2, 120.15))
        val kmz = File(picked, "Field.kmz")
        // The first Field.kmz is a survey route, imported under the name Field.
        Mapping2DModel().buildWPMZ(SurveyBean().apply { vertex.addAll(area); waypointList.addAll(area) }, kmz.path)
        val library = Robolectric.buildActivity(AirlineLibraryActivity::class.java).setup().get()
        library.pick("Field.kmz")
        idleUntil("the survey route") { library.shownNames() == listOf("Field") }
        val first = io { dao.getAll() }.single()
        val firstBytes = File(first.kmzPath).readBytes().toList()

        val waypoints = """<kml xmlns="http://www.opengis.net/kml/2.2" xmlns:wpml="http://www.dji.com/wpmz/1.0.3"><Document><Folder>
            <wpml:templateType>waypoint</wpml:templateType></Folder></Document></kml>"""
        // Field.kmz is overwritten with a kmz holding only a waypoint template: the same name,
        // another route type.
        ZipOutputStream(kmz.outputStream()).use { it.putNextEntry(ZipEntry("wpmz/template.kml")); it.write(waypoints.toByteArray()) }
        library.pick("Field.kmz")
        // The taken name brings up a dialog whose positive button answers Replace.
        idleUntil("the name conflict dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Polled on the worker until the single row has type 1, which shows the row was replaced
        // rather than a second one added.
        idleUntil("the route replaced by the waypoint route") { io { dao.getAll() }.singleOrNull()?.missionType == 1 }

        val replaced = io { dao.getAll() }.single()
        // The new bytes and the unchanged first file can both hold only if the new route is stored
        // at another path.
        assertEquals(kmz.readBytes().toList(), File(replaced.kmzPath).readBytes().toList())
        assertEquals(firstBytes, File(first.kmzPath).readBytes().toList())
    }

    companion object {
        lateinit var picked: File
    }
}
