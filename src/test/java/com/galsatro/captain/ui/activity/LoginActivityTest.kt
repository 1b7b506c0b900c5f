package com.galsatro.captain.ui.activity

import android.os.Looper
import android.view.View
import com.galsatro.captain.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home screen, started by name behind the registration gate, with no aircraft connected. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun homeShowsItsButtonsAndTheConnectionStateAndOpensFlight() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // the base activity joined the layout's binding and the screen's view model, and the
        // binding follows the view model's live data
        assertSame(activity.viewModel, activity.binding.viewModel)
        activity.viewModel.isAuthorized.value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.buttonUserLogIn.visibility)
        assertEquals(View.GONE, activity.binding.logout.visibility)
        assertEquals(activity.getString(R.string.app_not_connected), activity.binding.droneName.text.toString())
        with(activity.binding) {
            listOf(manualFly, album, airline, importReport, cloudLogin).forEach { assertEquals(View.VISIBLE, it.visibility) }
            assertEquals(View.GONE, wattingView.visibility)
        }

        activity.binding.manualFly.performClick()
        assertEquals(FlightActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
