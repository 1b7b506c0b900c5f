/*
 * Drives the album screen under Robolectric against a registered media store. setUp inserts one
 * video and three photos into the album folder, plus one photo elsewhere, then starts
 * AlbumActivity and waits until its list shows them grouped under date headers, newest first. The
 * tests click rows by adapter position and open the photo or video preview fragments by tag. They
 * delete through confirmation dialogs, then check both the list, read from the adapter by
 * reflection, and the names left in the store. Loading and deleting run asynchronously, so checks
 * after an action go through waitFor or idle.
 */
package com.galsatro.captain.ui.activity

import android.content.ContentValues
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.galsatro.captain.data.bean.HEQGalleryFile
import com.galsatro.captain.ui.adapter.DateAlbumAdapter
import com.galsatro.captain.ui.fragment.album.LocalVideoPreviewFragment
import com.galsatro.captain.ui.fragment.album.PhotoPreviewFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {
    /**
     * A getter, so each query goes through the current Robolectric application's resolver.
     */
    private val resolver get() = RuntimeEnvironment.getApplication().contentResolver
    private lateinit var activity: AlbumActivity

    /** Media the camera app saved into the app's album folder, newest first: a video, then three photos over two days. */
    @Before
    fun setUp() {
        MediaStoreProvider.register()
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // The video, at 12:00 on 3 May, is the newest entry, so it heads the list under its day's
        // header.
        save("v.mp4", "video/mp4", 3, 12, ByteArray(64), 5000)
        save("a.jpg", "image/jpeg", 3, 11, jpeg)
        save("b.jpg", "image/jpeg", 3, 10, jpeg)
        save("c.jpg", "image/jpeg", 1, 10, jpeg)
        // other.jpg sits in Download/ rather than the album folder, so the expected rows never
        // list it, yet stored() still returns it.
        save("other.jpg", "image/jpeg", 3, 9, jpeg, folder = "Download/")
        activity = Robolectric.buildActivity(AlbumActivity::class.java).setup().get()
        // Expected order: the 3 May header, then v.mp4 (12:00), a.jpg (11:00) and b.jpg (10:00),
        // then the 1 May header and c.jpg.
        waitFor { rows() == listOf("2024-5-3", "v.mp4", "a.jpg", "b.jpg", "2024-5-1", "c.jpg") }
    }

    @Test
    fun browsePreviewDeleteSelectedAndSwitchToCamera() {
        // Adapter positions count headers too: 0 is the 3 May header and 1 to 3 are its files, so
        // position 4 is the second header.
        val header = activity.binding.recyclerView.findViewHolderForAdapterPosition(4) as DateAlbumAdapter.DataItemHolder
        assertEquals("2024-5-1", header.tvDate.text.toString())

        // a photo opens in the preview
        click(2)
        assertEquals("a.jpg", preview().binding.title.text.toString())
        preview().binding.btnClose.performClick()
        idle()

        // select two and delete them: they leave the list and the media store
        activity.binding.selectMode.performClick(); idle()
        // Positions 2 and 5 are a.jpg and c.jpg; deleting c.jpg empties 1 May, so its header goes
        // as well.
        click(2); click(5)
        activity.binding.delete.performClick(); idle()
        confirm()
        waitFor { rows() == listOf("2024-5-3", "v.mp4", "b.jpg") }
        // Sorted by display name; other.jpg stays because it was never part of the album.
        assertEquals(listOf("b.jpg", "other.jpg", "v.mp4"), stored())
        // and from the preview's pages
        click(2)
        assertEquals("b.jpg", preview().binding.title.text.toString())
        // The pager holds photos only; with a.jpg and c.jpg gone, b.jpg is its single page.
        assertEquals(1, preview().binding.viewPager.adapter!!.count)
        preview().binding.btnClose.performClick()

        // the camera source: no payload, no camera files
        activity.binding.mediaSource.setSelection(0)
        // With no payload connected there is nothing to list, so the empty view shows and the list
        // hides.
        waitFor { activity.binding.llEmpty.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
    }

    @Test
    fun deleteInPreviewRemovesThatFile() {
        // the photo preview's pages are the photos only, so its page 0 is a.jpg although the video comes first in the list
        click(2)
        preview().binding.btnDelete.performClick(); idle()
        confirm()
        // Once the shown page is deleted, the preview moves on to the next photo, b.jpg.
        waitFor { preview().binding.title.text.toString() == "b.jpg" }
        assertEquals(listOf("b.jpg", "c.jpg", "other.jpg", "v.mp4"), stored())
        preview().binding.btnClose.performClick(); idle()
        // The 3 May header stays because v.mp4 and b.jpg are still under it.
        assertEquals(listOf("2024-5-3", "v.mp4", "b.jpg", "2024-5-1", "c.jpg"), rows())

        // the video preview
        click(1)
        // Videos open in a different fragment, found under the tag "video" rather than "image".
        val video = activity.supportFragmentManager.findFragmentByTag("video") as LocalVideoPreviewFragment
        waitFor { video.binding.videoName.text.toString() == "v.mp4" }
        video.binding.btnDelete.performClick(); idle()
        confirm()
        assertEquals(listOf("b.jpg", "c.jpg", "other.jpg"), stored())
        assertEquals(listOf("2024-5-3", "b.jpg", "2024-5-1", "c.jpg"), rows())
    }

    private fun save(name: String, mime: String, day: Int, hour: Int, bytes: ByteArray, duration: Long = 0, folder: String = "Download/Captain/DCIM") {
        // DATE_ADDED is stored in seconds, so the division drops the milliseconds the Calendar
        // keeps from the current time; the date is taken in the default time zone.
        val time = Calendar.getInstance().apply { set(2024, Calendar.MAY, day, hour, 0, 0) }.timeInMillis / 1000
        val uri: Uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaColumns.DISPLAY_NAME, name); put(MediaColumns.MIME_TYPE, mime); put(MediaColumns.RELATIVE_PATH, folder)
            put(MediaColumns.DATE_ADDED, time); put(MediaColumns.DURATION, duration)
        })!!
        // the content goes straight into the store's file: closing a ParcelFileDescriptor under Java 17
        // needs --add-opens java.base/java.io, which the test JVM is not given
        resolver.query(uri, arrayOf("_data"), null, null, null)!!.use { it.moveToFirst(); java.io.File(it.getString(0)).writeBytes(bytes) }
    }

    private fun stored(): List<String> =
        resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, arrayOf(MediaColumns.DISPLAY_NAME), null, null, MediaColumns.DISPLAY_NAME)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /** The album list's rows: date headers and file names. */
    private fun rows(): List<String> {
        val adapter = activity.binding.recyclerView.adapter as DateAlbumAdapter
        // The adapter's private data field is read by reflection, so renaming that field breaks
        // every check on rows.
        val data = DateAlbumAdapter::class.java.getDeclaredField("data").apply { isAccessible = true }.get(adapter) as List<*>
        // Anything that is not a file is a date header, shown through toString as "2024-5-3".
        return data.map { if (it is HEQGalleryFile) it.file.fileName else it.toString() }
    }

    private fun click(position: Int) {
        // Idling first lets pending layout place the holder; findViewHolderForAdapterPosition
        // returns null for positions not laid out, and the !! then fails the test.
        idle()
        activity.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun preview() = activity.supportFragmentManager.findFragmentByTag("image") as PhotoPreviewFragment

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Advances the main looper's clock by 100 ms, running posted and delayed tasks that fall due
     * in that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            // A throwing condition counts as false, so a fragment not yet added, or a cast on a
            // missing one, just waits another round.
            if (runCatching(condition).getOrDefault(false)) return
            // The 10 s deadline is wall-clock time because the loading runs on real background
            // threads; the message shows what the list held at timeout.
            check(System.currentTimeMillis() < deadline) { "timed out; the list shows ${runCatching { rows() }.getOrNull()}" }
            // The sleep gives those threads real time before the next idle.
            Thread.sleep(20)
        }
    }
}
