// Stand-in for DJI UX SDK mapkit's DJILatLngBounds (not served by any registry): the south-west/north-east box around a set of points.
package dji.v5.ux.mapkit.core.models;

import androidx.annotation.NonNull;

import java.util.List;

public class DJILatLngBounds {

    private final DJILatLng southwest;
    private final DJILatLng northeast;

    public DJILatLngBounds(@NonNull DJILatLng southwest, @NonNull DJILatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** The smallest box holding every point; the list must not be empty. */
    public static DJILatLngBounds fromLatLngs(@NonNull List<DJILatLng> points) {
        if (points.isEmpty()) {
            throw new IllegalArgumentException("No points to bound");
        }
        double south = Double.POSITIVE_INFINITY;
        double north = Double.NEGATIVE_INFINITY;
        double west = Double.POSITIVE_INFINITY;
        double east = Double.NEGATIVE_INFINITY;
        for (DJILatLng p : points) {
            south = Math.min(south, p.getLatitude());
            north = Math.max(north, p.getLatitude());
            west = Math.min(west, p.getLongitude());
            east = Math.max(east, p.getLongitude());
        }
        return new DJILatLngBounds(new DJILatLng(south, west), new DJILatLng(north, east));
    }

    public DJILatLng getSouthwest() {
        return southwest;
    }

    public DJILatLng getNortheast() {
        return northeast;
    }
}
