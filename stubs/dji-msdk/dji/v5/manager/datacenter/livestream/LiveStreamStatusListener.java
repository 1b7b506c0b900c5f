// Stand-in for DJI MSDK interface dji.v5.manager.datacenter.livestream.LiveStreamStatusListener (5.18.0), with no aircraft connected.
package dji.v5.manager.datacenter.livestream;

import dji.v5.common.error.IDJIError;

public interface LiveStreamStatusListener {
    public void onLiveStreamStatusUpdate(LiveStreamStatus liveStreamStatus);

    public void onError(IDJIError error);
}
