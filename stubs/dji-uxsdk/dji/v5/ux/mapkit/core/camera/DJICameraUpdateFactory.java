// Stand-in for DJI UX SDK mapkit's DJICameraUpdateFactory (not served by any registry): makes camera moves.
package dji.v5.ux.mapkit.core.camera;

import androidx.annotation.NonNull;

import dji.v5.ux.mapkit.core.models.DJICameraPosition;
import dji.v5.ux.mapkit.core.models.DJILatLngBounds;

public final class DJICameraUpdateFactory {

    private DJICameraUpdateFactory() {
    }

    public static DJICameraUpdate newCameraPosition(@NonNull DJICameraPosition cameraPosition) {
        return new DJICameraUpdate(cameraPosition, null, new int[4]);
    }

    /** Fits the bounds in the view with the same padding on every side. */
    public static DJICameraUpdate newLatLngBounds(@NonNull DJILatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    public static DJICameraUpdate newLatLngBounds(@NonNull DJILatLngBounds bounds, int paddingLeft, int paddingTop,
                                                  int paddingRight, int paddingBottom) {
        return new DJICameraUpdate(null, bounds, new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom});
    }
}
