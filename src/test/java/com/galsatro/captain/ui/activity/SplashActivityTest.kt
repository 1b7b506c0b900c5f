/*
 * Starts the app the way the launcher would, after granting the requested permissions, and lets
 * six seconds of main-looper time run. It then checks three things: registration was refused, the
 * failure was shown as a toast, and the splash screen neither finished nor started another screen.
 */
package com.galsatro.captain.ui.activity

import android.os.Looper
import com.galsatro.captain.R
import com.galsatro.captain.run.grantRequestedPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The program's start: App, then the manifest's launcher with the permissions the user grants. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun launcherShowsTheRefusedRegistrationAndStays() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the activity is built, so the splash screen starts with the permissions
        // already held.
        grantRequestedPermissions()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Advances Robolectric's main-looper clock by six seconds, running the delayed posts that
        // fall due in that time without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        // App's initMobileSDK got the refusal and the splash observer showed it
        val state = activity.msdkManagerVM.lvRegisterState.value!!
        assertFalse(state.first)
        assertNotNull(state.second)
        assertEquals(app.getString(R.string.app_sdk_register_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
