// Stand-in for DJI MSDK dji.sdk.keyvalue.value.camera.CameraStorageInfos (5.18.0), with no aircraft connected: a camera's storages and the one in use.
package dji.sdk.keyvalue.value.camera;

import java.util.ArrayList;
import java.util.List;

public class CameraStorageInfos {

    private CameraStorageLocation currentStorageType;
    private List<CameraStorageInfo> cameraStorageInfoList;

    public CameraStorageInfos(CameraStorageLocation currentStorageType, List<CameraStorageInfo> cameraStorageInfoList) {
        this.currentStorageType = currentStorageType;
        this.cameraStorageInfoList = cameraStorageInfoList != null ? cameraStorageInfoList : new ArrayList<>();
    }

    public List<CameraStorageInfo> getCameraStorageInfoList() {
        return cameraStorageInfoList;
    }

    public CameraStorageLocation getCurrentStorageType() {
        return currentStorageType;
    }

    /** The storage in use: the one whose type is the current storage type. */
    public CameraStorageInfo getCurrentCameraStorageInfo() {
        for (CameraStorageInfo info : cameraStorageInfoList) {
            if (info.getStorageType() == currentStorageType) {
                return info;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "CameraStorageInfos{currentStorageType=" + currentStorageType + ", cameraStorageInfoList=" + cameraStorageInfoList + "}";
    }
}
