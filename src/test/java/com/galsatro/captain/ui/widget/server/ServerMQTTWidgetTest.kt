/*
 * Robolectric test of the MQTT page in the flight screen's server settings, run against a local
 * broker on its own port. A connect is refused while no aircraft is connected. Once an aircraft
 * with the CH4 payload is up and 10 Hz is chosen, the widget's connect publishes telemetry under
 * heq/ch4/. A second tap on the same button disconnects. The teardown disconnects the client,
 * removes the aircraft and closes the broker, so a test cannot leave a live connection for the
 * next one.
 */
package com.galsatro.captain.ui.widget.server

import android.os.Looper
import android.view.View
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.comunicate.mqtt.HEQMQTT
import com.galsatro.captain.run.Aircraft
import com.galsatro.captain.run.Mosquitto
import com.galsatro.captain.run.idleUntil
import com.galsatro.captain.ui.activity.FlightActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The flight screen's server settings page: HEQMQTT to the user's broker, telemetry at the chosen rate. */
@RunWith(RobolectricTestRunner::class)
class ServerMQTTWidgetTest {
    private val broker = Mosquitto()

    @After
    fun stop() {
        HEQMQTT.client.disconnect()
        Aircraft.leave()
        broker.close()
    }

    @Test
    fun connectWantsAircraftAndPayloadThenPublishesTelemetryAtTheChosenRate() {
        val activity = Robolectric.buildActivity(FlightActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.server_tab).performClick()
        idleUntil("server page") { activity.findViewById<View>(R.id.widget_server_mqtt)?.isShown == true }
        val widget = activity.findViewById<ServerMQTTWidget>(R.id.widget_server_mqtt)
        widget.binding.inputIp.setText("127.0.0.1")
        widget.binding.inputPort.setText("${broker.port}")

        widget.binding.connect.performClick()
        assertEquals("Aircraft not connected", ShadowToast.getTextOfLatestToast())
        assertFalse(HEQMQTT.client.isConnected)

        Aircraft.connectWithCH4()
        idleUntil("payload") { CH4Payload.getInstance().isConnected }
        widget.binding.swMqttHz.binding.tvThree.performClick()  // 10HZ
        // The subscription is made before connecting, so the first published message is caught.
        val telemetry = broker.watch("heq/ch4/#")
        widget.binding.connect.performClick()
        idleUntil("connected") { widget.binding.dataPushStatus.text == activity.getString(R.string.app_connected) }
        val first = telemetry.poll(5, TimeUnit.SECONDS)
        assertTrue(first.toString(), first!!.second.contains("\"aircraftBattery\""))

        // 10 HZ chosen: about 30 in three seconds, where 5 HZ sends 15 and the default 1 HZ 3
        Thread.sleep(200)
        telemetry.clear()
        Thread.sleep(3000)
        // The threshold of 20 sits below the roughly 30 expected at 10 Hz, which leaves timing
        // slack. It is still above the 15 a 5 Hz rate would send.
        assertTrue("${telemetry.size} in 3 s", telemetry.size >= 20)

        widget.binding.connect.performClick()
        assertFalse(HEQMQTT.client.isConnected)
    }
}
