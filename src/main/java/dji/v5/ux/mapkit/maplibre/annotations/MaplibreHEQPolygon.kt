/*
 * Keeps one polygon drawn in a MapLibre GeoJSON source. It registers its options as a feature with
 * PolygonFeatureManager, then writes that manager's feature group for the polygon's integer zIndex
 * into the source through SourceLayerManager. The options object holds the state: setters change
 * it first and refresh the drawing only while a feature exists. restore creates or refreshes the
 * feature against a new source, and both removal paths unregister the feature and rewrite the
 * group.
 */
package dji.v5.ux.mapkit.maplibre.annotations

import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import dji.v5.ux.mapkit.core.models.DJILatLng
import dji.v5.ux.mapkit.core.models.annotations.DJIPolygon
import dji.v5.ux.mapkit.core.models.annotations.DJIPolygonOptions

class MaplibreHEQPolygon(
    private val mapboxMap: MapboxMap,
    val options: DJIPolygonOptions,
    var source: GeoJsonSource,
    private val onRemovePolygon: (MaplibreHEQPolygon) -> Boolean
) : DJIPolygon {
    /**
     * Null until the polygon is registered with PolygonFeatureManager, and again after removal;
     * while it is null, setters change only options.
     */
    private var feature: Feature? = null

    /**
     * Registers only when a style is present and fully loaded, otherwise nothing is drawn until
     * restore runs. The group key is options.zIndex cut by toInt, so zIndex 2.7 and 2.2 both write
     * group 2.
     */
    init{
        mapboxMap.style?.let {
            if (it.isFullyLoaded) {
                feature = PolygonFeatureManager.addToFeatureList(options)
                SourceLayerManager.setPolygonGeoJson(source,
                    PolygonFeatureManager.getFeatureConnection(options.zIndex.toInt()))
            }
        }
    }

    companion object {
        private const val TAG = "MaplibreHEQPolygon"
    }

    /**
     * Does what remove does but skips the owner's callback, so restore can bring the polygon back
     * later. The group is rewritten even when no feature was held, and nothing happens when there
     * is no style.
     */
    fun removeForRestore() {
        mapboxMap.style?.let{
            feature?.let{ f ->
                PolygonFeatureManager.removeFromFeatureList(f, options)
                feature = null
            }

            SourceLayerManager.setPolygonGeoJson(source,
                PolygonFeatureManager.getFeatureConnection(options.zIndex.toInt()))
        }
    }

    internal fun clear(){

    }

    /**
     * The owner's callback runs first and its Boolean result is ignored. The feature is then
     * unregistered and the source gets the remaining features of the same zIndex group.
     */
    override fun remove() {
        mapboxMap.style?.let{
            onRemovePolygon(this)

            feature?.let{ f ->
                PolygonFeatureManager.removeFromFeatureList(f, options)
                feature = null
            }

            SourceLayerManager.setPolygonGeoJson(source,
                PolygonFeatureManager.getFeatureConnection(options.zIndex.toInt()))
        }
    }

    override fun setVisible(visible: Boolean) {
        options.visible(visible)
        // The manager's returned feature replaces the old one, so later updates and removal work
        // on the current instance.
        feature?.let{ f ->
            feature = PolygonFeatureManager.updateFeaturePosition(f, options)
            SourceLayerManager.setPolygonGeoJson(source,
                PolygonFeatureManager.getFeatureConnection(options.zIndex.toInt()))
        }
    }

    override fun isVisible(): Boolean {
        return options.isVisible
    }

    override fun setPoints(points: List<DJILatLng>) {
        options.points = points

        feature?.let{ f ->
            feature = PolygonFeatureManager.updateFeaturePosition(f, options)
            SourceLayerManager.setPolygonGeoJson(source,
                PolygonFeatureManager.getFeatureConnection(options.zIndex.toInt()))
        }
    }

    override fun getPoints(): MutableList<DJILatLng> {
        return options.points
    }

    override fun setFillColor(color: Int) {
        options.fillColor(color)

        feature?.let { f ->
            feature = PolygonFeatureManager.updateFeaturePosition(f, options)
            SourceLayerManager.setPolygonGeoJson(source,
                PolygonFeatureManager.getFeatureConnection(options.zIndex.toInt()))
        }
    }

    override fun getFillColor(): Int {
        return options.fillColor
    }

    override fun setStrokeColor(color: Int) {
        options.strokeColor(color)
    }

    override fun getStrokeColor(): Int {
        return options.strokeColor
    }

    override fun setStrokeWidth(strokeWidth: Float) {
        options.strokeWidth(strokeWidth)
    }

    override fun getStrokeWidth(): Float {
        return options.strokeWidth
    }

    /**
     * The new source is stored even when there is no style. With a style, this adds a feature if
     * none exists and updates the existing one otherwise. Unlike init, it does not check that the
     * style is fully loaded.
     */
    internal fun restore(source: GeoJsonSource) {
        this.source = source

        mapboxMap.style?.let {
            if (feature == null) {
                feature = PolygonFeatureManager.addToFeatureList(options)
                SourceLayerManager.setPolygonGeoJson(source,
                    PolygonFeatureManager.getFeatureConnection(options.zIndex.toInt()))
            } else {
                feature?.let{ f ->
                    feature = PolygonFeatureManager.updateFeaturePosition(f, options)
                    SourceLayerManager.setPolygonGeoJson(source,
                        PolygonFeatureManager.getFeatureConnection(options.zIndex.toInt()))
                }
            }
        }
    }
}
