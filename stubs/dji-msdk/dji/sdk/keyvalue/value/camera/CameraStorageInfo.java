// Stand-in for DJI MSDK dji.sdk.keyvalue.value.camera.CameraStorageInfo (5.18.0), with no aircraft connected: one camera storage's type and capacity.
package dji.sdk.keyvalue.value.camera;

public class CameraStorageInfo {

    private CameraStorageLocation storageType;
    private Integer storageCapacity;
    private Integer storageLeftCapacity;

    CameraStorageInfo(CameraStorageLocation storageType, Integer storageCapacity, Integer storageLeftCapacity) {
        this.storageType = storageType;
        this.storageCapacity = storageCapacity;
        this.storageLeftCapacity = storageLeftCapacity;
    }

    public CameraStorageLocation getStorageType() {
        return storageType;
    }

    public Integer getStorageCapacity() {
        return storageCapacity;
    }

    public Integer getStorageLeftCapacity() {
        return storageLeftCapacity;
    }

    @Override
    public String toString() {
        return "CameraStorageInfo{storageType=" + storageType + ", storageCapacity=" + storageCapacity
                + ", storageLeftCapacity=" + storageLeftCapacity + "}";
    }
}
