/*
 * Exercises the CSV library screen, opening it each time through the home screen's device channel.
 * One test lists a local survey folder under Downloads/Captain/CSV and follows its row into
 * AnalyzeActivity. The others connect a simulated CH4 payload and answer its requests by reporting
 * frames on the payload manager. They then drive the MOP download pipeline with id 49153 packet by
 * packet, through Pipeline.next and report. The pipeline manager and the simulated aircraft
 * outlive each test, so leave() disconnects and waits for every pipeline to close before the next
 * test starts.
 */
package com.galsatro.captain.ui.activity

import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.MopDownloadManager
import com.galsatro.captain.run.Aircraft
import com.galsatro.captain.run.grantRequestedPermissions
import com.galsatro.captain.run.idleUntil
import com.galsatro.captain.ui.viewmodel.AlbumViewModel
import com.google.android.material.tabs.TabLayout
import dji.sdk.keyvalue.key.PayloadKey
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.payload.PayloadManager
import dji.v5.manager.mop.Pipeline
import dji.v5.manager.mop.PipelineManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class CSVLibraryActivityTest {

    @After
    fun leave() {
        Aircraft.leave()
        // Only the download test installs an error handler; clearing it stops later tests from
        // collecting into that test's list.
        RxJavaPlugins.setErrorHandler(null)
        // Waiting here keeps a pipeline left over from one test out of the next test's empty
        // check.
        idleUntil("pipeline closed") { PipelineManager.getInstance().pipelines.isEmpty() }
    }

    @Test
    fun localCsvOpensItsAnalysis() {
        grantRequestedPermissions()
        MediaStoreDownloads.register()
        // The folder is written where the library's local tab lists folders, with the same
        // readings the analysis tests use, so the leak points below match theirs.
        AnalyzeActivityTest.writeSurvey(File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS), "Captain/CSV/20240501_100000"))

        val library = Robolectric.buildActivity(CSVLibraryActivity::class.java,
            AnalyzeActivityTest.fromHome(R.id.ll_device)).setup().get()
        val list = library.findViewById<RecyclerView>(R.id.recyclerView)
        AnalyzeActivityTest.idle(5000) { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("20240501_100000", row.findViewById<TextView>(R.id.tv_name).text.toString())

        row.performClick()
        // The row click starts a new activity rather than showing the analysis in place; the test
        // builds that activity from the captured intent.
        val intent = shadowOf(library).nextStartedActivity
        assertEquals(AnalyzeActivity::class.java.name, intent.component!!.className)
        val analysis = Robolectric.buildActivity(AnalyzeActivity::class.java, intent).setup().get()
        AnalyzeActivityTest.idle(15000) { analysis.viewModel.reportData.value != null }
        AnalyzeActivityTest.idle(300)
        // These are the same two leaks as for a folder picked in AnalyzeActivityTest, so the
        // folder passed in the intent reaches the same analysis.
        assertEquals(listOf("880@11", "610@5"), AnalyzeActivityTest.leaks(analysis))
    }

    @Test
    fun ch4PayloadOpensTheDownloadPipelineAndClosesItOnDisconnect() {
        Robolectric.buildActivity(CSVLibraryActivity::class.java,
            AnalyzeActivityTest.fromHome(R.id.ll_device)).setup()
        val pipelines = PipelineManager.getInstance()
        // No pipeline is open before the payload connects.
        assertTrue(pipelines.pipelines.isEmpty())

        Aircraft.connectWithCH4()
        downloadPipeline()

        // Reporting the payload's connection key as false is how a disconnect reaches the app.
        KeyManager.getInstance().report(PayloadKey.KeyConnection.create(ComponentIndexType.LEFT_OR_MAIN), false)
        idleUntil("pipeline closed") { pipelines.pipelines.isEmpty() }
    }

    @Test
    fun ch4CsvFolderDownloadsOverThePipelineAndAMissingOrCorruptOneShowsTheError() {
        grantRequestedPermissions()
        MediaStoreDownloads.register()
        val unhandled = mutableListOf<Throwable>()
        // RxJava errors with no subscriber to take them land here, and the test requires none by
        // the end.
        RxJavaPlugins.setErrorHandler { unhandled += it }
        val library = Robolectric.buildActivity(CSVLibraryActivity::class.java,
            AnalyzeActivityTest.fromHome(R.id.ll_device)).setup().get()
        val payload = Aircraft.connectWithCH4()
        // Waits for CH4Payload to see the connection before the tab asks for the list.
        idleUntil("CH4 payload") { CH4Payload.getInstance().isConnected }
        library.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        answer(payload, 40, 2, 0)
        // The reply's names are separated by ';': "gone", which the payload later reports as
        // missing, and 20240501_100000, which it sends.
        answer(payload, 42, 0, 0, 2, 2, 2, 0, *"gone;20240501_100000".toByteArray())
        val list = library.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("two payload rows") { list.childCount == 2 }
        val pipeline = downloadPipeline()
        // A header plus 40 lines; these exact bytes are compared with the unzipped file later.
        val csv = "time,ch4\n".toByteArray() + (1..40).joinToString("") { "10:00:$it,${it * 7}\n" }.toByteArray()
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use {
                // A directory entry comes first, then the file beneath it; the expected saved path
                // keeps only the folder name, not the leading mnt/sdcard.
                it.putNextEntry(ZipEntry("mnt/sdcard/20240501_100000/"))
                it.putNextEntry(ZipEntry("mnt/sdcard/20240501_100000/survey.csv"))
                it.write(csv)
            }
        }.toByteArray()

        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Captain/CSV/20240501_100000/survey.csv")

        // There are three attempts: row 0 asks for a folder the payload reports missing, and row 1
        // first gets the MD5 of the CSV instead of the zip, then the zip's own MD5.
        for ((row, step) in listOf(0 to "missing", 1 to "wrong MD5", 1 to "right MD5")) {
            val exists = row == 1
            // The count is taken before the click, so a toast from an earlier attempt cannot
            // satisfy this attempt's wait.
            val toasts = ShadowToast.shownToastCount()
            list.getChildAt(row).findViewById<View>(R.id.download_status).performClick()
            answer(payload, 44, 2, 0, 0, 0, 0)
            answer(payload, 48, 1)
            // The app's first packet carries cmd 0x50; the 0x51 reply with no data lets it go on
            // to ask for the file by name.
            assertEquals(0x50, pipeline.next()[0].toInt())
            pipeline.report(mop(0x51, 0, ByteArray(0)))
            val name = pipeline.next()
            assertEquals(0x61, name[0].toInt())
            // The name sits after the 8-byte MOP header, in a 32-byte field padded with NULs that
            // trimEnd strips.
            assertEquals(if (exists) "20240501_100000.zip" else "gone.zip", String(name, 8, 32).trimEnd('\u0000'))
            // The file info is 53 bytes: one exists flag, the zip size as a little-endian int, the
            // same 32-byte name field and a 16-byte MD5. Framed by mop with its 8-byte header, the
            // packet comes to 61 bytes.
            pipeline.report(mop(0x60, 0, ByteBuffer.allocate(53).order(ByteOrder.LITTLE_ENDIAN)
                .put((if (exists) 1 else 0).toByte()).putInt(zip.size).put(name, 8, 32)
                .put(MessageDigest.getInstance("MD5").digest(if (step == "wrong MD5") csv else zip)).array()))
            if (exists) { // the zip follows the file info at once, as a payload sends it
                val packets = zip.toList().chunked(64)
                // Only the last chunk carries subcmd 1, which marks the end of the data.
                packets.forEachIndexed { i, chunk -> pipeline.report(mop(0x62, if (i == packets.lastIndex) 1 else 0, chunk.toByteArray())) }
                // This is the app's verdict: cmd 0x52, with subcmd 0 when the digest matched the
                // zip and 1 when it did not.
                assertEquals(listOf<Byte>(0x52, if (step == "right MD5") 0 else 1), pipeline.next().take(2))
            }
            // The accepted download shows no error toast; its result is checked after the loop.
            if (step == "right MD5") continue
            // A refusal must show the download error and set the state back to IDLE before the
            // next click.
            idleUntil("download error after $step") { ShadowToast.shownToastCount() > toasts &&
                ShadowToast.getTextOfLatestToast() == library.getString(R.string.app_download_error_msg) &&
                library.viewModel.downloadState.value == AlbumViewModel.DownloadState.IDLE }
            // The refused zip is whole and still unzips; its CSV goes, so the last check sees the accepted one.
            if (exists) idleUntil("refused download unzipped") { saved.isFile && saved.readBytes().contentEquals(csv) && saved.delete() }
        }
        // the unzip can write the CSV before the download's last step sets the state back
        idleUntil("unzipped CSV, download idle") { saved.isFile && saved.readBytes().contentEquals(csv) &&
            library.viewModel.downloadState.value == AlbumViewModel.DownloadState.IDLE }
        // No RxJava error escaped during any of the three attempts.
        assertEquals(emptyList<Throwable>(), unhandled)
        // After a download the app opens a fresh pipeline on the same id, so the entry must be a
        // different object from the one used.
        idleUntil("pipeline reopened") { PipelineManager.getInstance().pipelines[49153].let { it != null && it !== pipeline } }

        // The payload disconnecting later leaves the finished download in place.
        KeyManager.getInstance().report(PayloadKey.KeyConnection.create(ComponentIndexType.LEFT_OR_MAIN), false)
        idleUntil("pipeline closed") { PipelineManager.getInstance().pipelines.isEmpty() }
        // This gives a deletion two seconds to happen; the return value is ignored, and the file
        // is checked directly below.
        AnalyzeActivityTest.idle(2000) { !saved.exists() }
        assertTrue("downloaded CSV kept after the payload left", saved.isFile)
    }

    /** The payload lists folders with long names, a reply over 127 bytes, and the CH4 tab shows both. */
    @Test
    fun ch4TabListsLongFolderNames() {
        grantRequestedPermissions()
        MediaStoreDownloads.register()
        val library = Robolectric.buildActivity(CSVLibraryActivity::class.java,
            AnalyzeActivityTest.fromHome(R.id.ll_device)).setup().get()
        val payload = Aircraft.connectWithCH4()
        idleUntil("CH4 payload") { CH4Payload.getInstance().isConnected }
        library.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        val names = listOf("20240501_100000_pipeline_inspection_north_section_methane_survey",
            "20240502_093000_pipeline_inspection_south_section_methane_survey")
        answer(payload, 40, 2, 0)
        // Each name is 64 bytes, so the two names with the ';' come to 129 bytes on their own,
        // past 127.
        answer(payload, 42, 0, 0, 2, 2, 2, 0, *names.joinToString(";").toByteArray())
        val list = library.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("two payload rows") { list.childCount == 2 }
        assertEquals(names, (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
    }

    /** Waits until the app has opened its MOP download pipeline, the only one listed, and returns it. */
    private fun downloadPipeline(): Pipeline {
        val pipelines = PipelineManager.getInstance()
        // The key set must be exactly {49153}; any other open pipeline keeps this waiting.
        idleUntil("download pipeline") { MopDownloadManager.getInstance().isConnected() && pipelines.pipelines.keys == setOf(49153) }
        // getValue throws if the pipeline closed between the wait and this read.
        return pipelines.pipelines.getValue(49153)
    }

    /** The payload answers a request once it has been sent. */
    private fun answer(payload: PayloadManager, id: Int, vararg data: Byte) {
        // First 300 ms of wall-clock time pass, with the main looper advanced 50 ms at a time.
        AnalyzeActivityTest.idle(300)
        payload.report(Aircraft.frame(id, data))
    }

    /** A MOP packet as MOPCmdHelper frames it: cmd, subcmd, sequence, little-endian length, data. */
    private fun mop(cmd: Int, subcmd: Int, data: ByteArray): ByteArray = ByteBuffer.allocate(8 + data.size)
        .order(ByteOrder.LITTLE_ENDIAN).put(cmd.toByte()).put(subcmd.toByte()).putShort(0).putInt(data.size).put(data).array()

    /** The next packet that the app wrote to the payload. */
    private fun Pipeline.next(): ByteArray {
        var packet: ByteArray? = null
        // take() yields null until the app writes a packet; the first non-null packet is kept, and
        // idleUntil fails the test if none arrives.
        idleUntil("the app's packet") { take()?.also { packet = it } != null }
        return packet!!
    }
}
