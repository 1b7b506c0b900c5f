// Stand-in for DJI UX SDK mapkit's DJIMap (not served by any registry): the map's model. The native renderer is not rebuilt; markers, lines, areas, map type and camera are kept in memory, and the perform... methods deliver the user's taps and drags to the listeners.
package dji.v5.ux.mapkit.core.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dji.v5.ux.mapkit.core.callback.OnMapTypeLoadedListener;
import dji.v5.ux.mapkit.core.camera.DJICameraUpdate;
import dji.v5.ux.mapkit.core.models.DJICameraPosition;
import dji.v5.ux.mapkit.core.models.DJILatLng;
import dji.v5.ux.mapkit.core.models.DJILatLngBounds;
import dji.v5.ux.mapkit.core.models.annotations.DJIMarker;
import dji.v5.ux.mapkit.core.models.annotations.DJIMarkerOptions;
import dji.v5.ux.mapkit.core.models.annotations.DJIPolygon;
import dji.v5.ux.mapkit.core.models.annotations.DJIPolygonOptions;
import dji.v5.ux.mapkit.core.models.annotations.DJIPolyline;
import dji.v5.ux.mapkit.core.models.annotations.DJIPolylineOptions;

public class DJIMap {

    public enum MapType {
        NORMAL(1),
        SATELLITE(2),
        HYBRID(3);

        private final int value;

        MapType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        @Nullable
        public static MapType find(int value) {
            for (MapType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    public interface OnMapClickListener {
        void onMapClick(DJILatLng latLng);
    }

    /** Returns true when it has handled the click. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(DJIMarker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(DJIMarker marker);

        void onMarkerDrag(DJIMarker marker);

        void onMarkerDragEnd(DJIMarker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(DJICameraPosition position);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    static final float MIN_ZOOM = 0f;
    static final float MAX_ZOOM = 22f;
    /** View size assumed for camera fitting while the view has not been laid out. */
    private static final int UNLAID_VIEW_SIZE = 512;
    private static final double TILE_SIZE = 256;

    private final View view;
    private final List<DJIMarker> markers = new ArrayList<>();
    private final List<DJIPolyline> polylines = new ArrayList<>();
    private final List<DJIPolygon> polygons = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private final List<OnMarkerDragListener> markerDragListeners = new ArrayList<>();
    private final DJIUiSettings uiSettings = new DJIUiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private OnCameraChangeListener cameraChangeListener;
    private MapType mapType;
    private DJICameraPosition cameraPosition = new DJICameraPosition(new DJILatLng(0, 0), MIN_ZOOM);

    /** A map shown in view, starting with mapType. */
    public DJIMap(@NonNull View view, @NonNull MapType mapType) {
        this.view = view;
        this.mapType = mapType;
    }

    // ---- annotations ----

    public DJIMarker addMarker(@NonNull DJIMarkerOptions options) {
        DJIMarker marker = new DJIMarker(options, markers);
        markers.add(marker);
        return marker;
    }

    public DJIPolyline addPolyline(@NonNull DJIPolylineOptions options) {
        DJIPolyline polyline = new MemoryPolyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public DJIPolygon addPolygon(@NonNull DJIPolygonOptions options) {
        DJIPolygon polygon = new MemoryPolygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    /** The markers on the map, in the order they were added. */
    public List<DJIMarker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public List<DJIPolyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public List<DJIPolygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    // ---- map type ----

    public MapType getMapType() {
        return mapType;
    }

    public void setMapType(@NonNull MapType mapType) {
        setMapType(mapType, null);
    }

    /** Unknown values are ignored. */
    public void setMapType(int mapType) {
        MapType type = MapType.find(mapType);
        if (type != null) {
            setMapType(type, null);
        }
    }

    public void setMapType(@NonNull MapType mapType, @Nullable OnMapTypeLoadedListener listener) {
        this.mapType = mapType;
        if (listener != null) {
            listener.onMapTypeLoaded();
        }
    }

    // ---- camera ----

    public DJICameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnCameraChangeListener(@Nullable OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void moveCamera(@NonNull DJICameraUpdate update) {
        DJICameraPosition requested = update.getCameraPosition();
        DJILatLngBounds bounds = update.getBounds();
        if (requested != null) {
            DJILatLng target = requested.getPosition() != null ? requested.getPosition() : cameraPosition.getPosition();
            cameraPosition = new DJICameraPosition(target, clampZoom(requested.getZoom()),
                    requested.getTilt(), requested.getBearing());
        } else if (bounds != null) {
            cameraPosition = fit(bounds, update.getPadding());
        } else {
            return;
        }
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    /** The north-up camera that shows bounds inside the view less the padding (Web Mercator, 256 px tiles). */
    private DJICameraPosition fit(DJILatLngBounds bounds, int[] padding) {
        int width = view.getWidth() > 0 ? view.getWidth() : UNLAID_VIEW_SIZE;
        int height = view.getHeight() > 0 ? view.getHeight() : UNLAID_VIEW_SIZE;
        double availableWidth = Math.max(1, width - padding[0] - padding[2]);
        double availableHeight = Math.max(1, height - padding[1] - padding[3]);
        DJILatLng sw = bounds.getSouthwest();
        DJILatLng ne = bounds.getNortheast();
        double xFraction = (ne.getLongitude() - sw.getLongitude()) / 360.0;
        double southY = mercatorY(sw.getLatitude());
        double northY = mercatorY(ne.getLatitude());
        double yFraction = (northY - southY) / (2 * Math.PI);
        double zoomX = xFraction > 0 ? log2(availableWidth / TILE_SIZE / xFraction) : MAX_ZOOM;
        double zoomY = yFraction > 0 ? log2(availableHeight / TILE_SIZE / yFraction) : MAX_ZOOM;
        float zoom = clampZoom((float) Math.min(zoomX, zoomY));
        double centerLat = Math.toDegrees(Math.atan(Math.sinh((southY + northY) / 2)));
        double centerLng = (sw.getLongitude() + ne.getLongitude()) / 2;
        return new DJICameraPosition(new DJILatLng(centerLat, centerLng), zoom, 0f, 0f);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    // ---- ui ----

    public DJIUiSettings getUiSettings() {
        return uiSettings;
    }

    /** Hands over a picture of the map view on the main thread. */
    public void snapshot(@NonNull SnapshotReadyCallback callback) {
        mainHandler.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                    Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        });
    }

    // ---- listeners ----

    public void setOnMapClickListener(@NonNull OnMapClickListener listener) {
        if (!mapClickListeners.contains(listener)) {
            mapClickListeners.add(listener);
        }
    }

    public void removeOnMapClickListener(@NonNull OnMapClickListener listener) {
        mapClickListeners.remove(listener);
    }

    public void setOnMarkerClickListener(@NonNull OnMarkerClickListener listener) {
        if (!markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void removeOnMarkerClickListener(@NonNull OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public void setOnMarkerDragListener(@NonNull OnMarkerDragListener listener) {
        if (!markerDragListeners.contains(listener)) {
            markerDragListeners.add(listener);
        }
    }

    public void removeOnMarkerDragListener(@NonNull OnMarkerDragListener listener) {
        markerDragListeners.remove(listener);
    }

    // ---- user input, delivered by the view (or a test) ----

    /** A tap on the map, off any marker, at latLng. */
    public void performMapClick(@NonNull DJILatLng latLng) {
        for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
            listener.onMapClick(latLng);
        }
    }

    /**
     * A tap on marker. Listeners are asked in the order they were set until one handles it.
     * Returns whether one did; a hidden or removed marker cannot be tapped.
     */
    public boolean performMarkerClick(@NonNull DJIMarker marker) {
        if (!markers.contains(marker) || !marker.isVisible()) {
            return false;
        }
        for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners)) {
            if (listener.onMarkerClick(marker)) {
                return true;
            }
        }
        return false;
    }

    /** A long press that picks marker up; only a visible draggable marker on this map can be. */
    public boolean performMarkerDragStart(@NonNull DJIMarker marker) {
        if (!markers.contains(marker) || !marker.isVisible() || !marker.isDraggable()) {
            return false;
        }
        for (OnMarkerDragListener listener : new ArrayList<>(markerDragListeners)) {
            listener.onMarkerDragStart(marker);
        }
        return true;
    }

    /** Moves a picked-up marker to latLng, then tells the listeners. */
    public void performMarkerDrag(@NonNull DJIMarker marker, @NonNull DJILatLng latLng) {
        if (!markers.contains(marker) || !marker.isDraggable()) {
            return;
        }
        marker.setPosition(latLng);
        for (OnMarkerDragListener listener : new ArrayList<>(markerDragListeners)) {
            listener.onMarkerDrag(marker);
        }
    }

    /** Drops a picked-up marker where it is. */
    public void performMarkerDragEnd(@NonNull DJIMarker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        for (OnMarkerDragListener listener : new ArrayList<>(markerDragListeners)) {
            listener.onMarkerDragEnd(marker);
        }
    }
}
