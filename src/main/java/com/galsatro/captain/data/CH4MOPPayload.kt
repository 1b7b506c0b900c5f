/*
 * Talks to the payload over an MSDK MOP pipeline. setComponentIndexType keeps retrying
 * connectPipeline until it succeeds, then stores the pipeline, starts a read loop that passes
 * non-empty chunks to onDataReceive, and requests the configuration. pipeline stays null until
 * that succeeds, so sends before then do nothing or fail as "pipeline error". The request and
 * setting Observables park their emitters in requestConfigEmitter and settingEmitter; this class
 * only signals write failures on them, so success must come through those fields. onDisconnect
 * disposes the loops and publishes false and UNKNOWN.
 */
package com.galsatro.captain.data

import android.util.Log
import com.galsatro.captain.data.comunicate.PayloadData
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.mop.PipelineDeviceType
import dji.sdk.keyvalue.value.mop.PipelineState
import dji.sdk.keyvalue.value.mop.TransmissionControlType
import dji.v5.manager.mop.Pipeline
import dji.v5.manager.mop.PipelineConnectionListener
import dji.v5.manager.mop.PipelineManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.apache.poi.util.HexDump

// 通过 MOP 管道与载荷通信
class CH4MOPPayload : CH4BasePayload() {
    private val TAG = CH4MOPPayload::class.simpleName
    private var loopReadDisposable: Disposable? = null
    private var pipeline: Pipeline? = null
    private var setComponentIndexTypeDisposable: Disposable? = null
    private var pipelineConnectionListener: PipelineConnectionListener =
        PipelineConnectionListener {

        }
    /**
     * Fixed pipeline id used both to connect and to look the pipeline up in
     * PipelineManager.pipelines.
     */
    private var pipelineId = 0xC000


    /**
     * 定时读取管道
     */
    private fun startReadPipeline() {
        // Disposing first keeps only one polling loop alive across reconnects.
        loopReadDisposable?.dispose()
        loopReadDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
            .concatMap {
                if (pipeline?.pipelineState != PipelineState.CONNECTED) {
                    // Empty arrays mean "nothing read" and are dropped in subscribe.
                    return@concatMap Observable.just(byteArrayOf())
                }
                val data = ByteArray(128)
                val result = pipeline?.readData(data)
                if (result == null) {
                    return@concatMap Observable.just(byteArrayOf())
                }
                if (result.error != null) {
                    Log.e(TAG, "startReadPipeline: ${result.error}")
                    return@concatMap Observable.just(byteArrayOf())
                }
                val newData = ByteArray(result.length)
                // Trims the 128-byte buffer to the bytes actually read, e.g. a 20-byte read yields
                // a 20-byte array.
                System.arraycopy(data, 0, newData, 0, result.length)
                Observable.just(newData)
            }
            .doOnError {
                it.printStackTrace()
            }
            .retry()
            .subscribe { data ->
                if (data.isNotEmpty()) {
                    onDataReceive(data)
                }
            }
    }


    override fun requestConfig() {
        requestConfigDisposable?.dispose()
        requestConfigDisposable = Observable.create<Boolean> { emitter ->
            requestConfigEmitter = emitter
            val result = pipeline?.writeData(PayloadData.requestParams())
            if (result == null || result.error != null) {
                requestConfigEmitter?.apply {
                    onError(Throwable(result?.error?.description() ?: "pipeline error"))
                }
                requestConfigEmitter = null
            }
        }
            .timeout(2000, TimeUnit.MILLISECONDS)
            .retryWhen { errors -> errors.delay(2000, TimeUnit.MILLISECONDS) }
            .subscribe()

        requestConfigDisposable?.let {
            compositeDisposable.add(it)
        }
    }

    /**
     * Each call replaces settingEmitter, so only the latest call's emitter can still be completed.
     */
    override fun sendSettingData(data: ByteArray, timeOut: Long): Observable<Boolean> {

        // 设置设置的上下文
        return Observable.create<Boolean> { emitter ->
            settingEmitter = emitter
            Log.e(TAG, "sendSettingData: ch4DataParse " + HexDump.toHex(data))
            val result = pipeline?.writeData(data)
            if (result == null || result.error != null) {
                settingEmitter?.apply {
                    onError(Throwable(result?.error?.description() ?: "pipeline error"))
                }
                settingEmitter = null
            }
        }
            // 超时时间比设置时间多1s
            .timeout(timeOut + 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun isConnected(): Boolean {
        return pipeline?.pipelineState == PipelineState.CONNECTED
    }

    override fun sendData(data: ByteArray) {
        // Fire-and-forget: the write result is ignored, and nothing is sent while pipeline is
        // null.
        pipeline?.writeData(data)
    }

    override fun setComponentIndexType(componentIndexType: ComponentIndexType) {

        // 移除之前同时也创建的管道连接监听
        PipelineManager.getInstance().removePipelineConnectionListener(pipelineConnectionListener)

        setComponentIndexTypeDisposable?.dispose()
        setComponentIndexTypeDisposable = Observable.create<Int> {
            PipelineManager.getInstance().addPipelineConnectionListener(pipelineConnectionListener)
            val error = PipelineManager.getInstance().connectPipeline(
                componentIndexType,
                pipelineId,
                PipelineDeviceType.PAYLOAD,
                TransmissionControlType.UNRELIABLE
            )
            Log.e(TAG, "setComponentIndexType: 尝试连接")
            // On error nothing is emitted, so the 5 s timeout fires and retry() starts a new
            // connection attempt.
            if (error == null) {
                it.onNext(0)
                it.onComplete()
                Log.e(TAG, "setComponentIndexType: 连接成功")
            }
        }
            .doOnError {
                Log.e(TAG, "setComponentIndexType: " + it.message)
            }
            .timeout(5000, TimeUnit.MILLISECONDS)
            .retry()
            .subscribe {
                // Looked up by pipelineId after a successful connect; if it is absent, no read
                // loop or request starts, but the index is still published.
                val newPipeline = PipelineManager.getInstance().pipelines[pipelineId]
                if (newPipeline != null) {
                    pipeline = newPipeline
                    Log.e(TAG, "pipeline size ${pipeline}")
                    startReadPipeline()
                    requestConfig()
                }
                componentIndexTypeProcessor.onNext(componentIndexType)
            }

    }

    override fun onDisconnect() {
        loopReadDisposable?.dispose()
        cH4RequestConfigDisposable?.dispose()
        requestConfigDisposable?.dispose()
        setComponentIndexTypeDisposable?.dispose()
        cH4PayloadConnectProcessor.onNext(false)
        PipelineManager.getInstance()?.removePipelineConnectionListener(pipelineConnectionListener)
        componentIndexTypeProcessor.onNext(ComponentIndexType.UNKNOWN)
    }
}
