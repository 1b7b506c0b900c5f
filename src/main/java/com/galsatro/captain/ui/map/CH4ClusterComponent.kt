/*
 * Draws methane records on a Mapbox map inside a DJI MapWidget as clustered circles coloured by a
 * reading. attachMap must run first, because the drawing methods use the stored widget and return
 * early while map is null. addClusteredGeoJsonSource stores the records. drawCluster turns them
 * into point features carrying either concentration or light intensity, depending on clusterType.
 * clusterMap then replaces the source and layer. Clusters take the max reading of their members,
 * and the colour expressions step on that max, or on a lone point's own value.
 */
package com.galsatro.captain.ui.map

import com.google.gson.JsonObject
import com.galsatro.captain.data.database.entries.MethaneEntity
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import dji.v5.ux.map.MapWidget
import dji.v5.ux.mapkit.core.maps.DJIMap

class CH4ClusterComponent : IMapComponents {
    private var map: DJIMap? = null
    private var mapWidget: MapWidget? = null
    private val featureList = mutableListOf<Feature>()
    /**
     * Mapbox measures the cluster radius in screen pixels, so only points about 2 px apart merge.
     */
    private val ClusterRadius = 2
    /**
     * Only changeClusterType sets this back to METHANE or LIGHT after removeClusteredGeoJsonSource
     * sets it to NONE.
     */
    private var clusterType: ClusterType = ClusterType.LIGHT


    private val data = mutableListOf<MethaneEntity>()


    companion object {
        private const val GEOJSON_SOURCE_ID = "CH4ClusterSource"
        private const val LAYER_ID = "CH4ClusterSource"
        private const val DATA_VALUE_PROPERTY = "data_value"
        private const val MAX_PROPERTY = "max"

        // Index 0 is green and index 5 is red; the two expressions index these in opposite
        // directions.
        private val colorLevel = arrayListOf("#00FF00","#FFD700","#FFAA00","#FF8000","#FF5500","#FF0000")

        enum class ClusterType {
            METHANE,
            LIGHT,
            NONE
        }
    }

    override fun attachMap(mapWidget: MapWidget) {
        this.mapWidget = mapWidget
        this.map = mapWidget.map
        // The cast requires the widget's map view to be a Mapbox MapView.
        val view = mapWidget.mapView as MapView
        // A style reload drops runtime sources and layers. The redraw runs only if a previous draw
        // left features in featureList.
        view.addOnDidFinishLoadingStyleListener {
            if(featureList.isNotEmpty()) drawCluster()
        }
    }

    fun addClusteredGeoJsonSource(points: List<MethaneEntity> ) {
        data.clear()
        data.addAll(points)

        // Points given before attachMap are kept, but this return means they are drawn only by a
        // later drawCluster call.
        if(map == null) return

        drawCluster()
    }

    fun removeClusteredGeoJsonSource() {
        data.clear()

        // When map is null this returns before clusterType changes, so the old type is kept.
        if(map == null) return


        // With NONE, later drawCluster calls add nothing to the map. Re-adding points then shows
        // nothing until changeClusterType selects METHANE or LIGHT.
        clusterType = ClusterType.NONE

        clearMap()
    }

    private fun clearMap() {
        val view = mapWidget?.mapView as MapView
        view.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: MapboxMap) {
                // The layer is removed before the source because Mapbox will not remove a source
                // that a layer still uses.
                map.getStyle { style ->
                    style.getLayer(LAYER_ID)?.let {
                        style.removeLayer(it)
                    }
                    style.getSource(GEOJSON_SOURCE_ID)?.let {
                        style.removeSource(it)
                    }
                }
            }
        })
    }



    private fun drawCluster() {
        // For NONE, featureList ends up empty, but the map is not touched, so any layer already
        // drawn stays visible.
        featureList.clear()

        when (clusterType) {
            ClusterType.METHANE -> {
                data.forEach { entity ->
                    val point = Point.fromLngLat(entity.destLongitude, entity.destLatitude)
                    val jsonObject = JsonObject()
                    jsonObject.addProperty(DATA_VALUE_PROPERTY, entity.concentration)
                    val feature = Feature.fromGeometry(point, jsonObject)
                    featureList.add(feature)
                }
                clusterMap()
            }

            ClusterType.LIGHT -> {
                data.forEach { entity ->
                    val point = Point.fromLngLat(entity.destLongitude, entity.destLatitude)
                    val jsonObject = JsonObject()
                    jsonObject.addProperty(DATA_VALUE_PROPERTY, entity.lightIntensity)
                    val feature = Feature.fromGeometry(point, jsonObject)
                    featureList.add(feature)
                }
                clusterMap()
            }

            else -> {

            }
        }
    }

    private fun clusterMap() {
        // Both the map and its style are fetched asynchronously. featureList is read when the
        // callback runs, not when clusterMap is called.
        val view = mapWidget?.mapView as MapView
        view.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: MapboxMap) {
                map.getStyle { style ->
                    style.getLayer(LAYER_ID)?.let {
                        style.removeLayer(it)
                    }
                    style.getSource(GEOJSON_SOURCE_ID)?.let {
                        style.removeSource(it)
                    }
                    val geojson = FeatureCollection.fromFeatures(featureList)

                    val clusterSource =
                        GeoJsonSource(
                            GEOJSON_SOURCE_ID, GeoJsonOptions()
                                .withCluster(true)
                                .withMaxZoom(18)
                                .withClusterRadius(ClusterRadius)
                                .withClusterProperty(
                                    MAX_PROPERTY,
                                    Expression.literal("max"),
                                    Expression.max(
                                        Expression.get(
                                            DATA_VALUE_PROPERTY
                                        )
                                    )
                                )
                        )

                    clusterSource.setGeoJson(geojson)
                    style.addSource(clusterSource)

                    val circleLayer = CircleLayer(LAYER_ID, GEOJSON_SOURCE_ID)

                    circleLayer.withProperties(
                        PropertyFactory.circleColor(
                            Expression.switchCase(
                                Expression.eq(Expression.literal(ClusterType.METHANE.name), clusterType.name),
                                methaneExpression,
                                lightExpression
                            )
                        ),
                        PropertyFactory.circleRadius(6f)
                    )

                    style.addLayer(circleLayer)
                }
            }
        })
    }

    fun changeClusterType(clusterType: ClusterType) {
        // With no data the request is ignored and the type is not stored.
        if(data.isEmpty()) return
        this.clusterType = clusterType

        drawCluster()
    }

    /**
     * A "max" property marks a cluster, which is coloured by its max. A lone point is coloured by
     * its own value. Step takes the last stop not above the value, so 5000 falls on stop 4000 and
     * gets colorLevel[1]. Values of 20000 and up are red.
     */
    private val methaneExpression =
        Expression.switchCase(
            Expression.has(MAX_PROPERTY),
            Expression.step(
                Expression.get(MAX_PROPERTY),
                Expression.literal(colorLevel[0]),
                Expression.stop(0, Expression.literal(colorLevel[0])),
                Expression.stop(1, Expression.literal(colorLevel[1])),
                Expression.stop(4000, Expression.literal(colorLevel[1])),
                Expression.stop(6000, Expression.literal(colorLevel[2])),
                Expression.stop(12000, Expression.literal(colorLevel[3])),
                Expression.stop(16000, Expression.literal(colorLevel[4])),
                Expression.stop(20000, Expression.literal(colorLevel[5]))
            ),
            Expression.step(
                Expression.get(DATA_VALUE_PROPERTY),
                Expression.literal(colorLevel[0]),
                Expression.stop(1, Expression.literal(colorLevel[1])),
                Expression.stop(4000, Expression.literal(colorLevel[1])),
                Expression.stop(6000, Expression.literal(colorLevel[2])),
                Expression.stop(12000, Expression.literal(colorLevel[3])),
                Expression.stop(16000, Expression.literal(colorLevel[4])),
                Expression.stop(20000, Expression.literal(colorLevel[5])),
            )
        )

    /**
     * Here lower light is redder: 15 falls on stop 10 and gets red, and 1000 and up gets green.
     * Values below 10 take the default, colorLevel[0], which is green.
     */
    private val lightExpression =
        Expression.switchCase(
            Expression.has(MAX_PROPERTY),
            Expression.step(
                Expression.get(MAX_PROPERTY),
                Expression.literal(colorLevel[0]),
                Expression.stop(10, Expression.literal(colorLevel[5])),
                Expression.stop(20, Expression.literal(colorLevel[4])),
                Expression.stop(40, Expression.literal(colorLevel[3])),
                Expression.stop(60, Expression.literal(colorLevel[2])),
                Expression.stop(200, Expression.literal(colorLevel[1])),
                Expression.stop(1000, Expression.literal(colorLevel[0])),
            ),
            Expression.step(
                Expression.get(DATA_VALUE_PROPERTY),
                Expression.literal(colorLevel[0]),
                Expression.stop(10, Expression.literal(colorLevel[5])),
                Expression.stop(20, Expression.literal(colorLevel[4])),
                Expression.stop(40, Expression.literal(colorLevel[3])),
                Expression.stop(60, Expression.literal(colorLevel[2])),
                Expression.stop(200, Expression.literal(colorLevel[1])),
                Expression.stop(1000, Expression.literal(colorLevel[0])),
            )
        )
}
