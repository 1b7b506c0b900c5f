// Stand-in for DJI MSDK dji.v5.common.video.stream.StreamSource (5.18.0), with no aircraft connected: a camera that can feed a video channel (none is available here).
package dji.v5.common.video.stream;

import java.util.Objects;

public class StreamSource {

    private final PhysicalDeviceType physicalDeviceType;
    private final PhysicalDevicePosition physicalDevicePosition;
    private final int streamId;

    StreamSource(PhysicalDeviceType physicalDeviceType, PhysicalDevicePosition physicalDevicePosition, int streamId) {
        this.physicalDeviceType = physicalDeviceType;
        this.physicalDevicePosition = physicalDevicePosition;
        this.streamId = streamId;
    }

    public PhysicalDeviceType getPhysicalDeviceType() {
        return physicalDeviceType;
    }

    public PhysicalDevicePosition getPhysicalDevicePosition() {
        return physicalDevicePosition;
    }

    public int getStreamId() {
        return streamId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StreamSource)) {
            return false;
        }
        StreamSource other = (StreamSource) o;
        return streamId == other.streamId && physicalDevicePosition == other.physicalDevicePosition
                && Objects.equals(physicalDeviceType, other.physicalDeviceType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(physicalDeviceType, physicalDevicePosition, streamId);
    }

    @Override
    public String toString() {
        return "StreamSource{physicalDeviceType=" + physicalDeviceType + ", physicalDevicePosition="
                + physicalDevicePosition + ", streamId=" + streamId + "}";
    }
}
