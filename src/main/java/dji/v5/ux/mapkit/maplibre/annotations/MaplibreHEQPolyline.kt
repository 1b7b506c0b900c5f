/*
 * Keeps one polyline drawn in a MapLibre GeoJSON source. It registers its options as a feature
 * with PolylineFeatureManager and writes that manager's feature group for the integer zIndex into
 * the source through SourceLayerManager. Setters change options first and refresh the drawing only
 * while a feature exists. restore rebinds the source and creates or refreshes the feature, while
 * remove and removeForRestore unregister it and rewrite the group.
 */
package dji.v5.ux.mapkit.maplibre.annotations

import android.util.Log
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import dji.v5.ux.mapkit.core.models.DJILatLng
import dji.v5.ux.mapkit.core.models.annotations.DJIPolyline
import dji.v5.ux.mapkit.core.models.annotations.DJIPolylineOptions

class MaplibreHEQPolyline(
    private val mapboxMap: MapboxMap,
    val options: DJIPolylineOptions,
    var source: GeoJsonSource,
    private val onRemovePolyline: (MaplibreHEQPolyline) -> Boolean

) : DJIPolyline {
    /**
     * Null before registration and after removal; while it is null, width, point and color changes
     * stay in options only.
     */
    private var feature: Feature? = null

    /**
     * Draws only when the style exists and is fully loaded. The group comes from
     * options.zIndex.toInt(), so 1.9 writes group 1.
     */
    init{
        mapboxMap.style?.let {
            if (it.isFullyLoaded) {
                feature = PolylineFeatureManager.addToFeatureList(options)
                SourceLayerManager.setPolylineGeoJson(source,
                    PolylineFeatureManager.getFeatureConnection(options.zIndex.toInt()))
            }
        }
    }

    companion object {
        private const val TAG = "MaplibrePolyline"
    }

    /**
     * Same steps as remove without calling the owner, so restore can register the line again
     * later. The group is written even when no feature was held.
     */
    fun removeForRestore() {
        mapboxMap.style?.let {
            Log.e(TAG, "remove: $options")
            feature?.let { f ->
                PolylineFeatureManager.removeFromFeatureList(f, options)
                feature = null
            }

            SourceLayerManager.setPolylineGeoJson(source,
                PolylineFeatureManager.getFeatureConnection(options.zIndex.toInt()))
        }
    }

    internal fun clear(){

    }

    /**
     * Calls the owner's callback before unregistering the feature and ignores what it returns. The
     * source then gets what is left of this zIndex group.
     */
    override fun remove() {
        mapboxMap.style?.let {
            onRemovePolyline(this)
            feature?.let { f ->
                PolylineFeatureManager.removeFromFeatureList(f, options)
                feature = null
            }

            SourceLayerManager.setPolylineGeoJson(source,
                PolylineFeatureManager.getFeatureConnection(options.zIndex.toInt()))
        }
    }

    /**
     * Reads options.zIndex, whose truncated value picks the group that every write to the source
     * uses.
     */
    override var zIndex: Float
        get() = options.zIndex
        set(zIndex) {
        }

    override fun setWidth(width: Float) {
        options.width(width)
        // Keeps the returned feature so later refreshes and removal use the updated instance.
        feature?.let { f ->
            feature = PolylineFeatureManager.updateFeaturePosition(f, options)
            SourceLayerManager.setPolylineGeoJson(source,
                PolylineFeatureManager.getFeatureConnection(options.zIndex.toInt()))
        }
    }

    override fun getWidth(): Float {
        return options.width
    }

    override fun setPoints(points: List<DJILatLng>) {
        options.points = points

        feature?.let { f ->
            feature = PolylineFeatureManager.updateFeaturePosition(f, options)
            SourceLayerManager.setPolylineGeoJson(source,
                PolylineFeatureManager.getFeatureConnection(options.zIndex.toInt()))
        }
    }

    override fun getPoints(): MutableList<DJILatLng> {
        return options.points
    }

    override fun setColor(color: Int) {
        options.color(color)


        feature?.let { f ->
            feature = PolylineFeatureManager.updateFeaturePosition(f, options)
            SourceLayerManager.setPolylineGeoJson(source,
                PolylineFeatureManager.getFeatureConnection(options.zIndex.toInt()))
        }
    }

    override fun getColor(): Int {
        return options.color
    }

    /**
     * Stores the new source first, even with no style. With a style, it registers a missing
     * feature or updates the present one and writes the group to that source. There is no
     * fully-loaded check here.
     */
    internal fun restore(source: GeoJsonSource) {
        this.source = source

        mapboxMap.style?.let {
            if (feature == null) {
                feature = PolylineFeatureManager.addToFeatureList(options)
                SourceLayerManager.setPolylineGeoJson(source,
                    PolylineFeatureManager.getFeatureConnection(options.zIndex.toInt()))
            } else {
                feature?.let{ f ->
                    feature = PolylineFeatureManager.updateFeaturePosition(f, options)
                    SourceLayerManager.setPolylineGeoJson(source,
                        PolylineFeatureManager.getFeatureConnection(options.zIndex.toInt()))
                }
            }
        }
    }
}
