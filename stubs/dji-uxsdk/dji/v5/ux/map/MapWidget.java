// Stand-in for DJI UX SDK's MapWidget (not served by any registry): the map view with the aircraft, home and flight-path overlays. It owns a DJIMap kept in memory; the native map renderer is not rebuilt, and with no aircraft the overlays have nothing to show.
package dji.v5.ux.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dji.v5.ux.mapkit.core.maps.DJIMap;

public class MapWidget extends FrameLayout {

    /** What the camera follows. */
    public enum MapCenterLock {
        NONE,
        AIRCRAFT,
        HOME
    }

    public interface OnMapReadyListener {
        void onMapReady(@NonNull DJIMap map);
    }

    private final View mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private DJIMap map;
    private DJIMap.MapType mapType = DJIMap.MapType.NORMAL;
    private MapCenterLock mapCenterLock = MapCenterLock.AIRCRAFT;
    private boolean homeMarkerEnabled = true;
    private boolean aircraftMarkerEnabled = true;
    private boolean gimbalAttitudeEnabled = true;
    private boolean directionToHomeEnabled = true;
    private boolean flightPathEnabled = true;
    private int flightPathColor = Color.WHITE;
    private float flightPathWidth = 5f;
    @Nullable
    private Drawable aircraftMarkerIcon;
    @Nullable
    private Drawable homeMarkerIcon;

    public MapWidget(@NonNull Context context) {
        this(context, null);
    }

    public MapWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapView = new UnrenderedMapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets up the MapLibre map (the token is for the tile service, which nothing here reaches) and
     * calls listener with the map from the main thread's queue, as a loading style would.
     */
    public void initMapLibreMap(@Nullable String accessToken, @NonNull OnMapReadyListener listener) {
        if (map == null) {
            map = new DJIMap(this, mapType);
        }
        DJIMap ready = map;
        mainHandler.post(() -> listener.onMapReady(ready));
    }

    /** The map, or null before initMapLibreMap. */
    @Nullable
    public DJIMap getMap() {
        return map;
    }

    /** The provider's map view, a MapLibre MapView. */
    public View getMapView() {
        return mapView;
    }

    public DJIMap.MapType getMapType() {
        return map != null ? map.getMapType() : mapType;
    }

    public void setMapType(@NonNull DJIMap.MapType mapType) {
        this.mapType = mapType;
        if (map != null) {
            map.setMapType(mapType);
        }
    }

    public void setMapCenterLock(@NonNull MapCenterLock mapCenterLock) {
        this.mapCenterLock = mapCenterLock;
    }

    public void setHomeMarkerEnabled(boolean enabled) {
        homeMarkerEnabled = enabled;
    }

    public void setAircraftMarkerEnabled(boolean enabled) {
        aircraftMarkerEnabled = enabled;
    }

    public void setGimbalAttitudeEnabled(boolean enabled) {
        gimbalAttitudeEnabled = enabled;
    }

    public void setDirectionToHomeEnabled(boolean enabled) {
        directionToHomeEnabled = enabled;
    }

    public void setFlightPathEnabled(boolean enabled) {
        flightPathEnabled = enabled;
    }

    public void setFlightPathColor(int color) {
        flightPathColor = color;
    }

    public void setFlightPathWidth(float width) {
        flightPathWidth = width;
    }

    public void setAircraftMarkerIcon(@Nullable Drawable icon) {
        aircraftMarkerIcon = icon;
    }

    public void setHomeMarkerIcon(@Nullable Drawable icon) {
        homeMarkerIcon = icon;
    }

    /** Forgets the flown path; with no aircraft none has been recorded. */
    public void clearFlightPath() {
        // The path is built from aircraft positions, which never arrive here.
    }

    // Lifecycle calls are forwarded to the native map renderer, which is not built here.

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void refresh() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
