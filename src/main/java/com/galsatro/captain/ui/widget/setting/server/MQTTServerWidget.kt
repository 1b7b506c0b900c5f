/*
 * Edits and stores the MQTT server address, username and password, and connects or disconnects the
 * shared HEQMQTT client from one button. On attach it registers for SocketEvent on the EventBus
 * and refills the fields from MMKV, and each event reshapes the form through dataConnectUI. The
 * anonymous switch hides the credential rows and is saved as AnonymousConnectMQTT. A connect click
 * validates the scheme, saves the three fields, rewrites the scheme, then calls init, connect and
 * startPostPosition in that order.
 */
package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.captain.R
import com.galsatro.captain.data.comunicate.mqtt.HEQMQTT
import com.galsatro.captain.data.event.SocketEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import dji.v5.ux.core.base.DJISDKModel
import dji.v5.ux.core.base.SwitcherCell
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.communication.ObservableInMemoryKeyedStore
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MQTTServerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayoutWidget<Any>(context, attrs, defStyleAttr) {

    private var clMQTTUsernameCell:ConstraintLayout? = null
    private var clMQTTPasswordCell:ConstraintLayout? = null
    private var switchAnonymous:SwitcherCell? = null
    private var tvMQTTAddress:EditText? = null
    private var tvMQTTUsername:EditText? = null
    private var tvMQTTPassword:EditText? = null
    private var tvConnect: TextView? = null
    private var widgetModel: LiveResolutionWidgetModel


    init {
        widgetModel = LiveResolutionWidgetModel(DJISDKModel.getInstance(), ObservableInMemoryKeyedStore.getInstance())
    }


    /**
     * Runs on the main thread because it changes views, and only receives events between register
     * on attach and unregister on detach. An empty msg only updates the form, with no toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketEvent(msgEvent: SocketEvent) {
        dataConnectUI(msgEvent.isConnected)
        if (msgEvent.msg!="") Toast.makeText(context, msgEvent.msg, Toast.LENGTH_LONG).show()
    }

    /**
     * A null decode leaves that field's current text in place. Because this runs on every attach,
     * unsaved edits are replaced by the stored values whenever the widget is reattached.
     */
    private fun initCache(){
        var address = MMKVClient.decodeString("DataServerUrl")
        address?.let {
            tvMQTTAddress?.setText(it)
        }
        var username = MMKVClient.decodeString("MQTTUsername")
        username?.let {
            tvMQTTUsername?.setText(it)
        }
        var password = MMKVClient.decodeString("MQTTPassword")
        password?.let {
            tvMQTTPassword?.setText(it)
        }
    }

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        ConstraintLayout.inflate(context, R.layout.widget_server_mqtt, this)
        switchAnonymous = findViewById(R.id.switch_anonymous)
        tvMQTTAddress = findViewById(R.id.mqtt_address)
        tvMQTTUsername = findViewById(R.id.mqtt_username)
        tvMQTTPassword = findViewById(R.id.mqtt_password)
        clMQTTUsernameCell = findViewById(R.id.mqtt_username_rl)
        clMQTTPasswordCell = findViewById(R.id.mqtt_password_rl)
        tvConnect = findViewById(R.id.tv_connect)

        // Anonymous is the default when nothing is stored, so on first use the username and
        // password rows start hidden.
        val anonymousConnectMQTT = MMKVClient.decodeBool("AnonymousConnectMQTT",true)
        switchAnonymous?.setChecked(anonymousConnectMQTT)
        clMQTTPasswordCell?.visibility = if (anonymousConnectMQTT) GONE else VISIBLE
        clMQTTUsernameCell?.visibility = if (anonymousConnectMQTT) GONE else VISIBLE
        // The choice is saved at once, whether or not a connection follows.
        switchAnonymous?.setOnCheckedChangedListener { descSwitchCell, aBoolean ->
            clMQTTPasswordCell?.visibility = if (aBoolean) GONE else VISIBLE
            clMQTTUsernameCell?.visibility = if (aBoolean) GONE else VISIBLE
            MMKVClient.encode("AnonymousConnectMQTT", aBoolean)
        }
        // The click toggles on the client's live state: connected means disconnect, otherwise the
        // form is validated and a connection is attempted. The button label changes only through
        // dataConnectUI, not here.
        tvConnect?.setOnClickListener {
            Log.e("TAG", "initView: ${HEQMQTT.client.isConnected}", )
            if (!HEQMQTT.client.isConnected){
                var mqttUrl = tvMQTTAddress?.text?.toString()
                if (mqttUrl != null) {
                    // On a bad scheme a toast is shown and nothing is stored or connected.
                    if (!isMqttProtocol(mqttUrl)){
                        Toast.makeText(context, context.getString(R.string.app_input_right_ip), Toast.LENGTH_LONG).show()
                    }else{
                        val username = tvMQTTUsername?.text?.toString()
                        username?.let { username ->
                            val password = tvMQTTPassword?.text?.toString()
                            password?.let { password ->
                                MMKVClient.encode("DataServerUrl", mqttUrl)
                                MMKVClient.encode("MQTTUsername", username)
                                MMKVClient.encode("MQTTPassword", password)
                                // Map the MQTT scheme to the one the client expects
                                var formatMqttUrl = mqttUrl.replaceFirst(Regex("^mqtts://"), "ssl://").replaceFirst(Regex("^mqtt://"), "tcp://")
                                // init must come before connect, and position posting starts only
                                // after connect is called. An anonymous connection sends none of
                                // the credentials left in the hidden fields.
                                if (switchAnonymous?.isChecked == true) {
                                    HEQMQTT.client.init(context, formatMqttUrl)
                                } else {
                                    HEQMQTT.client.init(context, formatMqttUrl, username, password)
                                }
                                HEQMQTT.client.connect()
                                HEQMQTT.client.startPostPosition()
                            }
                        }
                    }
                }
            }else{
                HEQMQTT.client.disconnect()
            }
        }
        // Sets the form from the client's current state before any SocketEvent has arrived.
        dataConnectUI(HEQMQTT.client.isConnected)
    }

    fun isMqttProtocol(url:String?) :Boolean{
        if (url == null || url.trim { it <= ' ' }.isEmpty()) return false
        var protocolRegex = Pattern.compile("^(mqtt|mqtts|ws|wss|ssl|tcp)://",Pattern.CASE_INSENSITIVE)
        var matcher = url?.let { protocolRegex.matcher(it) }
        return if (matcher != null) {
            matcher.find()
        }else{
            false
        }
    }



    override fun reactToModelChanges() {
    }


    /**
     * While connected, the username and password fields are disabled and the anonymous switch is
     * hidden, so the credentials in use can't be changed; the address field stays editable.
     */
    private fun dataConnectUI(isConnect:Boolean){
        tvMQTTUsername?.isEnabled = !isConnect
        tvMQTTPassword?.isEnabled = !isConnect
        switchAnonymous?.visibility = if(isConnect) GONE else VISIBLE
        if (isConnect){
            tvConnect?.text = context.getString(R.string.app_disconnect)
        }else{
            tvConnect?.text = context.getString(R.string.app_connect)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Must stay paired with the unregister in onDetachedFromWindow so that a detached widget
        // no longer receives SocketEvent.
        EventBus.getDefault().register(this)
        initCache()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }
}
