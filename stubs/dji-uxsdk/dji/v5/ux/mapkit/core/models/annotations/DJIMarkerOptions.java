// Stand-in for DJI UX SDK mapkit's DJIMarkerOptions (not served by any registry): the settings a marker is added with.
package dji.v5.ux.mapkit.core.models.annotations;

import dji.v5.ux.mapkit.core.models.DJIBitmapDescriptor;
import dji.v5.ux.mapkit.core.models.DJILatLng;

public class DJIMarkerOptions {

    private DJILatLng position;
    private DJIBitmapDescriptor icon;
    private boolean draggable;
    private boolean visible = true;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private int zIndex;

    public DJIMarkerOptions position(DJILatLng position) {
        this.position = position;
        return this;
    }

    public DJIMarkerOptions icon(DJIBitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public DJIMarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public DJIMarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /** The point of the icon placed on the position, as fractions of its width and height. */
    public DJIMarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public DJIMarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public DJILatLng getPosition() {
        return position;
    }

    public DJIBitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isVisible() {
        return visible;
    }
}
