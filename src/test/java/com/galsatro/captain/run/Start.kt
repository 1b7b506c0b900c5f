/*
 * Launches one activity under Robolectric from system properties and reports on it afterwards.
 * Grants, the Android id and settings are written before the activity exists, so its first
 * lifecycle already sees them. The class is read back from the intent's component, so the launcher
 * and a named activity take the same path.
 */
package com.galsatro.captain.run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galsatro.captain.data.mmkv.MMKVClient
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
import java.io.File
import java.time.Duration

/**
 * Starts the program under Robolectric as Android would: the manifest's Application, then the
 * launcher activity (or -Dactivity=ClassName with -Dextras=key=value,...; -Dsettings=key=value,...
 * stores app settings first), with the main looper
 * running for -Dseconds; prints what the screen shows and saves it to target/screen.png.
 * Not a test: it runs only when named, `mvn test -Dtest=Start` (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class Start {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        grantRequestedPermissions()
        // the device's Android id (the cloud MQTT client is named by it), and -Dsettings=key=value,... as stored settings
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, System.getProperty("androidId", "5a1b2c3d4e5f6071"))
        // Each entry splits at its first '=', so values may contain '='; entries without one are
        // dropped, and every value is stored as a string.
        System.getProperty("settings").orEmpty().split(',').filter { '=' in it }.forEach {
            val (k, v) = it.split('=', limit = 2)
            MMKVClient.encode(k, v)
        }

        val name = System.getProperty("activity").orEmpty()
        // A name with a dot is taken as a full class name; a bare one, say FlightActivity, is
        // looked up under the package's ui.activity.
        val intent = if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(app, Class.forName(if ('.' in name) name else "${app.packageName}.ui.activity.$name"))
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val (k, v) = it.split('=', limit = 2)
            // Extras are typed by their text: true or false become booleans, 42 an Int, while 4.2
            // or abc stay strings.
            when {
                v == "true" || v == "false" -> intent.putExtra(k, v.toBoolean())
                v.toIntOrNull() != null -> intent.putExtra(k, v.toInt())
                else -> intent.putExtra(k, v)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(
            Class.forName(intent.component!!.className) as Class<Activity>, intent
        ).setup().get()

        val seconds = System.getProperty("seconds", "8").toLong()
        // Each round sleeps 100 ms of real time and advances the looper 100 ms, so the default 8
        // seconds gives 80 rounds and other threads get about as long.
        repeat((seconds * 10).toInt()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}")
        printTexts(activity.window.decorView, "  ")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            println("== dialog"); printTexts(it, "  ")
        }
        ShadowToast.getTextOfLatestToast()?.let { println("== toast: $it") }
        shadowOf(activity).nextStartedActivity?.let { println("== started: ${it.component?.className}") }

        val decor = activity.window.decorView
        // Each side is at least 1, since a bitmap cannot have a zero side when the decor view was
        // never laid out.
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File(System.getProperty("screen", "target/screen.png")).absoluteFile
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen saved to $out")
    }

    private fun printTexts(view: View, indent: String) {
        // A view that is not visible is skipped together with all of its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) {
            // An id with no resource entry throws on lookup; such a view is printed without a
            // #name.
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            println("$indent${view.javaClass.simpleName}${id?.let { "#$it" } ?: ""}: ${view.text}")
        }
        // Children keep the same indent, so the output is a flat list in child order.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}
