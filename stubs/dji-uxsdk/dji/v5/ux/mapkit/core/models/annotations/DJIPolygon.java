// Stand-in for DJI UX SDK mapkit's DJIPolygon (not served by any registry): a filled area on the map.
package dji.v5.ux.mapkit.core.models.annotations;

import java.util.List;

import dji.v5.ux.mapkit.core.models.DJILatLng;

public interface DJIPolygon {

    void remove();

    void setVisible(boolean visible);

    boolean isVisible();

    void setPoints(List<DJILatLng> points);

    List<DJILatLng> getPoints();

    void setFillColor(int color);

    int getFillColor();

    void setStrokeColor(int color);

    int getStrokeColor();

    void setStrokeWidth(float width);

    float getStrokeWidth();
}
