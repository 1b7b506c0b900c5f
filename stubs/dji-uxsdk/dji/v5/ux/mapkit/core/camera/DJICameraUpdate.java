// Stand-in for DJI UX SDK mapkit's DJICameraUpdate (not served by any registry): a camera move, to a camera position or to fit a box with padding.
package dji.v5.ux.mapkit.core.camera;

import androidx.annotation.Nullable;

import dji.v5.ux.mapkit.core.models.DJICameraPosition;
import dji.v5.ux.mapkit.core.models.DJILatLngBounds;

public class DJICameraUpdate {

    @Nullable
    private final DJICameraPosition cameraPosition;
    @Nullable
    private final DJILatLngBounds bounds;
    /** Left, top, right, bottom padding in pixels around the bounds. */
    private final int[] padding;

    DJICameraUpdate(@Nullable DJICameraPosition cameraPosition, @Nullable DJILatLngBounds bounds, int[] padding) {
        this.cameraPosition = cameraPosition;
        this.bounds = bounds;
        this.padding = padding;
    }

    @Nullable
    public DJICameraPosition getCameraPosition() {
        return cameraPosition;
    }

    @Nullable
    public DJILatLngBounds getBounds() {
        return bounds;
    }

    public int[] getPadding() {
        return padding.clone();
    }
}
