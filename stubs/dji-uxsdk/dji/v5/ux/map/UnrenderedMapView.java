// Part of the stand-in for DJI UX SDK's MapWidget (not served by any registry): MapLibre's MapView without its native renderer. Its map is the in-memory UnrenderedMapboxMap (camera and snapshots; no style ever loads), handed to getMapAsync callers at once.
package dji.v5.ux.map;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.UnrenderedMapboxMap;

final class UnrenderedMapView extends MapView {
    private final MapboxMap map;

    UnrenderedMapView(@NonNull Context context) {
        super(context, new MapboxMapOptions());
        map = UnrenderedMapboxMap.create(this);
    }

    @Override
    protected void initialize(@NonNull Context context, @NonNull MapboxMapOptions options) {
        // The renderer is native and is not built here: no surface.
    }

    @Override
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
