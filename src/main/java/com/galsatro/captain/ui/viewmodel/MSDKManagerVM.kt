/*
 * Starts the DJI Mobile SDK and republishes each of its callbacks as a LiveData value for
 * observers. Registration is requested once initialization reports complete. A network listener
 * repeats the request whenever the network comes back while the app is still unregistered. isInit
 * is the shared flag that keeps the listener from registering before initialization finishes.
 */
package com.galsatro.captain.ui.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dji.v5.common.error.IDJIError
import dji.v5.common.register.DJISDKInitEvent
import dji.v5.manager.SDKManager
import dji.v5.manager.interfaces.SDKManagerCallback
import dji.v5.network.DJINetworkManager

class MSDKManagerVM : ViewModel() {

    var isInit = false

    /**
     * First is success; second holds the error on failure and null on success.
     */
    val lvRegisterState = MutableLiveData<Pair<Boolean, IDJIError?>>()
    /**
     * First is true on connect and false on disconnect; second is the product id.
     */
    val lvProductConnectionState = MutableLiveData<Pair<Boolean, Int?>>()
    val lvProductChanges = MutableLiveData<Int?>()
    val lvInitProcess = MutableLiveData<Pair<DJISDKInitEvent?, Int?>>()
    val lvDBDownloadProgress = MutableLiveData<Pair<Long, Long>>()

    fun initMobileSDK(appContext: Context) {
        // Every callback uses postValue, so the values can be set from any thread.
        SDKManager.getInstance().init(appContext, object : SDKManagerCallback {
            override fun onRegisterSuccess() {
                lvRegisterState.postValue(Pair(true, null))
            }

            override fun onRegisterFailure(error: IDJIError) {
                lvRegisterState.postValue(Pair(false, error))
            }

            override fun onProductDisconnect(productId: Int) {
                lvProductConnectionState.postValue(Pair(false, productId))
            }

            override fun onProductConnect(productId: Int) {
                lvProductConnectionState.postValue(Pair(true, productId))
            }

            override fun onProductChanged(productId: Int) {
                lvProductChanges.postValue(productId)
            }

            override fun onInitProcess(event: DJISDKInitEvent, totalProcess: Int) {
                lvInitProcess.postValue(Pair(event, totalProcess))
                if (event == DJISDKInitEvent.INITIALIZE_COMPLETE) {
                    isInit = true
                    SDKManager.getInstance().registerApp()
                }
            }

            override fun onDatabaseDownloadProgress(current: Long, total: Long) {
                lvDBDownloadProgress.postValue(Pair(current, total))
            }
        })
        // Each call to initMobileSDK adds another listener.
        DJINetworkManager.getInstance().addNetworkStatusListener {
            // 网络可用且尚未注册时重新注册
            if (isInit) {
                // it is true when the network is available.
                if (it && !SDKManager.getInstance().isRegistered) {
                    SDKManager.getInstance().registerApp()
                }
            }
        }


    }

    fun destroyMobileSDK() {
        SDKManager.getInstance().destroy()
    }
}
