// Stand-in for DJI UX SDK mapkit's DJIMarker (not served by any registry): a marker on the map, kept in memory by the map that added it.
package dji.v5.ux.mapkit.core.models.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import dji.v5.ux.mapkit.core.models.DJIBitmapDescriptor;
import dji.v5.ux.mapkit.core.models.DJILatLng;

public class DJIMarker {

    private final List<DJIMarker> owner;
    private DJILatLng position;
    private DJIBitmapDescriptor icon;
    private boolean draggable;
    private boolean visible;
    @Nullable
    private Object tag;

    /** A marker from options, listed in owner, the map's marker list, until removed. */
    public DJIMarker(@NonNull DJIMarkerOptions options, @NonNull List<DJIMarker> owner) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.draggable = options.isDraggable();
        this.visible = options.isVisible();
    }

    public DJILatLng getPosition() {
        return position;
    }

    public void setPosition(DJILatLng position) {
        this.position = position;
    }

    public DJIBitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(DJIBitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    public void setTag(@Nullable Object tag) {
        this.tag = tag;
    }

    /** Takes the marker off the map. */
    public void remove() {
        owner.remove(this);
    }
}
