/*
 * Holds UI state for the main screen: mission type, map and live-view layout, route mode, the
 * progress dialog and clear-screen flags, and the voice alarm setting. On destroy it drops the SDK
 * key and video stream listeners.
 */
package com.galsatro.captain.ui.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.galsatro.captain.data.mmkv.MMKVClient
import com.rui.mvvmlazy.base.BaseViewModel

import dji.v5.manager.KeyManager
import dji.v5.manager.datacenter.MediaDataCenter

class MainViewModel : BaseViewModel() {

    private val TAG = "MainViewModel"

    /********************   地图相关属性 *********************/
    /**0.航点 1.震开操控 2.返航 3.降落 4.跟随 5.环绕 6.自定义*/
    var missionType = MutableLiveData<Int>()

    //地图放大还是缩小 实时画面大
    var minMap = true

    /**实时画面最大化的类型 0.主屏 1.右屏 2.信息框*/
    var maxViewType = MutableLiveData(0)

    /**航线模式*/
    var airlineMode = MutableLiveData(0)

    //打开进度条弹窗
    val showRTPPM = MutableLiveData(false)

    //声音提示
    var voiceAlarm = MMKVClient.decodeBool("VoiceAlarm", true)

    //清屏
    var clearScreen: MutableLiveData<Boolean> = MutableLiveData(false)


    override fun onDestroy() {
        Log.e(TAG, "onDestroy: ")
        // Cancels the key listeners registered with this view model as their holder.
        KeyManager.getInstance().cancelListen(this)
        MediaDataCenter.getInstance().videoStreamManager.clearAllStreamSourcesListeners()

    }


}
