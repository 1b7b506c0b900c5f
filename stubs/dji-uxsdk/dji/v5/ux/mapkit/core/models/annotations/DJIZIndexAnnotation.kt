// Stand-in for the z-index part of DJI UX SDK mapkit's line annotation (not served by any registry): a drawing order, as a Kotlin property.
package dji.v5.ux.mapkit.core.models.annotations

/** Lines with a higher zIndex are drawn above lower ones. */
interface DJIZIndexAnnotation {
    var zIndex: Float
}
