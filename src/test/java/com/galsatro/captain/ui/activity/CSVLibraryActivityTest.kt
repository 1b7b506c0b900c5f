package com.galsatro.captain.ui.activity

import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.captain.R
import com.galsatro.captain.data.MopDownloadManager
import com.galsatro.captain.run.Aircraft
import com.galsatro.captain.run.grantRequestedPermissions
import com.galsatro.captain.run.idleUntil
import dji.sdk.keyvalue.key.PayloadKey
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.mop.PipelineManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class CSVLibraryActivityTest {

    @After
    fun leave() = Aircraft.leave()

    @Test
    fun localCsvOpensItsAnalysis() {
        grantRequestedPermissions()
        MediaStoreDownloads.register()
        AnalyzeActivityTest.writeSurvey(File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS), "Captain/CSV/20240501_100000"))

        val library = Robolectric.buildActivity(CSVLibraryActivity::class.java,
            AnalyzeActivityTest.fromHome(R.id.ll_device)).setup().get()
        val list = library.findViewById<RecyclerView>(R.id.recyclerView)
        AnalyzeActivityTest.idle(5000) { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("20240501_100000", row.findViewById<TextView>(R.id.tv_name).text.toString())

        row.performClick()
        val intent = shadowOf(library).nextStartedActivity
        assertEquals(AnalyzeActivity::class.java.name, intent.component!!.className)
        val analysis = Robolectric.buildActivity(AnalyzeActivity::class.java, intent).setup().get()
        AnalyzeActivityTest.idle(15000) { analysis.viewModel.reportData.value != null }
        AnalyzeActivityTest.idle(300)
        assertEquals(listOf("880@11", "610@5"), AnalyzeActivityTest.leaks(analysis))
    }

    @Test
    fun ch4PayloadOpensTheDownloadPipelineAndClosesItOnDisconnect() {
        Robolectric.buildActivity(CSVLibraryActivity::class.java,
            AnalyzeActivityTest.fromHome(R.id.ll_device)).setup()
        val pipelines = PipelineManager.getInstance()
        assertTrue(pipelines.pipelines.isEmpty())

        Aircraft.connectWithCH4()
        idleUntil("download pipeline") { MopDownloadManager.getInstance().isConnected() }
        assertEquals(setOf(49153), pipelines.pipelines.keys)

        KeyManager.getInstance().report(PayloadKey.KeyConnection.create(ComponentIndexType.LEFT_OR_MAIN), false)
        idleUntil("pipeline closed") { pipelines.pipelines.isEmpty() }
    }
}
