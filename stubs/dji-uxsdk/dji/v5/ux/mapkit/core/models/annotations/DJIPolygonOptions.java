// Stand-in for DJI UX SDK mapkit's DJIPolygonOptions (not served by any registry): the points and look an area is added with.
package dji.v5.ux.mapkit.core.models.annotations;

import java.util.ArrayList;
import java.util.List;

import dji.v5.ux.mapkit.core.models.DJILatLng;

/**
 * Builder for an area's points, colours, stroke width, zIndex and visibility; each setter returns
 * this, addAll appends, and setPoints stores a copy of the list.
 */
public class DJIPolygonOptions {

    private List<DJILatLng> points = new ArrayList<>();
    private int fillColor = 0xFF000000;
    private int strokeColor = 0xFF000000;
    private float strokeWidth = 10f;
    private float zIndex;
    private boolean visible = true;

    public DJIPolygonOptions addAll(List<DJILatLng> points) {
        this.points.addAll(points);
        return this;
    }

    public DJIPolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public DJIPolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public DJIPolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public DJIPolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public DJIPolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public List<DJILatLng> getPoints() {
        return points;
    }

    public void setPoints(List<DJILatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }
}
