/*
 * Smooths an elevation array while keeping steep terrain close to its original values. smooth
 * first runs a nodata-aware Gaussian convolution over the whole grid, then for each valid cell
 * measures the local gradient and moves the original elevation toward the smoothed one by a weight
 * that falls off exponentially with that gradient. Nodata cells stay nodata, and the input array
 * is only read.
 */
package com.galsatro.captain.data.utils;

public class DEMSlopePreservingSmoother {

    /**
     * Expects dem of length w * h in row-major order; alpha sets how fast smoothing fades with
     * slope, and alpha 0 gives the plain Gaussian result.
     */
    public static float[] smooth(float[] dem,
                                 int w, int h,
                                 float noData,
                                 int kernelSize,
                                 double sigma,
                                 double alpha) {

        // Step 1: Gaussian
        float[] smooth = gaussianConvolve(
                dem, w, h,
                buildGaussianKernel(kernelSize, sigma),
                noData);

        float[] out = new float[w * h];

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {

                int idx = y * w + x;
                // The blend weight is exp(-alpha * gradient): with alpha 0.3 a flat cell takes the
                // full smoothed value, while a gradient of 10 gives weight 0.050, so only 5
                // percent of the change is applied.
                float z = dem[idx];

                if (isNoData(z, noData)) {
                    out[idx] = noData;
                    continue;
                }

                // Step 2: edge strength
                double g = gradient(dem, w, h, x, y, noData);

                // Step 3: Perona–Malik weight
                double wEdge = Math.exp(-alpha * g);

                // Step 4: edge-aware blending
                out[idx] = (float) (
                        z + wEdge * (smooth[idx] - z)
                );
            }
        }
        return out;
    }

    // ===================== gradient =====================

    private static double gradient(float[] d,
                                   int w, int h,
                                   int x, int y,
                                   float noData) {

        float dx1 = sample(d, w, h, x + 1, y, noData);
        float dx0 = sample(d, w, h, x - 1, y, noData);
        float dy1 = sample(d, w, h, x, y + 1, noData);
        float dy0 = sample(d, w, h, x, y - 1, noData);

        // If any of the four neighbours is nodata the gradient is taken as 0, so cells beside
        // nodata get full smoothing.
        if (isNoData(dx1, noData) || isNoData(dx0, noData) ||
                isNoData(dy1, noData) || isNoData(dy0, noData))
            return 0;

        // Central differences over two cells, halved, give slope per pixel in elevation units;
        // neighbours 110 and 100 give 5.
        double gx = (dx1 - dx0) * 0.5;
        double gy = (dy1 - dy0) * 0.5;

        return Math.sqrt(gx * gx + gy * gy);
    }

    private static float sample(float[] d, int w, int h, int x, int y, float noData) {
        // Coordinates are clamped into the grid, so at a border the missing neighbour is replaced
        // by the edge cell.
        x = Math.max(0, Math.min(w - 1, x));
        y = Math.max(0, Math.min(h - 1, y));
        return d[y * w + x];
    }

    // ===================== Gaussian =====================

    private static float[] gaussianConvolve(float[] src,
                                            int w, int h,
                                            double[][] k,
                                            float noData) {

        int r = k.length / 2;
        float[] out = new float[w * h];

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {

                int idx = y * w + x;
                if (isNoData(src[idx], noData)) {
                    out[idx] = noData;
                    continue;
                }

                double sum = 0, ws = 0;

                for (int ky = -r; ky <= r; ky++) {
                    int yy = clamp(y + ky, 0, h - 1);
                    for (int kx = -r; kx <= r; kx++) {
                        int xx = clamp(x + kx, 0, w - 1);

                        float v = src[yy * w + xx];
                        if (isNoData(v, noData)) continue;

                        double g = k[ky + r][kx + r];
                        sum += v * g;
                        ws += g;
                    }
                }
                out[idx] = ws > 0 ? (float) (sum / ws) : src[idx];
            }
        }
        return out;
    }

    private static double[][] buildGaussianKernel(int size, double sigma) {
        // size must be odd: for an even size y + r reaches size and indexing throws
        // ArrayIndexOutOfBoundsException.
        int r = size / 2;
        double[][] k = new double[size][size];
        double sum = 0;

        for (int y = -r; y <= r; y++)
            for (int x = -r; x <= r; x++) {
                double v = Math.exp(-(x * x + y * y) / (2 * sigma * sigma));
                k[y + r][x + r] = v;
                sum += v;
            }

        for (int i = 0; i < size; i++)
            for (int j = 0; j < size; j++)
                k[i][j] /= sum;

        return k;
    }

    private static boolean isNoData(float v, float n) {
        return Float.isNaN(n) ? Float.isNaN(v) : v == n;
    }

    private static int clamp(int v, int a, int b) {
        return Math.max(a, Math.min(b, v));
    }
}
