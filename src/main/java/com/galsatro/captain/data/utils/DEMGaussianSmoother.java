/*
 * Smooths a DEM by reading one GDAL band into a float array and convolving it with a normalized
 * Gaussian kernel, skipping nodata cells both as outputs and as neighbours. smooth checks the
 * kernel size, reads the raster and its nodata value, builds the kernel, then passes both to
 * convolveDEM, which returns a new array and only reads from the band.
 */
package com.galsatro.captain.data.utils;

import org.gdal.gdal.Band;

public class DEMGaussianSmoother {

    /**
     * 对 DEM 波段进行高斯平滑（推荐 3x3 或 5x5 核）
     *
     * @param band       GDAL Band（高程）
     * @param width      DEM 宽
     * @param height     DEM 高
     * @param kernelSize 高斯卷积窗口大小（3/5/7）
     * @param sigma      高斯函数标准差（1.0 ~ 2.0 常用）
     * @return 平滑后的高程数组
     */
    public static float[] smooth(Band band, int width, int height,
                                 int kernelSize, double sigma) {
        if (kernelSize % 2 == 0) {
            throw new IllegalArgumentException("kernelSize 必须为奇数");
        }

        float[] input = new float[width * height];
        band.ReadRaster(0, 0, width, height, input);

        Double[] noData = new Double[1];
        band.GetNoDataValue(noData);
        // When the band has no nodata value, NaN becomes the marker, and isNoData then compares
        // with Float.isNaN because NaN never equals itself.
        float noDataValue = noData[0] != null ? noData[0].floatValue() : Float.NaN;

        double[][] kernel = buildGaussianKernel(kernelSize, sigma);
        return convolveDEM(input, width, height, kernel, noDataValue);
    }

    // ===================== 核心卷积 =====================

    private static float[] convolveDEM(float[] src, int w, int h,
                                       double[][] kernel,
                                       float noData) {

        int r = kernel.length / 2;
        float[] out = new float[src.length];

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {

                int idx = y * w + x;
                float center = src[idx];

                // no data 直接保持
                if (isNoData(center, noData)) {
                    out[idx] = noData;
                    continue;
                }

                double sum = 0;
                double wsum = 0;

                for (int ky = -r; ky <= r; ky++) {
                    // Out-of-range neighbours are clamped to the nearest edge row or column, so
                    // border cells reuse edge values instead of shrinking the window.
                    int yy = clamp(y + ky, 0, h - 1);

                    for (int kx = -r; kx <= r; kx++) {
                        int xx = clamp(x + kx, 0, w - 1);

                        float v = src[yy * w + xx];
                        if (isNoData(v, noData)) continue;

                        double weight = kernel[ky + r][kx + r];
                        sum += v * weight;
                        wsum += weight;
                    }
                }

                // Dividing by wsum renormalizes over valid neighbours only: with sigma 1 and a 3x3
                // kernel, one missing edge neighbour (weight 0.124) leaves wsum 0.876.
                out[idx] = wsum > 0 ? (float) (sum / wsum) : center;
            }
        }
        return out;
    }

    // ===================== 高斯核 =====================

    private static double[][] buildGaussianKernel(int size, double sigma) {
        int r = size / 2;
        double[][] k = new double[size][size];
        double sum = 0;

        for (int y = -r; y <= r; y++) {
            for (int x = -r; x <= r; x++) {
                double g = Math.exp(-(x * x + y * y) / (2.0 * sigma * sigma));
                k[y + r][x + r] = g;
                sum += g;
            }
        }

        // Normalizing makes the weights sum to 1; for size 3 and sigma 1 the raw centre 1, edge
        // 0.607 and corner 0.368 sum to 4.898, giving 0.204, 0.124 and 0.075.
        for (int i = 0; i < size; i++)
            for (int j = 0; j < size; j++)
                k[i][j] /= sum;

        return k;
    }

    // ===================== 工具 =====================

    private static boolean isNoData(float v, float noData) {
        return Float.isNaN(noData) ? Float.isNaN(v) : v == noData;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
