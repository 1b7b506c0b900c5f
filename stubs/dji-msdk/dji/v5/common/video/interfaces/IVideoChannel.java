// Stand-in for DJI MSDK interface dji.v5.common.video.interfaces.IVideoChannel (5.18.0), with no aircraft connected: the members of a video channel the app calls (no channel exists here).
package dji.v5.common.video.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import dji.v5.common.callback.CommonCallbacks;
import dji.v5.common.video.channel.VideoChannelState;
import dji.v5.common.video.channel.VideoChannelType;
import dji.v5.common.video.stream.StreamSource;

public interface IVideoChannel {
    @NonNull public VideoChannelType getVideoChannelType();

    @NonNull public VideoChannelState getVideoChannelStatus();

    public StreamSource getStreamSource();

    public void startChannel(@NonNull StreamSource streamSource, @Nullable CommonCallbacks.CompletionCallback completionCallback);

    public void closeChannel(@Nullable CommonCallbacks.CompletionCallback completionCallback);

    public void addStreamDataListener(@Nullable StreamDataListener streamDataListener);

    public void removeStreamDataListener(@Nullable StreamDataListener streamDataListener);

    public void addVideoChannelStateChangeListener(@Nullable VideoChannelStateChangeListener videoChannelStateChangeListener);

    public void removeVideoChannelStateChangeListener(@Nullable VideoChannelStateChangeListener videoChannelStateChangeListener);
}
