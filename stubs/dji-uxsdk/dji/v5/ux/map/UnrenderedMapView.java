// Part of the stand-in for DJI UX SDK's MapWidget (not served by any registry): MapLibre's MapView without its native renderer, so it never gets a MapboxMap and getMapAsync callbacks wait forever.
package dji.v5.ux.map;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;

final class UnrenderedMapView extends MapView {

    UnrenderedMapView(@NonNull Context context) {
        super(context, new MapboxMapOptions());
    }

    @Override
    protected void initialize(@NonNull Context context, @NonNull MapboxMapOptions options) {
        // The renderer is native and is not built here: no surface, no MapboxMap.
    }
}
