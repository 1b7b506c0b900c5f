/*
 * Plots readings passed in as ch4 as red circles on the Mapbox view inside a DJI map widget.
 * attachMap stores the widget and calls clusterMap. clusterMap waits asynchronously for the Mapbox
 * map and style, puts in a fresh GeoJSON source and circle layer built from featureList, and only
 * then saves the source. addPoint and clean edit featureList first and then resend the whole list
 * to the source. Readings added before the style is ready are therefore kept, and they appear once
 * clusterMap's callback builds the source.
 */
package com.galsatro.captain.ui.map

import android.graphics.Color
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import dji.v5.ux.map.MapWidget
import dji.v5.ux.mapkit.core.maps.DJIMap
import dji.v5.ux.mapkit.core.models.DJILatLng

class CH4TestComponent: IMapComponents {

    companion object {

        private const val GEOJSON_SOURCE_ID = "CH4TestSource"
        private const val LAYER_ID = "CH4TestSource"

        private const val DATA_VALUE_PROPERTY = "data_value"
        private const val MAX_PROPERTY = "max"

        private val colorLevel = arrayListOf(
            "#00FF00",
            "#FFD700",
            "#FFAA00",
            "#FF8000",
            "#FF5500",
            "#FF0000"
        )

    }

    private var mapWidget: MapWidget? = null
    private var map: DJIMap? = null

    private var geoJsonSource: GeoJsonSource? = null

    /**
     * The list the source is rebuilt from after each change, including in clusterMap, so it must
     * hold every point that should be shown.
     */
    private val featureList = mutableListOf<Feature>()

    private val clusterRadius = 2

    override fun attachMap(mapWidget: MapWidget) {
        this.mapWidget = mapWidget
        map = mapWidget.map

        clusterMap()
    }

    private fun clusterMap() {
        (mapWidget?.mapView as MapView).getMapAsync { mapboxMap ->
            mapboxMap.getStyle { style ->

                //删除layer
                val layer = style.getLayer(LAYER_ID)
                // The layer goes before the source because the layer refers to the source by id;
                // clearing both lets clusterMap run again without adding ids the style already
                // has.
                if (layer != null) {
                    style.removeLayer(layer)
                }

                //删除Source
                val source = style.getSource(GEOJSON_SOURCE_ID)
                if (source != null) {
                    style.removeSource(source)
                }

                //添加source
                val featureCollection = FeatureCollection.fromFeatures(featureList)
                val options = GeoJsonOptions()
                    .withMaxZoom(18)
                val newSource = GeoJsonSource(GEOJSON_SOURCE_ID, options).apply {
                    this.setGeoJson(featureCollection)
                }
                style.addSource(newSource)

                //添加layer
                style.addLayer(
                    CircleLayer(LAYER_ID, GEOJSON_SOURCE_ID).apply {
                        withProperties(
                            PropertyFactory.circleColor(Color.RED),
                            PropertyFactory.circleRadius(6f),
                        )
                    }
                )
                // Until this assignment runs, geoJsonSource is null, and addPoint and clean only
                // change featureList.
                geoJsonSource = newSource
            }
        }
    }

    fun addPoint(point: DJILatLng, ch4: Long){
        // Point.fromLngLat takes longitude first; each call resends every stored point, so the
        // cost grows with the number of readings.
        val coordinate = Point.fromLngLat(point.longitude, point.latitude)
        val jo = JsonObject()
        jo.addProperty(DATA_VALUE_PROPERTY, ch4)
        val feature = Feature.fromGeometry(coordinate, jo)
        featureList.add(feature)
        val featureCollection = FeatureCollection.fromFeatures(featureList)
        geoJsonSource?.setGeoJson(featureCollection)
    }

    fun clean(){
        featureList.clear()
        val featureCollection = FeatureCollection.fromFeatures(featureList)
        geoJsonSource?.setGeoJson(featureCollection)
    }

}
