// Part of the stand-in for DJI UX SDK's MapWidget (not served by any registry): the MapboxMap of its unrendered MapLibre map view. MapLibre's native map (NativeMapView, JNI) is replaced by one kept in memory: the camera moves as asked (bounds fitted in Web Mercator at the view's size), a snapshot is the view drawn into a bitmap, and no style ever finishes loading, since nothing renders one, so getStyle callbacks wait.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class UnrenderedMapboxMap {

    private UnrenderedMapboxMap() {
    }

    /** A started map for view, built as MapView builds its own; call on the main thread. */
    @NonNull
    public static MapboxMap create(@NonNull MapView view) {
        NativeMap nativeMap = (NativeMap) Proxy.newProxyInstance(NativeMap.class.getClassLoader(),
                new Class<?>[]{NativeMap.class}, new MemoryNativeMap(view));
        CameraChangeDispatcher dispatcher = new CameraChangeDispatcher();
        Projection projection = new Projection(nativeMap, view);
        UiSettings uiSettings = new UiSettings(projection, point -> { },
                view.getResources().getDisplayMetrics().density, view);
        Transform transform = new Transform(view, nativeMap, dispatcher);
        List<MapboxMap.OnDeveloperAnimationListener> listeners = new ArrayList<>();
        MapboxMap map = new MapboxMap(nativeMap, transform, uiSettings, projection, null, dispatcher, listeners);
        map.injectLocationComponent(new LocationComponent(map, transform, listeners));
        map.onStart();
        return map;
    }

    /** The native map's calls that the map makes here; any other needs the native renderer. */
    private static final class MemoryNativeMap implements InvocationHandler {
        private static final double TILE_SIZE = 256;
        private static final double MAX_ZOOM = 25.5;
        private final MapView view;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0, new double[4]);
        private LatLngBounds targetBounds;
        private boolean destroyed;

        MemoryNativeMap(MapView view) {
            this.view = view;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "jumpTo":
                    LatLng target = args[0] != null ? (LatLng) args[0] : camera.target;
                    if (targetBounds != null) {
                        target = targetBounds.contains(target) ? target : targetBounds.getCenter();
                    }
                    camera = new CameraPosition(target, (double) args[1], (double) args[2], (double) args[3],
                            args[4] != null ? (double[]) args[4] : camera.padding);
                    return null;
                case "getCameraPosition":
                    return camera;
                case "getLatLng":
                    return camera.target;
                case "getZoom":
                    return camera.zoom;
                case "getPitch":
                    return camera.tilt;
                case "getBearing":
                    return camera.bearing;
                case "cancelTransitions":
                    return null;
                case "getCameraForLatLngBounds":
                    return fit((LatLngBounds) args[0], (int[]) args[1], (double) args[2], (double) args[3]);
                case "setLatLngBounds":
                    targetBounds = (LatLngBounds) args[0];
                    return null;
                case "addSnapshotCallback":
                    MapboxMap.SnapshotReadyCallback callback = (MapboxMap.SnapshotReadyCallback) args[0];
                    mainHandler.post(() -> {
                        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                                Bitmap.Config.ARGB_8888);
                        view.draw(new Canvas(bitmap));
                        callback.onSnapshotReady(bitmap);
                    });
                    return null;
                case "getPixelRatio":
                    return view.getResources().getDisplayMetrics().density;
                case "isDestroyed":
                    return destroyed;
                case "destroy":
                    destroyed = true;
                    return null;
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "UnrenderedNativeMap";
                default:
                    // Any other native call, such as adding a source or layer to a style, throws
                    // here, where MapLibre's native map carries it out.
                    throw new UnsupportedOperationException(method.getName() + " needs MapLibre's native renderer");
            }
        }

        /** The camera that shows bounds inside the view less the padding (Web Mercator, 256 px tiles). */
        private CameraPosition fit(LatLngBounds bounds, int[] padding, double bearing, double tilt) {
            int width = view.getWidth() > 0 ? view.getWidth() : 512;
            int height = view.getHeight() > 0 ? view.getHeight() : 512;
            double availableWidth = Math.max(1, width - padding[0] - padding[2]);
            double availableHeight = Math.max(1, height - padding[1] - padding[3]);
            double southY = mercatorY(bounds.getLatSouth());
            double northY = mercatorY(bounds.getLatNorth());
            double xFraction = (bounds.getLonEast() - bounds.getLonWest()) / 360.0;
            double yFraction = (northY - southY) / (2 * Math.PI);
            // Bearing and tilt are only copied into the result here, so the zoom fits the
            // unrotated, untilted bounds, whereas MapLibre's native fit takes the rotation into
            // account.
            double zoomX = xFraction > 0 ? log2(availableWidth / TILE_SIZE / xFraction) : MAX_ZOOM;
            double zoomY = yFraction > 0 ? log2(availableHeight / TILE_SIZE / yFraction) : MAX_ZOOM;
            double zoom = Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
            LatLng center = new LatLng(Math.toDegrees(Math.atan(Math.sinh((southY + northY) / 2))),
                    (bounds.getLonWest() + bounds.getLonEast()) / 2);
            return new CameraPosition(center, zoom, tilt, bearing, camera.padding);
        }

        private static double mercatorY(double latitude) {
            double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
            return Math.log(Math.tan(Math.PI / 4 + lat / 2));
        }

        private static double log2(double value) {
            return Math.log(value) / Math.log(2);
        }
    }
}
