/*
 * Computes a terrain-following target altitude from an elevation grid held as a row-major float
 * array. computeTargetAltitude samples points along the heading up to a look-ahead distance, takes
 * the highest bilinearly interpolated elevation and adds the relative height. It then limits how
 * far the result may move from the previous target in one update.
 */
package com.galsatro.captain.data.utils;

public class TerrainFollowingHelper {
    private final float[] dem;
    private final int width, height;
    private final float noData;
    /**
     * Read from geoTransform indices 0, 1, 3 and 5. Indices 2 and 4 are never read, so x depends
     * only on longitude and y only on latitude.
     */
    private final double originX, originY, pixelW, pixelH;
    private final double lookAheadMeters;
    private final double sampleStepMeters;
    private final double relativeHeight;
    private final double maxClimbPerUpdate;

    public TerrainFollowingHelper(float[] dem, int width, int height, float noData, double[] geoTransform,
                                  double lookAheadMeters, double sampleStepMeters, double relativeHeight,
                                  double maxClimbRate, double updateHz) {
        this.dem = dem; this.width = width; this.height = height; this.noData = noData;
        this.originX = geoTransform[0]; this.pixelW = geoTransform[1];
        this.originY = geoTransform[3]; this.pixelH = geoTransform[5];
        this.lookAheadMeters = lookAheadMeters;
        this.sampleStepMeters = sampleStepMeters;
        this.relativeHeight = relativeHeight;
        // The per-call step limit, for example 3 m/s at 10 Hz allows 0.3 m per call. With updateHz
        // 0 a positive rate becomes infinite and nothing is limited.
        this.maxClimbPerUpdate = maxClimbRate / updateHz;
    }

    public double computeTargetAltitude(
            double lon, double lat, double headingDeg,
            double lastTargetAlt) {
        // Truncates toward zero. With 500 m look-ahead and a 30 m step, n = 16 and 17 samples
        // cover 0 to 480 m, so the last stretch short of a full step is not sampled.
        int n = (int)(lookAheadMeters / sampleStepMeters);
        double maxElev = Double.NEGATIVE_INFINITY;
        double heading = Math.toRadians(headingDeg);
        for (int i = 0; i <= n; i++) {
            double d = i * sampleStepMeters;
            // The heading is measured clockwise from north: the sine gives the east offset and the
            // cosine gives the north offset.
            double de = Math.sin(heading) * d;
            double dn = Math.cos(heading) * d;
            // Flat-earth conversion at 111,320 m per degree, with longitude degrees shrunk by
            // cos(lat).
            double sampleLon = lon + de / metersPerDegreeLon(lat);
            double sampleLat = lat + dn / metersPerDegreeLat();
            double élevation = bilinearElevation(sampleLon, sampleLat);
            if (!Double.isNaN(élevation)) {
                maxElev = Math.max(maxElev, élevation);
            }
        }
        if (maxElev == Double.NEGATIVE_INFINITY) {
            // If every sample is off-grid or no-data, the previous target is held.
            return lastTargetAlt;
        }
        double needForTerrain = maxElev + relativeHeight;
        double needForSmooth = lastTargetAlt;
        double diff = needForTerrain - needForSmooth;
        // 限制上升 / 下降速率
        double delta = clamp(diff, -maxClimbPerUpdate, maxClimbPerUpdate);
        return needForSmooth + delta;
    }

    private double bilinearElevation(double lon, double lat) {
        double fx = (lon - originX) / pixelW;
        // A negative pixelH, usual for north-up grids, makes fy grow as latitude falls.
        double fy = (lat - originY) / pixelH;
        int x0 = (int)Math.floor(fx);
        int y0 = (int)Math.floor(fy);
        int x1 = x0 + 1, y1 = y0 + 1;
        // The whole 2×2 neighbourhood must lie in the grid, so points on the last row or column
        // return NaN.
        if (!inRange(x0, y0) || !inRange(x1, y1)) return Double.NaN;
        float q11 = dem[y0 * width + x0];
        float q21 = dem[y0 * width + x1];
        float q12 = dem[y1 * width + x0];
        float q22 = dem[y1 * width + x1];
        // A no-data corner makes the point NaN, which the caller skips.
        if (isNoData(q11) || isNoData(q21) || isNoData(q12) || isNoData(q22)) return Double.NaN;
        double dx = fx - x0;
        double dy = fy - y0;
        // Interpolates along x in both rows and then along y; with dx 0.25, q11 = 100 and q21 =
        // 120, r1 = 105.
        double r1 = q11 * (1 - dx) + q21 * dx;
        double r2 = q12 * (1 - dx) + q22 * dx;
        return r1 * (1 - dy) + r2 * dy;
    }

    private boolean inRange(int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < height;
    }

    private boolean isNoData(float v) {
        // A NaN no-data marker needs isNaN, because NaN never equals itself.
        return Float.isNaN(noData) ? Float.isNaN(v) : v == noData;
    }

    private double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    private double metersPerDegreeLon(double lat) {
        return 111_320.0 * Math.cos(Math.toRadians(lat));
    }
    private double metersPerDegreeLat() {
        return 111_320.0;
    }
}
