// Stand-in for DJI MSDK interface dji.v5.common.video.interfaces.StreamDataListener (5.18.0), with no aircraft connected.
package dji.v5.common.video.interfaces;

import androidx.annotation.NonNull;

public interface StreamDataListener {
    public void onReceive(@NonNull IVideoFrame videoFrame);
}
