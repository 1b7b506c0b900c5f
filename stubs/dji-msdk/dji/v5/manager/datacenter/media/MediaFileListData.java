// Stand-in for DJI MSDK dji.v5.manager.datacenter.media.MediaFileListData (5.18.0), with no aircraft connected: the media file list pulled from the camera, empty here.
package dji.v5.manager.datacenter.media;

import java.util.ArrayList;
import java.util.List;

public class MediaFileListData {

    private List<MediaFile> data = new ArrayList<>();

    public MediaFileListData() {
    }

    public void setData(List<MediaFile> data) {
        this.data = data;
    }

    public List<MediaFile> getData() {
        return data;
    }
}
