// Stand-in for DJI UX SDK mapkit's DJIPolylineOptions (not served by any registry): the points and look a line is added with.
package dji.v5.ux.mapkit.core.models.annotations;

import java.util.ArrayList;
import java.util.List;

import dji.v5.ux.mapkit.core.models.DJILatLng;

/**
 * Builder for a line's points, width, colour, zIndex and visibility; setters return this,
 * width(int) widens to float, and setPoints stores a copy of the list.
 */
public class DJIPolylineOptions {

    private List<DJILatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xFF000000;
    private float zIndex;
    private boolean visible = true;

    public DJIPolylineOptions add(DJILatLng point) {
        points.add(point);
        return this;
    }

    public DJIPolylineOptions addAll(List<DJILatLng> points) {
        this.points.addAll(points);
        return this;
    }

    public DJIPolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public DJIPolylineOptions width(int width) {
        return width((float) width);
    }

    public DJIPolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public DJIPolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public DJIPolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public List<DJILatLng> getPoints() {
        return points;
    }

    public void setPoints(List<DJILatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }
}
