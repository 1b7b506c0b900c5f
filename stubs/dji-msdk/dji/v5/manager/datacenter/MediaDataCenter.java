// Stand-in for DJI MSDK dji.v5.manager.datacenter.MediaDataCenter (5.18.0), with no aircraft connected: hands out the video, media, live stream and camera stream managers.
package dji.v5.manager.datacenter;

import dji.v5.manager.datacenter.camera.CameraStreamManager;
import dji.v5.manager.datacenter.livestream.LiveStreamManager;
import dji.v5.manager.datacenter.media.MediaManager;
import dji.v5.manager.datacenter.video.VideoStreamManager;
import dji.v5.manager.interfaces.ICameraStreamManager;
import dji.v5.manager.interfaces.ILiveStreamManager;
import dji.v5.manager.interfaces.IMediaDataCenter;
import dji.v5.manager.interfaces.IMediaManager;
import dji.v5.manager.interfaces.IVideoStreamManager;

public class MediaDataCenter implements IMediaDataCenter {

    private static final MediaDataCenter INSTANCE = new MediaDataCenter();

    private MediaDataCenter() {
    }

    public static IMediaDataCenter getInstance() {
        return INSTANCE;
    }

    @Override
    public IVideoStreamManager getVideoStreamManager() {
        return VideoStreamManager.getInstance();
    }

    @Override
    public IMediaManager getMediaManager() {
        return MediaManager.getInstance();
    }

    @Override
    public ILiveStreamManager getLiveStreamManager() {
        return LiveStreamManager.getInstance();
    }

    @Override
    public ICameraStreamManager getCameraStreamManager() {
        return CameraStreamManager.getInstance();
    }
}
