package com.galsatro.captain.ui.widget.server

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.comunicate.mqtt.HEQMQTT
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.run.Aircraft
import com.galsatro.captain.run.Mosquitto
import com.galsatro.captain.run.idleUntil
import com.galsatro.captain.ui.activity.FlightActivity
import com.galsatro.captain.ui.widget.setting.server.LiveCameraWidget
import com.galsatro.captain.ui.widget.setting.server.LiveResolutionWidget
import com.galsatro.captain.ui.widget.setting.server.MQTTProtocolWidget
import com.galsatro.captain.ui.widget.setting.server.MQTTServerWidget
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.manager.datacenter.livestream.LiveStreamManager
import dji.v5.ux.accessory.DescSpinnerCell
import dji.v5.ux.core.base.SwitcherCell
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
        val telemetry = broker.watch("heq/ch4/#")
        widget.binding.connect.performClick()
        idleUntil("connected") { widget.binding.dataPushStatus.text == activity.getString(R.string.app_connected) }
        val first = telemetry.poll(5, TimeUnit.SECONDS)
        assertTrue(first.toString(), first!!.second.contains("\"aircraftBattery\""))

        // 10 HZ chosen: about 30 in three seconds, where 5 HZ sends 15 and the default 1 HZ 3
        Thread.sleep(200)
        telemetry.clear()
        Thread.sleep(3000)
        assertTrue("${telemetry.size} in 3 s", telemetry.size >= 20)

        widget.binding.connect.performClick()
        assertFalse(HEQMQTT.client.isConnected)
    }

    /** The user picks entry [position] of a setting row's drop-down, as the drop-down reports it. */
    private fun pick(cell: DescSpinnerCell, position: Int) {
        val spinner = cell.getChildAt(1) as Spinner
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, position.toLong())
    }

    @Test
    fun streamAndProtocolPicksSetTheirOwnSettingsAndShowAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val camera = LiveCameraWidget(activity).also { activity.setContentView(it) }
        pick(camera.spinnerCell!!, 1)
        pick(camera.spinnerCell!!, 0)  // FPV
        assertEquals(ComponentIndexType.FPV, LiveStreamManager.getInstance().cameraIndex)

        pick(LiveResolutionWidget(activity).also { activity.setContentView(it) }.spinnerCell!!, 2)  // FHD
        pick(MQTTProtocolWidget(activity).also { activity.setContentView(it) }.spinnerCell!!, 3)  // WSS
        assertEquals(2 to 3, MMKVClient.decodeInt("LiveResolution", 1) to MMKVClient.decodeInt("MQTTType"))
        assertEquals(2, LiveResolutionWidget(activity).also { activity.setContentView(it) }.spinnerCell!!.selectPosition)
        assertEquals(3, MQTTProtocolWidget(activity).also { activity.setContentView(it) }.spinnerCell!!.selectPosition)
    }

    @Test
    fun anonymousChoiceIsKeptAndConnectsWithoutTheHiddenCredentials() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MQTTServerWidget(activity).also { activity.setContentView(it) }
            .findViewById<SwitcherCell>(R.id.switch_anonymous).setChecked(false)
        val form = MQTTServerWidget(activity).also { activity.setContentView(it) }
        val anonymous = form.findViewById<SwitcherCell>(R.id.switch_anonymous)
        assertFalse(anonymous.isChecked)

        form.findViewById<EditText>(R.id.mqtt_username).setText("old")
        form.findViewById<EditText>(R.id.mqtt_password).setText("secret")
        anonymous.setChecked(true)
        form.findViewById<EditText>(R.id.mqtt_address).setText(broker.url)
        form.findViewById<View>(R.id.tv_connect).performClick()
        idleUntil("connected") { HEQMQTT.client.isConnected }
        assertFalse(broker.log(), broker.log().contains("u'old'"))
    }
}
