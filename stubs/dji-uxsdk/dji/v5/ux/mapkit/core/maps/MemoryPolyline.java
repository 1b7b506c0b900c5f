// Part of the stand-in for DJI UX SDK mapkit's DJIMap (not served by any registry): a line the map keeps in memory.
package dji.v5.ux.mapkit.core.maps;

import java.util.ArrayList;
import java.util.List;

import dji.v5.ux.mapkit.core.models.DJILatLng;
import dji.v5.ux.mapkit.core.models.annotations.DJIPolyline;
import dji.v5.ux.mapkit.core.models.annotations.DJIPolylineOptions;

/**
 * Holds the line's points, width, color and zIndex only in its own fields and draws nothing,
 * unlike the maps behind the real mapkit, which show each added line on screen.
 */
final class MemoryPolyline implements DJIPolyline {

    private final List<DJIPolyline> owner;
    private List<DJILatLng> points;
    private float width;
    private int color;
    private float zIndex;

    MemoryPolyline(DJIPolylineOptions options, List<DJIPolyline> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.zIndex = options.getZIndex();
    }

    @Override
    public void remove() {
        owner.remove(this);
    }

    @Override
    public void setPoints(List<DJILatLng> points) {
        this.points = new ArrayList<>(points);
    }

    @Override
    public List<DJILatLng> getPoints() {
        return points;
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
