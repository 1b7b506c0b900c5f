package com.galsatro.captain.ui.widget.setting.server

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.galsatro.captain.R
import com.galsatro.captain.data.comunicate.mqtt.HEQMQTT
import com.galsatro.captain.run.Mosquitto
import com.galsatro.captain.data.mmkv.AppKeyMap
import com.galsatro.captain.data.mmkv.MMKVClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MQTTServerWidgetTest {
    private val broker = Mosquitto()

    @After
    fun stop() {
        HEQMQTT.client.disconnect()
        broker.close()
    }

    private fun idleUntil(what: String, until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun connectPublishesTelemetryAtChosenRate() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val interval = MQTTIntervalWidget(activity)
        val server = MQTTServerWidget(activity)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(interval); addView(server)
        })
        idleUntil("layout") { true }
        val spinner = (interval.findViewById<View>(R.id.setting_menu_ch4_photo_size) as ViewGroup).getChildAt(1) as Spinner
        spinner.setSelection(2)
        idleUntil("rate chosen") { MMKVClient.decodeInt(AppKeyMap.MQTTHZ) == 10 }
        server.findViewById<EditText>(R.id.mqtt_address).setText(broker.url)
        val telemetry = broker.watch("heq/ch4/#")
        server.findViewById<View>(R.id.tv_connect).performClick()
        idleUntil("connected") { HEQMQTT.client.isConnected }
        idleUntil("ui") { server.findViewById<TextView>(R.id.tv_connect).text == activity.getString(R.string.app_disconnect) }
        assertEquals(broker.url, MMKVClient.decodeString(AppKeyMap.DataServerUrl))
        val first = telemetry.poll(5, TimeUnit.SECONDS)
        assertTrue(first.toString(), first!!.second.contains("\"aircraftBattery\""))

        // 10 HZ chosen: about 30 in three seconds, where 5 HZ sends 15 and the default 1 HZ 3
        Thread.sleep(200)
        telemetry.clear()
        Thread.sleep(3000)
        assertTrue("${telemetry.size} in 3 s", telemetry.size >= 20)

        server.findViewById<View>(R.id.tv_connect).performClick()
        assertFalse(HEQMQTT.client.isConnected)
    }
}
