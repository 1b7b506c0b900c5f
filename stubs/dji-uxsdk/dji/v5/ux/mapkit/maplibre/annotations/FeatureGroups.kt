// Part of the stand-ins for DJI UX SDK mapkit's MapLibre feature managers (not served by any registry): GeoJSON features kept in one list per zIndex.
package dji.v5.ux.mapkit.maplibre.annotations

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection

/** Features carry a unique id and a boolean "visible" property; hidden ones are left out of a group's collection. */
internal class FeatureGroups {
    private val groups = mutableMapOf<Int, MutableList<Feature>>()

    fun add(zIndex: Int, feature: Feature): Feature {
        groups.getOrPut(zIndex) { mutableListOf() }.add(feature)
        return feature
    }

    fun remove(zIndex: Int, feature: Feature) {
        groups[zIndex]?.removeAll { it.id() == feature.id() }
    }

    /** Puts updated where the feature with its id is (or at the end), in the group of zIndex. */
    fun replace(zIndex: Int, updated: Feature): Feature {
        val group = groups.getOrPut(zIndex) { mutableListOf() }
        val index = group.indexOfFirst { it.id() == updated.id() }
        if (index >= 0) group[index] = updated else group.add(updated)
        return updated
    }

    fun collection(zIndex: Int): FeatureCollection =
        FeatureCollection.fromFeatures(
            groups[zIndex].orEmpty().filter { !it.hasProperty(VISIBLE) || it.getBooleanProperty(VISIBLE) }
        )

    companion object {
        const val VISIBLE = "visible"
    }
}
