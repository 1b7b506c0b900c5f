// Stand-in for DJI MSDK dji.v5.manager.datacenter.livestream.LiveStreamStatus (5.18.0), with no aircraft connected: a live stream's state (none runs here).
package dji.v5.manager.datacenter.livestream;

public class LiveStreamStatus {

    private final boolean streaming;

    LiveStreamStatus(boolean streaming) {
        this.streaming = streaming;
    }

    public boolean isStreaming() {
        return streaming;
    }

    @Override
    public String toString() {
        return "LiveStreamStatus{isStreaming=" + streaming + "}";
    }
}
