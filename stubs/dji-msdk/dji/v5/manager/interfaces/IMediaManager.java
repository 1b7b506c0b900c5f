// Stand-in for DJI MSDK interface dji.v5.manager.interfaces.IMediaManager (5.18.0), with no aircraft connected: the members of the camera media manager the app calls.
package dji.v5.manager.interfaces;

import android.view.Surface;

import androidx.annotation.NonNull;

import java.util.List;

import dji.v5.common.callback.CommonCallbacks;
import dji.v5.common.error.IDJIError;
import dji.v5.manager.datacenter.camera.StreamInfo;
import dji.v5.manager.datacenter.media.MediaFile;
import dji.v5.manager.datacenter.media.MediaFileListData;
import dji.v5.manager.datacenter.media.MediaFileListDataSource;
import dji.v5.manager.datacenter.media.PullMediaFileListParam;
import dji.v5.manager.datacenter.media.VideoPlayStateListener;

public interface IMediaManager {
    void setMediaFileDataSource(MediaFileListDataSource dataSource);

    void pullMediaFileListFromCamera(@NonNull PullMediaFileListParam param, CommonCallbacks.CompletionCallback callback);

    void stopPullMediaFileListFromCamera();

    MediaFileListData getMediaFileListData();

    void deleteMediaFiles(List<MediaFile> mediaFiles, CommonCallbacks.CompletionCallback callback);

    void removeAllMediaFileListStateListener();

    void enable(CommonCallbacks.CompletionCallback callback);

    void disable(CommonCallbacks.CompletionCallback callback);

    void playVideoToSurface(MediaFile mediaFile, Surface surface, int width, int height,
                            ICameraStreamManager.ScaleType scaleType, MediaFrameListener listener);

    void pauseVideo(CommonCallbacks.CompletionCallback callback);

    void resumeVideo(CommonCallbacks.CompletionCallback callback);

    void stopVideo(CommonCallbacks.CompletionCallback callback);

    void seekVideo(int position, CommonCallbacks.CompletionCallback callback);

    void addVideoPlayStateListener(VideoPlayStateListener listener);

    void removeVideoPlayStateListener(VideoPlayStateListener listener);

    void removeAllVideoPlayStateListener();

    void release();

    interface MediaFrameListener {
        void onReceiveStream(byte[] data, int offset, int length, StreamInfo info);

        void onError(IDJIError error);
    }
}
