// Stand-in for DJI UX SDK mapkit's DJILatLng (not served by any registry): a latitude/longitude pair in degrees.
package dji.v5.ux.mapkit.core.models;

import androidx.annotation.NonNull;

public class DJILatLng {

    private final double latitude;
    private final double longitude;
    /** When this position was recorded, in milliseconds; 0 when unknown. */
    public long time;

    public DJILatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** True for finite coordinates within -90..90 and -180..180. */
    public boolean isAvailable() {
        return !Double.isNaN(latitude) && !Double.isNaN(longitude)
                && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DJILatLng)) {
            return false;
        }
        DJILatLng other = (DJILatLng) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @NonNull
    @Override
    public String toString() {
        return "DJILatLng{latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
