package com.galsatro.captain.ui.activity

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.cloud.http.AccountManager
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.data.utils.AlarmPlayer
import com.galsatro.captain.run.Aircraft
import com.galsatro.captain.ui.fragment.AvoidanceSettingFragment
import com.galsatro.captain.ui.fragment.BatteryFragment
import com.galsatro.captain.ui.fragment.CH4SettingFragment
import com.galsatro.captain.ui.fragment.DeviceSettingFragment
import com.galsatro.captain.ui.fragment.GimbalSettingFragment
import com.galsatro.captain.ui.fragment.RCSettingFragment
import com.galsatro.captain.ui.fragment.RTKSettingFragment
import com.galsatro.captain.ui.fragment.SafeSettingFragment
import com.galsatro.captain.ui.fragment.ServerSettingFragment
import com.galsatro.captain.ui.widget.HEQLineChart
import com.galsatro.captain.ui.widget.ThermalDisplayWidget
import com.galsatro.captain.ui.widget.setting.ch4.WarnThresholdCell
import dji.sdk.keyvalue.key.CameraKey
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.PayloadKey
import dji.sdk.keyvalue.value.camera.CameraContinuousOpticalZoomParam
import dji.sdk.keyvalue.value.common.CameraLensType
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.et.create
import dji.v5.et.createCamera
import dji.v5.manager.KeyManager
import dji.v5.ux.core.base.EditorCell
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** The flight screen as the home screen's manual fly opens it, with no aircraft or payload until a test connects one. */
@RunWith(RobolectricTestRunner::class)
class FlightActivityTest {

    private val opened = mutableListOf<ActivityController<FlightActivity>>()

    @Before
    fun setUp() {
        // a fresh payload front for this test's app (it reads the stored threshold)
        CH4Payload.deInit()
        // the alarm sound is a media file the player may open
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        Aircraft.leave()
        AccountManager.instance.setMQTTUrl("")
        idle()
    }

    @Test
    fun flightScreenShowsNoAircraftStateAndEachSettingsTabItsPage() {
        val activity = open()
        assertEquals("CH4 concentration:0 ppm*m", activity.findViewById<TextView>(R.id.real_time_ppm).text.toString())
        assertTrue(activity.findViewById<View>(R.id.chart).isShown)
        // the live view is the large one, the map its small window
        val map = activity.findViewById<View>(R.id.map_view)
        assertTrue(map.isShown && activity.findViewById<View>(R.id.fpv).isShown)
        assertTrue(map.width < activity.findViewById<View>(R.id.fpv).width)
        assertFalse(activity.findViewById<View>(R.id.app_setting).isShown)

        openSettings(activity)
        assertTrue(activity.findViewById<View>(R.id.app_setting).isShown)
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val tabs = listOf(
            R.id.others_tab to CH4SettingFragment::class.java,
            R.id.server_tab to ServerSettingFragment::class.java,
            R.id.battery_tab to BatteryFragment::class.java,
            R.id.safe_tab to SafeSettingFragment::class.java,
            R.id.rc_tab to RCSettingFragment::class.java,
            R.id.gimbal_tab to GimbalSettingFragment::class.java,
            R.id.avoid_tab to AvoidanceSettingFragment::class.java,
            R.id.rtk_tab to RTKSettingFragment::class.java,
            R.id.device_tab to DeviceSettingFragment::class.java,
        )
        tabs.forEachIndexed { index, (tab, page) ->
            activity.findViewById<View>(tab).performClick()
            idle()
            assertEquals(index, pager.currentItem)
            val shown = activity.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:$index")
            assertTrue("tab $index shows ${shown?.javaClass}", page.isInstance(shown))
            assertTrue(shown!!.userVisibleHint && shown.view!!.isShown)
        }
    }

    @Test
    fun inCloudModeTheServerTabIsHiddenAndTheTabsAfterItShowTheirPages() {
        AccountManager.instance.setMQTTUrl("tcp://127.0.0.1:1883")
        val activity = open()
        openSettings(activity)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.server_tab).visibility)
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        listOf(R.id.battery_tab to BatteryFragment::class.java, R.id.device_tab to DeviceSettingFragment::class.java).forEach { (tab, page) ->
            activity.findViewById<View>(tab).performClick()
            idle()
            val shown = activity.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")
            assertTrue("shows ${shown?.javaClass}", page.isInstance(shown))
        }
    }

    @Test
    fun appSettingIsKeptAndAppliedOnTheNextOpening() {
        val first = open()
        openSettings(first)
        assertTrue(first.findViewById<View>(R.id.chart).isShown)
        // the sample count shown is the one the chart uses
        assertEquals(first.findViewById<HEQLineChart>(R.id.chart).xAxis.axisMaximum.toInt(),
            first.findViewById<EditorCell>(R.id.chart_sample_count).value)
        switchOf(first.findViewById(R.id.switch_show_chart)).performClick()
        idle()
        assertEquals(View.GONE, first.findViewById<View>(R.id.chart).visibility)
        opened.removeAt(0).pause().stop().destroy()

        val second = open()
        assertEquals(View.GONE, second.findViewById<View>(R.id.chart).visibility)
        openSettings(second)
        assertFalse(switchOf(second.findViewById(R.id.switch_show_chart)).isChecked)
    }

    @Test
    fun thresholdSetInItsCellSendsTheCommandFrameAndTellsNoPayloadAnswered() {
        val activity = open()
        openSettings(activity)
        val field = find<WarnThresholdCell>(activity.window.decorView).let { find<EditText>(it) }
        field.setText("500")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals(500, MMKVClient.decodeInt("MethaneThreshold"))

        // AA 01, data length 4, command 0x0B, header sum, 500 little-endian, data sum
        val frame = waitFor {
            ShadowLog.getLogsForTag("CH4PSDKPayload").map { it.msg }
                .firstOrNull { it.startsWith("sendSettingData") }
        }!!.substringAfter("ch4DataParse").let { Regex("[0-9A-Fa-f]{2}").findAll(it).map { h -> h.value.toInt(16) }.toList() }
        assertEquals(listOf(0xAA, 0x01, 0x04, 0x0B, 0xBA, 0xF4, 0x01, 0x00, 0x00, 0xF5), frame)
        assertEquals(frame.take(4).sum() and 0xFF, frame[4])
        assertEquals(frame.subList(5, 9).sum() and 0xFF, frame[9])

        // no payload answers within the second the command waits
        assertEquals("Change failed", waitFor { ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it == "Change failed" } })
    }

    @Test
    fun readingFrameShowsItsPpmAndSoundsTheAlarmAboveTheThreshold() {
        val activity = open()
        val payload = Aircraft.connectWithCH4()
        assertEquals(true, waitFor { CH4Payload.getInstance().isConnected.takeIf { it } })
        val ppm = activity.findViewById<TextView>(R.id.real_time_ppm)
        val threshold = CH4Payload.getInstance().payloadParam.alarmThreshold

        payload.report(reading(threshold))
        assertEquals("CH4 concentration: $threshold ppm*m", waitFor { ppm.text.toString().takeIf { "$threshold" in it } })
        idle()
        assertEquals(Color.WHITE, ppm.currentTextColor)
        assertFalse(alarmPlayer().isPlaying)

        payload.report(reading(threshold + 250))
        assertEquals("CH4 concentration: ${threshold + 250} ppm*m",
            waitFor { ppm.text.toString().takeIf { "${threshold + 250}" in it } })
        idle()
        assertEquals(Color.RED, ppm.currentTextColor)
        assertTrue(alarmPlayer().isPlaying)
    }

    /** With an aircraft connected, the battery tab opens without an error and shows no thresholds until the aircraft gives them. */
    @Test
    fun batteryTabWithAircraftConnectedOpensWithoutErrorAndShowsNoThresholds() {
        val unhandled = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { unhandled += it }
        try {
            val activity = open()
            connectFlightController()
            openSettings(activity)
            activity.findViewById<View>(R.id.battery_tab).performClick()
            waitFor { unhandled.firstOrNull() }
            assertEquals(emptyList<Throwable>(), unhandled)
            assertEquals("--%", activity.findViewById<TextView>(R.id.serious_battery).text.toString())
            assertEquals("--%", activity.findViewById<TextView>(R.id.low_battery).text.toString())
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    /** With an aircraft connected, the safety tab shows the height limit the user set, not the aircraft's highest allowed. */
    @Test
    fun safeTabShowsTheSetHeightLimit() {
        val heightLimit = FlightControllerKey.KeyHeightLimit.create()
        val upperBound = FlightControllerKey.KeyLimitMaxFlightHeightInMeter.create()
        try {
            val activity = open()
            connectFlightController()
            KeyManager.getInstance().report(heightLimit, 120)
            KeyManager.getInstance().report(upperBound, 500)
            openSettings(activity)
            activity.findViewById<View>(R.id.safe_tab).performClick()
            val field = activity.findViewById<EditText>(R.id.input_limit_height)
            assertEquals("120", waitFor { field.text.toString().takeIf { it.isNotEmpty() && it != "0" } })
        } finally {
            KeyManager.getInstance().report(heightLimit, null)
            KeyManager.getInstance().report(upperBound, null)
        }
    }

    /** The thermal view shows the spot temperature the camera measures, not 0. */
    @Test
    fun thermalViewShowsTheMeasuredSpotTemperature() {
        val thermal = open().findViewById<ThermalDisplayWidget>(R.id.thermal_display)
        // the widget's camera index is never set, so it stays UNKNOWN
        val spot = CameraKey.KeyThermalSpotMetersureTemperature.createCamera(ComponentIndexType.UNKNOWN, CameraLensType.CAMERA_LENS_THERMAL)
        try {
            KeyManager.getInstance().report(spot, 42.6)
            idle()
            val texts = mutableListOf<String>()
            thermal.draw(object : Canvas() {
                override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text }
            })
            assertEquals(listOf("42"), texts)
        } finally {
            KeyManager.getInstance().report(spot, null)
        }
    }

    /** With CH4 firmware before continuous zoom, a click on each zoom button zooms that way and then stops. */
    @Test
    fun olderCH4ZoomButtonsZoomTheirWayAndStop() {
        val version = PayloadKey.KeyPayloadFirmwareVersion.create(ComponentIndexType.LEFT_OR_MAIN)
        try {
            val activity = open()
            KeyManager.getInstance().report(version, "03.06.00.10")
            Aircraft.connectWithCH4()
            waitFor { CH4Payload.getInstance().isConnected.takeIf { it } }
            idle()
            val performed = KeyManager.getInstance().performed
            listOf(R.id.iv_zoom_in to "ZOOM_IN", R.id.iv_zoom_out to "ZOOM_OUT").forEach { (button, direction) ->
                performed.clear()
                activity.findViewById<View>(button).performClick()
                idle()
                assertEquals(listOf("CameraStartContinuousOpticalZoom $direction", "CameraStopContinuousOpticalZoom null"),
                    performed.map { "${it.first.keyIdentifier} ${(it.second as? CameraContinuousOpticalZoomParam)?.direction}" }
                        .filter { "Zoom" in it })
            }
        } finally {
            KeyManager.getInstance().report(version, null)
        }
    }

    private fun open(): FlightActivity {
        val controller = Robolectric.buildActivity(FlightActivity::class.java).setup()
        opened += controller
        idle()
        return controller.get()
    }

    /**
     * Only the aircraft's flight controller connects. Aircraft.connect() would also register the
     * components and this test's payload front, which setUp's fresh front leaves behind, still
     * answering a later test's payload.
     */
    private fun connectFlightController() = KeyManager.getInstance().report(FlightControllerKey.KeyConnection.create(), true)

    private fun openSettings(activity: FlightActivity) {
        activity.findViewById<View>(R.id.setting).performClick()
        idle()
    }

    /** A CH4 reading (message 13) as the payload sends it, the concentration little-endian at byte 5. */
    private fun reading(concentration: Int): ByteArray {
        val data = ByteArray(26)
        for (i in 0..3) data[i] = (concentration shr (8 * i)).toByte()
        return Aircraft.frame(13, data)
    }

    private fun alarmPlayer(): MediaPlayer =
        AlarmPlayer::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
            .get(AlarmPlayer.instance) as MediaPlayer

    private fun switchOf(cell: ViewGroup): CompoundButton = find(cell)

    private inline fun <reified T : View> find(view: View): T =
        all(view).filterIsInstance<T>().first()

    private fun all(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(all(view.getChildAt(i)))
    }

    private fun <T> waitFor(value: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        return value()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
