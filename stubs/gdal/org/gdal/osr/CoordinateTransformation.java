// Stand-in for GDAL/OSR's CoordinateTransformation (org.gdal:gdal; its library is native): a point goes from the source CRS to longitude/latitude and on to the target CRS.
package org.gdal.osr;

public class CoordinateTransformation {

    private final SpatialReference src;
    private final SpatialReference dst;

    /** Fails, as GDAL does, when either CRS is empty or not one the stand-in knows. */
    public CoordinateTransformation(SpatialReference src, SpatialReference dst) {
        if (src == null || dst == null || src.isEmpty() || dst.isEmpty()) {
            throw new IllegalArgumentException("Cannot create coordinate transformation: unsupported or empty spatial reference");
        }
        this.src = src;
        this.dst = dst;
    }

    /** x, y in GIS order (longitude first for geographic CRSs); returns {x, y, 0}. */
    public double[] TransformPoint(double x, double y) {
        double[] lonLat = src.toLonLat(x, y);
        double[] out = dst.fromLonLat(lonLat[0], lonLat[1]);
        return new double[]{out[0], out[1], 0.0};
    }
}
