/*
 * Talks to the payload through the MSDK PayloadCenter payload manager rather than a pipeline.
 * setComponentIndexType maps the component index to a payload index, picks that manager and
 * replaces its listeners with one that forwards bytes to onDataReceive. It then requests the
 * configuration and publishes the index. Sends go through sendDataToPayload, and a failure reaches
 * the caller only as an error on the stored emitter. onDisconnect removes the listener and drops
 * the manager.
 */
package com.galsatro.captain.data

import android.util.Log
import com.galsatro.captain.data.comunicate.PayloadData
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.manager.aircraft.payload.PayloadCenter
import dji.v5.manager.aircraft.payload.listener.PayloadDataListener
import dji.v5.manager.interfaces.IPayloadManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.apache.poi.util.HexDump

class CH4PSDKPayload: CH4BasePayload() {
    val TAG: String? = CH4PSDKPayload::class.simpleName
    private var payloadManager: IPayloadManager? = null
    private var payloadDataListener: PayloadDataListener = PayloadDataListener {
        // A null data array throws NullPointerException here.
        onDataReceive(it!!)
    }

    override fun requestConfig() {
        requestConfigDisposable?.dispose()
        requestConfigDisposable = Observable.create<Boolean> { emitter ->
            requestConfigEmitter = emitter
            payloadManager?.apply {
                sendDataToPayload(PayloadData.requestParams(), object : CommonCallbacks.CompletionCallback{
                    override fun onFailure(error: IDJIError) {
                        Log.e(TAG, "onFailure: $error")
                        requestConfigEmitter?.apply {
                            onError(Throwable(error.description()))
                        }
                    }

                    override fun onSuccess() {

                    }
                })
            }
        }
            .timeout(2000, TimeUnit.MILLISECONDS)
            .retry()
            .subscribe()

        requestConfigDisposable?.let {
            compositeDisposable.add(it)
        }

    }

    override fun sendSettingData(data: ByteArray, timeOut: Long): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            settingEmitter = emitter
            Log.e(TAG, "sendSettingData: ch4DataParse " + HexDump.toHex(data))
            payloadManager?.sendDataToPayload(data, object : CommonCallbacks.CompletionCallback {
                override fun onFailure(error: IDJIError) {
                    Log.e(TAG, "onFailure: $error")
                    settingEmitter?.apply {
                        onError(Throwable(error.description()))
                    }
                    settingEmitter = null
                }

                // Emits nothing, so the Observable ends through settingEmitter elsewhere or by
                // timeout.
                override fun onSuccess() {

                }
            })
        }
            .timeout(timeOut, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun isConnected(): Boolean {
        // True as soon as a manager is selected; the link state is not checked.
        return payloadManager != null
    }

    override fun sendData(data: ByteArray) {
        // Fire-and-forget: both callbacks ignore the outcome.
        payloadManager?.sendDataToPayload(data, object : CommonCallbacks.CompletionCallback {
            override fun onFailure(error: IDJIError) {

            }

            override fun onSuccess() {

            }
        })
    }

    override fun setComponentIndexType(componentIndexType: ComponentIndexType) {
        val payloadIndexType = ComponentManager.getInstance().getPayloadIndexType(componentIndexType)
        payloadManager = PayloadCenter.getInstance().payloadManager[payloadIndexType]
        // Clearing first means repeated calls never register the listener twice.
        payloadManager?.clearAllPayloadDataListener()
        payloadManager?.addPayloadDataListener(payloadDataListener)
        requestConfig()
        componentIndexTypeProcessor.onNext(componentIndexType)
    }

    override fun onDisconnect() {
        cH4RequestConfigDisposable?.dispose()
        cH4PayloadConnectProcessor.onNext(false)
        // Removed before payloadManager is nulled, because removal needs the manager reference;
        // afterwards isConnected returns false and sends do nothing.
        payloadManager?.removePayloadDataListener(payloadDataListener)
        componentIndexTypeProcessor.onNext(ComponentIndexType.UNKNOWN)
        payloadManager = null
    }
}
