/*
 * Streams drone telemetry to an MQTT broker. A single HEQMQTT keeps one shared ProductInfo that
 * DJI KeyManager listeners fill in from battery, flight controller and gimbal keys, and a
 * coroutine loop turns it into JSON with Gson and publishes it at a rate read from MMKV. init must
 * run before connect so the Gson instance and context exist. connect drops any earlier client,
 * starts a new asynchronous connection and registers the drone listeners; startPostPosition starts
 * publishing; disconnect stops publishing, cancels all listeners and releases the client.
 */
package com.galsatro.captain.data.comunicate.mqtt

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galsatro.captain.App
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.bean.DJIComponentInfo
import com.galsatro.captain.data.comunicate.mqtt.bean.HEQBattery
import com.galsatro.captain.data.comunicate.mqtt.bean.HEQGimbalInfo
import com.galsatro.captain.data.comunicate.mqtt.bean.ProductInfo
import com.galsatro.captain.data.event.SocketEvent
import com.galsatro.captain.data.mmkv.MMKVClient

import dji.sdk.keyvalue.key.BatteryKey
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.GimbalKey
import dji.sdk.keyvalue.key.RtkMobileStationKey
import dji.v5.common.utils.GpsUtils
import dji.v5.et.create
import dji.v5.manager.KeyManager

import info.mqtt.android.service.MqttAndroidClient

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.greenrobot.eventbus.EventBus

/**
 * Reached through the companion's client property, so the listeners, the publish job and
 * productInfo are shared by all callers.
 */
class HEQMQTT {
    private val TAG: String = "HEQMQTT"

    companion object {
        /**
         * lazy builds the instance on first access to client, and by default synchronizes that
         * first creation across threads.
         */
        private val mqttClient by lazy { HEQMQTT() }
        val client: HEQMQTT
            get() = mqttClient
    }

    private var mqttAndroidClient: MqttAndroidClient? = null
    private var context: Context? = null

    /**
     * Set true once a connection attempt has been issued and cleared by disconnect, including the
     * one onFailure triggers, so connect can run again only after a disconnect.
     */
    var tryConnect = false

    private var writeJob: Job? = null
    /**
     * Default broker URL, replaced only when init receives a non-null userUrl.
     */
    private var mqttUrl = "tcp://203.0.113.10:1883"
    private var userName: String? = null
    private var password: String? = null
    private var gson: Gson? = null

    /**
     * Publish period in milliseconds from the stored MQTTHZ rate, defaulting to 1 per second; for
     * example, 5 gives 1000 / 5 = 200 ms and 3 gives 333 ms, because the division is on whole
     * numbers.
     */
    private var interval = 1000L / MMKVClient.decodeInt("MQTTHZ", 1)

    val productInfo = ProductInfo()

    /**
     * The publish loop reads interval before every delay, so a running loop takes the new rate
     * from its next cycle.
     */
    fun changeHZ() {
        interval = 1000L / MMKVClient.decodeInt("MQTTHZ", 1)
    }

    /**
     * Separate owner objects let drone-info and gimbal listeners be cancelled as groups; battery
     * listeners use this as their owner instead.
     */
    private val registerDroneInfoHolder = Any()
    private val gimbalHolder = Any()

    /**
     * 电池信息
     */
    private fun registerBatteryInfo() {
        // Two fresh entries, for battery index 0 and 1, which the listeners below address by
        // position.
        productInfo.aircraftBattery = mutableListOf(HEQBattery(), HEQBattery())
        // 电压
        KeyManager.getInstance().listen(BatteryKey.KeyVoltage.create(0), this) { _, newValue ->
            newValue?.also {
                productInfo.aircraftBattery?.get(0)?.voltage = it
            }
        }

        KeyManager.getInstance().listen(BatteryKey.KeyVoltage.create(1), this) { _, newValue ->
            newValue?.also {
                productInfo.aircraftBattery?.get(1)?.voltage = it
            }
        }
        //电池电流
        KeyManager.getInstance().listen(BatteryKey.KeyCurrent.create(0), this) { _, newValue ->
            newValue?.also {
                // The charge percentage has no listener of its own; it is read synchronously
                // whenever the current changes and falls back to 0 when no value is available.
                productInfo.aircraftBattery?.get(0)?.current = it
                // 电池电量百分比
                productInfo.aircraftBattery?.get(0)?.remainingInPercent =
                    KeyManager.getInstance().getValue(BatteryKey.KeyChargeRemainingInPercent.create(0)) ?: 0
            }
        }

        KeyManager.getInstance().listen(BatteryKey.KeyCurrent.create(1), this) { _, newValue ->
            newValue?.also {
                productInfo.aircraftBattery?.get(1)?.current = it

                // 电池电量百分比
                productInfo.aircraftBattery?.get(1)?.remainingInPercent =
                    KeyManager.getInstance().getValue(BatteryKey.KeyChargeRemainingInPercent.create(1)) ?: 0
            }
        }
    }


    /**
     * 注册产品信息监听
     */
    private fun registerDroneInfoListener() {
        // Clears earlier drone-info listeners so a second registration does not leave duplicate
        // callbacks writing the same fields.
        KeyManager.getInstance().cancelListen(registerDroneInfoHolder)
        registerBatteryInfo()

        // 起飞点高度
        KeyManager.getInstance()
            .listen(FlightControllerKey.KeyTakeoffLocationAltitude.create(), registerDroneInfoHolder) { _, newValue ->
                if (newValue == null) {
                    return@listen
                }
                productInfo.homeAltitude = newValue.toFloat()
            }

        //无人机绝对海拔、相对起飞点高度、经度、纬度
        KeyManager.getInstance().listen(FlightControllerKey.KeyAircraftLocation3D.create(), registerDroneInfoHolder) { _, newValue ->
            if (newValue == null) {
                return@listen
            }
            // NaN coordinates are stored as 0.0, so the published JSON carries plain numbers.
            val lng = if (newValue.longitude.isNaN()) 0.0 else newValue.longitude
            productInfo.aircraftLng = lng
            val lat = if (newValue.latitude.isNaN()) 0.0 else newValue.latitude
            productInfo.aircraftLat = lat
            val relativeHeight = if (newValue.altitude.isNaN()) 0.0 else newValue.altitude
            productInfo.relativeHeight = relativeHeight.toFloat()
            // The RTK takeoff altitude is read at the moment of each position update; when it is
            // missing, 0.0 is used.
            val rtkAltitudeInfo = KeyManager.getInstance().getValue(RtkMobileStationKey.KeyRTKTakeoffAltitudeInfo.create())
            val rtkAltitude = rtkAltitudeInfo?.altitude ?: 0.0
            // Relative height plus the RTK takeoff altitude is passed with the current position to
            // GpsUtils.egm96Altitude; for example, 50 m above a 100 m takeoff point passes 150.
            val egm96Altitude = GpsUtils.egm96Altitude(relativeHeight + rtkAltitude, lat, lng)
            productInfo.aircraftAltitude = egm96Altitude.toFloat()
        }

        //返航点经纬度
        KeyManager.getInstance().listen(FlightControllerKey.KeyHomeLocation.create(), registerDroneInfoHolder) { oldValue, newValue ->
            if (newValue == null) {
                return@listen
            }
            productInfo.homeLng = if (newValue.longitude.isNaN()) 0.0 else newValue.longitude
            productInfo.homeLat = if (newValue.latitude.isNaN()) 0.0 else newValue.latitude
        }


        //姿态角
        KeyManager.getInstance().listen(FlightControllerKey.KeyAircraftAttitude.create(), registerDroneInfoHolder) { _, newValue ->
            if (newValue == null) {
                return@listen
            }
            productInfo.aircraftRoll = if (newValue.roll.isNaN()) 0.0 else newValue.roll
            productInfo.aircraftYaw = if (newValue.yaw.isNaN()) 0.0 else newValue.yaw
            productInfo.aircraftPitch = if (newValue.pitch.isNaN()) 0.0 else newValue.pitch
        }
        //飞行模式
        KeyManager.getInstance().listen(FlightControllerKey.KeyFlightMode.create(), registerDroneInfoHolder) { _, newValue ->
            if (newValue == null) {
                return@listen
            }
            // Stores the enum's numeric code rather than its name.
            productInfo.flightMode = newValue.value()
        }
        //卫星数量
        KeyManager.getInstance().listen(FlightControllerKey.KeyGPSSatelliteCount.create(), registerDroneInfoHolder) { _, newValue ->
            newValue?.also {
                productInfo.aircraftGPS.count = it
            }
        }
        //卫星信号
        KeyManager.getInstance().listen(FlightControllerKey.KeyGPSSignalLevel.create(), registerDroneInfoHolder) { _, newValue ->
            if (newValue == null) {
                return@listen
            }
            productInfo.aircraftGPS.level = newValue.value()
        }
    }

    /**
     * Cancels every listener group: battery (owned by this), drone info and gimbals.
     */
    private fun unregisterDroneInfoListener() {
        KeyManager.getInstance().cancelListen(this)
        KeyManager.getInstance().cancelListen(registerDroneInfoHolder)
        KeyManager.getInstance().cancelListen(gimbalHolder)
    }


    /**
     * Rebuilds the gimbal entries from the components that report isGimbal. Each entry is keyed by
     * its componentIndexType, and a listener per gimbal writes attitude into the matching entry. A
     * null attitude writes 0 to roll, yaw and pitch.
     */
    fun registerPayloadListener(
        gimbalList: List<DJIComponentInfo>
    ) {

        // Removes the previous gimbal listeners before the list is replaced, so no callback is
        // left writing into the old entries.
        KeyManager.getInstance().cancelListen(gimbalHolder)
        productInfo.gimbalList?.clear()
        val judgeGimbal = fun DJIComponentInfo.(): Boolean {
            return this.isGimbal
        }

        val gimbals = gimbalList.filter { it.judgeGimbal() }
        productInfo.gimbalList = ArrayList()

        gimbals.forEach { info ->
            productInfo.gimbalList?.add(HEQGimbalInfo(info.componentIndexType, info.componentName))
            // Each update searches the list by type instead of holding the entry, so when two
            // components share an index type only the first matching entry changes.
            KeyManager.getInstance().listen(GimbalKey.KeyGimbalAttitude.create(info.componentIndexType), gimbalHolder) { _, attitude ->
                productInfo.gimbalList?.firstOrNull { it.type == info.componentIndexType }?.roll = attitude?.roll?.toFloat() ?: 0F
                productInfo.gimbalList?.firstOrNull { it.type == info.componentIndexType }?.yaw = attitude?.yaw?.toFloat() ?: 0F
                productInfo.gimbalList?.firstOrNull { it.type == info.componentIndexType }?.pitch = attitude?.pitch?.toFloat() ?: 0F
            }
        }

    }

    /**
     * 初始化
     *
     * @param context
     * @param userUrl
     * @param userName
     * @param password
     */
    fun init(context: Context, userUrl: String? = null, userName: String? = null, password: String? = null) {
        val gsonBuilder0 = GsonBuilder()
        // Without this, Gson throws on NaN or Infinity; with it, such values are written out as
        // they are.
        gsonBuilder0.serializeSpecialFloatingPointValues()
        gson = gsonBuilder0.create()
        // The URL and credentials are replaced only together, and only when a URL is given;
        // otherwise the earlier values stay.
        if (userUrl != null) {
            mqttUrl = userUrl
            this.userName = userName
            this.password = password
        }
        this.context = App.application
    }

    /**
     * 是否连接
     */
    val isConnected: Boolean get() {
        // Reports false when there is no client or when the client's check throws.
        var hasConnected: Boolean? = null
        try {
            hasConnected = mqttAndroidClient?.isConnected
        } catch (e: Exception) {
        }
        return hasConnected == true
    }

    /**
     * 连接
     */
    fun connect() {
        // A repeat call while an attempt is active does nothing.
        if (tryConnect) {
            return
        }


        // Releases any earlier client, the listeners and the publish job before a new client is
        // created.
        disconnect()
        context?.also {
            // A new random client id is used for every connection.
            mqttAndroidClient = MqttAndroidClient(it, mqttUrl, UUID.randomUUID().toString())
        }
        mqttAndroidClient?.setCallback(object : MqttCallbackExtended {
            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                Log.e(TAG, "connectComplete: ")
                // Runs after automatic reconnects as well, so SocketEvent(true) may be posted many
                // times.
                EventBus.getDefault().post(SocketEvent(true))
            }

            override fun connectionLost(cause: Throwable?) {
                Log.e(TAG, "connectionLost: ${cause}")
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {

            }

        })

        // Automatic reconnect, a 5-second connect timeout, and credentials only when they were
        // supplied.
        val options = MqttConnectOptions()
        options.isAutomaticReconnect = true
        options.isCleanSession = false
        userName?.also { options.userName = it }
        password?.also { options.password = it.toCharArray() }
        options.connectionTimeout = 5

        // The connection is made asynchronously; its outcome goes to mqttActionListener.
        mqttAndroidClient?.connect(options, null, mqttActionListener)

        tryConnect = true

        // Listeners start filling productInfo right away, without waiting for the broker to accept
        // the connection.
        registerDroneInfoListener()
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        tryConnect = false

        unregisterDroneInfoListener()

        stopPostPosition()
        // When no connection is up, the client is closed without a disconnect call and no
        // SocketEvent(false) is posted.
        if (!isConnected) {
            mqttAndroidClient?.close()
            mqttAndroidClient = null
            return
        }
        stopPostPosition()
        mqttAndroidClient?.disconnect()
        mqttAndroidClient?.close()
        mqttAndroidClient = null
        EventBus.getDefault().post(SocketEvent(false))
        tryConnect = false
    }

    private val mqttActionListener = object : IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken) {
            // Once connected, up to 1000 messages are kept in memory while the link is down, and
            // the oldest are dropped when the buffer is full.
            val disconnectedBufferOptions = DisconnectedBufferOptions()
            disconnectedBufferOptions.isBufferEnabled = true
            disconnectedBufferOptions.bufferSize = 1000
            disconnectedBufferOptions.isPersistBuffer = false
            disconnectedBufferOptions.isDeleteOldestMessages = true
            mqttAndroidClient?.setBufferOpts(disconnectedBufferOptions)
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            exception?.printStackTrace()
            // Shows the token's exception as a long toast, then tears everything down so connect
            // can be tried again.
            context?.also { Toast.makeText(it, asyncActionToken?.exception.toString(), Toast.LENGTH_LONG).show() }
            disconnect()
        }
    }


    private fun publishProductInfo(deviceStatus: ProductInfo) {

        val message = MqttMessage().apply {
            payload = gson?.toJson(deviceStatus)?.toByteArray()
        }
        val sn = CH4Payload.getInstance().payloadParam.sn
        // Zero bytes are dropped from the serial before decoding; for example, bytes 'A','B',0,0
        // give the topic heq/ch4/AB/product.
        val snFilter = sn.filter { it != 0.toByte() }
        val snString = snFilter.toByteArray().decodeToString()
        val productTopic = "heq/ch4/${snString}/product"
        // Publish errors are caught and printed, so the publishing loop keeps running.
        try {
            mqttAndroidClient?.publish(productTopic, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 发送点位信息
     */
    fun startPostPosition() {
        // Cancels any running loop first, so only one publisher exists at a time.
        writeJob?.cancel()
        writeJob = null
        // 按设定频率定时发布产品信息
        writeJob = GlobalScope.launch(Dispatchers.IO) {
            while (this.isActive) {
                publishProductInfo(productInfo)
                delay(interval)
            }
        }
    }

    private fun stopPostPosition() {
        writeJob?.cancel()
        writeJob = null
    }
}
