// Stand-in for DJI MSDK dji.v5.common.video.stream.PhysicalDeviceType (5.18.0), with no aircraft connected: the kind of camera behind a stream source.
package dji.v5.common.video.stream;

import java.util.Objects;

public class PhysicalDeviceType {

    private final String deviceType;

    PhysicalDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    @Override
    public String toString() {
        return deviceType;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(deviceType);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhysicalDeviceType && Objects.equals(deviceType, ((PhysicalDeviceType) o).deviceType);
    }
}
