/*
 * Android panel for setting up and switching an MQTT data-push connection. On attach it restores
 * its fields from MMKV-stored values and shows the connection state from HEQMQTT.client. It then
 * wires the anonymous checkbox and connect button, and registers with EventBus so SocketEvent
 * posts can refresh the status on the main thread until detach. The connect button first checks
 * the aircraft and CH4 links. It then builds a broker URL from the chosen scheme, host and port,
 * saves the settings, initialises and connects the client and starts position posting. If the
 * client is already connected, the same button disconnects instead.
 */
package com.galsatro.captain.ui.widget.server

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.galsatro.captain.R
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.comunicate.mqtt.HEQMQTT
import com.galsatro.captain.data.event.SocketEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.databinding.AppWidgetServerMqttBinding
import com.galsatro.captain.ui.widget.SelectWidget

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServerMQTTWidget(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    val binding: AppWidgetServerMqttBinding =
        AppWidgetServerMqttBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs on the main thread because it touches views, and only while registered between attach
     * and detach. A non-empty message is also shown as a long toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketEvent(event: SocketEvent) {
        dataConnectUI(event.isConnected)
        if (event.msg != "") {
            Toast.makeText(context, event.msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A key missing from MMKV leaves that field with the text the layout already had.
     */
    private fun initCacheUI() {
        val ip = MMKVClient.decodeString("DataServerIP")
        val port = MMKVClient.decodeString("DataServerPort")
        if (ip != null) {
            binding.inputIp.setText(ip)
        }
        if (port != null) {
            binding.inputPort.setText(port)
        }
        val name = MMKVClient.decodeString("MQTTUsername")
        val pass = MMKVClient.decodeString("MQTTPassword")
        if (name != null) {
            binding.inputName.setText(name)
        }
        if (pass != null) {
            binding.inputPass.setText(pass)
        }

        // Maps the stored rate to a tab: 1 selects tab 0 and 5 selects tab 1. Any other value,
        // such as 10 or an unexpected 3, selects tab 2 (10HZ).
        val mqttHZ = MMKVClient.decodeInt("MQTTHZ", defaultValue = 1)
        val mQTTHzList = arrayListOf<String>("1HZ", "5HZ", "10HZ")
        binding.swMqttHz.setTexts(mQTTHzList)
        when (mqttHZ) {
            1 -> binding.swMqttHz.selectItem(0)
            5 -> binding.swMqttHz.selectItem(1)
            else -> binding.swMqttHz.selectItem(2)
        }
        // Each pick saves the new rate and calls changeHZ straight away, whether or not a
        // connection exists. An index outside 0–2 saves nothing but still calls changeHZ.
        binding.swMqttHz.setTabSelectListener(object : SelectWidget.TabSelectListener {
            override fun onTabSelect(view: View, formUser: Boolean, index: Int) {
                when (index) {
                    0 -> {
                        MMKVClient.encode("MQTTHZ", 1)
                    }

                    1 -> {
                        MMKVClient.encode("MQTTHZ", 5)
                    }

                    2 -> {
                        MMKVClient.encode("MQTTHZ", 10)
                    }
                }
                HEQMQTT.client.changeHZ()
            }
        })

        // Read without an explicit default. setSelection is posted to the view's queue instead of
        // being applied immediately.
        val type = MMKVClient.decodeInt("MQTTType")
        binding.mqttType.post {
            binding.mqttType.setSelection(type)
        }
    }

    /**
     * Fields are restored and listeners set before registering, so events only arrive after setup.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initCacheUI()
        onDataConnect()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the registration in onAttachedToWindow; a later re-attach registers again.
        EventBus.getDefault().unregister(this)

    }

    /**
     * While connected the anonymous checkbox is hidden; the credential rows keep whatever
     * visibility they already had.
     */
    private fun dataConnectUI(isConnect: Boolean) {
        if (isConnect) {
            binding.dataPushStatus.text = context.getString(R.string.app_connected)
            binding.dataPushStatus.setTextColor(Color.GREEN)
            binding.connect.text = context.getString(R.string.app_disconnect)
            binding.cbAnonymous.visibility = GONE
        } else {
            binding.dataPushStatus.text = context.getString(R.string.app_not_connected)
            binding.dataPushStatus.setTextColor(Color.RED)
            binding.connect.text = context.getString(R.string.app_connect)
            binding.cbAnonymous.visibility = VISIBLE
        }
    }

    private fun onDataConnect() {
        dataConnectUI(HEQMQTT.client.isConnected)

        // Anonymous defaults to true, so with nothing stored the username and password rows start
        // hidden.
        val isAnonymous = MMKVClient.decodeBool("AnonymousConnectMQTT", true)
        val visible = if (isAnonymous) GONE else VISIBLE
        binding.nameTitle.visibility = visible
        binding.inputName.visibility = visible
        binding.passTitle.visibility = visible
        binding.inputPass.visibility = visible
        binding.cbAnonymous.isChecked = isAnonymous
        // Applies the same visibility rule as above and saves the choice immediately, without
        // waiting for a connect.
        binding.cbAnonymous.setOnCheckedChangeListener { buttonView, isChecked ->
            val visible = if (isChecked) GONE else VISIBLE
            binding.nameTitle.visibility = visible
            binding.inputName.visibility = visible
            binding.passTitle.visibility = visible
            binding.inputPass.visibility = visible
            MMKVClient.encode("AnonymousConnectMQTT", isChecked)
        }

        // Checks run in order (aircraft link, CH4 payload, then the client's state); the first one
        // that fails shows a toast and stops.
        binding.connect.setOnClickListener {
            if (!DJIAPI.instance.flightIsConnect()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.app_aircraft) + " " +context.getString(R.string.app_not_connected),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            if (!CH4Payload.getInstance().isConnected) {
                Toast.makeText(
                    context,
                    "CH4" + " " + context.getString(R.string.app_not_connected),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }

            if (!HEQMQTT.client.isConnected) {
                val ip =binding.inputIp.text.toString()
                var port = binding.inputPort.text.toString()
                // An empty port falls back to 1883, and that default is saved. An empty IP stops
                // before anything is stored.
                if (port.isEmpty()) port = "1883"
                if (ip.isEmpty()) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.app_input_right_ip),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }
                val type = binding.mqttType.selectedItemPosition
                MMKVClient.encode("MQTTType", type)
                MMKVClient.encode("DataServerIP", ip)
                MMKVClient.encode("DataServerPort", port)

                val url: String = when (type) {
                    0 -> "tcp://$ip:$port"
                    1 -> "ssl://$ip:$port"
                    2 -> "ws://$ip:$port"
                    3 -> "wss://$ip:$port"
                    else -> "tcp://$ip:$port"
                }
                if (!binding.cbAnonymous.isChecked){
                    //设置用户名和密码
                    val username = binding.inputName.text.toString()
                    val password = binding.inputPass.text.toString()
                    // Only the username is required; an empty password is accepted and stored. The
                    // IP, port and type are already saved before this check can stop.
                    if (username.isEmpty()){
                        Toast.makeText(context,
                            context.getString(R.string.app_mqtt_account_info_tip),
                            Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }
                    MMKVClient.encode("MQTTUsername", username)
                    MMKVClient.encode("MQTTPassword", password)
                    HEQMQTT.client.init(context, url, username, password)
                } else {
                    HEQMQTT.client.init(context, url)
                }

                // The status reads "connecting" until a SocketEvent reports otherwise. Position
                // posting starts right after connect is called, without waiting for the result.
                binding.dataPushStatus.text = context.getString(R.string.app_connecting)
                HEQMQTT.client.connect()
                HEQMQTT.client.startPostPosition()
            } else {
                HEQMQTT.client.disconnect()
            }
        }
    }

}
