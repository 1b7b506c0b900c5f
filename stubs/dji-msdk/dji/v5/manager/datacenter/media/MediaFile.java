// Stand-in for DJI MSDK dji.v5.manager.datacenter.media.MediaFile (5.18.0), with no aircraft connected: a media file's description; pulls from the camera fail as not connected.
package dji.v5.manager.datacenter.media;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

import dji.sdk.keyvalue.value.camera.DateTime;
import dji.sdk.keyvalue.value.camera.MediaFileType;
import dji.v5.common.callback.CommonCallbacks;
import dji.v5.common.error.DJICommonError;
import dji.v5.common.error.IDJIError;

public class MediaFile implements Serializable {

    /**
     * Nothing in this stub sets fileIndex, so it stays 0, and equals and hashCode in effect
     * compare only type, name and size; in the SDK the index comes from the camera's media list.
     */
    private int fileIndex;
    private MediaFileType fileType;
    private String fileName;
    private long fileSize;
    private DateTime date;
    private Long duration;
    private transient Bitmap thumbNail;

    public MediaFile() {
    }

    public MediaFileType getFileType() {
        return fileType;
    }

    public void setFileType(MediaFileType fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Bitmap getThumbNail() {
        return thumbNail;
    }

    public void setThumbNail(Bitmap thumbNail) {
        this.thumbNail = thumbNail;
    }

    /**
     * Each pull below posts a DISCONNECTED failure to the main thread instead of fetching data
     * from the camera.
     */
    public void pullThumbnailFromCamera(CommonCallbacks.CompletionCallbackWithParam<Bitmap> callback) {
        if (callback != null) {
            IDJIError error = notConnected();
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(error));
        }
    }

    public void pullPreviewFromCamera(@NonNull CommonCallbacks.CompletionCallbackWithParam<Bitmap> callback) {
        IDJIError error = notConnected();
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(error));
    }

    public void pullOriginalMediaFileFromCamera(long offset, @NonNull MediaFileDownloadListener listener) {
        IDJIError error = notConnected();
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(error));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaFile)) {
            return false;
        }
        MediaFile other = (MediaFile) o;
        return fileIndex == other.fileIndex && fileSize == other.fileSize && fileType == other.fileType
                && Objects.equals(fileName, other.fileName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileIndex, fileType, fileName, fileSize);
    }

    public void release() {
        thumbNail = null;
    }

    private static IDJIError notConnected() {
        return DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED);
    }
}
