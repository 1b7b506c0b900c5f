/*
 * Connects the app to an MQTT broker as a cloud gateway, identifies the remote controller and the
 * aircraft by serial number, reports their state and answers live-stream commands sent from the
 * cloud. Control runs from init to connect, then to the connect listener's onSuccess, which calls
 * init(); that method watches the flight controller connection. Once the aircraft connects, it
 * reads both device secrets in turn, publishes a topology update, subscribes to the service and
 * status-reply topics and starts the periodic OSD and CH4 publishers. Incoming messages are routed
 * first by topic, then by method name, to handlers that drive the live stream manager and publish
 * a reply echoing the request's tid and bid. The shared rcSN and droneSN fields, filled by the
 * secret reads, decide every topic, because the gateway serial is the remote controller's.
 */
package com.galsatro.captain.data.cloud.mqtt

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.fasterxml.jackson.core.type.TypeReference
import com.google.gson.GsonBuilder
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.cloud.device.PayloadIndex
import com.galsatro.captain.data.cloud.device.PayloadPositionEnum
import com.galsatro.captain.data.cloud.device.RcLiveStatusData
import com.galsatro.captain.data.cloud.device.VideoId
import com.galsatro.captain.data.cloud.livestream.LiveSetQualityRequest
import com.galsatro.captain.data.cloud.livestream.LiveStartPushRequest
import com.galsatro.captain.data.cloud.livestream.LiveStopPushRequest
import com.galsatro.captain.data.cloud.livestream.VideoQualityEnum
import com.galsatro.captain.data.cloud.livestream.VideoTypeEnum
import com.galsatro.captain.data.cloud.mqtt.services.TopicServicesRequest
import com.galsatro.captain.data.cloud.mqtt.services.TopicServicesResponse
import com.galsatro.captain.data.cloud.mqtt.state.OSDComponent
import com.galsatro.captain.data.cloud.mqtt.state.StateComponent
import com.galsatro.captain.data.cloud.mqtt.status.TopicStatusResponse
import com.galsatro.captain.data.event.SocketEvent
import com.galsatro.captain.data.mmkv.AppKeyMap
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.data.utils.JacksonUtil
import com.rui.base.utils.DeviceUtils

import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.sdk.keyvalue.value.camera.CameraType
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.common.DeviceSecretResult
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.datacenter.MediaDataCenter
import dji.v5.manager.datacenter.livestream.LiveStreamSettings
import dji.v5.manager.datacenter.livestream.LiveStreamStatus
import dji.v5.manager.datacenter.livestream.LiveStreamStatusListener
import dji.v5.manager.datacenter.livestream.LiveStreamType
import dji.v5.manager.datacenter.livestream.StreamQuality
import dji.v5.manager.datacenter.livestream.settings.AgoraSettings

import info.mqtt.android.service.MqttAndroidClient

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.text.Charsets

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.greenrobot.eventbus.EventBus

/**
 * Kept as one lazily created instance reached through getInstance, so the client, serial numbers
 * and subscriptions are shared by every caller.
 */
class CloudSDKManager {
    private var context: Context? = null

    companion object {
        private val manager: CloudSDKManager by lazy {
            CloudSDKManager()
        }

        fun getInstance(): CloudSDKManager = manager
    }

    /**
     * Broker URL comes from MMKV under CloudMQTTUrl, with the built-in default used when nothing
     * is stored; init replaces it only when a userUrl is passed.
     */
    private var mqttUrl = MMKVClient.decodeString(AppKeyMap.CloudMQTTUrl) ?: "tcp://203.0.113.10:1883"
    private var userName: String? = null
    private var password: String? = null
    /**
     * True from the moment a connect attempt is issued until disconnect or a failed connect clears
     * it; while true, connect returns at once, so repeated calls don't build a second client.
     */
    public var tryConnect = false

    /**
     * userName and password are stored only together with a non-null userUrl, so passing
     * credentials without a URL leaves the earlier ones in place.
     */
    fun init(context: Context, userUrl: String? = null, userName: String? = null, password: String? = null) {
        GsonBuilder().serializeSpecialFloatingPointValues()
        if (userUrl != null) {
            mqttUrl = userUrl
            this.userName = userName
            this.password = password
        }
        this.context = context
        connect()
    }

    /**
     * Builds a fresh client each time, so any previous one is torn down first through disconnect.
     */
    fun connect() {
        if (tryConnect) {
            return
        }

        disconnect()
        // The client id is the Android ID, so the broker sees the same id on every run. When no
        // context has been stored, no client is created and every later call through the null
        // client does nothing.
        mqttAndroidClient = context?.let { MqttAndroidClient(it, mqttUrl, DeviceUtils.getAndroidID()) }
        //设置MQTT监听并且接收消息
        mqttAndroidClient?.setCallback(object : MqttCallbackExtended {
            override fun connectComplete(reconnect: Boolean, serverURI: String?) {

            }

            override fun connectionLost(cause: Throwable) {
            }

            @Throws(Exception::class)
            override fun messageArrived(topic: String, message: MqttMessage?) {
                Log.e(TAG, "messageArrived: $topic")
                //通知消息处理
                when (topic) {
                    // Topic strings are formatted from the current gateway serial on each message,
                    // so they can only match after the remote controller's secret has been read.
                    String.format(CloudTopic.STATUS_REPLY, getGateway()) -> {
                        onStatusReply(message)
                    }

                    String.format(CloudTopic.SERVICE, getGateway()) -> {
                        if (message != null && message.payload != null) {
                            // Parsed with a wildcard data type only to read the method name; each
                            // handler parses the payload again into its own typed request.
                            val data = JacksonUtil.readValue(message.payload.toString(Charsets.UTF_8), object : TypeReference<TopicServicesRequest<*>>() {})
                            Log.e(TAG, "messageArrived: ${data.method}  ${CloudMethodEnum.LIVE_START_PUSH.methodName}")
                            when (data.method) {

                                CloudMethodEnum.LIVE_STOP_PUSH.methodName -> {
                                    onStopLivePush(message)
                                }

                                CloudMethodEnum.LIVE_SET_QUALITY.methodName -> {
                                    onLiveSetQuality(message)
                                }

                                CloudMethodEnum.LIVE_START_PUSH.methodName -> {
                                    onStartLivePush(message)
                                }

                                else -> {}
                            }

                        }

                    }

                }
            }

            @Throws(Exception::class)
            override fun deliveryComplete(token: IMqttDeliveryToken) {
            }
        })

        //MQTT配置
        val options = MqttConnectOptions()
        // Automatic reconnect lets the client restore the link by itself. With a clean session
        // turned off, the broker keeps the session state for this client id between connections.
        options.isAutomaticReconnect = true
        options.isCleanSession = false
        if (userName != null) {
            options.userName = userName
        }
        if (password != null) {
            options.password = password!!.toCharArray()
        }
        //连接MQTT
        mqttAndroidClient?.connect(options, null, mqttActionListener)

        // Set after the connect call is issued; the action listener's onFailure clears it so
        // connect can be tried again.
        tryConnect = true

    }


    /**
     * Listener for the connect call only; after that, reconnects go through automatic reconnect.
     */
    private val mqttActionListener: IMqttActionListener = object : IMqttActionListener {

        override fun onSuccess(asyncActionToken: IMqttToken) {
            // While offline, up to 1000 outgoing messages are held in memory only, and the oldest
            // is dropped when the buffer is full.
            val disconnectedBufferOptions = DisconnectedBufferOptions().apply {
                setBufferEnabled(true)
                bufferSize = 1000
                isPersistBuffer = false
                isDeleteOldestMessages = true
            }
            // Buffer options are set once the connection succeeds; after that, init() starts the
            // device watching and publishing.
            mqttAndroidClient?.setBufferOpts(disconnectedBufferOptions)

            //连接成功
            init()
        }

        // Failure only logs the error and clears tryConnect; no retry is scheduled here.
        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                     exception?.printStackTrace()
            tryConnect = false
        }

    }


    val TAG = "CloudSDKManager"
    var mqttAndroidClient: MqttAndroidClient? = null


    public var ch4Data = CH4Payload.CH4Data()

    /**
     * Holds the latest flight controller connection value reported to the listener in init(), with
     * null stored as false.
     */
    private val atomicConnect = AtomicBoolean()
    /**
     * Leaves mqttAndroidClient null on either branch. A connected client is disconnected and
     * SocketEvent(false) is posted. Otherwise the client is unsubscribed from both gateway topics
     * and closed, with no event posted.
     */
    fun disconnect() {

        tryConnect = false
        if (isConnected()) {
            mqttAndroidClient?.disconnect()
            this.mqttAndroidClient = null
            EventBus.getDefault().post(SocketEvent(false))
            tryConnect = false

        } else {
            mqttAndroidClient?.unsubscribe(String.format(CloudTopic.SERVICE, getGateway()))
            mqttAndroidClient?.unsubscribe(String.format(CloudTopic.STATUS_REPLY, getGateway()))
            mqttAndroidClient?.close()
            this.mqttAndroidClient = null
        }
    }

    /**
     * A null client counts as disconnected, and any exception thrown by the client's check is
     * turned into false.
     */
    fun isConnected(): Boolean {
        return try {
            mqttAndroidClient?.isConnected ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Does nothing when no client exists.
     */
    fun publish(topic: String, mqttMessage: MqttMessage) {
        mqttAndroidClient?.publish(topic, mqttMessage)
    }


    /**
     * Wraps the asynchronous key read in an Observable; the read starts anew for each subscriber.
     * A non-null result is emitted once and its sn is stored as rcSN. A null result emits nothing,
     * and the stream never completes.
     */
    private fun getRCDeviceSecret(): Observable<DeviceSecretResult> {
        val observable = Observable.create<DeviceSecretResult> {
            KeyManager.getInstance().getValue(RemoteControllerKey.KeyDeviceSecret.create(), object : CommonCallbacks.CompletionCallbackWithParam<DeviceSecretResult?> {
                override fun onSuccess(value: DeviceSecretResult?) {
                    value?.let { deviceSecretResult ->
                        it.onNext(deviceSecretResult)
                        rcSN = deviceSecretResult.sn
                    }

                }

                override fun onFailure(error: IDJIError) {
                    // The SDK error is turned into a plain Throwable that carries only its
                    // description.
                    it.onError(Throwable(error.description()))
                }

            })
        }

        return observable
    }

    var rcSN = ""
    var droneSN = ""
    /**
     * Same pattern as the remote controller read, but against the flight controller key, storing
     * the result's sn as droneSN.
     */
    private fun getDroneDeviceSecret(): Observable<DeviceSecretResult> {
        val observable = Observable.create<DeviceSecretResult> {
            KeyManager.getInstance().getValue(
                FlightControllerKey.KeyDeviceSecret.create(), object : CommonCallbacks.CompletionCallbackWithParam<DeviceSecretResult?> {
                override fun onSuccess(value: DeviceSecretResult?) {
                    value?.let { deviceSecretResult ->
                        it.onNext(deviceSecretResult)
                        droneSN = deviceSecretResult.sn

                    }

                }

                override fun onFailure(error: IDJIError) {
                    it.onError(Throwable(error.description()))
                }

            })
        }
        return observable
    }


    /**
     * Build the state and OSD MQTT messages published below; the same instances are reused on
     * every publish.
     */
    val stateComponent = StateComponent()
    val osdComponent = OSDComponent()

    /**
     * djiDisposable holds the single component-list subscription; compositeDisposable gathers
     * one-shot work such as secret reads and command replies; intervalDisposable holds only the
     * periodic publishers so they can be replaced as a group.
     */
    private var djiDisposable: Disposable? = null
    private val compositeDisposable = CompositeDisposable()
    private val intervalDisposable = CompositeDisposable()

    /**
     * PublishProcessors deliver only to subscribers present at emission time, and the exposed
     * flowables hand items on the main thread.
     */
    private val startLivePushProcessor = PublishProcessor.create<MqttMessage>()
    val startLivePushFlowable =
        startLivePushProcessor.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())


    private val stopLivePushProcessor = PublishProcessor.create<MqttMessage>()
    val stopLivePushFlowable =
        stopLivePushProcessor.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())


    private val statusReplyProcessor = PublishProcessor.create<MqttMessage>()
    val statusReplyFlowable =
        statusReplyProcessor.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())


    val mqttSendProcessor = PublishProcessor.create<MqttMessage>()
    val mqttMessageSendFlowable =
        mqttSendProcessor.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())


    /**
     * Only an UPDATE_TOPO reply with result 0 counts; any other method or result is ignored. The
     * payload is read as UTF-8 JSON into a status response carrying an Int result.
     */
    @SuppressLint("CheckResult")
    private fun onStatusReply(message: MqttMessage?) {
        if (message == null) return
        val data = JacksonUtil.readValue<TopicStatusResponse<MqttReply<Int>>>(message.payload!!.toString(Charsets.UTF_8), object : TypeReference<TopicStatusResponse<MqttReply<Int>>>() {})
        if (data.method == CloudMethodEnum.UPDATE_TOPO.methodName) {
            val result = data.data?.result
            if (result != null && result == 0) {
                // On success, signals device online and the pending topology observer once, then
                // clears the emitter so a later reply can't reach a finished subscriber.
                deviceOnlineProcessor.onNext(true)
                updateRCTOPOEmitter?.onNext(true)
                updateRCTOPOEmitter = null
                Log.e(TAG, "init: 设备拓扑更新成功")
            }
        }
    }

    /**
     * Emits true each time the cloud confirms a topology update; false is never emitted here.
     */
    private val deviceOnlineProcessor = PublishProcessor.create<Boolean>()


    val deviceOnlineFlowable = deviceOnlineProcessor.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private val updateTopoComponent = UpdateTopoComponent()

    /**
     * Only the latest subscriber's emitter is kept: a new subscription replaces an earlier one,
     * which then never receives a result.
     */
    private var updateRCTOPOEmitter: ObservableEmitter<Boolean>? = null
    /**
     * Publishes a topology request for the remote controller and emits true when onStatusReply
     * sees a success reply; the observable never completes by itself.
     */
    public fun updateRCTOPOObserver(): Observable<Boolean> {
        return Observable.create {
            updateRCTOPOEmitter = it
            if (mqttAndroidClient != null) {
                publish(String.format(CloudTopic.STATUS, rcSN), updateTopoComponent.updateRCTOPO())
            }
        }
    }


    /**
     * Disposes any earlier component subscription first so that a second registration doesn't
     * publish every state twice.
     */
    internal fun registerDJI() {

        djiDisposable?.dispose()

        djiDisposable = ComponentManager.getInstance().djiComponentInfoFlowable.subscribe { djiComponentInfos ->
            //相机数据
            val filter = djiComponentInfos.filter { it.isCamera || it.componentIndexType == ComponentIndexType.FPV }
            try {
                // range emits 0, 1 and 2 at once, and delay shifts each by 2000 ms, so about two
                // seconds later both state messages are published three times in quick succession.
                val disposable = Observable.range(0, 3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError {
                    it.printStackTrace()
                }.delay(2000, TimeUnit.MILLISECONDS).subscribe {
                    this@CloudSDKManager.publish(String.format(CloudTopic.STATE, rcSN), stateComponent.updateLiveCapacityState(filter))
                    this@CloudSDKManager.publish(String.format(CloudTopic.STATE, droneSN), stateComponent.publishDroneState(filter))
                }
                compositeDisposable.add(disposable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Stops any stream already running when registering, so the stream only starts again
        // through a cloud start command; both results of the stop are ignored.
        if (MediaDataCenter.getInstance().liveStreamManager.isStreaming) {
            MediaDataCenter.getInstance().liveStreamManager.stopStream(object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {

                }

                override fun onFailure(error: IDJIError) {

                }

            })
        }
    }

    /**
     * Called after each successful connect. Cancelling this object's listeners before listening
     * again keeps repeated calls from stacking connection listeners.
     */
    @SuppressLint("CheckResult")
    public fun init() {

        // cloudReady always returns true, so this check never stops the setup.
        if (cloudReady().not()) {
            return
        }
        KeyManager.getInstance().cancelListen(this)
        KeyManager.getInstance().listen(FlightControllerKey.KeyConnection.create(), this) { _: Boolean?, newValue: Boolean? ->
            atomicConnect.set(newValue ?: false)

            // Work starts only when the aircraft reports connected; when the value turns false
            // nothing here is stopped.
            if (atomicConnect.get()) {
                compositeDisposable.add(
                    getRCDeviceSecret().flatMap { getDroneDeviceSecret() }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError {
                        it.printStackTrace()
                    }.subscribe({ secretResult ->
                        publish(String.format(CloudTopic.STATUS, rcSN), updateTopoComponent.updateRCTOPO())
                        // Both gateway topics are subscribed with QoS 2, after the topology
                        // request has been published.
                        mqttAndroidClient?.subscribe(String.format(CloudTopic.SERVICE, getGateway()), 2)
                        mqttAndroidClient?.subscribe(String.format(CloudTopic.STATUS_REPLY, getGateway()), 2)
                        try {
                            // A failure in registering is logged so that it doesn't fail the
                            // secret-read subscription.
                            registerDJI()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }, {
                        it.printStackTrace()
                    }))

                // Cleared before the timers are added, so each reconnection replaces the old
                // timers instead of running a second set.
                intervalDisposable.clear()
                // Every 2000 ms, publishes remote controller and drone OSD to their own OSD topics
                // on the main thread.
                intervalDisposable.add(Observable.interval(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    try {
                        this.publish(String.format(CloudTopic.OSD, rcSN), osdComponent.updateRCOSD())

                        this.publish(String.format(CloudTopic.OSD, droneSN), osdComponent.updateDroneOSD())


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                })
                // Every 200 ms, publishes CH4 data, but only while a component named CH4 is in the
                // component list.
                intervalDisposable.add(Observable.interval(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    try {
                        //CH4气体数据推送
                        val ch4 = ComponentManager.getInstance().djiComponentInfoList.find { it.componentName == "CH4" }
                        if (ch4 != null) {
                            publish(String.format(CloudTopic.CH4, droneSN), osdComponent.updateCH4Data())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                })

            }
        }
    }

    /**
     * Publishes the current live status on the gateway's STATE topic each time the SDK reports a
     * change.
     */
    private val liveStreamListener = object : LiveStreamStatusListener {
        override fun onLiveStreamStatusUpdate(liveStreamStatus: LiveStreamStatus?) {
            val message = stateComponent.updateLiveStatus(RcLiveStatusData().apply {
                status = liveStreamStatus?.isStreaming
                // SDK quality maps SD to standard, HD to high and FULL_HD to ultra; any other
                // value leaves videoQuality unset.
                when (MediaDataCenter.getInstance().liveStreamManager.liveStreamQuality) {
                    StreamQuality.SD -> videoQuality = VideoQualityEnum.STANDARD_DEFINITION
                    StreamQuality.HD -> videoQuality = VideoQualityEnum.HIGH_DEFINITION
                    StreamQuality.FULL_HD -> videoQuality = VideoQualityEnum.ULTRA_HD
                    else -> {}
                }

                val id = VideoId()
                var cameraIndex = MediaDataCenter.getInstance().liveStreamManager.cameraIndex
                // Looks up the component for the camera currently chosen for streaming; when none
                // matches, camera is null and no video id is set.
                var camera = ComponentManager.getInstance().djiComponentInfoList.find { it.componentIndexType == cameraIndex }

                // For the FPV camera the apply block ends early, so the message carries status and
                // quality but no video id.
                if (camera?.componentIndexType == ComponentIndexType.FPV) {
                    return@apply
                }
                // Only payload cameras get a video id: normal type, a payload index built from a
                // fixed prefix and the component index value, and the camera's serial number.
                if (camera?.cameraType == CameraType.PAYLOAD) {
                    id.videoType = VideoTypeEnum.NORMAL
                    id.payloadIndex = PayloadIndex("176889-0-${camera.componentIndexType.value()}")
                    id.droneSn = camera.serialNumber
                    videoId = id
                }

            })

            publish(String.format(CloudTopic.STATE, getGateway()), message)
        }

        override fun onError(error: IDJIError?) {}
    }

    @SuppressLint("CheckResult")
    fun onStartLivePush(mqttMessage: MqttMessage) {
        Log.e(TAG, "onStartLivePush: 开启直播")
        val startLiveRequest = JacksonUtil.readValue<TopicServicesRequest<LiveStartPushRequest>>(mqttMessage.payload!!.toString(Charsets.UTF_8), object : TypeReference<TopicServicesRequest<LiveStartPushRequest>>() {})
        var data = TopicServicesResponse<MqttReply<*>>().apply {
            tid = startLiveRequest.tid
            bid = startLiveRequest.bid
            timestamp = System.currentTimeMillis()
            method = CloudMethodEnum.LIVE_START_PUSH.methodName
        }


        // If a stream is already running, replies success at once and changes no settings.
        if (MediaDataCenter.getInstance().liveStreamManager.isStreaming) {
            //如果已经开启说明直播已开，
            data.data = MqttReply.success()
            publish(String.format(CloudTopic.SERVICE_REPLY, getGateway()), MqttMessage(
                JacksonUtil.writeValueAsString(
                    data).toByteArray(Charsets.UTF_8)))
            Log.e(TAG, "onStartLivePush: 直播已开始")
            return
        }

        val liveStartSettingDisposable = Observable.create<TopicServicesResponse<MqttReply<*>>> { emitter ->
            val udrlString = startLiveRequest.data?.url.toString()
            // The URL is read as a query string: "channel=c1&token=t1&uid=7" gives keys channel,
            // token and uid. A part with no '=' is skipped, and in a value such as "k=a=b" only
            // "a" is kept.
            val urlCmd = udrlString.split("&")
            val params: MutableMap<String, String> = mutableMapOf()
            for (item in urlCmd) {
                val s = item.split("=")
                if (s.size < 2) continue
                params[s[0]] = s[1]
            }
            // Builds Agora stream settings from the parsed map; keys missing from the URL are
            // passed on as null.
            val livestreamSetting = LiveStreamSettings.Builder().setLiveStreamType(LiveStreamType.AGORA).setAgoraSettings(AgoraSettings.Builder().setChannelId(params["channel"]).setToken(params["token"]).setUid(params["uid"]).build()).build()
            // Picks the camera from the request's payload position; a position not listed here, or
            // a missing one, falls back to LEFT_OR_MAIN.
            when (startLiveRequest.data?.videoId?.payloadIndex?.position) {
                PayloadPositionEnum.FPV -> {
                    MediaDataCenter.getInstance().liveStreamManager.cameraIndex = ComponentIndexType.FPV
                }

                PayloadPositionEnum.FRONT_RIGHT -> {
                    MediaDataCenter.getInstance().liveStreamManager.cameraIndex = ComponentIndexType.RIGHT
                }

                PayloadPositionEnum.TOP -> {
                    MediaDataCenter.getInstance().liveStreamManager.cameraIndex = ComponentIndexType.UP_TYPE_C
                }

                else -> {
                    //默认左侧广角摄像头
                    MediaDataCenter.getInstance().liveStreamManager.cameraIndex = ComponentIndexType.LEFT_OR_MAIN
                }
            }
            MediaDataCenter.getInstance().liveStreamManager.setLiveStreamSettings(livestreamSetting)
            // Removing before adding keeps exactly one copy of the status listener registered
            // after repeated starts.
            MediaDataCenter.getInstance().liveStreamManager.removeLiveStreamStatusListener(liveStreamListener)
            MediaDataCenter.getInstance().liveStreamManager.addLiveStreamStatusListener(liveStreamListener)
            // The reply is emitted from the SDK callback, either success or an error with the
            // SDK's description. The Observable is subscribed without a scheduler, so its setup
            // runs on the calling thread.
            MediaDataCenter.getInstance().liveStreamManager.startStream(object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    Log.e(TAG, "onSuccess: 开启直播成功")
                    data.data = MqttReply.success()
                    emitter.onNext(data)
                }

                override fun onFailure(error: IDJIError) {
                    Log.e(TAG, "onFailure: 开启直播失败 $error")
                    data.data = MqttReply.error(error.description())
                    emitter.onNext(data)
                }

            })

        }.subscribe {
            // A failure in serializing or publishing the reply is only logged.
            try {
                publish(String.format(CloudTopic.SERVICE_REPLY, getGateway()), MqttMessage(JacksonUtil.writeValueAsString(it).toByteArray(Charsets.UTF_8)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        compositeDisposable.add(liveStartSettingDisposable)

    }

    /**
     * Replies with the request's tid and bid and LIVE_SET_QUALITY.
     */
    fun onLiveSetQuality(mqttMessage: MqttMessage) {
        val startLiveRequest = JacksonUtil.readValue<TopicServicesRequest<LiveSetQualityRequest>>(mqttMessage.payload!!.toString(Charsets.UTF_8), object : TypeReference<TopicServicesRequest<LiveSetQualityRequest>>() {})
        var data = TopicServicesResponse<MqttReply<*>>().apply {
            tid = startLiveRequest.tid
            bid = startLiveRequest.bid
            timestamp = System.currentTimeMillis()
            method = CloudMethodEnum.LIVE_SET_QUALITY.methodName
        }

        // When no stream is running, replies success without changing the quality.
        if (MediaDataCenter.getInstance().liveStreamManager.isStreaming.not()) {
            //未在直播，直接回复成功
            data.data = MqttReply.success()
            publish(String.format(CloudTopic.SERVICE_REPLY, getGateway()), MqttMessage(
                JacksonUtil.writeValueAsString(
                    data).toByteArray(Charsets.UTF_8)))
            return

        }
        // An unknown or missing quality leaves the current setting in place, and the reply is
        // still success.
        val liveSetQualityDisposable = Observable.create<TopicServicesResponse<MqttReply<*>>> { emitter ->
            when (startLiveRequest.data?.videoQuality) {
                VideoQualityEnum.ULTRA_HD -> {
                    MediaDataCenter.getInstance().liveStreamManager.liveStreamQuality = StreamQuality.FULL_HD
                }

                VideoQualityEnum.HIGH_DEFINITION -> {

                    MediaDataCenter.getInstance().liveStreamManager.liveStreamQuality = StreamQuality.HD
                }

                VideoQualityEnum.STANDARD_DEFINITION -> {
                    MediaDataCenter.getInstance().liveStreamManager.liveStreamQuality = StreamQuality.SD
                }

                else -> {}
            }
            data.data = MqttReply.success()
            emitter.onNext(data)
        }.subscribe { it ->
            publish(String.format(CloudTopic.SERVICE_REPLY, getGateway()), MqttMessage(JacksonUtil.writeValueAsString(it).toByteArray(Charsets.UTF_8)))
        }

        compositeDisposable.add(liveSetQualityDisposable)
    }

    /**
     * 停止直播推流
     */
    @SuppressLint("CheckResult")
    fun onStopLivePush(mqttMessage: MqttMessage) {
        // Reply carries the request's tid and bid and LIVE_STOP_PUSH.
        val startLiveRequest = JacksonUtil.readValue<TopicServicesRequest<LiveStopPushRequest>>(mqttMessage.payload!!.toString(Charsets.UTF_8), object : TypeReference<TopicServicesRequest<LiveStopPushRequest>>() {})
        var data = TopicServicesResponse<MqttReply<*>>().apply {
            tid = startLiveRequest.tid
            bid = startLiveRequest.bid
            timestamp = System.currentTimeMillis()
            method = CloudMethodEnum.LIVE_STOP_PUSH.methodName
        }

        // When no stream is running, the stop counts as done and success is replied at once.
        if (MediaDataCenter.getInstance().liveStreamManager.isStreaming.not()) {
            //未在直播说明直播已关闭
            data.data = MqttReply.success()
            publish(String.format(CloudTopic.SERVICE_REPLY, getGateway()), MqttMessage(
                JacksonUtil.writeValueAsString(
                    data).toByteArray(Charsets.UTF_8)))
            Log.e(TAG, "onStartLivePush: 直播已关闭")
            return
        }
        // The reply follows the stopStream callback: success, or an error carrying the SDK's
        // description.
        compositeDisposable.add(Observable.create<TopicServicesResponse<MqttReply<*>>> { emitter ->
            MediaDataCenter.getInstance().liveStreamManager.stopStream(object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    Log.e(TAG, "onSuccess: 关闭直播成功")
                    data.data = MqttReply.success()
                    emitter.onNext(data)
                }

                override fun onFailure(error: IDJIError) {
                    Log.e(TAG, "onFailure: 关闭直播失败 $error")
                    data.data = MqttReply.error(error.description())
                    emitter.onNext(data)
                }

            })
        }.subscribe { it ->
            publish(String.format(CloudTopic.SERVICE_REPLY, getGateway()), MqttMessage(JacksonUtil.writeValueAsString(it).toByteArray(Charsets.UTF_8)))
        })
    }


    /**
     * The gateway serial is the remote controller's serial number, set by getRCDeviceSecret, so
     * every gateway topic depends on that read having finished.
     */
    fun getGateway() = rcSN


    /**
     * Always returns true, so init always proceeds.
     */
    private fun cloudReady(): Boolean {
        return true
    }

}
