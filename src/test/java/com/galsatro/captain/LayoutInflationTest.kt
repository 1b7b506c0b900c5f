package com.galsatro.captain

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.xmlpull.v1.XmlPullParser
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Every layout of the app (its res/layout) inflates inside the app's theme: the data-binding ones through
 * DataBindingUtil (which checks the root tag and finds the bound views), the others through
 * LayoutInflater. A layout naming a class that can't be built from XML fails here.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    @Test
    fun everyLayoutInflatesInTheAppTheme() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val inflater = LayoutInflater.from(activity)
        val bindings = DataBinderMapperImpl()
        val failures = mutableListOf<String>()
        // R.layout also names the libraries' layouts; the app's own are those of its res/layout
        val own = File("src/main/res/layout").list()!!.map { it.substringBefore('.') }.toSet()
        var count = 0
        for (field in R.layout::class.java.fields.filter { it.name in own }) {
            val id = field.getInt(null)
            val parent = FrameLayout(activity)
            try {
                if (bindings.getLayoutId("layout/${field.name}_0") == id) {
                    assertNotNull(field.name, DataBindingUtil.inflate(inflater, id, parent, false))
                } else if (rootTag(activity, id) == "merge") {
                    inflater.inflate(id, parent, true)
                } else {
                    assertNotNull(field.name, inflater.inflate(id, parent, false))
                }
                count++
            } catch (t: Throwable) {
                failures += "${field.name}: ${generateSequence(t) { it.cause }.last()}"
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertEquals(own.size, count)
        controller.pause().stop().destroy()
    }

    private fun rootTag(activity: AppCompatActivity, id: Int): String? {
        val parser = activity.resources.getLayout(id)
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG) return parser.name
            }
            return null
        } finally {
            parser.close()
        }
    }
}
