/*
 * Shows an RTMP live-stream panel for the aircraft, inflated into this LinearLayout: an address
 * field, a quality selector, a camera selector and a connect button. When attached, it restores
 * the last saved address and quality from MMKVClient and wires the button and both selectors. It
 * registers a stream-status listener at once and an available-camera listener 500 ms later, and
 * removes both on detach. Pressing connect validates the address, saves it, sets RTMP settings on
 * LiveStreamManager and starts the stream, then applies the chosen camera and quality. Status
 * callbacks and stop results drive videoConnectUI, which also clears the camera index held by
 * DJIAPI whenever the stream is down.
 */
package com.galsatro.captain.ui.widget.server

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Toast

import com.galsatro.captain.R
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.databinding.AppWidgetServerLiveBinding
import com.galsatro.captain.ui.adapter.CustomSpinnerAdapter
import com.galsatro.captain.ui.widget.SelectWidget

import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.manager.datacenter.MediaDataCenter
import dji.v5.manager.datacenter.livestream.LiveStreamManager
import dji.v5.manager.datacenter.livestream.LiveStreamSettings
import dji.v5.manager.datacenter.livestream.LiveStreamStatus
import dji.v5.manager.datacenter.livestream.LiveStreamStatusListener
import dji.v5.manager.datacenter.livestream.LiveStreamType
import dji.v5.manager.datacenter.livestream.LiveVideoBitrateMode
import dji.v5.manager.datacenter.livestream.StreamQuality
import dji.v5.manager.datacenter.livestream.settings.RtmpSettings
import dji.v5.manager.interfaces.ICameraStreamManager
import dji.v5.ux.core.extension.getString

import java.util.regex.Pattern

/*
    视频直播控件
 */

class ServerLiveWidget @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet
) : LinearLayout(context, attrs){

    /**
     * Assigned in the init block below, which runs before the later property initializers, so
     * every method can use it.
     */
    private var binding : AppWidgetServerLiveBinding
    /**
     * Selected quality index, where setLiveParam maps 0 to SD, 1 to HD and 2 to FULL_HD; it starts
     * at 1 and is replaced by the saved "LiveResolution" value in initSelect.
     */
    private var liveType = 1
    private val RTMP_REGEX = "^rtmp(?:[s]?)://(?:[^@/\\s]+@)?(?:[^/\\s]+)(?::[0-9]+)?(?:/[^\\s?#]*)?(?:\\?[^\\s#]*)?(?:#[^\\s]*)?$"

    init {
        binding = AppWidgetServerLiveBinding.inflate(LayoutInflater.from(context),this, true)
    }

    private val liveManager = LiveStreamManager.getInstance()
    /**
     * Camera names in spinner order, rebuilt on each camera-list update; setChannel maps the
     * selected name back to a component by name.
     */
    private val channelName: ArrayList<String> = ArrayList()
    private val adapter by lazy {
        CustomSpinnerAdapter()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so setup runs on the view's UI queue after attachment has finished.
        handler.post{
            initCacheUI()
            initData()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the same listener objects registered in initData, so callbacks stop touching the
        // binding once the view is gone.
        liveManager?.removeLiveStreamStatusListener(liveChangeListener)
        MediaDataCenter.getInstance().cameraStreamManager?.removeAvailableCameraUpdatedListener(availableStreamSourceListener)
    }

    private fun initData(){
        onVideoConnect()
        initSelect()
        binding.videoChannel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                setChannel()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // The camera-list listener is added 500 ms later and only if the view is still attached,
        // so a detach within that window leaves nothing registered.
        binding.videoChannel.postDelayed({
            if (isAttachedToWindow) {
                addStreamSourcesListener()
            }
        }, 500)
        registerLiveManagerListener()
    }

    private fun initSelect() {
        val videoTypeList = arrayListOf<String>(
            context.getString(R.string.app_stream_quality_sd),
            context.getString(R.string.app_stream_quality_hd),
            context.getString(R.string.app_stream_quality_fhd)
        )
        binding.swResolution.setTexts(videoTypeList)
        // Restores the last chosen quality, falling back to 1 when nothing was saved.
        liveType = MMKVClient.decodeInt("LiveResolution", 1)
        binding.swResolution.selectItem(liveType)
        binding.swResolution.setTabSelectListener(object : SelectWidget.TabSelectListener {
            override fun onTabSelect(
                view: View,
                formUser: Boolean,
                index: Int
            ) {
                // Programmatic selections, such as selectItem above and the revert below, arrive
                // with formUser false and are ignored, so they do not re-save or re-apply the
                // quality.
                if (!formUser) {
                    //Not User Trigger
                    return
                }
                // Quality cannot change mid-stream: the tab is put back to liveType after 100 ms,
                // and nothing is saved or applied.
                if(liveManager?.isStreaming == true){
                    Toast.makeText(context, context.getString(R.string.app_live_streaming_tips), Toast.LENGTH_LONG).show()
                    binding.swResolution.postDelayed({
                        binding.swResolution.selectItem(liveType)
                    }, 100)
                    return
                }
                // Otherwise the choice is remembered, persisted and pushed to the stream manager
                // at once.
                liveType = index
                MMKVClient.encode("LiveResolution",index)
                setLiveParam(index)
            }
        })

    }

    // 媒体数据中心可获取镜头枚举，视频直播镜头可以做选择了
    private val availableStreamSourceListener =
        object : ICameraStreamManager.AvailableCameraUpdatedListener {
            override fun onAvailableCameraUpdated(availableCameraList: MutableList<ComponentIndexType>) {
                // Names are rebuilt from scratch on each update; an empty camera list shows a
                // single placeholder entry and sets no selection.
                channelName.clear()
                var initSelectIndex = 0
                if(availableCameraList.isEmpty()){
                    channelName.add(getString(R.string.setting_menu_rtk_type_rtk_none))
                    adapter.clear()
                    adapter.addAll(channelName)
                    binding.videoChannel.adapter = adapter
                    return
                }

                availableCameraList.forEach {
                    var camera = it
                    // When Util.isM400() is true, the LEFT_OR_MAIN camera reported here is looked
                    // up in the component list as PORT_1; setChannel reverses this mapping before
                    // calling setCameraIndex.
                    if(Util.isM400() && camera == ComponentIndexType.LEFT_OR_MAIN){
                        camera = ComponentIndexType.PORT_1
                    }

                    val cameraInfo = ComponentManager.getInstance().djiComponentInfoList.firstOrNull { info ->
                        info.componentIndexType == camera
                    }
                    // Cameras with no matching component info are skipped, so channelName can be
                    // shorter than availableCameraList; FPV is labelled with a fixed string
                    // instead of its component name.
                    cameraInfo?.let { info ->
                        when (info.componentIndexType) {
                            ComponentIndexType.FPV -> {
                                channelName.add("FPV")
                            }
                            else -> {
                                channelName.add(info.componentName)
                            }
                        }
                    }
                }
                //如果正在推流
                if (liveManager?.isStreaming == true) {
                    // While streaming, the spinner is preselected to the camera stored in DJIAPI
                    // by setChannel; if no index is stored or no component matches it, the list is
                    // shown without setting a selection.
                    val index = DJIAPI.instance.getLiveCameraIndex()
                    if (index == null) {
                        adapter.clear()
                        adapter.addAll(channelName)
                        binding.videoChannel.adapter = adapter
                        return
                    }
                    val cameraInfo =
                        ComponentManager.getInstance().djiComponentInfoList.firstOrNull {
                            it.componentIndexType == index
                        }
                    if (cameraInfo == null) {
                        adapter.clear()
                        adapter.addAll(channelName)
                        binding.videoChannel.adapter = adapter
                        return
                    }
                    // Found by name, since channelName holds only names; for example, with names
                    // [FPV, X] and stored camera X, the selection becomes 1.
                    initSelectIndex = channelName.indexOf(cameraInfo.componentName)
                }
                adapter.clear()
                adapter.addAll(channelName)
                binding.videoChannel.adapter = adapter
                // Setting the selection can fire onItemSelected, which calls setChannel and
                // re-applies the selected camera.
                binding.videoChannel.setSelection(initSelectIndex)
            }

            override fun onCameraStreamEnableUpdate(cameraStreamEnableMap: MutableMap<ComponentIndexType, Boolean>) {
            }
        }

    // 直播状态返回
    private val liveChangeListener = object : LiveStreamStatusListener {
        override fun onLiveStreamStatusUpdate(liveStreamStatus: LiveStreamStatus?) {
            // Null statuses are ignored; UI updates are posted to the view's queue so the binding
            // is touched on the UI thread.
            if (liveStreamStatus == null) return
            if (liveStreamStatus.isStreaming) {
                post {
                    videoConnectUI(true)
                }
            } else {
                post {
                    videoConnectUI(false)
                }
            }
        }

        // On any stream error the stream is stopped; the UI resets only once the stop succeeds,
        // and a failed stop is ignored.
        override fun onError(error: IDJIError?) {
            liveManager?.stopStream(object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    post {
                        videoConnectUI(false)
                    }
                }

                override fun onFailure(error: IDJIError) {

                }

            })
        }

    }

    private fun addStreamSourcesListener() {
        MediaDataCenter.getInstance().cameraStreamManager?.addAvailableCameraUpdatedListener(
            availableStreamSourceListener
        )
    }

    private fun videoConnectUI(status: Boolean) {
        if (status) {
            binding.videoPushStatus.text = context.getString(R.string.app_connected)
            binding.videoPushStatus.setTextColor(Color.GREEN)
            binding.videoConnect.text = context.getString(R.string.app_disconnect)
        } else {
            // Clearing the stored camera index on every disconnected state means a later
            // camera-list update will not preselect a camera for an ended stream.
            DJIAPI.instance.setLiveCameraIndex(null)
            binding.videoPushStatus.text = context.getString(R.string.app_not_connected)
            binding.videoPushStatus.setTextColor(Color.RED)
            binding.videoConnect.text = context.getString(R.string.app_connect)

        }
    }

    private fun registerLiveManagerListener() {
        liveManager?.addLiveStreamStatusListener(liveChangeListener)
    }

    private fun stopLive() {
        // Does nothing when not streaming; the disconnected UI follows only a successful stop, and
        // a failure is only logged.
        if(liveManager?.isStreaming == true) {
            liveManager.stopStream(object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    post {
                        videoConnectUI(false)
                    }
                }

                override fun onFailure(error: IDJIError) {
                    Log.e("TAG", "onFailure: stopStream $error")
                }

            })
        }
    }

    private fun initCacheUI() {
        // Pre-fills the last address saved by the connect handler, which stores it only after
        // validation passes.
        val ipAddress = MMKVClient.decodeString("LiveStreamIP")
        ipAddress?.let {
            binding.videoInputIp.setText(it)
        }
    }

    internal fun setChannel(){
        // Without a selected item nothing changes; the lookup compares the spinner's name with
        // componentName, so an entry matches only a component of exactly that name.
        val channelNameStr = binding.videoChannel.selectedItem ?: return
        val cameraInfo = ComponentManager.getInstance().djiComponentInfoList.firstOrNull{ info ->
            channelNameStr == info.componentName
        }
        if(cameraInfo != null){
            // DJIAPI keeps the component-list index (PORT_1 when Util.isM400() is true), while the
            // stream manager gets LEFT_OR_MAIN in that case.
            DJIAPI.instance.setLiveCameraIndex(cameraInfo.componentIndexType)
            val index = if(Util.isM400() && cameraInfo.componentIndexType == ComponentIndexType.PORT_1){
                ComponentIndexType.LEFT_OR_MAIN
            }else{
                cameraInfo.componentIndexType
            }
            Log.e("TAG", "setChannel: $index")
            liveManager?.setCameraIndex(index)
        }
    }

    internal fun setLiveParam(index : Int){
        // Every level uses manual bitrate mode; indexes 0, 1 and 2 give bitrates of 500000,
        // 1000000 and 3000000, and any other index changes nothing.
        when(index){
            0->{ // SD
                liveManager?.setLiveVideoBitrateMode(LiveVideoBitrateMode.MANUAL)
                liveManager?.liveStreamQuality = StreamQuality.SD
                liveManager?.liveVideoBitrate = 500 * 1000
            }
            1->{ // HD
                liveManager?.setLiveVideoBitrateMode(LiveVideoBitrateMode.MANUAL)
                liveManager?.liveStreamQuality = StreamQuality.HD
                liveManager?.liveVideoBitrate = 1000 * 1000
            }
            2->{ // FULL_HD
                liveManager?.setLiveVideoBitrateMode(LiveVideoBitrateMode.MANUAL)
                liveManager?.liveStreamQuality = StreamQuality.FULL_HD
                liveManager?.liveVideoBitrate = 3000 * 1000
            }
        }
    }

    private fun isValidRTMP(rtmpUrl: String): Boolean {
        // The pattern is compiled on each call, and matches() requires the whole string to fit,
        // not just a prefix.
        val pattern = Pattern.compile(RTMP_REGEX)
        val matcher = pattern.matcher(rtmpUrl)
        return matcher.matches()
    }

    private fun onVideoConnect() { // 连接，断开直播
        // The initial state shows connected only when the manager is streaming and DJIAPI reports
        // the aircraft connected; otherwise the disconnected path also clears the stored camera
        // index.
        videoConnectUI(liveManager?.isStreaming == true && DJIAPI.instance.flightIsConnect())
        binding.videoConnect.setOnClickListener {
            if(!DJIAPI.instance.flightIsConnect()){
                Toast.makeText(context, "${context.getString(R.string.app_aircraft)} ${context.getString(R.string.app_not_connected)}", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            if(liveManager?.isStreaming == true) {
                // 直播中，点击直接停止直播取消
                stopLive()
                return@setOnClickListener
            }
            val ip = binding.videoInputIp.text.toString()
            if (ip.isEmpty()) {
                Toast.makeText(context, context.getString(R.string.app_input_right_ip), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if(!ip.startsWith("rtmp://") && !ip.startsWith("rtmps://")){
                Toast.makeText(context, context.getString(R.string.app_input_right_rtmp), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if(!isValidRTMP(ip)) {
                Toast.makeText(context, context.getString(R.string.app_input_right_rtmp), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The address is saved before the stream is started, so it persists even if
            // startStream fails.
            MMKVClient.encode("LiveStreamIP",ip)

            // 设置参数
            liveManager?.setLiveStreamSettings(
                LiveStreamSettings.Builder()
                    .setLiveStreamType(LiveStreamType.RTMP)
                    .setRtmpSettings(
                        RtmpSettings.Builder().setUrl(ip)
                            .build()
                    )
                    .build()
            )
            // Settings are applied before startStream; the camera and the saved liveType quality
            // are applied only after a successful start, while a failed start is only logged and
            // leaves the UI unchanged.
            liveManager?.startStream(object : CommonCallbacks.CompletionCallback {
                override fun onSuccess() {
                    videoConnectUI(true)
                    setChannel()
                    setLiveParam(liveType)
                }

                override fun onFailure(error: IDJIError) {
                    Log.e("TAG", "onFailure: startStream $error")
                }
            })
        }
    }

}
