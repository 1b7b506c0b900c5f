// Stand-in for DJI MSDK interface dji.v5.manager.datacenter.media.VideoPlayStateListener (5.18.0), with no aircraft connected.
package dji.v5.manager.datacenter.media;

public interface VideoPlayStateListener {
    public void onUpdate(VideoPlayStatus videoPlayStatus);
}
