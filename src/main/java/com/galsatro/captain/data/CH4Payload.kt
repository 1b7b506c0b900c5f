/*
 * Gives the app one shared CH4 payload object, and it hands almost all of its work to a
 * CH4PSDKPayload held as a CH4BasePayload. Commands, file-download requests and setting writes go
 * straight through to that object. Its Observables and Flowables come back to the caller
 * unchanged. sendData also logs the outgoing bytes in hex before passing them on. CH4Data is the
 * mutable record type that the data stream emits.
 */
package com.galsatro.captain.data

import android.util.Log

import com.galsatro.captain.data.bean.CH4CSVBean
import com.galsatro.captain.data.bean.CSVZipInfo
import com.galsatro.captain.data.comunicate.PayloadParam

import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.common.LocationCoordinate2D

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

import org.apache.poi.util.HexDump

class CH4Payload: IHEQPayload {

    private val TAG = CH4Payload::class.simpleName

    companion object {
        @Volatile
        private var instance: CH4Payload? = null
        fun getInstance(): CH4Payload {
            return instance ?: synchronized(this) {
                instance ?: CH4Payload().also {
                    instance = it
                }
            }
        }

        /**
         * Only the cached reference is cleared here; onDisconnect is not called. The next
         * getInstance builds a fresh CH4Payload with a new underlying payload.
         */
        fun deInit() {
            instance = null
        }
    }

    private val payload: CH4BasePayload by lazy {
        CH4PSDKPayload()
    }

    /**
     * Reading payload in this initializer runs the lazy block during construction, so the
     * CH4PSDKPayload is created as soon as CH4Payload is, not on first use.
     */
    val payloadParam: PayloadParam = payload.payloadParam

    fun register() {
        payload.register()
    }

    override fun sendData(data: ByteArray) {
        // Every outgoing buffer is logged in full as hex at error level before it is forwarded.
        Log.e(TAG, "sendData: ${HexDump.toHex(data)}")
        payload.sendData(data)
    }

    override fun onDataReceive(data: ByteArray) {

    }

    override fun onDisconnect() {
        payload.onDisconnect()
    }

    fun enterDownloadDir(dirName: String): Observable<CSVZipInfo> {
       return payload.enterDownloadDir(dirName)
    }

    fun confirmDownload(confirm: Int): Observable<Int> {
        return payload.confirmDownload(confirm)
    }

    fun cancelZip(): Observable<Int> {
        return payload.cancelZip()
    }

    fun requestFileList(start: Int, limit: Int): Observable<List<CH4CSVBean>> {
        return payload.requestFileList(start, limit)
    }

    fun requestFileListSize(): Observable<Int> {
        return payload.requestFileListSize()
    }

    override fun setComponentIndexType(componentIndexType: ComponentIndexType) {

    }

    /**
     * The timeout defaults to 1*1000 and is passed through unchanged, in whatever unit the
     * underlying payload uses.
     */
    fun sendSettingData(data: ByteArray, timeOut: Long = 1*1000): Observable<Boolean> {
        return payload.sendSettingData(data, timeOut);
    }

    fun subscribeCh4Value(): Flowable<Int> {
        return payload.subscribeCh4Value()
    }

    fun subscribeErrorCode(): Flowable<Int> {
        return payload.subscribeErrorCode()
    }

    fun subscribeScanFlag(): Flowable<Boolean> {
        return payload.subscribeScanFlag()
    }

    fun subscribeCH4Type(): Flowable<Double> {
        return payload.subscribeCH4Type()
    }

    fun subscribeCH4Data(): Flowable<CH4Data> {
        return payload.subscribeCH4Data()
    }

    fun subscribeLeakedLocation(): Flowable<LocationCoordinate2D> {
        return payload.subscribeLeakedLocation()
    }


    fun subscribeComponentIndexType(): Flowable<ComponentIndexType> {
        return payload.subscribeComponentIndexType()
    }

    /**
     * This getter asks the underlying payload on every read, so the value is never cached.
     */
    val isConnected get() = payload.isConnected()

    fun subscribeCH4Connect(): Flowable<Boolean> {
        return payload.subscribeCH4Connect()
    }

    /**
     * Mutable sample carried by subscribeCH4Data. Each field starts at zero or false until it is
     * assigned.
     */
    class CH4Data {
        var concentration: Int = 0 // 浓度
        var destLat:Double = 0.0  // 纬度
        var destLon:Double = 0.0  // 经度
        var relativity: Float = 0f
        var ch4Type: Double = 0.0 // 气体类型
        var scanFlag: Boolean = false // 扫描状态
        var lightIntensity: Int = 0 // 激光强度
        var errCode: Int = 0 // 错误码
        var inConfigMode: Boolean = false // 是否配置模式
    }
}
