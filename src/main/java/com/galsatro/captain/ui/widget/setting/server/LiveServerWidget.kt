/*
 * Provides a settings panel that starts and stops an RTMP live stream from the aircraft and lets
 * the user pick the streamed camera and the stream quality. initView inflates the layout, restores
 * the saved quality index and URL, and wires the connect button. Attaching to the window registers
 * a camera-list listener and a stream-status listener, and detaching removes them. The camera
 * listener fills channelName, and setChannel later maps a spinner position back to a component
 * through that list by name. A tap on connect validates the URL, saves it, configures RTMP and
 * starts the stream, then applies camera and quality on success, while status and error callbacks
 * reset the button label through videoConnectUI.
 */
package com.galsatro.captain.ui.widget.setting.server

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.galsatro.captain.R
import com.galsatro.captain.data.ComponentManager
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.data.utils.Util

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
import dji.v5.manager.interfaces.ILiveStreamManager
import dji.v5.ux.accessory.DescSpinnerCell
import dji.v5.ux.core.base.DJISDKModel
import dji.v5.ux.core.base.widget.ConstraintLayoutWidget
import dji.v5.ux.core.communication.ObservableInMemoryKeyedStore
import dji.v5.ux.core.extension.getString

import java.util.regex.Matcher
import java.util.regex.Pattern

class LiveServerWidget : ConstraintLayoutWidget<Any> {
    
    private val RTMP_REGEX = """^rtmp(?:[s]?)://(?:[^@/\s]+@)?(?:[^/\s]+)(?::[0-9]+)?(?:/[^\s?#]*)?(?:\?[^\s#]*)?(?:#[^\s]*)?$"""
    var widgetModel = LiveResolutionWidgetModel(
        DJISDKModel.getInstance(),
        ObservableInMemoryKeyedStore.getInstance()
    )
    private var liveResolution: DescSpinnerCell? = null
    private val liveManager: ILiveStreamManager? = LiveStreamManager.getInstance()
    /**
     * Quality index, where 0 is SD, 1 is HD and 2 is FHD, matching the spinner order and
     * setLiveParam; it is restored from MMKV in initView, used to revert the spinner while
     * streaming, and reapplied after a stream starts.
     */
    internal var liveType = 1 // 直播分辨率
    private var liceCameraCell: DescSpinnerCell? = null
    /**
     * Display names built by the camera listener; position i here is the camera spinner's position
     * i, and setChannel relies on that when it reads selectPosition.
     */
    private val channelName = arrayListOf<String>()
    private var tvRtmpUrl: EditText? = null
    private var tvConnect: TextView? = null
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Listeners are added only outside edit mode, and onDetachedFromWindow removes them under the
     * same condition, so each attach is paired with a detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            widgetModel.setup()
            addStreamSourcesListener()
            registerLiveManagerListener()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            widgetModel.cleanup()
            liveManager?.removeLiveStreamStatusListener(liveChangeListener)
            MediaDataCenter.getInstance().cameraStreamManager?.removeAvailableCameraUpdatedListener(availableStreamSourceListener)
        }
    }

    private val availableStreamSourceListener = object : ICameraStreamManager.AvailableCameraUpdatedListener {
        override fun onAvailableCameraUpdated(availableCameraList: List<ComponentIndexType>) {
            // Rebuilt from scratch on every update so entries from a previous camera list do not
            // linger.
            channelName.clear()
            // With no cameras, a single placeholder entry is set and both spinners are hidden, so
            // neither camera nor quality can be picked.
            if (availableCameraList.isEmpty()) {
                channelName.add(getString(R.string.setting_menu_rtk_type_rtk_none))
                liceCameraCell?.setEntries(channelName)
                liceCameraCell?.visibility = View.GONE
                liveResolution?.visibility = View.GONE
                return
            } else {
                availableCameraList.forEach {
                    var type = it
                    // On M400 the main camera is looked up as PORT_1 in the component info list;
                    // setChannel applies the reverse mapping before handing the index to the
                    // stream manager.
                    if (Util.isM400() && type == ComponentIndexType.LEFT_OR_MAIN) {
                        type = ComponentIndexType.PORT_1
                    }
                    // Cameras without a matching component info entry add nothing, so channelName
                    // can be shorter than availableCameraList.
                    ComponentManager.getInstance().djiComponentInfoList.find { it.componentIndexType == type }
                        ?.let {
                            if (it.componentIndexType == ComponentIndexType.FPV) {
                                channelName.add("FPV")
                            } else {
                                channelName.add(it.componentName)
                            }
                        }
                }
                liceCameraCell?.visibility = View.VISIBLE
                liveResolution?.visibility = View.VISIBLE
            }
            // Selection defaults to position 0; only while streaming is it moved to the camera
            // currently stored as the live camera.
            var index = 0
            if (liveManager?.isStreaming == true) {
                val liveCameraIndex = DJIAPI.getInstance().getLiveCameraIndex()
                // With no stored live camera, or no component found for it, entries are set but
                // select is not called, so the spinner's own selection is left as it is.
                if (liveCameraIndex == null) {
                    liceCameraCell?.setEntries(channelName)
                    return
                } else {
                    val find = ComponentManager.getInstance().djiComponentInfoList.find {
                        it.componentIndexType == liveCameraIndex
                    }
                    if (find == null) {
                        liceCameraCell?.setEntries(channelName)
                        return
                    } else {
                        // If the component's name is not in channelName, indexOf yields -1, and
                        // that is the value select receives.
                        index = channelName.indexOf(find.componentName)
                    }
                }
            }
            liceCameraCell?.setEntries(channelName)
            liceCameraCell?.select(index)
        }

        override fun onCameraStreamEnableUpdate(cameraStreamEnableMap: Map<ComponentIndexType, Boolean>) {
        }
    }
    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.widget_server_live, this)
        liveResolution = findViewById(R.id.live_resolution)
        // The order here fixes the position numbers that setLiveParam and liveType use.
        val streamQuality = context.run {
            arrayListOf(
                getString(R.string.app_stream_quality_sd), //标清
                getString(R.string.app_stream_quality_hd), // 高清
                getString(R.string.app_stream_quality_fhd) // 超清
            )
        }
        liveResolution?.setEntries(streamQuality)
        liveResolution?.setSummaryText(context.getString(R.string.app_stream_quality))
        liceCameraCell = findViewById(R.id.live_camera)
        liceCameraCell?.setSummaryText(context.getString(R.string.app_stream_camera))
        // Falls back to 1 (HD) when no quality has been saved.
        val resolution = MMKVClient.decodeInt("LiveResolution",1)
        liveResolution?.select(resolution)
        liveType = resolution

        liveResolution?.addOnItemSelectedListener(object : DescSpinnerCell.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // A quality change during a stream is refused with a toast and the spinner is put
                // back to liveType; otherwise the position is saved and pushed to the stream
                // manager at once.
                if (liveManager?.isStreaming == true) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.app_live_streaming_tips),
                        Toast.LENGTH_LONG
                    ).show()
                    liveResolution?.select(liveType)
                } else {
                    liveType = position
                    MMKVClient.encode("LiveResolution",position)
                    setLiveParam(position)
                }
            }
        })

        tvRtmpUrl = findViewById(R.id.rtmp_url)
        // Prefills the last URL that passed validation when a stream start was attempted.
        val ip = MMKVClient.decodeString("LiveStreamIP")
        ip?.let { tvRtmpUrl?.setText(it) }
        tvConnect = findViewById(R.id.tv_connect)
        onVideoConnect()
    }

    override fun reactToModelChanges() {
    }

    private fun addStreamSourcesListener() {
        MediaDataCenter.getInstance().cameraStreamManager?.addAvailableCameraUpdatedListener(availableStreamSourceListener)
    }

    private fun registerLiveManagerListener() {
        liveManager?.addLiveStreamStatusListener(liveChangeListener)
    }

    /**
     * Each status update is posted to the view so the label change runs on the view's message
     * queue; a null status is ignored.
     */
    private val liveChangeListener = object : LiveStreamStatusListener {
        override fun onLiveStreamStatusUpdate(t: LiveStreamStatus?) {
            if (t == null) return
            if (t.isStreaming) {
                post {
                    videoConnectUI(true)
                }
            } else {
                post {
                    videoConnectUI(false)
                }
            }
        }

        // Any stream error triggers a stop, and the label resets only if the stop succeeds; a
        // failed stop leaves the label as it was.
        override fun onError(error: IDJIError?) {
            // Stop the stream on a live stream error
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

     /**
      * True makes the button read "disconnect" so the next tap stops the stream; false also clears
      * the stored live camera index, so the camera listener then keeps no live selection.
      */
     internal fun videoConnectUI(isConnect: Boolean) {
        // 连接中，更新 UI
        isConnect.let {
            if (isConnect) {
                tvConnect?.text = context.getString(R.string.app_disconnect)
            } else {
                DJIAPI.getInstance().setLiveCameraIndex(null)
                tvConnect?.text = context.getString(R.string.app_connect)
            }
        }
    }
    private fun isValidRTMP(url: String): Boolean {
        // The pattern is compiled anew on each call.
        val pattern = Pattern.compile(RTMP_REGEX)
        val matcher: Matcher = pattern.matcher(url)
        return matcher.matches()
    }
    /**
     * Does nothing when not streaming; a failed stop is only logged, so the button keeps its
     * disconnect label.
     */
    private fun stopLive() {
        if (liveManager?.isStreaming == true) {
            liveManager.stopStream(
                object : CommonCallbacks.CompletionCallback {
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
    internal fun setChannel() {
        val pos = liceCameraCell?.selectPosition
        pos?.let {
            // A null position returns via the safe call, and a position past the end also returns;
            // for example, with two names a position of 2 gives 1 < 2 and nothing is changed.
            if (channelName.size - 1 < pos) {
                return
            }
            val chName = channelName[it]
            val info = ComponentManager.getInstance().djiComponentInfoList.find {
                chName == it.componentName
            }
            if (info == null) {
                return
            } else {
                // DJIAPI keeps the unmapped index (PORT_1 on M400), which is the form the camera
                // listener compares against, while the stream manager receives LEFT_OR_MAIN.
                DJIAPI.getInstance().setLiveCameraIndex(info.componentIndexType)
                var type = info.componentIndexType
                if (Util.isM400() && type == ComponentIndexType.PORT_1) {
                    type = ComponentIndexType.LEFT_OR_MAIN
                }
                Log.e("TAG", "setChannel: $type")
                liveManager?.setCameraIndex(type)
            }

        }
    }
    /**
     * Sets manual bitrate mode with a fixed quality and bitrate per position: 0 gives SD at
     * 500,000, 1 gives HD at 1,000,000 and 2 gives FULL_HD at 3,000,000; any other position
     * changes nothing.
     */
    internal  fun setLiveParam(position: Int) {
        when (position) {
            0 -> {
                liveManager?.apply {
                    setLiveVideoBitrateMode(LiveVideoBitrateMode.MANUAL)
                    setLiveStreamQuality(StreamQuality.SD)
                    setLiveVideoBitrate(500_000)
                }
            }

            1 -> {
                liveManager?.apply {
                    setLiveVideoBitrateMode(LiveVideoBitrateMode.MANUAL)
                    setLiveStreamQuality(StreamQuality.HD)
                    setLiveVideoBitrate(1_000_000)
                }
            }

            2 -> {
                liveManager?.apply {
                    setLiveVideoBitrateMode(LiveVideoBitrateMode.MANUAL)
                    setLiveStreamQuality(StreamQuality.FULL_HD)
                    setLiveVideoBitrate(3_000_000)
                }
            }
        }

    }
    private fun onVideoConnect() {
        // The initial label shows connected only when a stream is running and the aircraft is
        // connected.
        videoConnectUI(liveManager?.isStreaming == true && DJIAPI.getInstance().flightIsConnect())
        tvConnect?.setOnClickListener {
            // Checks run in order: aircraft connected, then an active stream (a tap then means
            // stop), then URL validation before any start.
            if (!DJIAPI.getInstance().flightIsConnect()) {
                Toast.makeText(
                    context,
                    "${context.getString(R.string.app_aircraft)} ${context.getString(R.string.app_not_connected)}",
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            if (liveManager?.isStreaming == true) {
                stopLive()
                return@setOnClickListener
            }
            // If tvRtmpUrl is null, toString on the null text gives "null", which then fails the
            // scheme check below.
            val url = tvRtmpUrl?.text.toString()
            if (url.isEmpty()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.app_input_right_ip),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            } else if (!url.startsWith("rtmp://") && !url.startsWith("rtmps://")) {
                Toast.makeText(
                    context,
                    context.getString(R.string.app_input_right_rtmp),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            } else if (!isValidRTMP(url)) {
                Toast.makeText(
                    context,
                    context.getString(R.string.app_input_right_rtmp),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            // The URL is saved once validated and before the start attempt, so it persists even if
            // startStream fails.
            MMKVClient.encode("LiveStreamIP",url)

            // RTMP settings must be in place before startStream is called.
            liveManager?.setLiveStreamSettings(
                LiveStreamSettings.Builder()
                    .setLiveStreamType(LiveStreamType.RTMP)
                    .setRtmpSettings(RtmpSettings.Builder().setUrl(url).build())
                    .build()
            )
            // Only after a successful start are the label flipped, the selected camera applied and
            // the saved quality reapplied; a failed start is just logged.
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
