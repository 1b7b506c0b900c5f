package com.galsatro.captain.ui.viewmodel

import android.os.Looper
import com.galsatro.captain.data.bean.HEQGalleryFile
import dji.sdk.keyvalue.value.camera.MediaFileType
import dji.v5.manager.datacenter.media.MediaFile
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlbumViewModelTest {
    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** The camera answers every download with "not connected": the album returns to IDLE and nothing goes unhandled. */
    @Test
    fun cameraDownloadsAnsweredNotConnectedEndIdle() {
        val unhandled = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { unhandled += it }
        val viewModel = AlbumViewModel()
        val photo = HEQGalleryFile(MediaFile().apply { fileName = "DJI_0001.JPG"; fileType = MediaFileType.JPEG }).apply { select = true }
        viewModel.currentMediaFileList += photo

        // the selected files (the edit menu's download)
        viewModel.downloadFile()
        run()
        assertEquals(AlbumViewModel.DownloadState.IDLE, viewModel.downloadState.value)

        // one file (the preview's download): its callback still comes, to redraw the icon
        var answered: Boolean? = null
        viewModel.downloadFile(photo) { answered = it }
        run()
        assertEquals(true, answered)
        assertEquals(false, photo.hadDownload)
        assertEquals(AlbumViewModel.DownloadState.IDLE, viewModel.downloadState.value)
        assertEquals(emptyList<Throwable>(), unhandled)
    }

    private fun run() = repeat(50) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
