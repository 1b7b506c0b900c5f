// Stand-in for DJI UX SDK mapkit's DJICameraPosition (not served by any registry): where the map camera looks: target, zoom, tilt and bearing.
package dji.v5.ux.mapkit.core.models;

import androidx.annotation.Nullable;

public class DJICameraPosition {

    private final DJILatLng position;
    private final float zoom;
    private final float tilt;
    private final float bearing;

    public DJICameraPosition(@Nullable DJILatLng position, float zoom) {
        this(position, zoom, 0f, 0f);
    }

    public DJICameraPosition(@Nullable DJILatLng position, float zoom, float tilt, float bearing) {
        this.position = position;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    /** The target, or null when the caller had none. */
    @Nullable
    public DJILatLng getPosition() {
        return position;
    }

    public float getZoom() {
        return zoom;
    }

    public float getTilt() {
        return tilt;
    }

    public float getBearing() {
        return bearing;
    }
}
