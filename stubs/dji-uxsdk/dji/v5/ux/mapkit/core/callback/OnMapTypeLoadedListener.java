// Stand-in for DJI UX SDK mapkit's OnMapTypeLoadedListener (not served by any registry): told when a new map type has been applied.
package dji.v5.ux.mapkit.core.callback;

public interface OnMapTypeLoadedListener {
    void onMapTypeLoaded();
}
