// Stand-in for DJI UX SDK mapkit's MapLibre PolylineFeatureManager (not served by any registry): keeps each line as a GeoJSON LineString feature in its zIndex group.
package dji.v5.ux.mapkit.maplibre.annotations

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.utils.ColorUtils
import dji.v5.ux.mapkit.core.models.annotations.DJIPolylineOptions
import java.util.UUID

/** Features carry the line's look as properties "color" (rgba string), "width" and "visible". */
object PolylineFeatureManager {
    private val groups = FeatureGroups()

    fun addToFeatureList(options: DJIPolylineOptions): Feature =
        groups.add(options.zIndex.toInt(), toFeature(options, UUID.randomUUID().toString()))

    fun removeFromFeatureList(feature: Feature, options: DJIPolylineOptions) {
        groups.remove(options.zIndex.toInt(), feature)
    }

    /** The feature rebuilt from the options' current points and look, under the same id. */
    fun updateFeaturePosition(feature: Feature, options: DJIPolylineOptions): Feature =
        groups.replace(options.zIndex.toInt(), toFeature(options, feature.id()))

    fun getFeatureConnection(zIndex: Int): FeatureCollection = groups.collection(zIndex)

    private fun toFeature(options: DJIPolylineOptions, id: String?): Feature {
        val line = LineString.fromLngLats(options.points.map { Point.fromLngLat(it.longitude, it.latitude) })
        val properties = JsonObject().apply {
            addProperty("color", ColorUtils.colorToRgbaString(options.color))
            addProperty("width", options.width)
            addProperty(FeatureGroups.VISIBLE, options.isVisible)
        }
        return Feature.fromGeometry(line, properties, id)
    }
}
