/*
 * Decodes replies from a methane sensor payload and turns them into reactive streams and
 * request/response calls. Raw frames enter through onDataReceive, which selects a handler by the
 * type byte at index 3. Sensor readings update one shared CH4Data object and are pushed to
 * cH4DataProcessor. Config replies fill payloadParam and mark the payload connected. The
 * file-list, download-directory, confirm and cancel calls each keep an ObservableEmitter field
 * that the matching reply type fills and completes. Each such call must be subscribed before its
 * reply arrives, because the command is only sent on subscribe.
 */
package com.galsatro.captain.data

import android.util.Log
import com.galsatro.captain.data.bean.CH4CSVBean
import com.galsatro.captain.data.bean.CH4CSVDownloadBean
import com.galsatro.captain.data.bean.CSVZipInfo
import com.galsatro.captain.data.bean.DJIComponentInfo
import com.galsatro.captain.data.cloud.mqtt.CloudSDKManager
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.data.comunicate.PayloadParam
import com.galsatro.captain.data.comunicate.mqtt.HEQMQTT
import dji.sdk.keyvalue.key.GimbalKey
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.common.EmptyMsg
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.sdk.keyvalue.value.gimbal.GimbalSpeedRotation
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import org.apache.poi.util.HexDump

abstract class CH4BasePayload : IHEQPayload {
    /**
     * Tag for log lines; it uses the runtime subclass name, so each concrete payload logs under
     * its own name.
     */
    private val TAG = this::class.simpleName
    abstract fun isConnected(): Boolean 
    
     /**
      * Holds the component-watch subscription that register() sets up; register() disposes the old
      * one first so repeated calls do not stack.
      */
     protected var registerDisposable: Disposable? = null
     protected var requestConfigDisposable: Disposable? = null
     /**
      * Completed by the setting-reply branch of onDataReceive; it receives true or false from
      * data[5] and is then cleared.
      */
     protected var settingEmitter: ObservableEmitter<Boolean>? = null
     /**
      * Completed by configParse once a config reply (type 2) has been decoded, then set to null so
      * a later reply cannot reach it.
      */
     protected var requestConfigEmitter: ObservableEmitter<Boolean>? = null
    protected var cH4RequestConfigDisposable: Disposable? = null
    private var disposable: Disposable? = null
    /**
     * Receives one decoded file-name reply (type 42) per requestFileList call.
     */
    protected var requestFileListEmitter: ObservableEmitter<CH4CSVDownloadBean>? = null
    private var requestFileListSizeEmitter: ObservableEmitter<Int>? = null
    private var enterDownloadDirEmitter: ObservableEmitter<CSVZipInfo>? = null
    /**
     * Last decoded config; ch4DataParse reads background and alarmThreshold from it, so readings
     * depend on a config reply having been parsed.
     */
    var payloadParam = PayloadParam()
    private var confirmDownloadEmitter: ObservableEmitter<Int>? = null
    private var cancelZipEmitter: ObservableEmitter<Int>? = null


    protected var compositeDisposable = CompositeDisposable()
    /**
     * A BehaviorProcessor, so a late subscriber gets the most recent connection state at once.
     */
    protected var cH4PayloadConnectProcessor = BehaviorProcessor.create<Boolean>() // 连接状态发射器
    /**
     * A PublishProcessor: subscribers only see readings that arrive after they subscribe.
     */
    protected var cH4DataProcessor = PublishProcessor.create<CH4Payload.CH4Data>()
    protected var componentIndexTypeProcessor = BehaviorProcessor.create<ComponentIndexType>() // 组件连接类型发送器
 
    protected val ch4DataFlowable: Flowable<CH4Payload.CH4Data> = cH4DataProcessor
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    protected val componentIndexTypeFlowable: Flowable<ComponentIndexType> =
        componentIndexTypeProcessor.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Used for config-request signals; the derived flowable lets at most one value through per 400
     * ms window, and that value is the latest one.
     */
    protected var cH4RequestConfigProcessor: PublishProcessor<Boolean> = PublishProcessor.create()
    protected val cH4RequestConfigTypeFlowable: Flowable<Boolean> =
        cH4RequestConfigProcessor.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .throttleLatest(400, java.util.concurrent.TimeUnit.MILLISECONDS)

    /**
     * One mutable instance, reused and re-emitted for every reading. Subscribers all receive the
     * same object, which the next reading overwrites.
     */
    protected var ch4Data = CH4Payload.CH4Data()
    /**
     * Acts only as the listener owner passed to KeyManager.cancelListen.
     */
    private val gimbalHandler: Any = Any()
    /**
     * Reused for every speed command instead of allocating a new object each tick.
     */
    val gimbalSpeedRotation = GimbalSpeedRotation()

    fun register() {
            registerDisposable?.dispose()
            // Waits until the component list has been quiet for 500 ms, picks the entry named
            // "CH4", and maps a missing entry to 0 so that the filter below can drop it. Only a
            // present DJIComponentInfo reaches subscribe.
            registerDisposable = ComponentManager.getInstance().djiComponentInfoFlowable
                .debounce(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                .concatMap { r ->
                    val dJIComponentInfo = r.firstOrNull { it.componentName =="CH4" }
                    Log.e(TAG, "register: ${dJIComponentInfo?.componentName} ${dJIComponentInfo?.isConnected}", )
                    if (dJIComponentInfo != null)
                        PublishProcessor.just(dJIComponentInfo)
                    else
                        PublishProcessor.just(0)
                }
                .filter {
                    it is DJIComponentInfo
                }.debounce(300, java.util.concurrent.TimeUnit.MILLISECONDS)
                .doOnError { it.printStackTrace() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each component update first cancels any pending config request subscription.
                    cH4RequestConfigDisposable?.dispose()
                    if (it is DJIComponentInfo) {
                        Log.e(TAG, "register DJIComponentInfo: ${it.componentName} ${it.isConnected}", )
                        if (it.isConnected) {
                            // Looks the entry up again in the current list instead of reusing the
                            // emitted value, so the index type comes from the newest snapshot.
                            val tmp =
                                ComponentManager.getInstance().djiComponentInfoList.firstOrNull { ifo -> ifo.componentName=="CH4" }
                            tmp?.let { componentInfo ->
                                setComponentIndexType(componentInfo.componentIndexType)
                            }
                        }
                        else {
                            onDisconnect()
                        }
                }
            }
    }

    /**
     * Polls the remote controller dials every 100 ms and turns them into gimbal speed commands on
     * PORT_1. Listeners owned by gimbalHandler and any earlier poll are cancelled first, so
     * calling this again restarts the poll and does not add a second one.
     */
    private fun registerGimbalControlForM400() {
        KeyManager.getInstance().cancelListen(gimbalHandler)
        disposable?.dispose()
        disposable = Observable.interval(100, TimeUnit.MILLISECONDS)
            .doOnError {
                it.message
            }
            .retry().observeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe {
                // Dial values are read synchronously, and a null value counts as 0, which means no
                // movement.
                val posVal = (KeyManager.getInstance()
                    .getValue(RemoteControllerKey.KeyRightDial.create()) ?: 0) as Int
                val pitchVal = (KeyManager.getInstance()
                    .getValue(RemoteControllerKey.KeyLeftDial.create()) ?: 0) as Int


                // Commands are sent only while a dial is off centre. The dial is divided by 660.0
                // to scale the stored max speed: a dial of 330 with a max speed of 60 gives a
                // speed of 30, and a negative dial gives a negative speed.
                if (posVal != 0 || pitchVal != 0) {
                    gimbalSpeedRotation.pitch =
                        DJIAPI.getInstance().pitchMaxSpeed * (pitchVal / 660.0)
                    gimbalSpeedRotation.yaw = DJIAPI.getInstance().yawMaxSpeed * (posVal / 660.0)
                    Log.e(
                        TAG,
                        "registerGimbalControlForM400: ${gimbalSpeedRotation.pitch} ${gimbalSpeedRotation.yaw}"
                    )
                    KeyManager.getInstance().performAction(
                        GimbalKey.KeyRotateBySpeed.create(
                            ComponentIndexType.PORT_1
                        ), gimbalSpeedRotation, object :
                            CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
                            override fun onFailure(error: IDJIError) {}

                            override fun onSuccess(msg: EmptyMsg) {}
                        })
                }
            }


        // Fetches the max speeds asynchronously. Until these callbacks arrive, the poll above uses
        // whatever values DJIAPI already holds. Failures leave those values unchanged.
        KeyManager.getInstance().getValue(
            GimbalKey.KeyPitchControlMaxSpeed.create(
                ComponentIndexType.PORT_1
            ), object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                override fun onSuccess(p0: Int?) {
                    p0?.let { DJIAPI.getInstance().pitchMaxSpeed = it }
                }

                override fun onFailure(error: IDJIError) {}
            })
        KeyManager.getInstance().getValue(
            GimbalKey.KeyYawControlMaxSpeed.create(
                ComponentIndexType.PORT_1
            ), object : CommonCallbacks.CompletionCallbackWithParam<Int> {
                override fun onSuccess(p0: Int?) {
                    p0?.let { DJIAPI.getInstance().yawMaxSpeed = it }
                }

                override fun onFailure(error: IDJIError) {}
            })

    }

    /**
     * message 2
     */
    private fun configParse(data: ByteArray) {
        // Layout of the config reply, in bytes: 5..17 sn, 18 mode, 19 record length, 20..23
        // background, 24..27 alarm threshold, 28 and 29 single bytes. Frames shorter than 30 bytes
        // are ignored completely.
        Log.e(TAG, "configParse:${data.size} ${HexDump.toHex(data)}")
        if (data.size < 30) return
        val sn = data.copyOfRange(5, 18)
        val mode = data[18]
        val recordLen = data[19]
        val background = data.copyOfRange(20, 24)
        val alarmThresholdArray = data.copyOfRange(24, 28)
        val safeArry = data[28]
        val speedArray = data[29]
        payloadParam.sn = sn
        payloadParam.mode = mode.toInt()
        payloadParam.recordLen = recordLen.toInt()
        payloadParam.background = byte2Int(background)
        payloadParam.alarmThreshold = byte2Int(alarmThresholdArray)
        payloadParam.safl = safeArry.toInt()
        payloadParam.speed = speedArray.toInt()

        // Scan fields and time zone are read only from frames longer than 36 bytes. Byte 34 is
        // skipped. Shorter frames keep the previous values.
        if (data.size > 36) {
            val scanModeArray = data[30]
            val scanAngleArray = data[31]
            val scanSpeedArray = data[32]
            val recordModeArray = data[33]
            val timeZoneArray = data[35]
            payloadParam.scanMode = scanModeArray.toInt()
            payloadParam.scanAngle = scanAngleArray.toInt()
            payloadParam.scanSpeed = scanSpeedArray.toInt()
            payloadParam.recordMode = recordModeArray.toInt()
            payloadParam.timeZone = timeZoneArray.toInt()
        }
        // Bit rate, photo size and video resolution come from bytes 36..38 when the frame is
        // longer than 38 bytes.
        if (data.size > 38) {
            val bitRateArray = data[36]
            val photoSizeArray = data[37]
            val videoResolutionArray = data[38]
            payloadParam.bitRate = bitRateArray.toInt()
            payloadParam.photoSize = photoSizeArray.toInt()
            payloadParam.videoResolution = videoResolutionArray.toInt()
        }

        // A parsed config counts as proof of connection. The pending config request then gets true
        // and is completed.
        cH4PayloadConnectProcessor.onNext(true)
        requestConfigEmitter?.onNext(true)
        requestConfigEmitter?.onComplete()
        requestConfigEmitter = null
    }

    /**
     * message  13
     */
    private fun ch4DataParse(data: ByteArray) {
        // The data reply holds five 4-byte little-endian fields from byte 5: concentration, light
        // intensity, relativity, error code, then longitude and latitude. That layout needs at
        // least 29 bytes.
        if (data.size < 29) return
        val _ch4DataArray = data.copyOfRange(5, 9)
        // The background from the last config is subtracted and negative results are clamped to 0.
        // For example, raw 120 with background 20 gives 100, and raw 15 gives 0.
        var ch4Data = byte2Int(_ch4DataArray) - payloadParam.background
        if (ch4Data <= 0) ch4Data = 0
        this.ch4Data.ch4Type = 2.0
        val lighintValue = data.copyOfRange(9, 13)
        val lightintDate = byte2Int(lighintValue)
        val relativityArray = data.copyOfRange(13, 17)
        val relativityValue = byte2Int(relativityArray)
        val errCodeArray = data.copyOfRange(17, 21)
        val errCodeValue = byte2Int(errCodeArray)
        val lngArray = data.copyOfRange(21, 25)
        val lngValue = byte2Int(lngArray)
        val latArray = data.copyOfRange(25, 29)
        val latValue = byte2Int(latArray)

        // The flags are updated only when bytes 29 and 30 exist. Otherwise the shared object keeps
        // the flags from the previous reading.
        if (data.size >= 31) {
            val scanFlagArray = data[29]
            val inConfigModeArray = data[30]
            this.ch4Data.scanFlag = scanFlagArray.toInt() == 1
            this.ch4Data.inConfigMode = inConfigModeArray.toInt() == 1
        }

        this.ch4Data.concentration = ch4Data
        this.ch4Data.relativity = relativityValue.toFloat()
        this.ch4Data.lightIntensity = lightintDate
        this.ch4Data.errCode = errCodeValue
        // Coordinates are integers scaled by 10^7: 1234567890 becomes 123.456789.
        this.ch4Data.destLat = latValue / 10000000.0
        this.ch4Data.destLon = lngValue / 10000000.0
        cH4DataProcessor.onNext(this.ch4Data)
        CloudSDKManager.getInstance().ch4Data = this.ch4Data
        // The leak position is recorded only when the reading is strictly above the alarm
        // threshold. The concentration itself is published on every reading.
        if (ch4Data > payloadParam.alarmThreshold) {
            HEQMQTT.client.productInfo.leakLat = this.ch4Data.destLat
            HEQMQTT.client.productInfo.leakLng = this.ch4Data.destLon
        }

        HEQMQTT.client.productInfo.ch4 = ch4Data
    }

    override fun onDataReceive(data: ByteArray) {
        if (data.size < 4) {
            Log.e(TAG, "ch4DataParse:${data.size} ${HexDump.toHex(data)}")
            return
        }
        // The type byte is read unsigned, so values 128..255 are matched as positive numbers.
        when (data[3].toUByte().toInt()) {
            13 -> {
                ch4DataParse(data)
            }

            // These reply types acknowledge settings. Any of them completes the pending
            // settingEmitter.
            4, 6, 8, 10, 12, 15, 17, 19, 22,
            24, 26, 28, 30, 32, 34, 36, 38 -> {
                Log.e(TAG, "ch4DataParse:${data.size} ${HexDump.toHex(data)}")
                if (data.size < 6) return

                if (data[3].toUByte().toInt() == 13 || data[3].toUByte().toInt() == 11) {
                    val dataByte = data[5]
                    if (dataByte.toUByte().toInt() == 0x02) {
                        settingEmitter?.onNext(dataByte >= 1)
                        settingEmitter?.onComplete()
                        settingEmitter = null
                        requestConfig()
                    }
                    else if (dataByte.toUByte().toInt() == 0x00) {
                        settingEmitter?.onNext(false)
                        settingEmitter?.onComplete()
                        settingEmitter = null
                    }
                }
                else {
                    // The comparison uses the signed byte: 0x01 gives true, 0x00 gives false, and
                    // values from 0x80 up also give false. After any reply, requestConfig() is
                    // called so that payloadParam is refreshed from the device.
                    settingEmitter?.onNext(data[5] >= 1)
                    settingEmitter?.onComplete()
                    settingEmitter = null
                    requestConfig()
                }
            }

            2 -> {
                configParse(data)
            }

            40->{
                if (data.size < 7) return
                // Count is the low byte plus the high byte times 256, e.g. bytes 02 01 give 2 +
                // 1*256 = 258.
                val size = (data[5].toUByte().toInt()) + (data[6].toUByte().toInt())*256
                Log.e(TAG, "requestFileListSizeEmitter:${data.size}  --  ${HexDump.toHex(data)} ")
                requestFileListSizeEmitter?.onNext(size)
                requestFileListSizeEmitter?.onComplete()
            }
            42->{
                // Values are read unsigned so that a length above 127 does not turn negative.
                val length = data[2].toUByte().toInt()
                Log.e(TAG, "onDataReceive:${data.size}  --  ${HexDump.toHex(data)} ")
                // data[2] is read as an unsigned length, and names run from byte 11 up to length+5.
                // For example, length 20 covers bytes 11..24. Replies that are too short or whose
                // length runs past the array are dropped.
                if (data.size < 11 || length + 5 < 11 || length + 5 > data.size) return

                // startIndex and count are little-endian 16-bit values, decoded in the same way as
                // the type-40 count.
                val startIndex = (data[5].toUByte().toInt()) + (data[6].toUByte().toInt())*256
                val total = data[7].toUByte().toUInt()
                val size = data[8].toUByte()
                var count = (data[9].toUByte().toInt()) + (data[10].toUByte().toInt())*256
                val dataArray = data.copyOfRange(11, length+5)
                val csvNameList = String(dataArray, Charsets.UTF_8)
                val csvResponeInfo = CH4CSVDownloadBean()
                csvResponeInfo.count = count
                csvResponeInfo.currentIndex = startIndex
                // Names are separated by ';'. Empty pieces, including the one left after a
                // trailing separator, are skipped. Each name is added both to this reply and to
                // the running bucket that requestFileList returns.
                csvNameList.split(";").forEach {
                    if (it.isNotEmpty()) {
                        val csvBean = CH4CSVBean()
                        csvBean.name = it
                        csvResponeInfo.csvBeanList.add(csvBean)
                        requestFileListBuck.add(csvBean)
                    }

                }
                requestFileListEmitter?.onNext(csvResponeInfo)
                requestFileListEmitter?.onComplete()
                Log.e(TAG, "onDataReceive: ${requestFileListBuck.size} $csvNameList", )
            }
            44->{
                if (data.size < 10) return
                val csvZipInfo = CSVZipInfo()
                // Status is data[5] and progress is a 4-byte little-endian value at 6..9. Every
                // frame is emitted as progress. Status 0 or 2 completes the stream, and any other
                // status leaves it open for more frames.
                csvZipInfo.status = data[5].toInt()
                csvZipInfo.current = byte2Int(data.copyOfRange(6, 10)).toLong()
                enterDownloadDirEmitter?.onNext(csvZipInfo)
                when(data[5].toUByte().toInt()){
                    0->{
                        enterDownloadDirEmitter?.onComplete()
                    }
                    2->{
                        enterDownloadDirEmitter?.onComplete()
                    }
                    else->{
                    }
                }
            }

            46->{
                if (data.size < 6) return
                cancelZipEmitter?.onNext(data[5].toInt())
                cancelZipEmitter?.onComplete()
            }

            48->{
                if (data.size < 6) return
                confirmDownloadEmitter?.onNext(data[5].toInt())
                confirmDownloadEmitter?.onComplete()
            }


            else -> {}
        }
    }

    /**
     * Decodes a little-endian int. The array is reversed and then read in ByteBuffer's default
     * big-endian order. The reversal changes the caller's array, so callers pass copyOfRange
     * slices. Each caller in this class passes exactly 4 bytes.
     */
    private fun byte2Int(data: ByteArray): Int {
        data.reverse()
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(4);
        byteBuffer.put(data, 0, data.size)
        byteBuffer.flip()
        return byteBuffer.int
    }

    abstract fun requestConfig()

    abstract fun sendSettingData(data: ByteArray, timeOut: Long = 1000): Observable<Boolean>

    /**
     * Maps each reading to its concentration without removing duplicates, so repeated equal
     * readings are all delivered.
     */
    fun subscribeCh4Value(): Flowable<Int> {
        return this.ch4DataFlowable
            .concatMap { PublishProcessor.just(it.concentration) }

    }

    /**
     * distinctUntilChanged means only changes in the error code reach subscribers.
     */
    fun subscribeErrorCode(): Flowable<Int> {
        return this.ch4DataFlowable
            .concatMap { PublishProcessor.just(it.errCode) }.distinctUntilChanged()

    }

    fun subscribeScanFlag(): Flowable<Boolean> {
        return this.ch4DataFlowable
            .concatMap { PublishProcessor.just(it.scanFlag) }.distinctUntilChanged()

    }

    fun subscribeCH4Type(): Flowable<Double> {
        return this.ch4DataFlowable
            .concatMap { PublishProcessor.just(it.ch4Type) }
            .distinctUntilChanged()
    }

    fun subscribeCH4Data(): Flowable<CH4Payload.CH4Data> {
        return this.ch4DataFlowable
    }

    fun subscribeLeakedLocation(): Flowable<LocationCoordinate2D> {
        // Emits only readings above the alarm threshold. throttleFirst keeps the first such
        // location in each 500 ms window and drops the rest.
        return this.ch4DataFlowable.filter { it.concentration > payloadParam.alarmThreshold }
            .concatMap {
                PublishProcessor.just(
                    LocationCoordinate2D(
                        it.destLat,
                        it.destLon
                    )
                )
            }
            .throttleFirst(500, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

     
    fun subscribeComponentIndexType(): Flowable<ComponentIndexType> {
        return this.componentIndexTypeFlowable
            .distinctUntilChanged()
    }

    /**
     * Subscribes to the BehaviorProcessor itself, so the current state is replayed at once and
     * repeated equal states are filtered out.
     */
    fun subscribeCH4Connect(): Flowable<Boolean> {
        return cH4PayloadConnectProcessor
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * request CSV Size
     * */
    fun requestFileListSize(): Observable<Int> {
        // Clears the previous emitter. The command is sent only when the returned Observable is
        // subscribed, and the type-40 reply then completes it. With no reply within 3 s, it fails
        // with a timeout.
        requestFileListSizeEmitter = null
        return Observable.create<Int> { emitter ->
            CH4Payload.getInstance().sendData(PayloadData.requestFileListSize())
            requestFileListSizeEmitter = emitter

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .timeout(3000, java.util.concurrent.TimeUnit.MILLISECONDS)  //超时处理
    }

    /**
     * enter Download Directory
     * */
    fun enterDownloadDir(dirName: String): Observable<CSVZipInfo> {
        // The type-44 handler may emit several progress frames. Each timeout(10000) limits the gap
        // between frames rather than the total time, so a long job succeeds as long as a frame
        // arrives at least every 10 s.
        enterDownloadDirEmitter = null
        return Observable.create<CSVZipInfo> { emitter ->
            CH4Payload.getInstance().sendData(PayloadData.setDownloadDir(dirName))
            enterDownloadDirEmitter = emitter
        }.timeout(10000, TimeUnit.MILLISECONDS).concatMap {
                Observable.just(it)
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .timeout(10000, java.util.concurrent.TimeUnit.MILLISECONDS)  //超时处理
    }


    fun confirmDownload(confirm: Int): Observable<Int> {
        // Completed by the type-48 reply with the signed data[5] value. It fails if no reply
        // arrives within 3 s.
        confirmDownloadEmitter = null
        return Observable.create<Int> { emitter ->
            CH4Payload.getInstance().sendData(PayloadData.confirmDownload(confirm))
            confirmDownloadEmitter = emitter

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .timeout(3000, java.util.concurrent.TimeUnit.MILLISECONDS)  //超时处理
    }

    fun cancelZip(): Observable<Int> {
        // Completed by the type-46 reply with the signed data[5] value, with a 3 s timeout.
        cancelZipEmitter = null
        return Observable.create<Int> { emitter ->
            CH4Payload.getInstance().sendData(PayloadData.cancelZip())
            cancelZipEmitter = emitter

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .timeout(3000, java.util.concurrent.TimeUnit.MILLISECONDS)  //超时处理
    }
 

    /**
     * request CSV List
     * */
     private val requestFileListBuck = mutableListOf<CH4CSVBean>()
    /**
     * Sends a request for up to limit names starting at start. The bucket is cleared first, so the
     * result holds only names from this request. The single reply bean is replaced by a copy of
     * the bucket, so later changes to the bucket do not affect the returned list.
     */
    fun requestFileList(start: Int, limit: Int): Observable<List<CH4CSVBean>> {
        requestFileListEmitter = null
        requestFileListBuck.clear()
        return Observable.create<CH4CSVDownloadBean> { emitter ->
            CH4Payload.getInstance().sendData(PayloadData.requestFileList(start, limit))
            requestFileListEmitter = emitter

        }.concatMap {
            Observable.just(requestFileListBuck.toList())
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .timeout(5000, java.util.concurrent.TimeUnit.MILLISECONDS)  //超时处理
            .doOnError {
                // On timeout or error the bucket is emptied so that partial names do not carry
                // over into the next request.
                requestFileListBuck.clear()
            }
    }

}
