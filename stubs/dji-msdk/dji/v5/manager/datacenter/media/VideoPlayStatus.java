// Stand-in for DJI MSDK dji.v5.manager.datacenter.media.VideoPlayStatus (5.18.0), with no aircraft connected: the play state of a camera video (none plays here).
package dji.v5.manager.datacenter.media;

public class VideoPlayStatus {

    private VideoPlayState state = VideoPlayState.UNKNOWN;
    private double playingPosition;

    VideoPlayStatus() {
    }

    public VideoPlayState getState() {
        return state;
    }

    public void setState(VideoPlayState state) {
        this.state = state;
    }

    public double getPlayingPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(Double playingPosition) {
        this.playingPosition = playingPosition;
    }
}
