/*
 * Watches payload connection changes, attaches a byte-frame listener to each payload manager, and
 * turns frames into LiveData for the UI. A connection change runs every manager through
 * setPayload. Each frame that passes headerCheck goes to parseData, which dispatches on the
 * command byte and restarts a 3-second watchdog that clears heqPayloadLoaded when frames stop.
 * heqPayload, dataListeners and the handler are shared state. registerListener must be called
 * before any frames can arrive, and onCleared undoes every registration.
 */
package com.galsatro.captain.ui.models

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.galsatro.captain.data.CH4Payload
import com.galsatro.captain.data.comunicate.PayloadData
import com.galsatro.captain.data.comunicate.PayloadParam
import com.rui.mvvmlazy.base.BaseViewModel
import dji.sdk.keyvalue.key.PayloadKey
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.et.create
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.payload.PayloadCenter
import dji.v5.manager.aircraft.payload.listener.PayloadDataListener
import dji.v5.manager.interfaces.IPayloadManager
import java.nio.ByteBuffer

class PayloadViewModel : BaseViewModel() {
    val payloadLoaded: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts false, turns true when the first valid frame chooses heqPayload, and turns false
     * again when payloadTimeout fires.
     */
    val heqPayloadLoaded: MutableLiveData<Boolean> = MutableLiveData(false)

//    甲烷浓度
    val ch4Value: MutableLiveData<Long> = MutableLiveData()
//    启动或者停止采集的结果
    val requestResult: MutableLiveData<Boolean> = MutableLiveData()
    //    经纬度
    var locationValue: MutableLiveData<LocationCoordinate2D> = MutableLiveData()

    val payloadParam: MutableLiveData<PayloadParam> = MutableLiveData()
    private var heqPayload: IPayloadManager? = null
    /**
     * Holds one listener per manager, so repeated connection events don't stack duplicate
     * listeners; onCleared detaches every entry.
     */
    private val dataListeners = HashMap<IPayloadManager, PayloadDataListener>()

    private val handler = Handler(Looper.getMainLooper()) // 获取主线程的 Handler

    /**
     * parseData reposts this 3000 ms ahead on every valid frame, so it only runs after 3 s without
     * one.
     */
    private val payloadTimeout = Runnable {
        heqPayloadLoaded.postValue(false)
    }

    fun registerListener() {
        Log.e("TAG", "registerListener: 1")
        // Both values are ignored, so any connection change, including a disconnect, re-scans all
        // managers; passing this as holder lets onCleared cancel the listen.
        KeyManager.getInstance().listen(
            PayloadKey.KeyConnection.create(), this
        ) { oldValue: Boolean?, newValue: Boolean? ->
            Log.e("TAG", "registerListener: ")
            payloadChange()
        }
    }

    override fun onCleared() {
        super.onCleared()
        KeyManager.getInstance().cancelListen(this)
        for ((manager, listener) in dataListeners) manager.removePayloadDataListener(listener)
        dataListeners.clear()
        handler.removeCallbacks(payloadTimeout)
    }


    private fun payloadChange() {
        val payloadManagers: Map<*, IPayloadManager> =
            PayloadCenter.getInstance().payloadManager
        for ((_, value) in payloadManagers) {
            setPayload(value)
        }

    }


    /**
     * On the first connection heqPayload is still null, so no parameter request goes out until a
     * valid frame has chosen a payload.
     */
    private fun setPayload(payloadManager: IPayloadManager) {
        val listener = PayloadDataListener { it: ByteArray ->
            if (!headerCheck(it))
                return@PayloadDataListener
            // Only the first manager to deliver a frame that passes headerCheck is kept; frames
            // from other managers are still parsed but never replace it.
            if (heqPayload == null) {
//                todo 对应住返回的信息判断住是否支持我们的载荷
                heqPayload = payloadManager
                heqPayloadLoaded.postValue(true)

            }
            parseData(it)
        }
        if (!dataListeners.containsKey(payloadManager)) {
            dataListeners[payloadManager] = listener
            payloadManager.addPayloadDataListener(listener)
        }
        val params = PayloadData.requestParams()

        heqPayload?.sendDataToPayload(params,
            object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                }

                override fun onFailure(error: IDJIError) {
                }
            })
    }

//    核对包头
    private fun headerCheck(data: ByteArray): Boolean {
        // A frame needs 0xAA, 0x01, two more bytes and, at index 4, the low byte of the sum of
        // bytes 0..3; for AA 01 18 0D that sum is 208 unsigned or -48 as signed bytes, and either
        // way the checksum must be 0xD0.
        if (data.size < 5) return false
        if (data[0]!=(0xAA.toByte())) return false
        if (data[1]!=(0x01.toByte())) return false
        val header = data.copyOfRange(0,4)
        val checkNum= header.sum()
        if ((checkNum%256).toByte()==data[4]){
            return true
        }else{
            return false
        }
    }

    private fun byte2Int(data:ByteArray):Int{
        // Reverses the caller's array in place so little-endian input reads through the big-endian
        // getInt, e.g. 10 27 00 00 becomes 00 00 27 10, which is 10000. Callers pass fresh
        // four-byte copies; fewer bytes make the read throw, and more make the put throw.
        data.reverse()
        val byteBuffer = ByteBuffer.allocate(4)
        // 将四个字节放入 ByteBuffer
        byteBuffer.put(data, 0, data.size)

        // 转换为 Int
        byteBuffer.flip() // 必须调用 flip 方法以准备读取数据
        return byteBuffer.int


    }

    //    解析CH返回的数据
    private fun parseData(data:ByteArray){
        handler.removeCallbacks(payloadTimeout)
        handler.postDelayed(payloadTimeout, 3000)  // 3000 毫秒后执行
        // Byte 3 is the command; unknown commands only reset the watchdog.
        when(data[3].toInt()){
            0x02 -> {
                // Mode and record length are signed bytes, so values from 0x80 upward become
                // negative.
                if (data.size < 28) return
                val sn = data.copyOfRange(5,18)
                val mode = data[18]
                val recordLen = data[19]
                val background = data.copyOfRange(20,24)
                val threshold = data.copyOfRange(24,28)
                val bean = PayloadParam()
                bean.sn = sn
                bean.mode = mode.toInt()
                bean.recordLen = recordLen.toInt()
                bean.background = byte2Int(background)
                bean.alarmThreshold = byte2Int(threshold)
                payloadParam.postValue(bean)
            }
            0x0d -> {
                // 0x18 is 24, the number of bytes read below from index 5 through 28.
                if (data[2].toInt()!=0x18){
                    Log.e("TAG", "parseData: ${data[2].toInt()}", )
                    return
                }
                // Six 4-byte values at 5..28 in order ch4, o2, co2, co, lon, lat. Only ch4, lon
                // and lat are used.
                if (data.size < 29) return
                val ch4 = byte2Int(data.copyOfRange(5,9))
                val o2 = byte2Int(data.copyOfRange(9,13))
                val co2 = byte2Int(data.copyOfRange(13,17))
                val co = byte2Int(data.copyOfRange(17,21))
                val lon = byte2Int(data.copyOfRange(21,25))
                val lat = byte2Int(data.copyOfRange(25,29))
                // The alarm compares against the threshold in the CH4Payload singleton, not this
                // model's payloadParam; coordinates are scaled by 10^7, so 300000000 becomes 30.0
                // degrees, and latitude is passed first.
                ch4Value.postValue(ch4.toLong())
                if (ch4 > CH4Payload.getInstance().payloadParam.alarmThreshold){
                    locationValue.postValue(LocationCoordinate2D(lat.toDouble()/10000000.0,lon.toDouble()/10000000.0))
                }
            }
            0x0a,0x08,0x06,0x0c -> {
                if (data.size < 6) return
                // Byte 5 equal to 0x01 means success, anything else failure; parameters are
                // re-requested either way.
                requestResult.postValue(data[5].toInt()==0x01)
                val params = PayloadData.requestParams()
                heqPayload?.sendDataToPayload(params,
                    object : CommonCallbacks.CompletionCallback {
                        override fun onSuccess() {
                        }

                        override fun onFailure(error: IDJIError) {
                        }
                    })
            }
        }


    }


}
