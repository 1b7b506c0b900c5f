// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.IMediaDataCenter (5.18.0), with no aircraft connected.
package dji.v5.manager.interfaces;

public interface IMediaDataCenter {
    public IVideoStreamManager getVideoStreamManager();

    public IMediaManager getMediaManager();

    public ILiveStreamManager getLiveStreamManager();

    public ICameraStreamManager getCameraStreamManager();
}
