package com.galsatro.captain.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.utils.MethaneCSVParse
import com.galsatro.captain.run.grantRequestedPermissions
import com.galsatro.captain.ui.widget.HEQMap
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.apache.poi.xwpf.usermodel.XWPFDocument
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Locale
import javax.imageio.ImageIO
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class AnalyzeActivityTest {

    companion object {
        /** Ten-metre steps east along 22.5°N, one a second from 10:00:00. */
        private fun lon(i: Int) = "%.4f".format(Locale.US, 113.9 + i * 0.0001)
        private fun time(i: Int) = "2024-05-01_10:00:${"%02d".format(i)}"
        private val readings = listOf(0, 0, 520, 610, 0, 0, 0, 0, 880, 0, 0, 450)

        /**
         * A survey folder as the payload records it: a dozen methane readings (ppm·m) along the
         * line and the aircraft's track over the same points.
         */
        fun writeSurvey(dir: File, withCsv: Boolean = true): File {
            dir.mkdirs()
            if (withCsv) File(dir, "methane_20240501_100000.csv").writeText(
                "time,methane_concentration,light_intensity,dest_longitude,dest_latitude,relative_altitude,file_name\n" +
                    readings.indices.joinToString("") { "${time(it)},${readings[it]},${300 + it},${lon(it)},22.5,30.0,\n" }
            )
            File(dir, "track_20240501_100000.txt").writeText(
                readings.indices.joinToString("") { "${time(it)},${lon(it)},22.5,30.0\n" }
            )
            return dir
        }

        fun idle(ms: Long, until: () -> Boolean = { false }): Boolean {
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (until()) return true
                Thread.sleep(20)
            }
            return false
        }

        /**
         * The home screen's import report, then the given channel; the intent it starts. The home
         * screen is closed again, as its view model outlives it.
         */
        fun fromHome(channel: Int): Intent {
            val home = Robolectric.buildActivity(LoginActivity::class.java).setup()
            home.get().findViewById<View>(R.id.import_report).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(channel).performClick()
            return shadowOf(home.get()).nextStartedActivity.also { home.pause().stop().destroy() }
        }

        /** Leak points of the shown report as "concentration@reading index". */
        fun leaks(activity: AnalyzeActivity) = activity.viewModel.reportData.value!!.leakPointList
            .map { p -> "${p.concentration}@${(0..11).first { Math.abs(lon(it).toDouble() - p.longitude) < 1e-7 }}" }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val survey get() = File(Environment.getExternalStorageDirectory(), "Survey1")

    @Before
    fun setUp() {
        grantRequestedPermissions()
        ExternalStorageDocuments.register()
    }

    /** Sets the grouping radius in the radius popup and waits for the report it regroups into. */
    private fun groupWithin(activity: AnalyzeActivity, meters: String) {
        activity.findViewById<View>(R.id.ll_radius).performClick()
        shadowOf(app).latestPopupWindow.contentView.apply {
            findViewById<EditText>(R.id.group_distance).setText(meters)
            findViewById<View>(R.id.setting).performClick()
        }
        val before = activity.viewModel.reportData.value
        idle(5000) { activity.viewModel.reportData.value !== before }
        idle(300)
    }

    /** Home screen, import report, SD card; then each folder in turn chosen in the system folder picker. */
    private fun analyse(vararg folders: File): AnalyzeActivity {
        val activity = Robolectric.buildActivity(AnalyzeActivity::class.java, fromHome(R.id.ll_sd_card)).setup().get()
        idle(1000)
        folders.forEach { folder ->
            activity.findViewById<View>(R.id.import_csv).performClick()
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
            shadowOf(activity).receiveResult(
                picker.intent, Activity.RESULT_OK, Intent().setData(ExternalStorageDocuments.treeOf(folder))
            )
            idle(500)
        }
        idle(15000) { activity.viewModel.reportData.value != null || ShadowToast.getTextOfLatestToast() != null }
        idle(300)
        return activity
    }

    /** Export, the given mode, then the export settings confirmed with an operator and an address. */
    private fun startExport(activity: AnalyzeActivity, mode: Int) {
        activity.findViewById<View>(R.id.export).performClick()
        activity.findViewById<View>(mode).performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.operator).setText("Li Wei")
            findViewById<EditText>(R.id.address).setText("Station 7")
            findViewById<View>(R.id.tv_confirm).performClick()
        }
    }

    private fun export(activity: AnalyzeActivity, mode: Int, name: String): File {
        startExport(activity, mode)
        assertTrue("export finished", idle(30000) { activity.viewModel.exportProgress.value == 100 })
        return File(survey, name).also { assertTrue("$it written", it.length() > 0) }
    }

    @Test
    fun analysisFollowsRadiusAndFilter() {
        val activity = analyse(writeSurvey(survey))
        val map = activity.findViewById<HEQMap>(R.id.map_view).djiMap.map!!
        // Readings are grouped from the newest within 50 m of the group's first reading.
        assertEquals(listOf("880@11", "610@5"), leaks(activity))
        assertEquals(2, map.markers.size)
        assertEquals(12, map.polylines.single().points.size)
        assertEquals("Items:1", activity.findViewById<TextView>(R.id.item_count).text.toString())

        // Readings ten metres apart each open a group of their own at 5 m.
        groupWithin(activity, "5")
        assertEquals("5m", activity.findViewById<TextView>(R.id.group_distance).text.toString())
        assertEquals(listOf("450@11", "880@8", "610@3", "520@2"), leaks(activity))
        assertEquals(4, map.markers.size)

        activity.findViewById<View>(R.id.filter).performClick()
        shadowOf(app).latestPopupWindow.contentView.apply {
            findViewById<EditText>(R.id.min_input).setText("500")
            findViewById<EditText>(R.id.max_input).setText("99999")
            findViewById<View>(R.id.filter).performClick()
        }
        idle(5000) { activity.viewModel.methaneData.value!!.isEmpty() }
        idle(300)
        assertEquals("Items:0", activity.findViewById<TextView>(R.id.item_count).text.toString())
    }

    /**
     * The oldest reading, alone beyond the radius from the others, shows as a leak point of its own;
     * within the radius of its group it counts in that group.
     */
    @Test
    fun loneOldestReadingIsItsOwnLeakPoint() {
        val dir = writeSurvey(survey)
        File(dir, "methane_20240501_100000.csv").apply { writeText(readText().replace("${time(0)},0,", "${time(0)},700,")) }
        val activity = analyse(dir)
        groupWithin(activity, "100")
        assertEquals(listOf("880@11", "700@0"), leaks(activity))
        groupWithin(activity, "60")
        assertEquals(listOf("880@11", "700@4"), leaks(activity))
    }

    /** The first tap on a photo row after loading a folder, while the preview is still hidden, shows it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photoRowShowsItsPictureOnFirstTap() {
        val dir = writeSurvey(survey)
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", File(dir, "DJI_0011.JPG"))
        File(dir, "methane_20240501_100000.csv").apply { writeText(readText().replace("${lon(11)},22.5,30.0,", "${lon(11)},22.5,30.0,DJI_0011.JPG")) }
        val activity = analyse(dir)
        val row = activity.viewModel.methaneData.value!!.indexOfFirst { it.fileName == "DJI_0011.JPG" }
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idle(300)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.image).visibility)
    }

    /**
     * A survey of one track point and no leak has nothing to frame the overview map with: both
     * exports then fail without an uncaught error.
     */
    @Test
    fun failedExportRaisesNoUncaughtError() {
        val dir = writeSurvey(survey)
        File(dir, "methane_20240501_100000.csv").apply { writeText(readLines().take(3).joinToString("\n")) }
        File(dir, "track_20240501_100000.txt").apply { writeText(readLines().first()) }
        val activity = analyse(dir)
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            for (mode in listOf(R.id.mode_pdf, R.id.mode_word)) {
                startExport(activity, mode)
                idle(3000) { activity.viewModel.exportProgress.value == -1 }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(listOf<Throwable>(), uncaught)
    }

    /** A row whose time was cut short, in either file, is skipped; the rest of the survey loads. */
    @Test
    fun rowsWithBrokenTimeAreSkipped() {
        val dir = writeSurvey(survey)
        File(dir, "methane_20240501_100000.csv").appendText("2024-05-01_10:0,990,300,113.9,22.5,30.0,\n")
        File(dir, "track_20240501_100000.txt").appendText("2024-05-01_10:0,113.9,22.5,30.0\n")
        val activity = analyse(dir)
        assertEquals(listOf("880@11", "610@5"), leaks(activity))
        assertEquals(12, activity.findViewById<HEQMap>(R.id.map_view).djiMap.map!!.polylines.single().points.size)
    }

    /** The plain methane CSV reader returns the readings it reads, past a header row. */
    @Test
    fun methaneCsvReaderReturnsReadings() {
        val csv = File(app.cacheDir, "methane.csv").apply {
            writeText("time,methane_concentration,light_intensity,dest_longitude,dest_latitude,file_name\n" +
                "${time(2)},520,302,${lon(2)},22.5,DJI_0002.JPG\n${time(3)},610,303,${lon(3)},22.5,\n")
        }
        assertEquals(listOf(520L, 610L), MethaneCSVParse.open(csv.path).map { it.concentration })
    }

    /** A folder picked while a long survey still loads replaces it: the long import stops and leaves no rows. */
    @Test
    fun folderPickedDuringALoadReplacesIt() {
        val long = File(Environment.getExternalStorageDirectory(), "Survey0").apply { mkdirs() }
        File(long, "methane_20240502_000000.csv").writeText("time,methane_concentration\n" +
            (0 until 40000).joinToString("") { "2024-05-02_%02d:%02d:%02d,990\n".format(it / 3600, it / 60 % 60, it % 60) })
        File(long, "track_20240502_000000.txt").writeText("")
        val activity = analyse(long, writeSurvey(survey))
        assertEquals(listOf("880@11", "610@5"), leaks(activity))
        val dao = AppDatabase.getDatabase().methaneDao()
        assertFalse(idle(5000) { var rows = 0; thread { rows = dao.getAll(0).size }.join(); rows != 12 })
    }

    @Test
    fun folderWithoutCsvIsRefused() {
        val activity = analyse(writeSurvey(survey, withCsv = false))
        assertEquals(app.getString(R.string.app_csv_not_found), ShadowToast.getTextOfLatestToast())
        assertEquals(null, activity.viewModel.reportData.value)
        // the loading dialog closes with the refusal
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun pdfReportHoldsTheFigures() {
        val activity = analyse(writeSurvey(survey))
        val pdf = export(activity, R.id.mode_pdf, "CH4 inspection report.pdf")
        PDDocument.load(pdf).use { doc ->
            val text = PDFTextStripper().getText(doc)
            assertEquals(2, doc.numberOfPages)
            for (expected in listOf("Leak points:2", "Duration:00:00:11", "Distance:0.113KM",
                    "Li Wei", "Station 7", "880 ppm*m", "610 ppm*m", "113.9011", "113.9005")) {
                assertTrue("PDF has $expected", text.contains(expected))
            }
            assertTrue("overview map", doc.getPage(0).resources.xObjectNames.any())
        }
    }

    @Test
    fun wordReportHoldsTheTables() {
        val activity = analyse(writeSurvey(survey))
        val docx = export(activity, R.id.mode_word, "CH4 inspection report.docx")
        XWPFDocument(docx.inputStream()).use { doc ->
            val tables = doc.tables.map { t -> t.rows.map { r -> r.tableCells.map { it.text } } }
            val overview = tables[0]
            assertEquals("Station 7", overview[0][1])
            assertEquals("Li Wei", overview[1][1])
            assertEquals(listOf("1", "00:00:11", "113m"), listOf(overview[2][1], overview[2][3], overview[2][5]))
            assertEquals(listOf("1", "2024-05-01_10:00:11", "113.9011", "22.5", "450", "311"), tables[1][1].take(6))
            assertEquals(2, doc.allPictures.size)
        }
    }
}
