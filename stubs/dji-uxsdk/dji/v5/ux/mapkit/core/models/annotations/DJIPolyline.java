// Stand-in for DJI UX SDK mapkit's DJIPolyline (not served by any registry): a line on the map.
package dji.v5.ux.mapkit.core.models.annotations;

import java.util.List;

import dji.v5.ux.mapkit.core.models.DJILatLng;

public interface DJIPolyline extends DJIZIndexAnnotation {

    void remove();

    void setPoints(List<DJILatLng> points);

    List<DJILatLng> getPoints();

    void setWidth(float width);

    float getWidth();

    void setColor(int color);

    int getColor();
}
