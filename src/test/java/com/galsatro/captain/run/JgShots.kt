package com.galsatro.captain.run

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.galsatro.captain.R
import com.galsatro.captain.ui.activity.FlightActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class JgShots {
    private fun idle() { repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
    private fun shot(a: FlightActivity, name: String) {
        val decor = a.window.decorView
        val b = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(b))
        File("/tmp/jg-$name.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    private fun dump(v: View, ind: String) {
        if (ind.length > 14) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val t = (v as? android.widget.TextView)?.text
        println("$ind${v.javaClass.simpleName}#$id [${v.left},${v.top},${v.width}x${v.height}] vis=${v.visibility} z=${v.z} $t")
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind ")
    }
    @Test
    fun shots() {
        val a = Robolectric.buildActivity(FlightActivity::class.java).setup().get()
        idle(); shot(a, "flight"); dump(a.window.decorView, "")
        a.findViewById<View>(R.id.setting).performClick(); idle(); shot(a, "tab0")
        listOf(R.id.server_tab, R.id.battery_tab, R.id.safe_tab, R.id.rc_tab, R.id.gimbal_tab, R.id.avoid_tab, R.id.rtk_tab, R.id.device_tab).forEachIndexed { i, t ->
            a.findViewById<View>(t).performClick(); idle(); shot(a, "tab${i + 1}")
        }
    }
}
