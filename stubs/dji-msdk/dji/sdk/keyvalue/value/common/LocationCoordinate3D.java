// Stand-in for DJI MSDK value class dji.sdk.keyvalue.value.common.LocationCoordinate3D (5.18.0), with no aircraft connected: a plain holder of the fields the app reads and writes.
package dji.sdk.keyvalue.value.common;

public class LocationCoordinate3D {
    Double latitude = 0.0;
    Double longitude = 0.0;
    Double altitude = 0.0;

    public LocationCoordinate3D() {
    }

    public LocationCoordinate3D(Double latitude, Double longitude, Double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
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

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    @Override
    public String toString() {
        return "LocationCoordinate3D{" + "latitude=" + latitude + ", " + "longitude=" + longitude + ", " + "altitude=" + altitude + "}";
    }
}
