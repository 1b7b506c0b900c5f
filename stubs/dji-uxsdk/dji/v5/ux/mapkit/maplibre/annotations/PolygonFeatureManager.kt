// Stand-in for DJI UX SDK mapkit's MapLibre PolygonFeatureManager (not served by any registry): keeps each area as a GeoJSON Polygon feature in its zIndex group.
package dji.v5.ux.mapkit.maplibre.annotations

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.utils.ColorUtils
import dji.v5.ux.mapkit.core.models.annotations.DJIPolygonOptions
import java.util.UUID

/**
 * Features carry the area's look as properties "fill-color", "stroke-color" (rgba strings),
 * "stroke-width" and "visible". The ring is closed back to its first point.
 */
object PolygonFeatureManager {
    private val groups = FeatureGroups()

    fun addToFeatureList(options: DJIPolygonOptions): Feature =
        groups.add(options.zIndex.toInt(), toFeature(options, UUID.randomUUID().toString()))

    fun removeFromFeatureList(feature: Feature, options: DJIPolygonOptions) {
        groups.remove(options.zIndex.toInt(), feature)
    }

    /** The feature rebuilt from the options' current points and look, under the same id. */
    fun updateFeaturePosition(feature: Feature, options: DJIPolygonOptions): Feature =
        groups.replace(options.zIndex.toInt(), toFeature(options, feature.id()))

    fun getFeatureConnection(zIndex: Int): FeatureCollection = groups.collection(zIndex)

    private fun toFeature(options: DJIPolygonOptions, id: String?): Feature {
        val ring = options.points.map { Point.fromLngLat(it.longitude, it.latitude) }.toMutableList()
        if (ring.isNotEmpty() && ring.first() != ring.last()) {
            ring.add(ring.first())
        }
        val properties = JsonObject().apply {
            addProperty("fill-color", ColorUtils.colorToRgbaString(options.fillColor))
            addProperty("stroke-color", ColorUtils.colorToRgbaString(options.strokeColor))
            addProperty("stroke-width", options.strokeWidth)
            addProperty(FeatureGroups.VISIBLE, options.isVisible)
        }
        return Feature.fromGeometry(Polygon.fromLngLats(listOf(ring)), properties, id)
    }
}
