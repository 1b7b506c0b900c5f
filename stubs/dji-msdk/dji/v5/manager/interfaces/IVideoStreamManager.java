// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.IVideoStreamManager (5.18.0), with no aircraft connected.
package dji.v5.manager.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import dji.v5.common.video.channel.VideoChannelType;
import dji.v5.common.video.interfaces.IVideoChannel;
import dji.v5.common.video.stream.StreamSource;
import java.util.List;

public interface IVideoStreamManager {
    @Nullable public List<StreamSource> getAvailableStreamSources();

    public void clearAllStreamSourcesListeners();

    @Nullable public List<IVideoChannel> getAvailableVideoChannels();

    @Nullable public IVideoChannel getAvailableVideoChannel(@NonNull VideoChannelType videoChannelType);
}
