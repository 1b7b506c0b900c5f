// Stand-in for DJI MSDK dji.v5.manager.datacenter.video.VideoStreamManager (5.18.0), with no aircraft connected: there are no stream sources and no video channels.
package dji.v5.manager.datacenter.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import dji.v5.common.video.channel.VideoChannelType;
import dji.v5.common.video.interfaces.IVideoChannel;
import dji.v5.common.video.stream.StreamSource;
import dji.v5.manager.interfaces.IVideoStreamManager;

public class VideoStreamManager implements IVideoStreamManager {

    private static final VideoStreamManager INSTANCE = new VideoStreamManager();

    private VideoStreamManager() {
    }

    public static VideoStreamManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    @Override
    public List<StreamSource> getAvailableStreamSources() {
        return new ArrayList<>();
    }

    @Override
    public void clearAllStreamSourcesListeners() {
        // No stream source listener can be added here, so there is none to clear.
    }

    @Nullable
    @Override
    public List<IVideoChannel> getAvailableVideoChannels() {
        return new ArrayList<>();
    }

    @Nullable
    @Override
    public IVideoChannel getAvailableVideoChannel(@NonNull VideoChannelType videoChannelType) {
        return null;
    }
}
