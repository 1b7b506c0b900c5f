/*
 * Hosts a DJI MapWidget inside a LinearLayout that starts as a small preview and can be expanded
 * to fill its parent. It also overlays methane heat points, a single CH4 warning marker and the
 * remote controller position on the map. The constructor styles the widget from MMKV preferences
 * and starts loading the map asynchronously; when loading finishes, it applies settings, attaches
 * the real-time CH4 component and notifies MapReadyListener. While attached to a window, it is
 * registered with EventBus and applies chart, setting and action events on the main thread. The
 * shared `mini` flag drives min/max, touch interception and the initial center lock.
 */
package com.galsatro.captain.ui.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout

import com.galsatro.captain.R
import com.galsatro.captain.data.DJIAPI
import com.galsatro.captain.data.database.entries.MethaneEntity
import com.galsatro.captain.data.event.ChartEvent
import com.galsatro.captain.data.event.MapActionEvent
import com.galsatro.captain.data.event.MapSettingEvent
import com.galsatro.captain.data.mmkv.MMKVClient
import com.galsatro.captain.data.utils.Util
import com.galsatro.captain.ui.map.RealTimeCH4Component
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import com.mapbox.mapboxsdk.location.engine.MapboxFusedLocationEngineImpl
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.rui.mvvmlazy.ext.util.dp2px

import dji.v5.ux.map.MapWidget
import dji.v5.ux.mapkit.core.callback.OnMapTypeLoadedListener
import dji.v5.ux.mapkit.core.camera.DJICameraUpdateFactory
import dji.v5.ux.mapkit.core.maps.DJIMap
import dji.v5.ux.mapkit.core.models.DJIBitmapDescriptorFactory
import dji.v5.ux.mapkit.core.models.DJICameraPosition
import dji.v5.ux.mapkit.core.models.DJILatLng
import dji.v5.ux.mapkit.core.models.annotations.DJIMarker
import dji.v5.ux.mapkit.core.models.annotations.DJIMarkerOptions

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HEQMap(context: Context, set: AttributeSet) :
    LinearLayout(context, set) {

    /**
     * Collapsed size in pixels, converted from 160 by 90 dp (a 16:9 box); min() writes it into the
     * layout params.
     */
    private val miniWidth = dp2px(160)
    private val miniHeight = dp2px(90)

    /**
     * Starts true, so the view begins collapsed: touches are consumed by this layout and the map
     * follows the aircraft until max() is called.
     */
    private var mini = true

    private var mapWidget: MapWidget

    var mapReadyListener: MapReadyListener? = null

    /**
     * Receives the map through attachMap once loading finishes; it is cleared by a ChartEvent that
     * turns rendering off and by clearFlightPath, and its events are unregistered on detach.
     */
    private val realTimeCH4Component = RealTimeCH4Component()

    /**
     * Decoded once at 90 by 90 and reused for the one CH4 marker.
     */
    private val ch4Icon = Util.getBitmap(resources, R.mipmap.app_ic_ch4_warn, 90, 90)

    /**
     * Created by the first successful addCH4Marker call and only moved afterwards, so at most one
     * CH4 marker exists.
     */
    private var ch4Marker: DJIMarker? = null

    private val methaneEntityList = mutableListOf<MethaneEntity>()
    /**
     * Controller-position marker added by startLocation; setRemoteMarkerEnable shows or hides it.
     */
    private var remoteMarker:DJIMarker? = null
    /**
     * Every point passed to addToHeat since the last clearFlightPath; the heatmap source is
     * rebuilt from this whole list on each addition.
     */
    private val featureList = mutableListOf<Feature>()
    /**
     * Checked when startLocation gets a location, so setting it false beforehand means the marker
     * is never created.
     */
    private var remoteMarkerEnable = true

    /**
     * clearFlightPath and addToHeat cast its mapView to a Mapbox MapView to edit the style
     * directly.
     */
    val djiMap: MapWidget get() = mapWidget

    init {
        mapWidget = MapWidget(context)

        // The same flag can be changed later at runtime by the "ShowHomeDirection" setting event.
        val b = MMKVClient.decodeBool("ShowHomeDirection")
        mapWidget.setDirectionToHomeEnabled(b)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Flight path and marker icons are styled before the map has loaded.
        initHEQSource()
        val mapStyle = MMKVClient.decodeInt("MapStyle")
        // A stored value of 2 selects satellite; any other value gives the normal map.
        if (mapStyle == 2) {
            mapWidget.mapType = DJIMap.MapType.SATELLITE
        } else {
            mapWidget.mapType = DJIMap.MapType.NORMAL
        }
        // The callback runs once the map has loaded. A mapReadyListener assigned after it has run
        // is never called.
        mapWidget.initMapLibreMap("YOUR_MAPBOX_ACCESS_TOKEN") { map ->
            initMapSetting()
            realTimeCH4Component.attachMap(mapWidget)
            mapReadyListener?.onMapReady(map)
        }
        addView(mapWidget, params)
    }

    /**
     * The owner must forward its onCreate so the MapWidget receives the lifecycle call.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        mapWidget.onCreate(savedInstanceState)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach means the @Subscribe handlers fire
        // only while this view is in a window.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        realTimeCH4Component.unregisterEvent()
        EventBus.getDefault().unregister(this)
    }

    fun showAllIcon() {
        mapWidget.setHomeMarkerEnabled(true)
        mapWidget.setFlightPathEnabled(true)
        mapWidget.setAircraftMarkerEnabled(true)
        mapWidget.setGimbalAttitudeEnabled(true)
    }

    /**
     * The center lock follows `mini` at load time: locked to the aircraft when collapsed, free
     * when expanded. Rotation gestures stay off in both cases.
     */
    private fun initMapSetting() {
        mapWidget.map?.uiSettings?.isRotateGesturesEnabled = false
        if (mini) {
            mapWidget.setMapCenterLock(MapWidget.MapCenterLock.AIRCRAFT)
        } else {
            mapWidget.setMapCenterLock(MapWidget.MapCenterLock.NONE)
        }
        mapWidget.map?.uiSettings?.isMyLocationButtonEnabled = true
    }

    /**
     * Asks the Mapbox fused engine once for the last known device location. On success it stores
     * the location in rcLatLng, which the Zoom action uses as a fallback, moves the camera there
     * at zoom 15 and adds the controller marker if it is enabled. With a null location nothing
     * changes.
     */
    fun startLocation(context: Context) {
        val fusedLocationEngineImpl = MapboxFusedLocationEngineImpl(context)
        fusedLocationEngineImpl.getLastLocation(object : LocationEngineCallback<LocationEngineResult?> {
            override fun onSuccess(result: LocationEngineResult?) {
                val lastLocation = result?.lastLocation
                if (lastLocation != null) {
                    rcLatLng = DJILatLng(lastLocation.latitude, lastLocation.longitude)
                    val myPosition = DJICameraUpdateFactory.newCameraPosition(
                        DJICameraPosition(
                            rcLatLng,
                            15f
                        )
                    )
                    mapWidget.map?.moveCamera(myPosition)
                    //show self marker
                    val selfOptions =
                        DJIMarkerOptions()
                            .icon(
                                DJIBitmapDescriptorFactory.fromResource(R.mipmap.marker_controller_position)
                            )
                            .position(rcLatLng)
                            .draggable(false)
                            .anchor(0.5f, 0.5f)
                    if (remoteMarkerEnable){
                        Log.e("TAG", "onSuccess: $remoteMarkerEnable", )
                        remoteMarker = mapWidget.map?.addMarker(selfOptions)
                    }
                    Log.e("TAG", "onSuccess: $remoteMarkerEnable ${remoteMarker}  ${mapWidget.map}")
                }
            }

            override fun onFailure(exception: Exception) {
                exception.printStackTrace()
            }
        })
    }

    /**
     * Only switching real-time rendering off clears the CH4 overlay; switching it on is ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChartEvent(event: ChartEvent) {
        if (event.type == ChartEvent.RealTimeRender) {
            if (!event.realTimeRender) {
                realTimeCH4Component.clear()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSettingEvent(event: MapSettingEvent) {
        // Unknown type strings fall through and are ignored; each case passes the event's value
        // straight to the matching MapWidget setter.
        when (event.type) {
            "MapCenter" -> {
                mapWidget.setMapCenterLock(event.msgClass)
            }

            "ShowHome" -> {
                mapWidget.setHomeMarkerEnabled(event.msgBoolean)
            }

            "ShowCameraYaw" -> {
                mapWidget.setGimbalAttitudeEnabled(event.msgBoolean)
            }

            "ShowHomeDirection" -> {
                mapWidget.setDirectionToHomeEnabled(event.msgBoolean)
            }

            "ShowFlyPath" -> {
                mapWidget.setFlightPathEnabled(event.msgBoolean)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapActionEvent(event: MapActionEvent) {
        Log.e("TAG", "onMapActionEvent: ${event.action}")
        when (event.action) {
            MapActionEvent.Zoom -> {
                mapWidget.map?.cameraPosition

                // Prefer the aircraft position, fall back to the remote controller position
                val location = DJIAPI.instance.getAircraftPosition()
                val djiLatLng = if (location != null) {
                    DJILatLng(location.latitude, location.longitude)
                } else rcLatLng
                // If neither the aircraft nor the controller position is known, the handler
                // returns without moving the camera.
                djiLatLng?.let { moveCamera(it) } ?: return
                mapWidget.map?.setOnCameraChangeListener { position: DJICameraPosition ->
                    val bearing: Float = position.bearing
                    val tilt: Float = position.tilt
                }
            }

            MapActionEvent.North -> {
                val map = mapWidget.map
                val cameraPosition = map?.cameraPosition

                // Keeps the current center and zoom (16 if there is no camera position) but sets
                // bearing and tilt to 0, so the map faces north and lies flat.
                val update = DJICameraUpdateFactory.newCameraPosition(
                    DJICameraPosition(
                        cameraPosition?.position,
                        cameraPosition?.zoom ?: 16f,
                        0f, 0f
                    )
                )
                mapWidget.map?.moveCamera(update)

                map?.setOnCameraChangeListener { position: DJICameraPosition ->
                    val bearing: Float = position.bearing
                    val tilt: Float = position.tilt
                }
                map?.uiSettings?.let {
                    it.setCompassEnabled(true)
                }
                map?.uiSettings?.let {
                    it.setCompassEnabled(false)
                }
            }

            MapActionEvent.StyleStreet -> mapWidget.map?.setMapType(1)
            MapActionEvent.StyleSatellite -> mapWidget.map?.setMapType(2)
            MapActionEvent.Clear -> {
                mapWidget.clearFlightPath()
            }
        }
    }

    /**
     * Red 8-wide flight path and the app's aircraft and home icons, applied from the constructor.
     */
    private fun initHEQSource() {
        mapWidget.setFlightPathColor(Color.RED)
        mapWidget.setFlightPathWidth(8f)
        mapWidget.setAircraftMarkerIcon(resources.getDrawable(R.mipmap.icon_uav_self))
        mapWidget.setHomeMarkerIcon(resources.getDrawable(R.mipmap.marker_rth_position))
    }

    /**
     * Callbacks for the collapsed state: normal() fires whenever touch interception is consulted,
     * and intercept() fires when a finger lifts on the collapsed preview.
     */
    interface InterceptEvent {
        fun intercept()
        fun normal()
    }



    var interceptEvent: InterceptEvent? = null

    /**
     * When collapsed, every event is consumed and only ACTION_UP calls intercept(), so one tap
     * gives one callback; when expanded, the default handling applies.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!mini) {
            return super.onTouchEvent(event)
        }
        if (event?.action == MotionEvent.ACTION_UP) {
            interceptEvent?.intercept()
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        interceptEvent?.normal()
        // Returning true while collapsed keeps the MapWidget from receiving the gesture and routes
        // it to onTouchEvent.
        return if (mini) true else super.onInterceptTouchEvent(ev)
    }

    /**
     * Does nothing if already collapsed. Otherwise it shrinks to the 160x90 dp box and locks the
     * center back on the aircraft; reassigning layoutParams requests a new layout.
     */
    fun min() {
        Log.e("Mapview min","max: $mini")
        if (mini) return
        mini = true
        layoutParams.let {
            it.width = miniWidth
            it.height = miniHeight
            layoutParams = it
        }
        mapWidget.setMapCenterLock(MapWidget.MapCenterLock.AIRCRAFT)
    }

    /**
     * Stores the flag for later startLocation results and updates the visibility of an existing
     * marker.
     */
    fun setRemoteMarkerEnable(enable:Boolean){
        remoteMarkerEnable = enable
        remoteMarker?.isVisible = enable
        Log.e("TAG", "onSuccess: $remoteMarker")
    }

    /**
     * Does nothing if already expanded. Otherwise it fills the parent, plays a 200 ms scale from
     * 10% pivoted at the view's bottom-left corner (x 0, y 1 relative to self), and unlocks the
     * center so the user can pan.
     */
    fun max() {
        Log.e("Mapview max","max: $mini")
        if (!mini) return
        mini = false
        layoutParams.let {
            it.width = LayoutParams.MATCH_PARENT
            it.height = LayoutParams.MATCH_PARENT
            layoutParams = it
        }
        // Cancels any animation still set on the view before the new one is assigned.
        this.clearAnimation()
        ScaleAnimation(
            0.1f, 1f, 0.1f, 1f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        ).let {
            it.duration = 200
            setAnimation(it)
        }
        mapWidget.setMapCenterLock(MapWidget.MapCenterLock.NONE)
    }

    /**
     * Takes the map-type enum and an optional listener for when the new style has loaded, unlike
     * the StyleStreet and StyleSatellite actions.
     */
    fun changeMapStyle(
        mapType: DJIMap.MapType,
        listener: OnMapTypeLoadedListener? = null
    ) {
        mapWidget.map?.setMapType(mapType, listener)
    }


    interface MapReadyListener {
        fun onMapReady(map: DJIMap)
    }

    /**
     * Resets the DJI flight path, the stored heat points and the CH4 component, then removes the
     * heatmap layer before its source, in the same order as addToHeat.
     */
    fun clearFlightPath(){
        mapWidget.clearFlightPath()
        featureList.clear()
        realTimeCH4Component.clear()
        (djiMap.mapView as MapView).getMapAsync { map ->
            map.getStyle {
                it.removeLayer("heatMap")
                it.removeSource("heatMapSource")
            }
        }
    }

    /**
     * Appends one point at the entity's destination (GeoJSON takes longitude first). Once the map
     * and style are available, it replaces the source and layer with ones built from all points so
     * far. The radius is interpolated linearly with zoom: 2 px at zoom 0 and 10 px at zoom 2, held
     * at 10 beyond that; at zoom 1 it is 6.
     */
    fun addToHeat(entity: MethaneEntity){
        // Generate the Features of the heatmap layer
        val jsonFeature: Feature = Feature.fromGeometry(
            Point.fromLngLat(
                entity.destLongitude,
                entity.destLatitude
            )
        )
        featureList.add(jsonFeature)
        (djiMap.mapView as MapView).getMapAsync{ map ->
            map.getStyle{ style ->
                // The layer goes first: a source still used by a layer is not removed, and adding
                // its id again would then throw.
                style.removeLayer("heatMap")
                style.removeSource("heatMapSource")
                style.addSource(
                    GeoJsonSource(
                        "heatMapSource",
                        FeatureCollection.fromFeatures(
                            featureList
                        )
                    )
                )
                    val heatmapLayer =
                        HeatmapLayer("heatMap", "heatMapSource")

                    heatmapLayer.withProperties(
                        PropertyFactory.heatmapRadius(
                            Expression.interpolate(
                                Expression.linear(), Expression.zoom(),
                                Expression.stop(0, 2),
                                Expression.stop(2, 10),
                            )
                        )
                    )
                    style.addLayer(heatmapLayer)
            }
        }
    }


    private var rcLatLng: DJILatLng? = null
    /**
     * On the first call, if the map has not loaded it returns without creating the marker, so a
     * later call tries again. zIndex 99 draws the marker above markers with a lower index.
     */
    fun addCH4Marker(latLng: DJILatLng){
        if (ch4Marker == null){
            val map = mapWidget.map ?: return
            ch4Marker = DJIMarkerOptions().apply {
                position(latLng)
                anchor(0.5f, 0.5f)
                zIndex(99)
                icon(DJIBitmapDescriptorFactory.fromBitmap(ch4Icon))
            }.let {
                map.addMarker(it)
            }
        }else{
            ch4Marker?.setPosition(latLng)
        }
    }

    /**
     * Centers on the point at zoom 16 with bearing and tilt reset to 0; it does nothing while the
     * map is not loaded.
     */
    fun moveCamera(djiLatLng: DJILatLng){
        val update = DJICameraUpdateFactory.newCameraPosition(
            DJICameraPosition(
               djiLatLng,
                16f,
                0f, 0f
            )
        )
        mapWidget.map?.moveCamera(update)
    }

    fun zoomCenter(){
    }
}
