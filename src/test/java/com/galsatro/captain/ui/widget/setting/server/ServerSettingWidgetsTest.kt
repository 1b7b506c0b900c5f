/*
 * Robolectric tests of the server setting rows, each built on its own in a plain Activity rather
 * than the flight screen. pick calls a row's item-selected listener directly, the way a Spinner
 * reports a choice. Stream and protocol choices go to LiveStreamManager and MMKV, and freshly
 * built widgets must show them again as their selected position. The MQTT address, username and
 * password cells must keep a value entered with the keyboard's done after being taken off screen
 * and shown again. The last test checks that the anonymous switch survives a new form. It also
 * checks that a connect made with the switch on sends none of the username still typed in the
 * hidden fields.
 */
package com.galsatro.captain.ui.widget.setting.server

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import com.galsatro.captain.R
import com.galsatro.captain.data.comunicate.mqtt.HEQMQTT
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.run.Mosquitto
import com.galsatro.captain.run.idleUntil
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.manager.datacenter.livestream.LiveStreamManager
import dji.v5.ux.accessory.DescSpinnerCell
import dji.v5.ux.core.base.SwitcherCell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The server settings rows: live camera, stream quality, MQTT protocol and the MQTT server form. */
@RunWith(RobolectricTestRunner::class)
class ServerSettingWidgetsTest {
    private val broker = Mosquitto()

    @After
    fun stop() {
        HEQMQTT.client.disconnect()
        broker.close()
    }

    /** The user picks entry [position] of a setting row's drop-down, as the drop-down reports it. */
    private fun pick(cell: DescSpinnerCell, position: Int) {
        // The row's drop-down is its second child.
        val spinner = cell.getChildAt(1) as Spinner
        // A null view is passed, as no item view exists when the listener is called directly.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, position.toLong())
    }

    @Test
    fun streamAndProtocolPicksSetTheirOwnSettingsAndShowAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val camera = LiveCameraWidget(activity).also { activity.setContentView(it) }
        pick(camera.spinnerCell!!, 1)
        // Entry 1 is picked before entry 0; the test then expects entry 0 to set the live camera
        // to FPV.
        pick(camera.spinnerCell!!, 0)  // FPV
        assertEquals(ComponentIndexType.FPV, LiveStreamManager.getInstance().cameraIndex)

        pick(LiveResolutionWidget(activity).also { activity.setContentView(it) }.spinnerCell!!, 2)  // FHD
        pick(MQTTProtocolWidget(activity).also { activity.setContentView(it) }.spinnerCell!!, 3)  // WSS
        // The resolution choice is stored under "LiveResolution" and the protocol under
        // "MQTTType".
        assertEquals(2 to 3, MMKVClient.decodeInt("LiveResolution", 1) to MMKVClient.decodeInt("MQTTType"))
        // A newly built widget reads the stored choice back as its selected position.
        assertEquals(2, LiveResolutionWidget(activity).also { activity.setContentView(it) }.spinnerCell!!.selectPosition)
        assertEquals(3, MQTTProtocolWidget(activity).also { activity.setContentView(it) }.spinnerCell!!.selectPosition)
    }

    /** A value entered in the MQTT address, username or password cell stays when the cell is shown again. */
    @Test
    fun mqttCellsKeepTheEnteredValueWhenShownAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        listOf(MQTTIPCell(activity), MQTTUsernameCell(activity), MQTTPasswordCell(activity)).forEach { cell ->
            activity.setContentView(cell)
            ((cell.getChildAt(0) as ViewGroup).getChildAt(1) as EditText).apply {
                // The text is typed and then confirmed with done, the path a user takes.
                setText("12")
                onEditorAction(EditorInfo.IME_ACTION_DONE)
            }
            activity.setContentView(View(activity))
            activity.setContentView(cell)
            // The cell's value is compared as the number 12, not as text.
            assertEquals(12, cell.value)
        }
    }

    @Test
    fun anonymousChoiceIsKeptAndConnectsWithoutTheHiddenCredentials() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This first form exists only to switch anonymous off, so the next form can show whether
        // the choice was kept.
        MQTTServerWidget(activity).also { activity.setContentView(it) }
            .findViewById<SwitcherCell>(R.id.switch_anonymous).setChecked(false)
        val form = MQTTServerWidget(activity).also { activity.setContentView(it) }
        val anonymous = form.findViewById<SwitcherCell>(R.id.switch_anonymous)
        assertFalse(anonymous.isChecked)

        form.findViewById<EditText>(R.id.mqtt_username).setText("old")
        form.findViewById<EditText>(R.id.mqtt_password).setText("secret")
        // The username and password typed above stay in their fields while anonymous is switched
        // back on.
        anonymous.setChecked(true)
        form.findViewById<EditText>(R.id.mqtt_address).setText(broker.url)
        form.findViewById<View>(R.id.tv_connect).performClick()
        idleUntil("connected") { HEQMQTT.client.isConnected }
        // Mosquitto's connect log lists the username as u'name', so a log without u'old' shows the
        // typed username was not sent.
        assertFalse(broker.log(), broker.log().contains("u'old'"))
    }
}
