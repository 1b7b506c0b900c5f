// Stand-in for DJI MSDK interface dji.v5.common.video.interfaces.VideoChannelStateChangeListener (5.18.0), with no aircraft connected.
package dji.v5.common.video.interfaces;

import dji.v5.common.video.channel.VideoChannelState;

public interface VideoChannelStateChangeListener {
    public void onUpdate(VideoChannelState videoChannelState, VideoChannelState videoChannelState1);
}
