// Stand-in for DJI MSDK dji.v5.manager.datacenter.livestream.LiveStreamManager (5.18.0), with no aircraft connected: keeps the live stream settings; starting a stream fails as not connected, since its video comes from the aircraft.
package dji.v5.manager.datacenter.livestream;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dji.sdk.keyvalue.value.common.ComponentIndexType;
import dji.v5.common.callback.CommonCallbacks;
import dji.v5.common.error.DJICommonError;
import dji.v5.common.error.IDJIError;
import dji.v5.common.video.channel.VideoChannelType;
import dji.v5.manager.interfaces.ILiveStreamManager;

public class LiveStreamManager implements ILiveStreamManager {

    private static final LiveStreamManager INSTANCE = new LiveStreamManager();

    private final Handler callbackHandler = new Handler(Looper.getMainLooper());

    /**
     * These listeners are stored but never called in this stub, while the SDK reports live stream
     * status changes and errors to them.
     */
    private final List<LiveStreamStatusListener> liveStreamStatusListeners = new CopyOnWriteArrayList<>();
    private volatile LiveStreamSettings liveStreamSettings;
    private volatile VideoChannelType videoChannelType = VideoChannelType.PRIMARY_STREAM_CHANNEL;
    private volatile ComponentIndexType cameraIndex = ComponentIndexType.LEFT_OR_MAIN;
    private volatile StreamQuality liveStreamQuality = StreamQuality.UNKNOWN;
    private volatile LiveVideoBitrateMode liveVideoBitrateMode = LiveVideoBitrateMode.UNKNOWN;
    private volatile int liveVideoBitrate;

    private LiveStreamManager() {
    }

    public static ILiveStreamManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void startStream(CommonCallbacks.CompletionCallback callback) {
        // This always fails with DISCONNECTED on the main thread, so no stream ever starts and
        // isStreaming stays false.
        fail(callback);
    }

    @Override
    public void stopStream(CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void setLiveStreamSettings(LiveStreamSettings settings) {
        this.liveStreamSettings = settings;
    }

    @Override
    public LiveStreamSettings getLiveStreamSettings() {
        return liveStreamSettings;
    }

    @Override
    public void setVideoChannelType(VideoChannelType videoChannelType) {
        this.videoChannelType = videoChannelType;
    }

    @Override
    public void setCameraIndex(@NonNull ComponentIndexType cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    @Override
    public VideoChannelType getVideoChannelType() {
        return videoChannelType;
    }

    @Override
    public ComponentIndexType getCameraIndex() {
        return cameraIndex;
    }

    @Override
    public void setLiveStreamQuality(StreamQuality quality) {
        this.liveStreamQuality = quality;
    }

    @Override
    public StreamQuality getLiveStreamQuality() {
        return liveStreamQuality;
    }

    @Override
    public void setLiveVideoBitrateMode(LiveVideoBitrateMode mode) {
        this.liveVideoBitrateMode = mode;
    }

    @Override
    public LiveVideoBitrateMode getLiveVideoBitrateMode() {
        return liveVideoBitrateMode;
    }

    @Override
    public void setLiveVideoBitrate(int bitrate) {
        this.liveVideoBitrate = bitrate;
    }

    @Override
    public int getLiveVideoBitrate() {
        return liveVideoBitrate;
    }

    @Override
    public void addLiveStreamStatusListener(LiveStreamStatusListener listener) {
        if (listener != null && !liveStreamStatusListeners.contains(listener)) {
            liveStreamStatusListeners.add(listener);
        }
    }

    @Override
    public void removeLiveStreamStatusListener(LiveStreamStatusListener listener) {
        liveStreamStatusListeners.remove(listener);
    }

    private void fail(CommonCallbacks.CompletionCallback callback) {
        if (callback != null) {
            IDJIError error = DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED);
            callbackHandler.post(() -> callback.onFailure(error));
        }
    }
}
