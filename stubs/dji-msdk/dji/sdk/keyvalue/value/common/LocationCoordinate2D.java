// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.common.LocationCoordinate2D (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.common;

public class LocationCoordinate2D {
    Double latitude = 0.0;
    Double longitude = 0.0;

    public LocationCoordinate2D() {
    }

    public LocationCoordinate2D(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LocationCoordinate2D{" + "latitude=" + latitude + ", " + "longitude=" + longitude + "}";
    }
}
