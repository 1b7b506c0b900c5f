// Stand-in for DJI MSDK dji.v5.manager.datacenter.media.MediaManager (5.18.0), with no aircraft connected: the camera's media list stays empty and every request to the camera fails as not connected.
package dji.v5.manager.datacenter.media;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dji.v5.common.callback.CommonCallbacks;
import dji.v5.common.error.DJICommonError;
import dji.v5.common.error.IDJIError;
import dji.v5.manager.interfaces.ICameraStreamManager;
import dji.v5.manager.interfaces.IMediaManager;

public class MediaManager implements IMediaManager {

    private static final MediaManager INSTANCE = new MediaManager();

    private final Handler callbackHandler = new Handler(Looper.getMainLooper());

    /**
     * Nothing fills this list in this stub, so getMediaFileListData always returns an empty list,
     * whereas the SDK fills it after a successful pull from the camera.
     */
    private final MediaFileListData mediaFileListData = new MediaFileListData();
    /**
     * These listeners are stored but never notified here, while the SDK reports playback state
     * changes to them.
     */
    private final List<VideoPlayStateListener> videoPlayStateListeners = new CopyOnWriteArrayList<>();
    private MediaFileListDataSource dataSource;

    private MediaManager() {
    }

    public static MediaManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void setMediaFileDataSource(@NonNull MediaFileListDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void pullMediaFileListFromCamera(@NonNull PullMediaFileListParam param, CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void stopPullMediaFileListFromCamera() {
    }

    @Override
    public MediaFileListData getMediaFileListData() {
        return mediaFileListData;
    }

    @Override
    public void deleteMediaFiles(List<MediaFile> mediaFiles, CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void removeAllMediaFileListStateListener() {
        // No media list state listener can be added here, so there is none to remove.
    }

    @Override
    public void enable(@NonNull CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void disable(@NonNull CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void playVideoToSurface(MediaFile mediaFile, Surface surface, int width, int height,
                                   ICameraStreamManager.ScaleType scaleType, IMediaManager.MediaFrameListener listener) {
        if (listener != null) {
            IDJIError error = notConnected();
            callbackHandler.post(() -> listener.onError(error));
        }
    }

    @Override
    public void pauseVideo(CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void resumeVideo(CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void stopVideo(CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void seekVideo(int position, CommonCallbacks.CompletionCallback callback) {
        fail(callback);
    }

    @Override
    public void addVideoPlayStateListener(@NonNull VideoPlayStateListener listener) {
        if (!videoPlayStateListeners.contains(listener)) {
            videoPlayStateListeners.add(listener);
        }
    }

    @Override
    public void removeVideoPlayStateListener(@NonNull VideoPlayStateListener listener) {
        videoPlayStateListeners.remove(listener);
    }

    @Override
    public void removeAllVideoPlayStateListener() {
        videoPlayStateListeners.clear();
    }

    @Override
    public void release() {
        mediaFileListData.getData().clear();
        dataSource = null;
    }

    private void fail(CommonCallbacks.CompletionCallback callback) {
        if (callback != null) {
            IDJIError error = notConnected();
            callbackHandler.post(() -> callback.onFailure(error));
        }
    }

    private static IDJIError notConnected() {
        return DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED);
    }
}
