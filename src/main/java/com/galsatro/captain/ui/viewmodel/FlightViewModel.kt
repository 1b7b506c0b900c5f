/*
 * Holds flight-screen UI state: LiveData flags for RTPPM and a cleared screen, and a voice alarm
 * setting read from MMKV once at construction with a default of true. It also keeps StateFlows for
 * the map view, the airline view and mission editing. Map view changes are throttled, and
 * destroying the ViewModel removes all video stream source listeners.
 */
package com.galsatro.captain.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galsatro.captain.data.enums.MissionType
import com.galsatro.captain.data.mmkv.MMKVClient
import com.rui.mvvmlazy.base.BaseViewModel

import dji.v5.manager.datacenter.MediaDataCenter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FlightViewModel: BaseViewModel() {

    private var lastModifyTimeStamp = 0L
    private val TAG = "MainViewModel"
    var currentMissionType:MissionType? = null

    /**
     * RTPPM
     */
    val showRTPPM = MutableLiveData(false)

    /**
     * 语音播报
     */
    var voiceAlarm =  MMKVClient.decodeBool("VoiceAlarm",true)

    /**
     * 隐藏部分UI
     */
    var clearScreen = MutableLiveData(false)

    var mapViewState = MutableStateFlow(0)
    var airlineViewState = MutableStateFlow(0)
    var missionIsEditing = MutableStateFlow(false)

    override fun onDestroy() {
        MediaDataCenter.getInstance().videoStreamManager.clearAllStreamSourcesListeners()
    }

    fun changeMapViewState(state: Int){
        // Accepts at most one change per 300 ms. For example, a call 200 ms after the last
        // accepted one is ignored, and the timestamp moves only when a state is accepted.
        if (System.currentTimeMillis() - lastModifyTimeStamp < 300){
            return
        }
        viewModelScope.launch {
            mapViewState.emit(state)
        }
        lastModifyTimeStamp  = System.currentTimeMillis()
    }
}
