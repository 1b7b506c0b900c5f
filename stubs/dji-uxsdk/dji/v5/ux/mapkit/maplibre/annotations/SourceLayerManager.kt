// Stand-in for DJI UX SDK mapkit's MapLibre SourceLayerManager (not served by any registry): pushes a zIndex group of line or area features to its GeoJSON source.
package dji.v5.ux.mapkit.maplibre.annotations

import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

object SourceLayerManager {

    /** Replaces the source's data with the group's line features. */
    fun setPolylineGeoJson(source: GeoJsonSource, features: FeatureCollection) {
        source.setGeoJson(features)
    }

    /** Replaces the source's data with the group's area features. */
    fun setPolygonGeoJson(source: GeoJsonSource, features: FeatureCollection) {
        source.setGeoJson(features)
    }
}
