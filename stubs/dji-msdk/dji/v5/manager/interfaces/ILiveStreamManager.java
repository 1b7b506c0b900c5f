// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.ILiveStreamManager (5.18.0), with no aircraft connected: the members of the live stream manager the app calls.
package dji.v5.manager.interfaces;

import androidx.annotation.NonNull;

import dji.sdk.keyvalue.value.common.ComponentIndexType;
import dji.v5.common.callback.CommonCallbacks;
import dji.v5.common.video.channel.VideoChannelType;
import dji.v5.manager.datacenter.livestream.LiveStreamSettings;
import dji.v5.manager.datacenter.livestream.LiveStreamStatusListener;
import dji.v5.manager.datacenter.livestream.LiveVideoBitrateMode;
import dji.v5.manager.datacenter.livestream.StreamQuality;

public interface ILiveStreamManager {
    void startStream(CommonCallbacks.CompletionCallback callback);

    void stopStream(CommonCallbacks.CompletionCallback callback);

    boolean isStreaming();

    void setLiveStreamSettings(LiveStreamSettings settings);

    LiveStreamSettings getLiveStreamSettings();

    void setVideoChannelType(VideoChannelType videoChannelType);

    void setCameraIndex(@NonNull ComponentIndexType cameraIndex);

    VideoChannelType getVideoChannelType();

    ComponentIndexType getCameraIndex();

    void setLiveStreamQuality(StreamQuality quality);

    StreamQuality getLiveStreamQuality();

    void setLiveVideoBitrateMode(LiveVideoBitrateMode mode);

    LiveVideoBitrateMode getLiveVideoBitrateMode();

    void setLiveVideoBitrate(int bitrate);

    int getLiveVideoBitrate();

    void addLiveStreamStatusListener(LiveStreamStatusListener listener);

    void removeLiveStreamStatusListener(LiveStreamStatusListener listener);
}
