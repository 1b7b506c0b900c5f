// Stand-in for DJI MSDK dji.v5.manager.datacenter.media.MediaFileListDataSource (5.18.0), with no aircraft connected: which camera and storage the media list is read from.
package dji.v5.manager.datacenter.media;

import java.util.Objects;

import dji.sdk.keyvalue.value.camera.CameraStorageLocation;
import dji.sdk.keyvalue.value.common.ComponentIndexType;

public class MediaFileListDataSource {

    private CameraStorageLocation storageLocation;
    private ComponentIndexType componentIndexType;

    public MediaFileListDataSource(Builder builder) {
        this.storageLocation = builder.location;
        this.componentIndexType = builder.indexType;
    }

    public CameraStorageLocation getStorageLocation() {
        return storageLocation;
    }

    public void setStorageLocation(CameraStorageLocation storageLocation) {
        this.storageLocation = storageLocation;
    }

    public ComponentIndexType getComponentIndexType() {
        return componentIndexType;
    }

    public void setComponentIndexType(ComponentIndexType componentIndexType) {
        this.componentIndexType = componentIndexType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaFileListDataSource)) {
            return false;
        }
        MediaFileListDataSource other = (MediaFileListDataSource) o;
        return storageLocation == other.storageLocation && componentIndexType == other.componentIndexType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(storageLocation, componentIndexType);
    }

    public static class Builder {
        private CameraStorageLocation location;
        private ComponentIndexType indexType;

        public Builder() {
        }

        public Builder setLocation(CameraStorageLocation location) {
            this.location = location;
            return this;
        }

        public Builder setIndexType(ComponentIndexType indexType) {
            this.indexType = indexType;
            return this;
        }

        public MediaFileListDataSource build() {
            return new MediaFileListDataSource(this);
        }
    }
}
