// Part of the stand-in for DJI UX SDK mapkit's DJIMap (not served by any registry): an area the map keeps in memory.
package dji.v5.ux.mapkit.core.maps;

import java.util.ArrayList;
import java.util.List;

import dji.v5.ux.mapkit.core.models.DJILatLng;
import dji.v5.ux.mapkit.core.models.annotations.DJIPolygon;
import dji.v5.ux.mapkit.core.models.annotations.DJIPolygonOptions;

/**
 * Holds the area's points and look only in its own fields and draws nothing, unlike the maps
 * behind the real mapkit, which show each added area on screen; remove only takes it out of the
 * owner list.
 */
final class MemoryPolygon implements DJIPolygon {

    private final List<DJIPolygon> owner;
    private List<DJILatLng> points;
    private boolean visible;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;

    MemoryPolygon(DJIPolygonOptions options, List<DJIPolygon> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.visible = options.isVisible();
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
    }

    @Override
    public void remove() {
        owner.remove(this);
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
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
    public void setFillColor(int color) {
        fillColor = color;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    @Override
    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }
}
