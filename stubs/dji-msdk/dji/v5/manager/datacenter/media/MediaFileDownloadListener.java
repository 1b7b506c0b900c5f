// Stand-in for DJI MSDK interface dji.v5.manager.datacenter.media.MediaFileDownloadListener (5.18.0), with no aircraft connected.
package dji.v5.manager.datacenter.media;

import dji.v5.common.error.IDJIError;

public interface MediaFileDownloadListener {
    public void onStart();

    public void onProgress(long total, long current);

    public void onRealtimeDataUpdate(byte[] data, long position);

    public void onFinish();

    public void onFailure(IDJIError error);
}
